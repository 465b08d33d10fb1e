// Stand-in for the Play Games API (see README): the players client.
package playgames;

import com.google.android.gms.tasks.Task;

public interface PlayerOperations {
    Task loadPlayer();
}
