// Stand-in for the Play services SDK's platform-version checks.
package com.google.android.gms.common.util;

import android.os.Build;

public final class PlatformVersion {
    private PlatformVersion() {
    }

    /** Whether the platform is API 19 or later (AppOpsManager.checkPackage). */
    public static boolean isAtLeastKitKat() {
        return Build.VERSION.SDK_INT >= 19;
    }

    /** Whether the platform is API 26 or later (PackageManager.isInstantApp). */
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
