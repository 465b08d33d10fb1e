/*
 * Wraps a Context's package services. It offers a check that a uid owns a package name, plus thin
 * lookups of a package's label, PackageInfo and ApplicationInfo that pass NameNotFoundException up
 * to the caller.
 */
package app.packages;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.util.PlatformVersion;

/** 用于包相关代码的辅助程序类。*/

public class PackageHelper {
	protected final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    @SuppressWarnings("EmptyCatchBlock")
    public final boolean isPackageOfUid(int uid, String packageName){
        boolean result;
        // On KitKat and later, the answer comes from AppOpsManager.checkPackage, which throws
        // SecurityException when the uid does not own the package; that exception becomes false.
        if(PlatformVersion.isAtLeastKitKat()) {
            try {
                AppOpsManager appOps =
                        (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOps == null) {
					throw new NullPointerException(
								"context.getSystemService(Context.APP_OPS_SERVICE) is null");
				}
                appOps.checkPackage(uid, packageName);
                result = true;
            } catch (SecurityException e) {
                result = false;
            }
        } else {
            // Older releases list the packages for the uid and look for an exact match; a null
            // name or a null list gives false.
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            result = false;
            if(packageName != null && packages != null) {
                for (int i = 0; i < packages.length; ++i) {
                    if (packageName.equals(packages[i])) {
                        result = true;
						break;
                    }
                }
            }
        }
        return result;
    }

    public CharSequence getApplicationLabel(String packageName)
            throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 asks for the plain ApplicationInfo, which is all getApplicationLabel needs.
        return packageManager.getApplicationLabel(
                packageManager.getApplicationInfo(packageName, 0));
    }

    public PackageInfo getPackageInfo(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(
                packageName, flags);
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
