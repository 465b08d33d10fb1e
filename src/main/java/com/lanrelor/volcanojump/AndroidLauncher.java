/*
 * Hosts the libGDX game on Android and serves it the platform features it asks for: toasts,
 * network checks, Google Play Games sign-in, a leaderboard, and AppLovin interstitial and rewarded
 * ads. onCreate starts the ad SDK, preloads one ad of each kind, builds the sign-in client and
 * then starts VolcanoJump with this object as its services. Sign-in results create the
 * leaderboard, players and games clients, and losing the session nulls the first two; isSignedIn
 * requires both plus a stored account. Outcomes the game needs to see, such as sign-out, rewards
 * and ad state, are written to the ScoreManager singleton instead of returned.
 */
package com.lanrelor.volcanojump;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import game.PlatformServices;
import game.VolcanoJump;

import com.google.android.gms.games.Games;
import playgames.PopupOperations;
import playgames.LeaderboardOperations;
import playgames.PlayerOperations;

import score.ScoreManager;

import java.util.Map;

public class AndroidLauncher extends AndroidApplication implements PlatformServices {

	/**
	 * Set to this activity so the toast Runnables below can reference it.
	 */
	private Context context = this;

	private AppLovinIncentivizedInterstitial rewardedAd;
	private AppLovinAd preloadedAd;

	private GoogleSignInClient signInClient;
	private LeaderboardOperations leaderboardClient;
	private PlayerOperations playersClient;
	private PopupOperations gamesClient;

	// Set when the leaderboard was requested before the user was signed in.
	private boolean pendingLeaderboard = false;

	// Shows the interstitial ad when a message is posted.
	private Handler adHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			showInterstitialAd();
		}
	};

	/**
	 * Keeps the last interstitial that loaded; failures are ignored, which leaves preloadedAd as
	 * it was.
	 */
	private AppLovinAdLoadListener interstitialLoadListener = new AppLovinAdLoadListener() {
		@Override
		public void adReceived(AppLovinAd appLovinAd) {
			preloadedAd = appLovinAd;
		}

		@Override
		public void failedToReceiveAd( int errorCode ) {
		}
	};

	/**
	 * Always true, so onSignedIn always submits the score.
	 */
	private boolean shouldLoadAds() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppLovinSdk.initializeSdk(this);

		// Loads one interstitial at startup; each show loads the next. preloadedAd stays null if
		// the load fails or has not finished.
		AppLovinSdk.getInstance( this ).getAdService()
								  .loadNextAd(AppLovinAdSize.INTERSTITIAL, interstitialLoadListener);

		rewardedAd = AppLovinIncentivizedInterstitial.create(this);

		// Preloads with no listener; readiness is checked later through isAdReadyToDisplay.
		rewardedAd.preload(null);

		signInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// The game receives this activity as its PlatformServices and reaches the methods below
		// through it.
		initialize(new VolcanoJump(this), config);
	}

	@Override
	public void showToast(final String s) {
		// Toasts must be shown on the UI thread, while callers may be on other threads.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, s, Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

		return activeNetwork != null &&
			activeNetwork.isConnectedOrConnecting();
	}

	@Override
	public boolean isSignedIn() {
		// A stored account alone is not enough: the clients are set only by onSignedIn and nulled
		// by clearGameClients, so after a lost session this reports false even if an account
		// remains.
		return GoogleSignIn.getLastSignedInAccount(this) != null && leaderboardClient != null && playersClient != null;
	}

	@Override
	public void showLeaderboard() {
		if (!isNetworkAvailable()) {
			showToast("Unable to connect to server. Please try again later.");
			return;
		}

		// Reset here and set again only when sign-in must come first, so onActivityResult reopens
		// the leaderboard at most once per request.
		pendingLeaderboard = false;

		LeaderboardOperations client = leaderboardClient;
		if (client == null) {
			signIn();
			pendingLeaderboard = true;
			return;
		}

		// The returned Intent is started with request code 5001, the code onActivityResult checks
		// for the leaderboard screen.
		client.loadCurrentPlayer().addOnSuccessListener(new OnSuccessListener<Intent>() {
			@Override
			public void onSuccess(Intent intent) {
				startActivityForResult(intent, 5001);
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				// As with the leaderboard's reconnect result, the session is gone: sign out.
				clearGameClients();
				ScoreManager.getInstance().setSignedOut(true);
			}
		});
	}

	@Override
	public void showRewardedAd() {
		if (rewardedAd.isAdReadyToDisplay()) {
			// adShowing is cleared by the verified or rejected callbacks, by the not-ready path, and
			// by adHidden, so an ad closed with no verdict clears it too.
			ScoreManager.getInstance().setAdShowing(true);

			rewardedAd.show(this,
							new AppLovinAdRewardListener() {
								@Override
								public void userRewardVerified(AppLovinAd ad, Map response) {
									// A verified reward sets granted and clears any earlier
									// rejection before it releases adShowing.
									ScoreManager.getInstance().setRewardGranted(true);
									ScoreManager.getInstance().setRewardRejected(false);
									ScoreManager.getInstance().setAdShowing(false);

									preloadRewardedAd ();
								}

								@Override
								public void userOverQuota(AppLovinAd ad, Map response) {
								}

								@Override
								public void userRewardRejected(AppLovinAd ad, Map response) {
									// Each rejection flips the rejected flag: a first rejection
									// sets it true, and a second in a row sets it back to false.
									preloadRewardedAd ();
									if (ScoreManager.getInstance().isRewardRejected()) {
										ScoreManager.getInstance().setRewardRejected(false);
									} else {
										ScoreManager.getInstance().setRewardRejected(true);
									}

									ScoreManager.getInstance().setAdShowing(false);
								}

								@Override
								public void validationRequestFailed(AppLovinAd ad, int responseCode) {
								}
							},
							null,
							new AppLovinAdDisplayListener() {
								@Override
								public void adDisplayed(AppLovinAd appLovinAd) {
								}

								@Override
								public void adHidden(AppLovinAd appLovinAd) {
									ScoreManager.getInstance().setAdShowing(false);
									// Closing the ad always queues the next preload, even when no
									// reward callback fired.
									rewardedAd.preload(null);
								}
							});
		} else {
			// Runs on the UI thread because it shows a toast; it also marks the ad unavailable for
			// the game and starts a new preload for a later try.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, "Unable to connect to server. Please try again later.", Toast.LENGTH_SHORT).show();
					ScoreManager.getInstance().setAdUnavailable(true);
					ScoreManager.getInstance().setAdShowing(false);
					preloadRewardedAd ();
				}
			});
		}
	}

	private void preloadRewardedAd () {
		rewardedAd.preload(null);
	}

	// Creates the game clients for the signed-in account and submits the score.
	private void onSignedIn(GoogleSignInAccount account) {
		// Each client is bound to the given account; the games client anchors its popups to the
		// top centre of the content view.
		leaderboardClient = Games.getLeaderboardsClient(this, account);
		playersClient = Games.getPlayersClient(this, account);
		gamesClient = Games.getGamesClient(this, account);
		gamesClient.setViewForPopups(findViewById(android.R.id.content));
		gamesClient.setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

		playersClient.loadPlayer().addOnCompleteListener(new OnCompleteListener() {
			@Override
			public void onComplete(Task task) {
				task.isSuccessful();
			}
		});

		// Runs after the clients exist, since submitScore needs isSignedIn to be true.
		if (shouldLoadAds ()) submitScore();
	}

	/**
	 * gamesClient is left set because isSignedIn does not look at it.
	 */
	private void clearGameClients() {
		leaderboardClient = null;
		playersClient = null;
	}

	@Override
	public void signIn() {
		// Offline calls do nothing: no intent is started and no state changes.
		if (!isNetworkAvailable()) return;

		// The result arrives in onActivityResult under request code 9001.
		startActivityForResult(signInClient.getSignInIntent(), 9001);
	}

	@Override
	public void signInSilently() {
		if (!isNetworkAvailable()) return;

		// Passing this activity ties the listener to its lifecycle. A failure clears the clients
		// but does not set the signed-out flag.
		signInClient.silentSignIn().addOnCompleteListener(this, new OnCompleteListener<GoogleSignInAccount>() {
			@Override
			public void onComplete(Task<GoogleSignInAccount> task) {
				if (task.isSuccessful()) {
					onSignedIn(task.getResult());
					ScoreManager.getInstance().setSignedOut(false);
				} else {
					clearGameClients();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		if (requestCode == 9001) {
			// getResult throws ApiException when sign-in did not succeed, which sends control to
			// the catch block that marks the user signed out.
			Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
			try {
				onSignedIn(task.getResult(ApiException.class));
				ScoreManager.getInstance().setSignedOut(false);
				// A leaderboard requested while signed out is reopened now; showLeaderboard resets
				// the flag first.
				if (pendingLeaderboard) {
					showLeaderboard();
				}
			} catch (ApiException e) {
				e.getMessage();
				clearGameClients();
				ScoreManager.getInstance().setSignedOut(true);
			}
		} else if (requestCode == 5001 && resultCode == 10001) {
			clearGameClients();
			ScoreManager.getInstance().setSignedOut(true);
		}
	}

	@Override
	public void submitScore() {
		ScoreManager scores = ScoreManager.getInstance();

		// Submits only when online, fully signed in and the best score is above zero, so a best of
		// 0 never reaches the leaderboard.
		if (isNetworkAvailable() && isSignedIn() && scores.getBestScore() > 0L) {
			leaderboardClient.submitScore(getString(R.string.leaderboard_endless_mode), scores.getBestScore());
		}
	}

	@Override
	public void signOut() {
		// Without an account and both clients there is nothing to sign out, so no flag changes.
		if (!isSignedIn()) return;

		signInClient.signOut().addOnCompleteListener(this, new OnCompleteListener() {
			@Override
			public void onComplete(Task task) {
				task.isSuccessful();
				// Runs whatever the task outcome, so local state always ends signed out.
				clearGameClients();
				ScoreManager.getInstance().setSignedOut(true);
			}
		});
	}

	@Override
	public void onResume () {
		super.onResume();
	}

	@Override
	public void onPause () {
		super.onPause();
	}

	@Override
	public void showInterstitialAd() {
		// Shows whatever preloadedAd holds now, then requests the next interstitial; the load
		// listener replaces preloadedAd when that one arrives.
		AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this).showAndRender(preloadedAd);
		AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, interstitialLoadListener);
	}

	@Override
	public void requestInterstitialAd() {
		// adHandler is bound to the looper of the thread that built this activity, so
		// showInterstitialAd runs there rather than on the caller's thread.
		adHandler.sendEmptyMessage(0);
	}
}
