package soldaro.cards.updated;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.Callable;

import adserver.AdServer;
import soldaro.cards.updated.Activityy.SplashActivity;
import soldaro.cards.updated.customadv.ParseController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the phone's part for the tests and the start example: the launcher, the permission
 * prompt, the camera, the gallery and the passing of time.
 */
public class Phone {
    /**
     * Starts the stand-in ad server where ParseController.SERVER_URL points.
     */
    public static void startServer() throws Exception {
        // The port comes from SERVER_URL, so the app and the server agree. A URL without an
        // explicit port gives -1, and InetSocketAddress rejects that.
        AdServer.start(URI.create(ParseController.SERVER_URL).getPort());
    }

    /**
     * Launches SplashActivity as the launcher does, on a phone that has an ANDROID_ID (a random
     * 64-bit hex number, as a phone makes at first boot).
     */
    public static SplashActivity splash() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Set only when absent, so the id stays the same across launches in one test.
        if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null) {
            // Padded to 16 hex digits, e.g. 0x1f gives "000000000000001f". Negative values print
            // as two's complement.
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, String.format("%016x", new Random().nextLong()));
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /**
     * Answers the activity's permission prompt, where it shows one, as a user granting all it
     * asks for.
     */
    public static void grant(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array holds only zeros, and PERMISSION_GRANTED is 0, so every permission reads
        // as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        // Callers then see only the intent the splash starts after its delay.
        shadowOf(activity).clearNextStartedActivities();
    }

    /**
     * Launches the app, grants the permission prompt and lets the splash time pass; returns the
     * intent that the splash starts.
     */
    public static Intent launch() {
        SplashActivity splash = splash();
        grant(splash);
        // Two seconds is exactly the splash delay that LaunchTest checks.
        idle(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Lets the ad requests that earlier tests' screens left open answer, and runs their answers
     * now, so that none lands in a later test.
     */
    public static void settle() throws Exception {
        // Waits up to 30 s for every thread running ParseController to finish. The result is
        // ignored, so a request that never ends delays setup but does not fail it.
        await(() -> !Arrays.deepToString(Thread.getAllStackTraces().values().toArray()).contains(ParseController.class.getName()), 30);
        // Runs the answers those threads posted to the main thread.
        idle(Duration.ZERO);
    }

    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        // setup() takes the activity through create, start, resume and making it visible.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /**
     * Answers the camera the activity opened for a result: a small photo in the "data" extra.
     */
    public static Bitmap camera(Activity activity) {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        answer(activity, new Intent().putExtra("data", photo));
        return photo;
    }

    /**
     * Answers the gallery the activity opened for a result: a content Uri to a 120x160 image,
     * whose MediaStore DATA column names the image's file, or, without withPath, that has no such
     * column (a picker outside the media store).
     */
    public static void gallery(Activity activity, boolean withPath) throws Exception {
        File picture = File.createTempFile("picked", ".png");
        Files.copy(Paths.get("src/main/res/drawable/card1.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // A made-up Uri: the cursor and the stream are both registered under it, so both queries
        // resolve.
        Uri uri = Uri.parse("content://gallery/picture/7");
        RoboCursor cursor = new RoboCursor();
        // Without withPath the cursor has no DATA column, so looking it up gives -1.
        cursor.setColumnNames(withPath ? Arrays.asList(MediaStore.Images.Media.DATA) : Arrays.asList(MediaStore.Images.Media.TITLE));
        cursor.setResults(new Object[][]{{withPath ? picture.getPath() : "picked"}});
        shadowOf(activity.getContentResolver()).setCursor(uri, cursor);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new FileInputStream(picture));
        answer(activity, new Intent().setData(uri));
    }

    private static void answer(Activity activity, Intent data) {
        // Throws NullPointerException if the activity started nothing for a result.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    public static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * Runs the work that other threads post to the main thread until done holds (10 s at most).
     */
    public static boolean await(Callable<Boolean> done) throws Exception {
        return await(done, 10);
    }

    public static boolean await(Callable<Boolean> done, int seconds) throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // seconds * 50 rounds of a 20 ms sleep come to about the given seconds, plus the time the
        // tasks take.
        for (int i = 0; i < seconds * 50; i++) {
            // Runs one task at a time and checks done between tasks, so it stops at the first task
            // that satisfies it.
            while (!done.call() && !main.isIdle()) {
                main.runOneTask();
            }
            if (done.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
