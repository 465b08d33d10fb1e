// Stand-in for the Play services SDK's tagged logger: writes to android.util.Log under one tag.
package common;

import android.util.Log;

/**
 * Every message goes to android.util.Log under this logger's tag, as "tag: message" where tag is
 * the one given to the call.
 */
public class TagLogger {
    private final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public void verbose(String tag, String message) {
        Log.v(this.tag, tag + ": " + message);
    }

    public void debug(String tag, String message) {
        Log.d(this.tag, tag + ": " + message);
    }

    public void error(String tag, String message, Throwable error) {
        Log.e(this.tag, tag + ": " + message, error);
    }
}
