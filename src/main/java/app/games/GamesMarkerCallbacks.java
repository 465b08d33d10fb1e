/*
 * Implements MarkerCallbacks and adds no members of its own.
 */
package app.games;

import markers.MarkerCallbacks;

public final class GamesMarkerCallbacks implements MarkerCallbacks {
}
