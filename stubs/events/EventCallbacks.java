// Stand-in for the Play services SDK's event callbacks: no methods, so the implementing classes need none.
package events;

public interface EventCallbacks {
}
