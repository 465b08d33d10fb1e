// Stand-in for the Play services API framework (see README): the base of an API's clients. It
// connects a games-service client for its options and runs each TaskApiCall on it.
package api;

import android.app.Activity;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

import common.ClientConfig;
import internal.GamesServiceClient;
import playgames.PlayGamesApi;

public abstract class ServiceApi {
    public static final class Settings {
        public static final Settings DEFAULT = new Settings();
    }

    private final Object options;
    private final GamesServiceClient client;

    protected ServiceApi(Activity activity, PlayGamesApi api, PlayGamesApi.Options options, Settings settings) {
        this.options = options;
        client = new GamesServiceClient(activity, options);
    }

    protected ClientConfig.Builder createClientConfigBuilder() {
        return new ClientConfig.Builder();
    }

    public Object getApiOptions() {
        return options;
    }

    protected Task doRead(TaskApiCall call) {
        return call.execute(client);
    }

    protected Task doWrite(TaskApiCall call) {
        return call.execute(client);
    }
}
