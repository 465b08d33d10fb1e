// Stand-in for the ad SDK (see README). There is no ad server here: an ad "loads" whenever the
// device has a connected network, and showing one opens a plain dialog saying AD.
package com.applovin.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

public final class AppLovinSdk {
    /** The error code of a load or a reward validation without a network. */
    public static final int NO_NETWORK = -103;
    private final Context context;

    private AppLovinSdk(Context context) {
        this.context = context;
    }

    public static void initializeSdk(Context context) {
    }

    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk(context);
    }

    public AppLovinAdService getAdService() {
        return new AppLovinAdService(context);
    }

    /** Whether the ad server could be reached: the network is connected. */
    public static boolean isConnected(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Loads an ad when the network is connected; the listener may be null. */
    public static AppLovinAd load(Context context, AppLovinAdLoadListener listener) {
        AppLovinAd ad = isConnected(context) ? new AppLovinAd() { } : null;
        if (listener != null && ad != null) listener.adReceived(ad);
        else if (listener != null) listener.failedToReceiveAd(NO_NETWORK);
        return ad;
    }

    /**
     * Shows the ad as a dialog; it must be called on the UI thread. Closing the dialog is watching
     * the ad to its end; cancelling it (back) is leaving early.
     */
    public static Dialog show(Context context, DialogInterface.OnCancelListener left,
            DialogInterface.OnDismissListener closed) {
        Dialog dialog = new Dialog(context);
        TextView text = new TextView(context);
        text.setText("AD");
        dialog.setContentView(text);
        dialog.setOnCancelListener(left);
        dialog.setOnDismissListener(closed);
        dialog.show();
        return dialog;
    }
}
