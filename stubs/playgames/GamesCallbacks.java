// Stand-in for the Play services SDK's games callbacks: no methods, so the implementing classes need none.
package playgames;

public interface GamesCallbacks {
}
