// Stand-in for the Play services SDK's request callbacks: no methods, so the implementing classes need none.
package requests;

public interface RequestCallbacks {
}
