/*
 * Runs the app's home screen: buttons that open the other screens, a banner ad, a delayed
 * full-screen ad, a rate prompt driven by a stored launch count, and an exit confirmation.
 * onCreate asks ParseController for ad data when a connection exists. The answers come back
 * through onTaskCompleted, where service code 0 fills the banner list and starts its timer, and
 * code 1 fills the full-screen list and starts a thread that later runs showfulladd. Ad taps open
 * the last picked link and report its id. onDestroy stops whichever timers or thread were started.
 */
package soldaro.cards.updated.Activityy;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import soldaro.cards.updated.R;
import soldaro.cards.updated.Utils.AppSettings;
import soldaro.cards.updated.Utils.duainfotech;
import soldaro.cards.updated.customadv.AsyncTaskCompleteListener;
import soldaro.cards.updated.customadv.ParseController;

public class MainActivity extends AppCompatActivity implements AsyncTaskCompleteListener {

    LinearLayout layoutAd, layoutMain;
    /**
     * fulladdview is the full-screen ad overlay; its visibility decides whether back hides it or
     * asks to exit.
     */
    RelativeLayout fulladdview, closelayout;
    /**
     * Static reference to the latest created instance, set in onCreate; the banner animation
     * lookup reads resources through it.
     */
    public static Context con;
    ImageView Addviewimg, fulladdimg;
    /**
     * Banner ads from the service-code-0 response, one map per entry with keys Photo, link and
     * advertiseId; replaced whole on each response and read by the banner timer.
     */
    public static ArrayList<Map<String, Object>> addvertiesmentarr;
    /**
     * Same layout as the banner list, filled from the service-code-1 response and read by the
     * full-screen timer.
     */
    public static ArrayList<Map<String, Object>> fulladdvertiesmentarr;
    /**
     * Counts banner ticks that showed an ad; once it reaches the list size, the next tick resets
     * it to 0 and shows nothing.
     */
    int bannerCount = 0;
    /**
     * Counts full-screen ad timer ticks; reset the same way as bannerCount.
     */
    int fullAdCount = 0;
    ImageLoader imageLoader;
    /**
     * The banner and full-screen ad timers and the full-screen ad's first wait; onDestroy stops
     * them.
     */
    Timer timer, fulladdtimer;
    /**
     * Holds the first wait before full-screen ads; an interrupt from onDestroy ends the sleep with
     * an exception that the thread catches, so showfulladd is never reached.
     */
    Thread fullbanner;
    /**
     * Link and id of the ad last picked for each slot; the click handlers open the link and send
     * the id to ParseController.advertiseClick.
     */
    String bannerLink, fullLink, advId, advIdfull;
    /**
     * Animation resource names; one is picked at random each time a banner image finishes loading.
     */
    String[] anim = {"appear_bottom_right_in", "appear_top_left_in", "fade_in_animation", "flip_horizontal_in", "flip_vertical_in",
            "pull_in_left", "pull_in_right", "slide_in_left1", "slide_in_right1", "zoom_in_animation"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, hence this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);


        con = this;
        // An intent with EXIT set finishes this screen at once: it is not counted as a launch and
        // fetches no ads.
        if (getIntent().getBooleanExtra("EXIT", false)) {

            finish();
            return;
        }

        layoutAd = (LinearLayout) findViewById(R.id.layoutAd);
        layoutMain = (LinearLayout) findViewById(R.id.layoutMain);
        Addviewimg = (ImageView) findViewById(R.id.adView);
        fulladdview = (RelativeLayout) findViewById(R.id.fulladdview);
        closelayout = (RelativeLayout) findViewById(R.id.closelayout);
        fulladdimg = (ImageView) findViewById(R.id.fulladdimg);

        // Check Internet connection...

        if (duainfotech.hasConnection(getApplicationContext()))
        {
            // With a connection the banner area is shown and the ad request starts; its answers
            // arrive later in onTaskCompleted.
            layoutAd.setVisibility(View.VISIBLE);
            ParseController.getAdvertise(this);
        }
        else
        {
            // Offline, no ad request is made, so no timer or thread is ever created and onDestroy
            // finds them all null.
            layoutAd.setVisibility(View.GONE);
        }


        // Alert box for Rate us
        int rate = AppSettings.getTotal_rate(MainActivity.this);
        // The stored count counts launches up to 5; e.g. stored 5 and not yet rated: the dialog
        // shows and 0 is saved, the next five launches save 1 to 5, and the sixth prompts again.
        if (rate == 5)
        {
            // Once the user has rated, a stored 5 is saved as 5 again, so the count stops and the
            // prompt never returns.
            if (!AppSettings.getISRateUs(MainActivity.this))
            {
                rate = 0;
                AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
                builder1.setIcon(R.mipmap.ic_launcher);
                builder1.setTitle("تقييم التطبيق");
                builder1.setMessage("ان اعجبك التقييم برجاء تقييم 5 نجوم،شكرا لك !");
                builder1.setPositiveButton("قيم الان", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // Opens this app's store page through the market scheme, built from the
                        // package name.
                        i.setData(Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(i);

                        // The rated flag is set only when the user takes the store action; "No"
                        // leaves it false so the prompt returns later.
                        AppSettings.setIS_RateUs(MainActivity.this, true);

                    }
                });

                builder1.setNegativeButton("لا", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder1.show();
            }
        }
        else
        {
            rate = rate + 1;
        }
        // Saved on every path, including the reset to 0 and the unchanged 5.
        AppSettings.setTotal_rate(MainActivity.this, rate);

    }

    // ParseJSON parsing
    public void onTaskCompleted(int service_code, String response) throws JSONException {
        // A null response is ignored; a body without appData, or an entry without image, link or
        // advertiseid, makes getJSONArray or getString throw JSONException out of this method.
        if (response != null) {

            // Code 0 carries banner ads, code 1 full-screen ads; any other code is ignored.
            if (service_code == 0) {
                addvertiesmentarr = new ArrayList<Map<String, Object>>();
                JSONObject jObject = new JSONObject(response);
                JSONArray jArray = jObject.getJSONArray("appData");

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject obj = jArray.getJSONObject(i);

                    String Photo = obj.getString("image");
                    String link = obj.getString("link");
                    String adId = obj.getString("advertiseid");

                    Map<String, Object> imgurl = new HashMap<String, Object>();
                    imgurl.put("Photo", Photo);
                    imgurl.put("link", link);
                    imgurl.put("advertiseId", adId);
                    addvertiesmentarr.add(imgurl);
                }
                // The image loader gets its default configuration here, before the timer first
                // calls displayImage.
                imageLoader = ImageLoader.getInstance();
                imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));


                // The first tick runs at once; the period is 1,000,000,000 ms (about 11.6 days),
                // so the next tick comes only after that long. The count check runs on the timer
                // thread, while the display and the increment are posted to the UI thread.
                timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // An empty list never passes this check, so no banner is shown and the
                        // count stays at 0.
                        if (bannerCount < addvertiesmentarr.size()) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // The ad shown is picked at random; bannerCount only limits
                                    // how many ticks show an ad before a tick resets it.
                                    int imageId = (int) (Math.random() * addvertiesmentarr.size());

                                    Log.e("Photo Url ==> ", addvertiesmentarr.get(imageId).get("Photo").toString());

                                    bannerLink = addvertiesmentarr.get(imageId).get("link").toString();
                                    advId = addvertiesmentarr.get(imageId).get("advertiseId").toString();
                                    ImageLoader.getInstance().displayImage(addvertiesmentarr.get(imageId).get("Photo").toString(), Addviewimg, new ImageLoadingListener() {
                                        @Override
                                        public void onLoadingStarted(String imageUri, View view) {

                                        }

                                        @Override
                                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                        }

                                        @Override
                                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                                            String randomStr = anim[new Random().nextInt(anim.length)];

                                            // getIdentifier looks the animation up by a fully
                                            // qualified name under a fixed package and returns 0
                                            // when no such resource is found.
                                            int id = con.getResources().getIdentifier("cards.soldaro.updated:anim/" + randomStr, null, null);
                                            Animation animSlide = AnimationUtils.loadAnimation(getApplicationContext(), id);
                                            Addviewimg.startAnimation(animSlide);

                                        }

                                        @Override
                                        public void onLoadingCancelled(String imageUri, View view) {

                                        }
                                    });

                                    // Incremented once the display is requested, not when the
                                    // image finishes loading.
                                    bannerCount++;
                                }
                            });

                        } else {

                            bannerCount = 0;

                        }
                    }
                }, 0, 1000000000);
            } else if (service_code == 1) {
                fulladdvertiesmentarr = new ArrayList<Map<String, Object>>();
                JSONObject jObject = new JSONObject(response);
                JSONArray jArray = jObject.getJSONArray("appData");

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject obj = jArray.getJSONObject(i);

                    String Photo = obj.getString("image");
                    String link = obj.getString("link");
                    String adId = obj.getString("advertiseid");

                    Map<String, Object> imgurl = new HashMap<String, Object>();
                    imgurl.put("Photo", Photo);
                    imgurl.put("link", link);
                    imgurl.put("advertiseId", adId);

                    fulladdvertiesmentarr.add(imgurl);
                }
                imageLoader = ImageLoader.getInstance();
                imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

                // Full-screen ads start 5 * 10000 = 50,000 ms (50 s) after this response; the
                // thread only schedules the timer, whose tasks post their work to the UI thread.
                fullbanner = new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(5 * 10000);
                            showfulladd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                fullbanner.start();

            }
        }
    }

    // Show full add method

    private void showfulladd() {

        // First tick at once, then every 1000 * 150 = 150,000 ms (2.5 min); each tick that passes
        // the count check loads a random entry into fulladdimg.
        fulladdtimer = new Timer();
        fulladdtimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // With 3 entries, ticks 1 to 3 show ads, tick 4 only resets the count to 0, and
                // tick 5 shows an ad again.
                if (fullAdCount < fulladdvertiesmentarr.size()) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Logs the entry at index fullAdCount, which stays below the size
                            // because of the check in the timer task.
                            Log.e("Photo Url", fulladdvertiesmentarr.get(fullAdCount).get("Photo").toString());
                            int imageId = (int) (Math.random() * fulladdvertiesmentarr.size());

                            Log.e("Photo Url ==> ", fulladdvertiesmentarr.get(imageId).get("Photo").toString());

                            fullLink = fulladdvertiesmentarr.get(imageId).get("link").toString();
                            advIdfull = fulladdvertiesmentarr.get(imageId).get("advertiseId").toString();
                            ImageLoader.getInstance().displayImage(fulladdvertiesmentarr.get(imageId).get("Photo").toString(), fulladdimg, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                    // The overlay becomes visible only after the image has loaded;
                                    // a failed or cancelled load hides it, so no empty overlay
                                    // stays on screen.
                                    fulladdview.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                                    fulladdview.setVisibility(View.VISIBLE);

                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {

                                    fulladdview.setVisibility(View.GONE);
                                }
                            });

                            fullAdCount++;
                        }
                    });

                } else {

                    fullAdCount = 0;

                }
            }
        }, 0, 1000 * 150);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each timer or thread exists only if its ad response arrived, hence the null checks.
        if (timer != null) {
            timer.cancel();
        }
        if (fulladdtimer != null) {
            fulladdtimer.cancel();
        }
        if (fullbanner != null) {
            // If the 50 s wait is still running, the interrupt ends it before the full-screen
            // timer is created.
            fullbanner.interrupt();
        }
    }

// on back press

    @Override
    public void onBackPressed() {

        // Back first hides a visible full-screen ad; only when the ad is hidden does back ask to
        // exit.
        if (fulladdview.getVisibility() == View.VISIBLE) {

            fulladdview.setVisibility(View.GONE);
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setTitle("كروت معايده");
            // Not cancelable, so the dialog closes only through Yes or No; No just dismisses it.
            builder.setMessage("هل انت متاكد من انك تريد الخروج?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // NEW_TASK with CLEAR_TASK clears the task's activities; the new
                            // instance sees EXIT in onCreate and finishes, which leaves no screen
                            // of the task open.
                            Intent intent = new Intent(MainActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("EXIT", true);
                            startActivity(intent);
                        }
                    }).setNegativeButton("No", null).show();
        }
    }

    // On Gift click
    public void onClickGift(View view) {
        Intent intent = new Intent(MainActivity.this, NAtiveAdvertizeActivity.class);
        startActivity(intent);
    }

    /**
     * Hides the full-screen ad without opening its link or reporting a click.
     */
    public void CloseFullAdv(View view) {
        fulladdview.setVisibility(View.GONE);
    }

    // On click more
    public void onClickMore(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
    }

    // On about click
    public void onClickAboutUs(View view) {
        Intent intent = new Intent(MainActivity.this, AboutusActivity.class);
        startActivity(intent);
    }

    // on How works click
    public void onClickHowWorks(View view) {
        Intent intent = new Intent(MainActivity.this, HowWorksActivity.class);
        startActivity(intent);
    }

    // on card save click
    public void onClickSaveCard(View view) {
        Intent intent = new Intent(MainActivity.this, SavedCardActivity.class);
        startActivity(intent);
    }

    // on greeting click
    public void onClickGreeting(View view) {
        Intent intent = new Intent(MainActivity.this, GreetingsActivity.class);
        startActivity(intent);
    }

    // On create card click
    public void onClickCreateCard(View view) {
        Intent intent = new Intent(MainActivity.this, CreateCaedActivity.class);
        startActivity(intent);
    }

    // On Advertise small Click
    public void onClickAdvSmall(View view) {

        // bannerLink is null until the first banner has been picked: a tap before then does nothing.
        if (bannerLink == null) {
            return;
        }
        // Opens the link of the banner picked last and reports that banner's id, so the click is
        // counted for the ad the user saw.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bannerLink)));

        ParseController.advertiseClick(advId);

    }

    // On Advertise Large Click
    public void onClickAdvLarge(View view) {
        // Opens the last picked full-screen ad, reports its id, then hides the overlay.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fullLink)));
        ParseController.advertiseClick(advIdfull);
        fulladdview.setVisibility(View.GONE);
        Log.e("FULL_ID", "Id ==> " + advIdfull);
    }

}
