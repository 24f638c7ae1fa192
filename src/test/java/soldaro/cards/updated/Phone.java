package soldaro.cards.updated;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.time.Duration;
import java.util.concurrent.Callable;

import adserver.AdServer;
import soldaro.cards.updated.Activityy.SplashActivity;
import soldaro.cards.updated.customadv.ParseController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the phone's part for the tests and the start example: the launcher, the permission
 * prompt and the passing of time.
 */
public class Phone {
    /**
     * Starts the stand-in ad server where ParseController.SERVER_URL points.
     */
    public static void startServer() throws Exception {
        AdServer.start(URI.create(ParseController.SERVER_URL).getPort());
    }

    /**
     * Launches SplashActivity as the launcher does, grants what it asks for and lets the splash
     * time pass; returns the intent that the splash starts.
     */
    public static Intent launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    public static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * Runs the work that other threads post to the main thread until done holds (10 s at most).
     */
    public static boolean await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
