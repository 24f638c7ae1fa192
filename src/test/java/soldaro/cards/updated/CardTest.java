/*
 * Robolectric tests, run once for each editor orientation, that drive Create card, the editor and
 * the preview through real views and dialogs. Each test builds an editor by tapping a built-in
 * card and picking its orientation in the latest dialog. It then taps tool bar buttons by child
 * index and checks the children of the card layout. Dialog helpers always read the most recent
 * dialog, so each must follow the tap that opened it. Preview tests depend on the PreviewAdvCount
 * preference behind Utils and reach the interstitial's listener by reflection.
 */
package soldaro.cards.updated;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;

import soldaro.cards.updated.Activityy.CreateCaedActivity;
import soldaro.cards.updated.Activityy.CreateLandscapeCardActivity;
import soldaro.cards.updated.Activityy.CreatePortraitCardActivity;
import soldaro.cards.updated.Activityy.LandscapePreviewActivity;
import soldaro.cards.updated.Activityy.MainActivity;
import soldaro.cards.updated.Activityy.PortraitPreviewActivity;
import soldaro.cards.updated.Adapter.cardAdapter;
import soldaro.cards.updated.Utils.Utils;
import soldaro.cards.updated.Utils.duainfotech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Create card, the editor's items and styling, and the preview, each run in the portrait and the
 * landscape editor.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CardTest {
    /**
     * Each row gives a run label, the index to tap in the orientation prompt, the editor class and
     * the preview class the prompt and the preview button must start.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> editors() {
        return Arrays.asList(new Object[][]{
                {"portrait", 0, CreatePortraitCardActivity.class, PortraitPreviewActivity.class},
                {"landscape", 1, CreateLandscapeCardActivity.class, LandscapePreviewActivity.class}});
    }

    /**
     * This is the index tapped in the orientation prompt, and it also picks the expected frame
     * drawable.
     */
    private final int orientation;
    private final Class<? extends Activity> editorClass, previewClass;

    public CardTest(String name, int orientation, Class<? extends Activity> editorClass, Class<? extends Activity> previewClass) {
        this.orientation = orientation;
        this.editorClass = editorClass;
        this.previewClass = previewClass;
    }

    /**
     * Utils.Preference and Utils.editor are static and the preview counter tests read them, so
     * they are created again before each test.
     */
    @Before
    public void setUp() {
        Utils.createPref(RuntimeEnvironment.getApplication());
    }

    /**
     * Picks this orientation in Create card's prompt and opens the editor it starts.
     */
    private Activity chooseOrientation(CreateCaedActivity create) {
        // The latest dialog is the orientation prompt; tapping item orientation picks Portrait at
        // 0 or Landscape at 1.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(null, orientation, orientation);
        // The prompt finishes Create card, so the editor intent is read from Create card's shadow
        // and then started by hand.
        assertTrue(create.isFinishing());
        Intent editor = shadowOf(create).getNextStartedActivity();
        assertEquals(editorClass.getName(), editor.getComponent().getClassName());
        return Phone.start(editorClass, editor);
    }

    /**
     * An editor opened through Create card on the built-in card at position.
     */
    private Activity editor(int position) {
        // The grid tap stores position in duainfotech.ndImgPosition and raises the orientation
        // prompt that chooseOrientation answers.
        CreateCaedActivity create = Phone.start(CreateCaedActivity.class, null);
        shadowOf((GridView) create.findViewById(R.id.cardgrid)).performItemClick(position);
        return chooseOrientation(create);
    }

    /**
     * This returns only the most recent dialog, so an earlier dialog that is still open cannot be
     * reached.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * It types the text and confirms; an empty entry is expected to add nothing and to leave an
     * edited label as it was.
     */
    private static void enterText(String text) {
        ((EditText) dialog().findViewById(R.id.txtaddtext)).setText(text);
        dialog().findViewById(R.id.btnokclick).performClick();
    }

    /**
     * The frame list and the symbol list are both shown in freamgrid, so position refers to
     * whichever one was opened last.
     */
    private static void pick(Activity editor, int position) {
        ((GridView) editor.findViewById(R.id.freamgrid)).performItemClick(null, position, position);
    }

    private static void pickFromList(int position) {
        ((ListView) dialog().findViewById(R.id.greetinglist)).performItemClick(null, position, position);
    }

    private static RelativeLayout card(Activity editor) {
        return (RelativeLayout) editor.findViewById(R.id.contentview);
    }

    /**
     * New items are appended to contentview, so the last child is the item just added.
     */
    private static View lastItem(Activity editor) {
        return card(editor).getChildAt(card(editor).getChildCount() - 1);
    }

    private static void touch(View item, int action, float x, float y) {
        // obtain takes zero down and event times and zero meta state; x and y are in the item's
        // own coordinates.
        item.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * A down and an up at the same point select the item without moving it.
     */
    private static void select(View item) {
        touch(item, MotionEvent.ACTION_DOWN, 10, 10);
        touch(item, MotionEvent.ACTION_UP, 10, 10);
    }

    /**
     * This only works where the view holds a BitmapDrawable, as the photo backgrounds and the
     * preview do.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Adds a label through the tool bar's Text.
     */
    private static TextView addLabel(Activity editor, String text) {
        // The tool bar is opened first, then Text raises the text dialog; the new label is the
        // card's last child.
        editor.findViewById(R.id.imgEdit).performClick();
        editor.findViewById(R.id.lblText).performClick();
        enterText(text);
        return (TextView) lastItem(editor);
    }

    /**
     * Buttons are found by their position in the bar, so reordering a bar's layout changes what
     * each test taps.
     */
    private static View tool(Activity editor, int bar, int index) {
        return ((ViewGroup) editor.findViewById(bar)).getChildAt(index);
    }

    /**
     * The background must be cardarr[2] for card 2. A camera photo must be shown as the very
     * bitmap returned. A gallery pick, run with both flag values, must give a background 120
     * pixels wide.
     */
    @Test
    public void createCardOpensTheEditorOnABuiltInCardOrAPhoto() throws Exception {
        Activity editor = editor(2);
        ImageView background = (ImageView) editor.findViewById(R.id.imgbackground);
        assertEquals(cardAdapter.cardarr[2].intValue(), shadowOf(background.getBackground()).getCreatedFromResId());

        CreateCaedActivity create = Phone.start(CreateCaedActivity.class, null);
        create.onClickCamera(null);
        Bitmap photo = Phone.camera(create);
        assertSame(photo, shown((ImageView) chooseOrientation(create).findViewById(R.id.imgbackground)));

        create = Phone.start(CreateCaedActivity.class, null);
        create.onClickGallery(null);
        Phone.gallery(create, true);
        assertEquals(120, shown((ImageView) chooseOrientation(create).findViewById(R.id.imgbackground)).getWidth());

        create = Phone.start(CreateCaedActivity.class, null);
        create.onClickGallery(null);
        Phone.gallery(create, false);
        assertEquals(120, shown((ImageView) chooseOrientation(create).findViewById(R.id.imgbackground)).getWidth());
    }

    @Test
    public void editorAddsTextGreetingsSymbolsAndPhotos() throws Exception {
        // Opening the tool bar first means items is the baseline child count; each successful
        // addition should raise it by one.
        Activity editor = editor(0);
        editor.findViewById(R.id.imgEdit).performClick();
        int items = card(editor).getChildCount();

        editor.findViewById(R.id.lblText).performClick();
        // The text dialog opens prefilled with duainfotech.defaulttext.
        assertEquals(duainfotech.defaulttext, ((EditText) dialog().findViewById(R.id.txtaddtext)).getText().toString());
        enterText("Hello");
        assertEquals("Hello", ((TextView) lastItem(editor)).getText().toString());

        // After "Hello" and then an empty entry, only one label exists, so the count is items + 1.
        editor.findViewById(R.id.lblText).performClick();
        enterText("");
        assertEquals(items + 1, card(editor).getChildCount());

        // Greeting row 3 must add a label holding quotes[3].
        editor.findViewById(R.id.lblGreeting).performClick();
        pickFromList(3);
        assertEquals(editor.getResources().getStringArray(R.array.quotes)[3], ((TextView) lastItem(editor)).getText().toString());

        // Icon shows parentview, and symbol entry 4 adds sym5, whether it is set as the background
        // or as the image drawable.
        editor.findViewById(R.id.lblIcon).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.parentview).getVisibility());
        pick(editor, 4);
        assertEquals(R.drawable.sym5, shadowOf(lastItem(editor).getBackground() != null
                ? lastItem(editor).getBackground() : ((ImageView) lastItem(editor)).getDrawable()).getCreatedFromResId());

        // Pick bar child 0 is the camera and child 1 the gallery; a camera photo is added 150
        // pixels wide.
        tool(editor, R.id.pickbar, 0).performClick();
        Phone.camera(editor);
        assertEquals(150, lastItem(editor).getLayoutParams().width);
        tool(editor, R.id.pickbar, 1).performClick();
        Phone.gallery(editor, true);
        assertNotNull(((ImageView) lastItem(editor)).getDrawable());
        tool(editor, R.id.pickbar, 1).performClick();
        Phone.gallery(editor, false);
        assertNotNull(((ImageView) lastItem(editor)).getDrawable());
        // Six additions in all: Hello, the greeting, the symbol and three photos.
        assertEquals(items + 6, card(editor).getChildCount());
    }

    @Test
    public void frameEntryShowsItsFrameAndEntryZeroRemovesIt() {
        // Frame entry 2 must show the second frame of the current orientation, because entry 0
        // stands for no frame; entry 0 then hides the frame view as INVISIBLE, which keeps its
        // space.
        Activity editor = editor(0);
        ImageView frame = (ImageView) editor.findViewById(R.id.imgframe);
        editor.findViewById(R.id.imgEdit).performClick();
        editor.findViewById(R.id.lblFrame).performClick();
        pick(editor, 2);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(orientation == 0 ? R.drawable.pframe2 : R.drawable.lframe2, shadowOf(frame.getBackground()).getCreatedFromResId());
        pick(editor, 0);
        assertEquals(View.INVISIBLE, frame.getVisibility());
    }

    @Test
    public void touchingAnItemSelectsItAndMovingDragsIt() {
        Activity editor = editor(0);
        // A touch down must show the text tool bar. A move from (100, 100) to (120, 130) must
        // shift the label's margins by 20 and 30, so dragging works through layout margins.
        View label = addLabel(editor, "Drag me");
        RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) label.getLayoutParams();
        int left = place.leftMargin, top = place.topMargin;
        touch(label, MotionEvent.ACTION_DOWN, 100, 100);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.edittextview).getVisibility());
        touch(label, MotionEvent.ACTION_MOVE, 120, 130);
        assertEquals(left + 20, place.leftMargin);
        assertEquals(top + 30, place.topMargin);
    }

    @Test
    public void selectedLabelTakesTextFontColourAndSize() {
        Activity editor = editor(0);
        TextView label = addLabel(editor, "Hello");
        select(label);

        // Child 0 edits the text and opens prefilled with the label's current text; the later
        // empty entry must keep "Bye".
        tool(editor, R.id.edittextview, 0).performClick();
        assertEquals("Hello", ((EditText) dialog().findViewById(R.id.txtaddtext)).getText().toString());
        enterText("Bye");
        tool(editor, R.id.edittextview, 0).performClick();
        enterText("");
        assertEquals("Bye", label.getText().toString());

        // Child 1 lists the fonts; every row must carry a typeface, and picking row 3 must change
        // the label's typeface from the default.
        tool(editor, R.id.edittextview, 1).performClick();
        ListView fonts = (ListView) dialog().findViewById(R.id.greetinglist);
        for (int i = 0; i < fonts.getAdapter().getCount(); i++) {
            assertNotNull(((TextView) fonts.getAdapter().getView(i, null, fonts)).getTypeface());
        }
        pickFromList(3);
        assertNotEquals(Typeface.DEFAULT, label.getTypeface());

        tool(editor, R.id.edittextview, 2).performClick();
        Phone.idle(Duration.ZERO);
        View shades = dialog().findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // Touching the bottom edge of the saturation-brightness square picks zero brightness,
        // which is black whatever the hue, so the colour can be checked exactly.
        touch(shades, MotionEvent.ACTION_DOWN, 0, shades.getHeight());
        ((android.app.AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.idle(Duration.ZERO);
        assertEquals(Color.BLACK, label.getCurrentTextColor());

        // Child 3 is the size list; row 5 must give 20 sp, which is compared in pixels through
        // scaledDensity.
        tool(editor, R.id.edittextview, 3).performClick();
        pickFromList(5);
        assertEquals(20 * editor.getResources().getDisplayMetrics().scaledDensity, label.getTextSize(), 0.01);
    }

    @Test
    public void imagesRotateZoomAndDeleteAndEachDeleteActsOnItsOwnKind() {
        // A label, a symbol and a greeting are placed so that each delete button can be checked
        // against the other kind.
        Activity editor = editor(0);
        View label = addLabel(editor, "Label");
        editor.findViewById(R.id.lblIcon).performClick();
        pick(editor, 0);
        Phone.idle(Duration.ZERO);
        View symbol = lastItem(editor);
        select(symbol);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lyimageview).getVisibility());
        // A greeting added now leaves the symbol selected.
        editor.findViewById(R.id.lblGreeting).performClick();
        pickFromList(0);
        View greeting = lastItem(editor);

        // With the symbol selected, two taps on child 1 and one on child 2 must leave a net
        // rotation of 5 degrees.
        tool(editor, R.id.lyimageview, 1).performClick();
        tool(editor, R.id.lyimageview, 1).performClick();
        tool(editor, R.id.lyimageview, 2).performClick();
        assertEquals(5, symbol.getRotation(), 0.01);
        // Child 4 must leave the width at 79 and child 3 the height at 75.
        tool(editor, R.id.lyimageview, 4).performClick();
        assertEquals(79, symbol.getLayoutParams().width);
        Phone.idle(Duration.ZERO);
        tool(editor, R.id.lyimageview, 3).performClick();
        assertEquals(75, symbol.getLayoutParams().height);

        // The text delete, edittextview child 4, must leave the selected image in place, while the
        // image delete, lyimageview child 0, removes only the symbol and keeps the greeting.
        tool(editor, R.id.edittextview, 4).performClick();
        assertSame(card(editor), symbol.getParent());
        tool(editor, R.id.lyimageview, 0).performClick();
        assertNull(symbol.getParent());
        assertSame(card(editor), greeting.getParent());

        // The same rule holds the other way round: the image delete must leave the selected label,
        // and the text delete removes it.
        select(label);
        tool(editor, R.id.lyimageview, 0).performClick();
        assertSame(card(editor), label.getParent());
        tool(editor, R.id.edittextview, 4).performClick();
        assertNull(label.getParent());
    }

    /**
     * imgEdit must toggle the tool bar between VISIBLE and GONE and swap its icon between
     * done_icon and editi_con. Back must finish the editor and start Create card again.
     */
    @Test
    public void toolBarTogglesAndBackReturnsToCreateCard() {
        Activity editor = editor(0);
        View tools = editor.findViewById(R.id.lyselectitem);
        ImageView edit = (ImageView) editor.findViewById(R.id.imgEdit);
        edit.performClick();
        assertEquals(View.VISIBLE, tools.getVisibility());
        assertEquals(R.drawable.done_icon, shadowOf(edit.getDrawable()).getCreatedFromResId());
        edit.performClick();
        assertEquals(View.GONE, tools.getVisibility());
        assertEquals(R.drawable.editi_con, shadowOf(edit.getDrawable()).getCreatedFromResId());

        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        assertEquals(CreateCaedActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    private Intent preview(Activity editor) throws Exception {
        // topbar child 2 is the preview button; a null intent means the editor is waiting for an
        // interstitial instead of opening the preview.
        tool(editor, R.id.topbar, 2).performClick();
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertTrue(preview == null || previewClass.getName().equals(preview.getComponent().getClassName()));
        return preview;
    }

    /**
     * A missing folder counts as empty, since listFiles returns null then.
     */
    private static File[] files(String folder) {
        File[] files = new File(folder).listFiles();
        return files == null ? new File[0] : files;
    }

    /**
     * Whether the bottom of the card holds text in the watermark's colour.
     */
    private static boolean watermarked(Bitmap card) {
        // This scans the bottom 30 rows and the leftmost 100 columns for the exact colour
        // 0xFFFFFFCC; the card must be at least that large, or getPixel throws.
        for (int y = card.getHeight() - 30; y < card.getHeight(); y++) {
            for (int x = 0; x < 100; x++) {
                if (card.getPixel(x, y) == 0xFFFFFFCC) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The first tap requests an ad, so no preview opens at 5900 ms and it opens at 6000 ms.
     */
    @Test
    public void previewAfterTheAdFallbackSavesAndSharesTheWatermarkedCard() throws Exception {
        Activity editor = editor(0);
        assertNull(preview(editor));
        Phone.idle(Duration.ofMillis(5900));
        assertNull(shadowOf(editor).getNextStartedActivity());
        Phone.idle(Duration.ofMillis(100));
        Intent opened = shadowOf(editor).getNextStartedActivity();
        assertEquals(previewClass.getName(), opened.getComponent().getClassName());

        // The preview must show duainfotech.ndBitmap itself, with the watermark drawn on it.
        PortraitPreviewActivity preview = (PortraitPreviewActivity) Phone.start(previewClass, opened);
        Bitmap card = shown((ImageView) preview.findViewById(R.id.portraitpreviewimg));
        assertSame(duainfotech.ndBitmap, card);
        assertTrue(watermarked(card));

        // Saving must add one file to the saved folder and go back to the main screen.
        int saved = files(duainfotech.cardsave).length;
        preview.onClickSave(null);
        assertEquals(saved + 1, files(duainfotech.cardsave).length);
        assertEquals(MainActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());

        // Sharing must write exactly one file to the shared folder, assumed empty at the start,
        // and send its file URI as the stream of a chooser.
        preview.onClickShare(null);
        assertEquals(1, files(duainfotech.cardshare).length);
        Intent chooser = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(files(duainfotech.cardshare)[0]), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Back must finish the preview and leave the editor's card with its drawing cache off.
        preview.onClickBack(null);
        assertTrue(preview.isFinishing());
        assertTrue(!card(editor).isDrawingCacheEnabled());
    }

    /**
     * The listener of the interstitial that the editor's last preview tap requested.
     */
    private AdListener adListener() throws Exception {
        // Both fields are read by reflection, the editor's static mInterstitialAd and
        // InterstitialAd's private listener, so renaming either breaks these tests.
        InterstitialAd ad = (InterstitialAd) editorClass.getField("mInterstitialAd").get(null);
        Field listener = InterstitialAd.class.getDeclaredField("listener");
        listener.setAccessible(true);
        return (AdListener) listener.get(ad);
    }

    /**
     * Once the ad has loaded, the timer must open nothing even after 7 s; only closing the ad
     * opens the preview.
     */
    @Test
    public void adShownWaitsForItsCloseInsteadOfTheFallback() throws Exception {
        Activity editor = editor(0);
        preview(editor);
        adListener().onAdLoaded();
        Phone.idle(Duration.ofSeconds(7));
        assertNull(shadowOf(editor).getNextStartedActivity());
        adListener().onAdClosed();
        assertNotNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void adClosedBeforeTheFallbackOrLoadedAfterItOpensThePreviewOnce() throws Exception {
        Activity editor = editor(0);
        preview(editor);
        // If the ad closes before the timer, the preview opens once, and the timer must not open
        // it a second time.
        adListener().onAdLoaded();
        adListener().onAdClosed();
        assertNotNull(shadowOf(editor).getNextStartedActivity());
        Phone.idle(Duration.ofSeconds(7));
        assertNull(shadowOf(editor).getNextStartedActivity());

        // Setting the counter back to 0 makes the next preview tap request an ad again.
        Utils.editor.putInt("PreviewAdvCount", 0).commit();
        preview(editor);
        AdListener late = adListener();
        // The timer opens the preview at 6 s. A replacement ad that reports loaded and records
        // show is then installed, and the late onAdLoaded must not show it.
        Phone.idle(Duration.ofSeconds(6));
        assertNotNull(shadowOf(editor).getNextStartedActivity());
        final boolean[] shown = {false};
        editorClass.getField("mInterstitialAd").set(null, new InterstitialAd(editor) {
            @Override
            public boolean isLoaded() {
                return true;
            }

            @Override
            public void show() {
                shown[0] = true;
            }
        });
        late.onAdLoaded();
        assertFalse(shown[0]);
    }

    @Test
    public void previewCounterSkipsTheAdUntilItWrapsAndOfflineOpensAtOnce() throws Exception {
        Activity editor = editor(0);
        // With tapCountfinal 3, a count of 1 opens the preview at once and becomes 2, and 2 opens
        // it and wraps to 0. Count 0 requests an ad, so the intent is null, and it becomes 1.
        Utils.editor.putInt("PreviewAdvCount", 1).commit();
        assertNotNull(preview(editor));
        assertEquals(2, Utils.Preference.getInt("PreviewAdvCount", -1));
        assertNotNull(preview(editor));
        assertEquals(0, Utils.Preference.getInt("PreviewAdvCount", -1));
        assertNull(preview(editor));
        assertEquals(1, Utils.Preference.getInt("PreviewAdvCount", -1));

        // With no active network, count 0 skips the ad and opens the preview at once, yet it still
        // advances the count to 1.
        Utils.editor.putInt("PreviewAdvCount", 0).commit();
        shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNotNull(preview(editor));
        assertEquals(1, Utils.Preference.getInt("PreviewAdvCount", -1));
    }
}
