/*
 * Implements AuthCallbacks and adds no members of its own.
 */
package app.games;

import auth.AuthCallbacks;

public final class GamesAuthCallbacks implements AuthCallbacks {
}
