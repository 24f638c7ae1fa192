package soldaro.cards.updated.Activityy;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

/**
 * The preview for the landscape card: PortraitPreviewActivity's watermark, save and share on
 * landscapebm.
 */
public class LandscapePreviewActivity extends PortraitPreviewActivity {
    /**
     * Set by CreateLandscapeCardActivity before this activity starts.
     */
    public static Bitmap landscapebm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must be set before super.onCreate, so that the inherited setup works on the
        // landscape card.
        createbitmap = landscapebm;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClickBack(View view) {
        // Back turns off the landscape editor card's drawing cache, and the preview test expects
        // it off.
        CreateLandscapeCardActivity.landscaperootview.setDrawingCacheEnabled(false);
        finish();
    }
}
