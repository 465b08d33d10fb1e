// Stand-in for the Play services SDK's API client: only its two listener types are used.
package apiclient;

import com.google.android.gms.common.api.internal.f_2;
import com.google.android.gms.common.api.internal.l_2;

public interface ApiClient {
    interface ConnectedListener extends f_2 {
    }

    interface FailedListener extends l_2 {
    }
}
