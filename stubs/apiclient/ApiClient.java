// Stand-in for the Play services SDK's API client: only its two listener types are used.
package apiclient;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public interface ApiClient {
    interface ConnectedListener extends ConnectionCallbacks {
    }

    interface FailedListener extends OnConnectionFailedListener {
    }
}
