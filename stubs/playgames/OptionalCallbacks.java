// Stand-in for the Play services SDK's optional callbacks: no methods, so the implementing classes need none.
package playgames;

public interface OptionalCallbacks {
}
