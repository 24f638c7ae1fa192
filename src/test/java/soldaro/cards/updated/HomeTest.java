/*
 * Robolectric tests of the home screen, each reached through a full launch from the splash. They
 * cover the rate prompt count kept in AppSettings, the back key's handling of the full-screen ad
 * and the exit prompt, the links to the other screens, and the banner and full-screen ads. Each ad
 * tap is checked twice: the link it opens is mapped back to an ad id through
 * stubs/adserver/ads.tsv, and that id must show up among the clicks that AdServer.received
 * records. setUp waits out ad requests left open by earlier tests so that their answers do not
 * land in this one.
 */
package soldaro.cards.updated;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import adserver.AdServer;
import soldaro.cards.updated.Activityy.AboutusActivity;
import soldaro.cards.updated.Activityy.CreateCaedActivity;
import soldaro.cards.updated.Activityy.GreetingsActivity;
import soldaro.cards.updated.Activityy.HowWorksActivity;
import soldaro.cards.updated.Activityy.MainActivity;
import soldaro.cards.updated.Activityy.NAtiveAdvertizeActivity;
import soldaro.cards.updated.Activityy.SavedCardActivity;
import soldaro.cards.updated.Utils.AppSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rate prompt, exit, the home links and the ads, on a home screen reached from
 * the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() throws Exception {
        // AdServer.start only creates a server when none exists in this class loader, so calling
        // it before every test reuses one server.
        Phone.startServer();
        Phone.settle();
    }

    /**
     * Each call launches the app again and brings a new home screen through create, start and
     * resume; the tests below expect the rate count to rise by one per call.
     */
    private static MainActivity home() {
        return Phone.start(MainActivity.class, Phone.launch());
    }

    private static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null both when no dialog was ever made and when the latest one is dismissed, so
        // assertNull covers both cases; a showing dialog that is not an AlertDialog throws
        // ClassCastException here.
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static void press(int button) {
        // Throws NullPointerException when no dialog is showing.
        latestDialog().getButton(button).performClick();
        // An AlertDialog button delivers its click through a message on the main looper, so the
        // listener and anything it starts only run after this idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The ads of stubs/adserver/ads.tsv in one list ("banner" or "fullscreen").
     */
    private static List<String[]> ads(String list) throws Exception {
        List<String[]> ads = new ArrayList<String[]>();
        for (String line : Files.readAllLines(Paths.get("stubs/adserver/ads.tsv"))) {
            // Matching the list name plus a tab stops a name that merely begins another from
            // matching. Each row splits into list, image file, link and id, the same columns
            // AdServer reads as ad[0] to ad[3].
            if (line.startsWith(list + "\t")) {
                ads.add(line.split("\t"));
            }
        }
        return ads;
    }

    private static int indexOf(List<String[]> ads, Uri link) {
        for (int i = 0; i < ads.size(); i++) {
            // Compares the full link text with column 2, so the first row wins when two ads share
            // a link.
            if (ads.get(i)[2].equals(link.toString())) {
                return i;
            }
        }
        // A link that no row holds fails the test here instead of giving -1 to the caller's get().
        throw new AssertionError("no ad links to " + link);
    }

    @Test
    public void ratePromptAtFiveOpensTheStoreAndEndsThePrompts() {
        // The count is set before the launch so that this launch brings the prompt.
        AppSettings.setTotal_rate(RuntimeEnvironment.getApplication(), 5);
        MainActivity main = home();
        // Showing the prompt resets the count to 0 at once, before any button is pressed.
        assertEquals(0, AppSettings.getTotal_rate(main));
        press(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=cards.soldaro.updated", store.getDataString());
        assertTrue(AppSettings.getISRateUs(main));

        // Once the user has rated, a count of 5 neither shows the prompt again nor changes on
        // launch.
        AppSettings.setTotal_rate(main, 5);
        // Clears the record of the earlier prompt so that latestDialog can only see a dialog from
        // the next launch.
        ShadowDialog.reset();
        home();
        assertNull(latestDialog());
        assertEquals(5, AppSettings.getTotal_rate(main));
    }

    @Test
    public void launchesCountTowardsThePromptAndStartAgainAfterNo() {
        MainActivity main = home();
        assertNull(latestDialog());
        // On a fresh settings store the first launch counts 1.
        assertEquals(1, AppSettings.getTotal_rate(main));
        AppSettings.setTotal_rate(main, 4);
        home();
        // A stored 4 becomes 5 on this launch with no prompt, so the prompt comes on the launch
        // after the count reaches 5.
        assertNull(latestDialog());
        assertEquals(5, AppSettings.getTotal_rate(main));
        home();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(AppSettings.getISRateUs(main));
        home();
        // The prompt had already reset the count to 0 and No leaves it there, so the next launch
        // counts 1 again.
        assertEquals(1, AppSettings.getTotal_rate(main));
    }

    @Test
    public void backClosesTheFullScreenAdThenConfirmsExit() {
        MainActivity main = home();
        View fulladdview = main.findViewById(R.id.fulladdview);
        fulladdview.setVisibility(View.VISIBLE);
        // While the full-screen ad is visible, the first back press only hides it and asks
        // nothing.
        main.onBackPressed();
        assertEquals(View.GONE, fulladdview.getVisibility());
        assertNull(latestDialog());

        main.onBackPressed();
        press(DialogInterface.BUTTON_NEGATIVE);
        // No on the exit prompt starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertTrue(exit.getBooleanExtra("EXIT", false));
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // A home screen started with the EXIT intent finishes itself during setup.
        assertTrue(Robolectric.buildActivity(MainActivity.class, exit).setup().get().isFinishing());
    }

    @Test
    public void homeLinksOpenTheirScreens() {
        MainActivity main = home();
        ViewGroup links = (ViewGroup) main.findViewById(R.id.layoutMain);
        // The entries follow the children of layoutMain in order; the null slot is the link that
        // opens the developer's Play Store page instead of a screen.
        Class<?>[] screens = {CreateCaedActivity.class, GreetingsActivity.class, SavedCardActivity.class,
                HowWorksActivity.class, AboutusActivity.class, null, NAtiveAdvertizeActivity.class};
        assertEquals(screens.length, links.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            links.getChildAt(i).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            if (screens[i] == null) {
                assertEquals(Intent.ACTION_VIEW, opened.getAction());
                assertTrue(opened.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
            } else {
                assertEquals(screens[i].getName(), opened.getComponent().getClassName());
                // Every screen a link opens must get through setup without finishing.
                assertFalse(Phone.start(screens[i].asSubclass(android.app.Activity.class), opened).isFinishing());
            }
        }
    }

    @Test
    public void bannerShowsAnimatedAndItsTapOpensTheLinkAndRecordsTheClick() throws Exception {
        MainActivity main = home();
        final ImageView banner = (ImageView) main.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutAd).getVisibility());
        // The banner's image and animation are applied on the main thread only after its list and
        // image come from AdServer, hence the wait.
        assertTrue(Phone.await(() -> banner.getDrawable() != null && banner.getAnimation() != null));
        // The animation is picked at random among these names: each must load.
        Field anim = MainActivity.class.getDeclaredField("anim");
        anim.setAccessible(true);
        for (String name : (String[]) anim.get(main)) {
            // getIdentifier gives 0 for a name with no anim resource, and loadAnimation then
            // throws Resources.NotFoundException.
            AnimationUtils.loadAnimation(main, main.getResources().getIdentifier("cards.soldaro.updated:anim/" + name, null, null));
        }

        banner.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        String id = ads("banner").get(indexOf(ads("banner"), opened.getData()))[3];
        assertTrue(Phone.await(() -> AdServer.received.contains("click advertiseid=" + id)));
    }

    @Test
    public void bannerTapBeforeAnyBannerArrivesOpensNothing() {
        // Only onCreate runs and nothing is awaited, so the tap comes before any banner list is
        // handled.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Phone.launch()).create().get();
        main.findViewById(R.id.adView).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * The threads started since before that run the home screen's ads: the banner timer and the
     * full-screen ad's wait.
     */
    private static List<Thread> adThreads(Set<Thread> before) {
        List<Thread> threads = new ArrayList<Thread>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            // A thread counts when it did not exist before and is either named as a
            // java.util.Timer thread or has MainActivity in its stack. The stacks are a snapshot,
            // so callers retry through Phone.await.
            if (!before.contains(thread.getKey()) && (thread.getKey().getName().startsWith("Timer-")
                    || Arrays.toString(thread.getValue()).contains(MainActivity.class.getName()))) {
                threads.add(thread.getKey());
            }
        }
        return threads;
    }

    @Test
    public void leavingHomeStopsItsAdTimers() throws Exception {
        Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, Phone.launch()).setup();
        // Exactly two: the banner timer and the full-screen ad's wait.
        assertTrue(Phone.await(() -> adThreads(before).size() == 2));
        home.pause().stop().destroy();
        // Destroying the screen must end both threads, not merely pause them.
        assertTrue(Phone.await(() -> adThreads(before).isEmpty()));
    }

    @Test
    public void nullResponseIsIgnored() throws Exception {
        MainActivity main = home();
        MainActivity.addvertiesmentarr = null;
        // Request codes 0 and 1 with a null response must neither throw nor fill the static list.
        main.onTaskCompleted(0, null);
        main.onTaskCompleted(1, null);
        assertNull(MainActivity.addvertiesmentarr);
    }

    /**
     * The 90-second limit covers the waits of up to 10, 45 and 20 seconds below.
     */
    @Test(timeout = 90000)
    public void fullScreenAdShowsAfterFiftySecondsAndTapOrCloseHidesIt() throws Exception {
        MainActivity main = home();
        View fulladdview = main.findViewById(R.id.fulladdview);
        // The wait starts with this screen's own list (the static list may still hold an earlier
        // screen's).
        Field fullbanner = MainActivity.class.getDeclaredField("fullbanner");
        fullbanner.setAccessible(true);
        assertTrue(Phone.await(() -> fullbanner.get(main) != null, 10));
        Thread.sleep(45000);
        assertEquals(View.GONE, fulladdview.getVisibility());
        // The ad is still hidden 45 seconds after the list arrives and must show within the next
        // 20, so it appears between about 45 and 65 seconds in.
        assertTrue(Phone.await(() -> fulladdview.getVisibility() == View.VISIBLE, 20));

        main.findViewById(R.id.fulladdimg).performClick();
        // Tapping the image both hides the ad and opens its link.
        assertEquals(View.GONE, fulladdview.getVisibility());
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The click is recorded under the id of the full-screen ad shown.
        String id = ads("fullscreen").get(indexOf(ads("fullscreen"), opened.getData()))[3];
        assertTrue(Phone.await(() -> AdServer.received.contains("click advertiseid=" + id)));

        fulladdview.setVisibility(View.VISIBLE);
        main.findViewById(R.id.closelayout).performClick();
        // The close button hides the ad without opening anything.
        assertEquals(View.GONE, fulladdview.getVisibility());
    }
}
