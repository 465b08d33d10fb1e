// Stand-in for the Play services SDK's platform-version checks, named after what the callers guard.
package c0;

import android.os.Build;

public final class g_2 {
    private g_2() {
    }

    /** Whether the platform is API 19 or later (AppOpsManager.checkPackage). */
    public static boolean d() {
        return Build.VERSION.SDK_INT >= 19;
    }

    /** Whether the platform is API 26 or later (PackageManager.isInstantApp). */
    public static boolean h() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
