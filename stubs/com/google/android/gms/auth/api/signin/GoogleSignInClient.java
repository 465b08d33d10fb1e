// Stand-in for Google sign-in (see README): starts sign-in and signs in again or out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GoogleSignInClient {
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private final Activity activity;

    GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage(activity.getPackageName());
    }

    /** Signs in the account that signed in before, if any. */
    public Task<GoogleSignInAccount> silentSignIn() {
        return GoogleSignIn.task(GoogleSignIn.getLastSignedInAccount(activity), GoogleSignIn.SIGN_IN_REQUIRED,
                "Sign-in required");
    }

    public Task<Void> signOut() {
        GoogleSignIn.store(activity).edit().clear().apply();
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
