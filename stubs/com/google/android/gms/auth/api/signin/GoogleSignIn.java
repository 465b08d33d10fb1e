// Stand-in for Google sign-in (see README). There is no account service here: the sign-in
// Intent's result names the account (AccountManager.KEY_ACCOUNT_NAME), and the signed-in account
// is kept in the app's own preferences until sign-out.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GoogleSignIn {
    static final int SIGN_IN_REQUIRED = 4, SIGN_IN_CANCELLED = 12501;
    private static final String ACCOUNT = "account";
    // The app whose client started the sign-in; its preferences keep the account.
    private static Context app;

    private GoogleSignIn() {
    }

    static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    static Task<GoogleSignInAccount> task(GoogleSignInAccount account, int failure, String message) {
        TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<>();
        if (account != null) source.setResult(account);
        else source.setException(new ApiException(failure, message));
        return source.getTask();
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        app = activity.getApplicationContext();
        return new GoogleSignInClient(activity);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = store(context).getString(ACCOUNT, null);
        return email == null ? null : new GoogleSignInAccount(email);
    }

    /** A result without an account is a cancelled sign-in. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (email != null) store(app).edit().putString(ACCOUNT, email).apply();
        return task(email == null ? null : new GoogleSignInAccount(email), SIGN_IN_CANCELLED, "Sign-in cancelled");
    }
}
