/*
 * Implements GamesCallbacks and adds no members of its own.
 */
package app.games;

import playgames.GamesCallbacks;

public final class GamesCallbacksStub implements GamesCallbacks {
}
