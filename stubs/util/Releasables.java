// Stand-in for the Play services SDK's result releaser: closes a held result that can be closed.
package util;

public final class Releasables {
    private Releasables() {
    }

    /** Closes result when it is AutoCloseable (so also Closeable); a failure to close is ignored. */
    public static void release(Object result) {
        if (result instanceof AutoCloseable) {
            try {
                ((AutoCloseable) result).close();
            } catch (Exception ignored) {
                // Nothing more can be done with a result that fails to close.
            }
        }
    }
}
