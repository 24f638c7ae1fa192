/*
 * Shows the finished portrait card and lets the user save or share it. The card arrives through
 * the static createbitmap field, which must be set before this screen starts. On first creation a
 * watermark line is drawn onto that bitmap, so later saves and shares carry it. Save writes a JPEG
 * to duainfotech.cardsave and returns to MainActivity. Share empties duainfotech.cardshare, writes
 * a PNG there and opens a share chooser on it. A banner ad loads when a connection is present.
 */
package soldaro.cards.updated.Activityy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import soldaro.cards.updated.R;
import soldaro.cards.updated.Utils.duainfotech;

public class PortraitPreviewActivity extends AppCompatActivity
{
    ImageView previewimg;
    /**
     * Filled by the screen that builds the card and drawn on in place, so it must be a mutable
     * bitmap or new Canvas throws.
     */
    public static Bitmap createbitmap;
    /**
     * Absolute path of the last written file; shareeidcard reads it, so a write has to come first.
     */
    String savepath;
    private final int SHARE_REQUEST = 1;

        AdView mAdView;
        RelativeLayout layoutAdv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_portrait_preview);

            // mkdir creates only the last directory level; the save and share folders are created
            // the same way later.
            File appdir = new File(duainfotech.maindir);
            if (!appdir.isDirectory()) {

                appdir.mkdir();
            }

            layoutAdv = (RelativeLayout) findViewById(R.id.layoutAdv);
            previewimg = (ImageView) findViewById(R.id.portraitpreviewimg);
            // Drawing on the bitmap before it is shown makes the preview, the saved file and the
            // shared file all carry the watermark; a screen recreated on the same bitmap (after a
            // rotation) has drawn it already.
            if (savedInstanceState == null) {
                settextimg(createbitmap);
            }
            previewimg.setImageBitmap(createbitmap);

            if (duainfotech.hasConnection(this))
            {
                layoutAdv.setVisibility(View.VISIBLE);

                mAdView = (AdView) findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
            else
            {
                layoutAdv.setVisibility(View.GONE);
            }

        }

        // set text method

        private void settextimg(Bitmap bm)
        {

            int scrrenheight, screenwidht;
            DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
            float screenDensity = dm.density;
            screenwidht = dm.widthPixels;
            scrrenheight = dm.heightPixels;
            float dpHeight = scrrenheight / screenDensity;
            float dpWidth = screenwidht / screenDensity;

            // Text size follows the smallest screen width in dp; e.g. 1080 x 1920 px at density 3
            // gives 360 x 640 dp, smallest 360, so the text is 25 px with its baseline 10 px above
            // the bottom.
            float smallestWidth = Math.min(dpWidth, dpHeight);
            Log.e("smallestWidth", "" + smallestWidth);
            int textsize, y;

            if (smallestWidth > 720) {
                textsize = 50;
                y = 15;
            } else if (smallestWidth > 600) {
                textsize = 45;
                y = 15;

            } else {
                textsize = 25;
                y = 10;
            }

            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/amazone_bt.ttf");
            Canvas canvas = new Canvas(bm);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#ffffcc"));
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(textsize);
            paint.setTypeface(tf);
            // A black shadow offset 1 px with radius 2 keeps the pale text visible on light areas
            // of the card.
            paint.setShadowLayer(2, 1, 1, Color.BLACK);
            // Drawn at x = 5 near the bottom edge, directly onto bm, which changes the bitmap
            // itself.
            canvas.drawText("www.cardmaker.example", 5, bm.getHeight() - y, paint);
        }

        // Share eid card method

        private void sharecard(Bitmap bm, String action) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG ignores the quality value, so the shared image is lossless.
            bm.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            File file = new File(duainfotech.cardshare);
            // Deletes the folder's earlier entries first, so it holds only the newest shared card.
            if (file.isDirectory()) {
                String[] children = file.list();
                for (int i = 0; i < children.length; i++) {
                    new File(file, children[i]).delete();
                }
            }
            if (!file.isDirectory()) {

                file.mkdir();
            }
            String path = file.getAbsolutePath();
            long currentTime = System.currentTimeMillis();
            // A millisecond timestamp keeps file names distinct between calls.
            String fileName = "savecard" + currentTime + ".png";
            File f = new File(path, fileName);
            try {
                f.createNewFile();
                FileOutputStream fo = new FileOutputStream(f);
                try {
                    fo.write(bytes.toByteArray());
                } finally {
                    fo.close();
                }
            } catch (IOException e) {
                // The file was not written: nothing to share.
                e.printStackTrace();
                return;
            }
            savepath = f.getAbsolutePath();
            // onClickShare passes "share", so no toast appears when sharing.
            if (action.equals("save")) {

                Toast.makeText(getApplicationContext(), "تم الحفظ بنجاح", Toast.LENGTH_LONG).show();

            }
            shareeidcard();
        }

        // Share eid card method

        private void shareeidcard() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savepath)));
            startActivityForResult(Intent.createChooser(intent, "Share"), SHARE_REQUEST);
        }

        // Save card method

        private void savecard(Bitmap bm, String action) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // JPEG at quality 100, unlike the PNG used for sharing; earlier saved files are kept.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            File file = new File(duainfotech.cardsave);
            if (!file.isDirectory()) {

                file.mkdir();
            }

            String path = file.getAbsolutePath();
            long currentTime = System.currentTimeMillis();
            String fileName = "savecard" + currentTime + ".jpg";
            File f = new File(path, fileName);
            try {
                f.createNewFile();
                FileOutputStream fo = new FileOutputStream(f);
                try {
                    fo.write(bytes.toByteArray());
                } finally {
                    fo.close();
                }
            } catch (IOException e) {
                // The card was not saved: no success toast.
                e.printStackTrace();
                return;
            }
            savepath = f.getAbsolutePath();
            if (action.equals("save")) {

                Toast.makeText(getApplicationContext(), "تم الحفظ بنجاح", Toast.LENGTH_LONG).show();

            }

        }

        // On back click
        public void onClickBack(View view) {
            CreatePortraitCardActivity.Rootview.setDrawingCacheEnabled(false);
            finish();
        }

        // ON save button click
        public void onClickSave(View view) {
            // Home follows even when the write fails; only the success toast is missing then.
            savecard(createbitmap, "save");

            Intent HomeIntent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(HomeIntent);

        }

        // On share card click
        public void onClickShare(View view) {
            sharecard(createbitmap, "share");
        }
    }
