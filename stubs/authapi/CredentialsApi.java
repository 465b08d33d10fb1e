// Stand-in for the Play services SDK's credentials API options: a session id sent as a bundle.
package authapi;

import android.os.Bundle;

public final class CredentialsApi {
    private CredentialsApi() {
    }

    public static final class Options {
        /** Options with no session id. */
        public static final Options DEFAULT = new Options(new Builder());

        private final String sessionId;

        public Options(Builder builder) {
            this.sessionId = builder.sessionId;
        }

        /** A new bundle holding the session id under the key "session_id". */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putString("session_id", sessionId);
            return bundle;
        }

        public static final class Builder {
            private String sessionId;

            private Builder() {
            }

            /** Starts from the values of options. */
            public Builder(Options options) {
                this.sessionId = options.sessionId;
            }

            public void setSessionId(String sessionId) {
                this.sessionId = sessionId;
            }
        }
    }
}
