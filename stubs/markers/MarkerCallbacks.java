// Stand-in for the Play services SDK's marker callbacks: no methods, so the implementing classes need none.
package markers;

public interface MarkerCallbacks {
}
