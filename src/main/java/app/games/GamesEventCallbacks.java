/*
 * Implements EventCallbacks and adds no members of its own.
 */
package app.games;

import events.EventCallbacks;

public final class GamesEventCallbacks implements EventCallbacks {
}
