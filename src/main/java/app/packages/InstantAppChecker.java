/*
 * Reports whether the app runs as an instant app and caches the answer per application context. On
 * Android O and later it asks the PackageManager; before that, a loadable instant-apps runtime
 * class counts as yes.
 */
package app.packages;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

/** 即时应用检测的辅助程序类。*/
@SuppressWarnings("deprecation")
public abstract class InstantAppChecker {
	private static Context cachedContext;
	private static Boolean cachedInstantApp;

	/**
	 * 如果此应用程序作为即时应用程序运行，则返回true。
	 * 在旧版本上，如果能加载即时应用运行时类，则返回true，否则返回false。*/
	public static synchronized boolean isInstantApp(Context context) {
		Context applicationContext = context.getApplicationContext();

		// 应用上下文未变时复用缓存的结果。
		if (cachedContext != null && cachedInstantApp != null && cachedContext == applicationContext) {
			return cachedInstantApp;
		}

		// Cleared first so a stale answer is not kept if the lookup below throws; the next call
		// then computes again.
		cachedInstantApp = null;
		if (PlatformVersion.isAtLeastO()) {
			cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
		} else {
			try {
				ClassLoader cl = context.getClassLoader();
				cl.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");

				cachedInstantApp = true;
			} catch (ClassNotFoundException e) {
				cachedInstantApp = false;
			}
		}
		cachedContext = applicationContext;

		return cachedInstantApp;
	}
}
