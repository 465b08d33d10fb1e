package game;

/**
 * What the game asks of the device: ads, toasts, the network state, and sign-in with the
 * leaderboard.
 */
public interface PlatformServices {
    void showToast(String message);

    boolean isNetworkAvailable();

    boolean isSignedIn();

    void showLeaderboard();

    void showRewardedAd();

    void signIn();

    void signInSilently();

    void submitScore();

    void signOut();

    void showInterstitialAd();

    /** Asks for the interstitial ad from any thread; it is shown on the UI thread. */
    void requestInterstitialAd();
}
