// Stand-in for Google sign-in (see README): the options a sign-in client is made with.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /** Sign-in for the games services. */
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    public static class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
