/*
 * Implements OptionalCallbacks and adds no members of its own.
 */
package app.games;

import playgames.OptionalCallbacks;

public final class GamesOptionalCallbacks implements OptionalCallbacks {
}
