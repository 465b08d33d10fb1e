// Stand-in for the Play Games service (see README): the connected service.
package internal;

public interface GamesService {
    /** The Intent that shows the leaderboards with the current player's scores. */
    Object getCurrentPlayer();
}
