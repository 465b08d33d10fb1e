/*
 * Contract for a component with a readable state, a start method, and mode and enabled setters.
 */
package callback;

public interface Callback {
    int getState();
    void start();
    void setMode(int mode);
    void setEnabled(boolean enabled);
}
