/*
 * Robolectric tests for the package helpers, the instant-app check, token generation and the games
 * log. Packages are registered in Robolectric's shadow package manager, so the lookups answer from
 * that fake data.
 */
package app.packages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import app.games.GamesLog;

import credentials.TokenGenerator;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PackageServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each fake package gets version code 7 and a label built from its name, which the assertions
     * read back.
     */
    private void install(String name, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionCode = 7;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = "Label of " + name;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void packageHelperAnswersFromThePackageManager() throws Exception {
        install("org.example.one", 10123);
        PackageHelper helper = new PackageHelper(app);

        // A match needs both the uid and the package name; either one alone fails.
        assertTrue(helper.isPackageOfUid(10123, "org.example.one"));
        assertFalse(helper.isPackageOfUid(10124, "org.example.one"));
        assertFalse(helper.isPackageOfUid(10123, "org.example.missing"));
        assertEquals("Label of org.example.one", helper.getApplicationLabel("org.example.one").toString());
        assertEquals(7, helper.getPackageInfo("org.example.one", 0).versionCode);
        assertEquals(10123, helper.getApplicationInfo("org.example.one", 0).uid);
        // Unlike isPackageOfUid, the label lookup throws NameNotFoundException for a missing
        // package.
        assertThrows(PackageManager.NameNotFoundException.class,
                () -> helper.getApplicationLabel("org.example.missing"));
    }

    @Test
    public void instantAppAnswerIsCachedPerApplicationContext() throws Exception {
        assertFalse(InstantAppChecker.isInstantApp(app));

        PackageManager pm = app.getPackageManager();
        PackageInfo info = pm.getPackageInfo(app.getPackageName(), 0);
        // After the instant flag is set and the package reinstalled, the package manager reports
        // an instant app, yet the checker still answers false because it cached the answer for
        // this application context on its first call.
        info.applicationInfo.privateFlags |= ApplicationInfo.PRIVATE_FLAG_INSTANT;
        shadowOf(pm).installPackage(info);
        assertTrue(pm.isInstantApp());
        assertFalse(InstantAppChecker.isInstantApp(app));

        // A wrapper that is its own application context is a new cache key, so the checker asks
        // again and sees the instant flag.
        Context other = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        assertTrue(InstantAppChecker.isInstantApp(other));
    }

    @Test
    public void tokensAreFreshUrlSafe22Characters() {
        String token = TokenGenerator.generateToken();
        // The token must be exactly 22 characters of letters, digits, underscore or hyphen; it is
        // passed as the message so a failure shows it.
        assertTrue(token, token.matches("[A-Za-z0-9_-]{22}"));
        assertNotEquals(token, TokenGenerator.generateToken());
    }

    @Test
    public void gamesLogWritesThroughItsTaggedLogger() {
        // Clearing earlier entries makes the count of three cover only these calls.
        ShadowLog.clear();
        RuntimeException error = new RuntimeException("boom");
        GamesLog.logVerbose("Auth", "one");
        GamesLog.logDebug("Auth", "two");
        GamesLog.logError("Sign", "three", error);

        // All levels log under the single tag Games, with the caller's tag moved into the
        // bracketed message prefix.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Games");
        assertEquals(3, logs.size());
        assertEquals("PlayGamesServices[Auth]: one", logs.get(0).msg);
        assertEquals(Log.DEBUG, logs.get(1).type);
        assertEquals(Log.ERROR, logs.get(2).type);
        assertEquals("PlayGamesServices[Sign]: three", logs.get(2).msg);
        // The same exception object reaches the log, not a copy.
        assertSame(error, logs.get(2).throwable);
    }
}
