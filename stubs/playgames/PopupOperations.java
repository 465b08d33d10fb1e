// Stand-in for the Play Games API (see README): where the games popups show.
package playgames;

import android.view.View;

import com.google.android.gms.tasks.Task;

public interface PopupOperations {
    Task setGravityForPopups(int gravity);

    Task setViewForPopups(View view);
}
