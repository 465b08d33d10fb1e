/*
 * Implements RequestCallbacks and adds no members of its own.
 */
package app.games;

import requests.RequestCallbacks;

public final class GamesRequestCallbacks implements RequestCallbacks {
}
