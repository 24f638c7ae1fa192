/*
 * Robolectric tests of the secondary screens, each started directly with a null intent instead of
 * through the launch. They cover the greetings list, where quotes alternate with ad rows and a
 * tapped quote is shared as an image. They also cover the saved-cards gallery filled by the
 * portrait preview's save, the about and how-it-works texts, and the gift screen's native ad view.
 */
package soldaro.cards.updated;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;

import soldaro.cards.updated.Activityy.AboutusActivity;
import soldaro.cards.updated.Activityy.GreetingsActivity;
import soldaro.cards.updated.Activityy.HowWorksActivity;
import soldaro.cards.updated.Activityy.NAtiveAdvertizeActivity;
import soldaro.cards.updated.Activityy.PortraitPreviewActivity;
import soldaro.cards.updated.Activityy.SavedCardActivity;
import soldaro.cards.updated.Adapter.QuoteAdapter;
import soldaro.cards.updated.Utils.duainfotech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Greetings, Saved cards, About us, How it works and Gift.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void greetingsListQuotesAmongAdsAndShareATappedQuoteAsAnImage() throws Exception {
        // A fresh install: no GreetingCards folder yet.
        if (new File(duainfotech.maindir).exists()) {
            // Deleting in reverse path order removes files before their folders, since File.delete
            // fails on a folder that is not empty.
            Files.walk(Paths.get(duainfotech.maindir)).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
        assertFalse(new File(duainfotech.maindir).exists());
        // The share below needs this folder, so the screen or its tap has to create it.
        GreetingsActivity greetings = Phone.start(GreetingsActivity.class, null);
        RecyclerView quotes = (RecyclerView) greetings.findViewById(R.id.quotelist);
        // 61 rows are the 50 quotes plus 11 ad rows, one at each position that is a multiple of 6
        // from 0 to 60.
        assertEquals(61, quotes.getAdapter().getItemCount());
        // Position 0 is an ad, so position 1 holds the first quote.
        View row = quotes.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(greetings.getResources().getStringArray(R.array.quotes)[0],
                ((TextView) row.findViewById(R.id.lblquote)).getText().toString());

        row.performClick();
        File image = new File(duainfotech.sharinggreatting, "Sharequote.png");
        // The tap renders the quote into Sharequote.png, which must be non-empty, and shares that
        // file through a chooser.
        assertTrue(image.length() > 0);
        Intent chooser = shadowOf(greetings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(image), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void everySixthRowIsAnAdAndTheOthersShowTheQuotesInOrder() {
        GreetingsActivity greetings = Phone.start(GreetingsActivity.class, null);
        String[] quotes = greetings.getResources().getStringArray(R.array.quotes);
        assertEquals(50, quotes.length);
        RecyclerView list = (RecyclerView) greetings.findViewById(R.id.quotelist);
        QuoteAdapter adapter = (QuoteAdapter) list.getAdapter();
        int shown = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creates and binds a holder for each position directly, so rows that RecyclerView has
            // not laid out are checked too.
            QuoteAdapter.MyViewHolder row = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(row, i);
            boolean ad = row.itemView.findViewById(R.id.layoutAdv).getVisibility() == View.VISIBLE;
            assertEquals("row " + i, i % 6 == 0, ad);
            assertEquals(ad ? View.GONE : View.VISIBLE, row.itemView.findViewById(R.id.layoutData).getVisibility());
            if (!ad) {
                // For example, row 7 must show quotes[5], since rows 0 and 6 are ads.
                assertEquals("row " + i, quotes[shown++], ((TextView) row.itemView.findViewById(R.id.lblquote)).getText().toString());
            }
        }
        assertEquals(50, shown);
    }

    @Test
    public void savedCardsShowEachCardThatSaveWrote() {
        // The save reads this static bitmap, so it has to be set before the preview starts.
        PortraitPreviewActivity.createbitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        Phone.start(PortraitPreviewActivity.class, null).onClickSave(null);
        // The folder may still hold cards from earlier saves; the gallery must show one child per
        // file.
        File[] cards = new File(duainfotech.cardsave).listFiles();
        ViewGroup saved = (ViewGroup) Phone.start(SavedCardActivity.class, null).findViewById(R.id.savedlist);
        assertEquals(cards.length, saved.getChildCount());
        for (int i = 0; i < cards.length; i++) {
            assertNotNull(((ImageView) saved.getChildAt(i)).getDrawable());
        }
    }

    private static boolean showsText(Activity screen, int text) {
        ArrayList<View> found = new ArrayList<View>();
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(text), View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any view whose text contains the string, ignoring case, so a
        // second such view fails this check, as does one that is hidden itself or through a
        // parent.
        return found.size() == 1 && found.get(0).isShown();
    }

    @Test
    public void aboutUsAndHowItWorksShowTheirText() {
        assertTrue(showsText(Phone.start(AboutusActivity.class, null), R.string.aboutus_text));
        assertTrue(showsText(Phone.start(HowWorksActivity.class, null), R.string.howworks_text));
    }

    @Test
    public void giftShowsTheNativeAdView() {
        NAtiveAdvertizeActivity gift = Phone.start(NAtiveAdvertizeActivity.class, null);
        NativeExpressAdView ad = (NativeExpressAdView) gift.findViewById(R.id.adView);
        // A height above 0 shows that the view was laid out with space, not merely added.
        assertTrue(ad.isShown() && ad.getHeight() > 0);
    }
}
