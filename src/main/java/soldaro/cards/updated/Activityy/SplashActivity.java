/*
 * Shows a full-screen splash layout, resets two ad counters in shared preferences, and after about
 * two seconds opens MainActivity and finishes. On Lollipop and newer it first checks
 * READ_EXTERNAL_STORAGE and, if that is missing, goes through requestPermission. The result
 * callback then opens the home screen either way, but registers the device through RegisterUtils
 * only when the first permission was granted. Separately, onCreate starts a 15-second countdown
 * whose end loads an interstitial ad and shows it once loaded. The static context and interstitial
 * fields are shared with the static loadAdvertisment and showInterstitial helpers, which depend on
 * onCreate having set the context first.
 */
package soldaro.cards.updated.Activityy;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.fabric.sdk.android.Fabric;

import java.util.Timer;

import soldaro.cards.updated.R;
import soldaro.cards.updated.Utils.Utils;
import soldaro.cards.updated.customadv.RegisterUtils;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SplashActivity extends AppCompatActivity {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; a
     * result with any other code is ignored there.
     */
    static final int MY_PERMISSIONS_CODE = 1;
    public static Timer timer;
    /**
     * Application context set in onCreate; loadAdvertisment reads it, so that helper must not run
     * before an instance of this activity has been created.
     */
    public static Context con;
    /**
     * Shared interstitial, replaced each time loadAdvertisment or the countdown in interstitialads
     * builds a new one.
     */
    public static InterstitialAd mInterstitialAd;
    public static AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call and the fullscreen
        // flag come ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MultiDex.install(getBaseContext());
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash);
        // The ad countdown starts before the permission flow, so the ad is scheduled whichever
        // path leads to the home screen.
        interstitialads();
        con = getApplicationContext();
        Utils.createPref(this);
        // Both counters restart at zero on every launch; commit writes them synchronously before
        // the activity goes on.
        Utils.editor.putInt("AdvCount",0);
        Utils.editor.putInt("PreviewAdvCount",0);
        Utils.editor.commit();
        // Below Lollipop no permission is requested and the device is registered at once. On newer
        // versions registration happens only once READ_EXTERNAL_STORAGE has been granted, now or
        // on an earlier launch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            gotohome();
            RegisterUtils.registerdevice(con);
        }else {
            checkStoragePermission();
        }


    }

    public void checkStoragePermission() {
        if (checkPermission()) {
            gotohome();
            RegisterUtils.registerdevice(con);
        } else {
            requestPermission();
        }
    }
    public boolean checkPermission() {
        // Only read access decides here; the other permissions asked for in requestPermission are
        // not checked.
        int result = ContextCompat.checkSelfPermission(getApplication(), READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {

            return false;
        }
    }

    public void requestPermission() {

        if (!ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, Manifest.permission.READ_CONTACTS)) {
            ActivityCompat.requestPermissions(SplashActivity.this, new String[]{READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_CODE);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // grantResults[0] belongs to READ_EXTERNAL_STORAGE, the first entry of the requested
            // array, so the other permissions do not change which branch runs.
            case MY_PERMISSIONS_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gotohome();
                    RegisterUtils.registerdevice(con);

                } else {
                    // Denied: the app still opens, but the device is not registered.
                    gotohome();
                }
                return;
            }
        }
    }

    private void gotohome() {
        // The Handler is bound to the main thread's looper, so the Runnable runs on the UI thread
        // 2000 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent homescreen = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(homescreen);
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        }, 2000);
    }
    public static void loadAdvertisment() {
        mInterstitialAd = new InterstitialAd(con);
        mInterstitialAd.setAdUnitId(con.getString(R.string.fullScreen_ad_unit_id));
        adRequest=new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                // Shows the ad as soon as the load completes, through the shared static field.
                showInterstitial();

            }
        });
        mInterstitialAd.loadAd(adRequest);
    }
    public static void showInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        }
    }
    public void interstitialads(){
        // Counts 15000 ms with a 12000 ms tick interval; onTick does nothing, so only onFinish
        // matters, about 15 s after onCreate.
        new CountDownTimer(15000, 12000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                mInterstitialAd = new InterstitialAd(getApplicationContext());
                mInterstitialAd.setAdUnitId(SplashActivity.this.getResources().getString(R.string.fullScreen_ad_unit_id));
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.d("LOG_TAG", "onAdLoaded");
                        // The ad is shown straight from its load callback; a failed load is only
                        // logged and no retry follows.
                        mInterstitialAd.show();
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.d("LOG_TAG", "onAdFailedToLoad");
                    }
                });
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("").build();
                mInterstitialAd.loadAd(adRequest);


                Log.d("LOG_TAG", "start");
            }
        }.start();
    }


}
