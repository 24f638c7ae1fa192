/*
 * Robolectric tests of the splash screen. They check that it resets the preview-ad count, asks for
 * storage and camera permissions, registers the device with the ad server only when those are
 * granted, and starts the home screen two seconds in whatever the answer.
 */
package soldaro.cards.updated;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import adserver.AdServer;
import soldaro.cards.updated.Activityy.MainActivity;
import soldaro.cards.updated.Activityy.SplashActivity;
import soldaro.cards.updated.Utils.Utils;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch, from SplashActivity to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() throws Exception {
        Phone.startServer();
    }

    @Test
    public void launchFromSplashReachesHome() throws Exception {
        Utils.createPref(RuntimeEnvironment.getApplication());
        // Starting from 2 makes the splash's reset to 0 visible.
        Utils.editor.putInt("PreviewAdvCount", 2).commit();

        SplashActivity splash = Phone.splash();
        String deviceId = Settings.Secure.getString(splash.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertEquals(0, Utils.Preference.getInt("PreviewAdvCount", -1));
        assertTrue(Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(READ_EXTERNAL_STORAGE, CAMERA)));
        Phone.grant(splash);
        // Registration is keyed by the phone's ANDROID_ID and happens off the main thread, hence
        // the wait.
        assertTrue(Phone.await(() -> deviceId != null && AdServer.received.contains("register deviceid=" + deviceId)));

        // No home screen at 1.9 s, and one at 2.0 s, which pins the delay to two seconds.
        Phone.idle(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        Phone.idle(Duration.ofMillis(100));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Phone.start(MainActivity.class, home);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutMain).getVisibility());
    }

    @Test
    public void deniedPermissionStillGoesHomeButRegistersNothing() throws Exception {
        SplashActivity splash = Phone.splash();
        String deviceId = Settings.Secure.getString(splash.getContentResolver(), Settings.Secure.ANDROID_ID);
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // Every permission is denied under request code 1.
        splash.onRequestPermissionsResult(1, asked, results);
        // Drops anything started while the result was handled, so the check below sees only what
        // the two seconds bring.
        shadowOf(splash).clearNextStartedActivities();
        Phone.idle(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Gives a registration request time to reach the server before asserting that none came.
        Thread.sleep(300);
        assertFalse(AdServer.received.contains("register deviceid=" + deviceId));
    }

    @Test
    public void grantedStorageGoesHomeWithoutAsking() {
        // With storage already granted, the splash asks nothing and still goes home after two
        // seconds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        SplashActivity splash = Phone.splash();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        Phone.idle(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
