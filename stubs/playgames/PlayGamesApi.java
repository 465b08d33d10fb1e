// Stand-in for the Play Games API (see README): the API and the options its clients are made with.
package playgames;

public final class PlayGamesApi {
    public static final PlayGamesApi API = new PlayGamesApi();

    private PlayGamesApi() {
    }

    public static final class Options {
        public final String packageName;
        public final String accountName;

        public Options(String packageName, String accountName) {
            this.packageName = packageName;
            this.accountName = accountName;
        }
    }
}
