/*
 * Shows the native express ad view from the layout and requests an ad for it as soon as the screen
 * is created.
 */
package soldaro.cards.updated.Activityy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import soldaro.cards.updated.R;

/**
 * The Gift screen: a native ad.
 */
public class NAtiveAdvertizeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_advertize);
        NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
        // This is a default request with no extra targeting; it is rebuilt each time the activity
        // is recreated, so a rotation loads again.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
