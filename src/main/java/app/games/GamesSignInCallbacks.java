/*
 * Implements SignInCallbacks and adds no members of its own.
 */
package app.games;

import signin.SignInCallbacks;

public final class GamesSignInCallbacks implements SignInCallbacks {
}
