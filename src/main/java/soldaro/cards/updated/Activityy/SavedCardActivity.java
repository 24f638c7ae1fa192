/*
 * Lists every file in the saved-cards folder as an image view appended to the savedlist layout,
 * decoding all of them when the screen is created.
 */
package soldaro.cards.updated.Activityy;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

import soldaro.cards.updated.R;
import soldaro.cards.updated.Utils.duainfotech;

/**
 * Shows the cards saved in duainfotech.cardsave.
 */
public class SavedCardActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_card);
        LinearLayout savedlist = (LinearLayout) findViewById(R.id.savedlist);
        // listFiles returns null when the folder does not exist or cannot be read, so a missing
        // folder gives an empty screen instead of a crash.
        File[] cards = new File(duainfotech.cardsave).listFiles();
        if (cards != null) {
            for (File card : cards) {
                ImageView cardview = new ImageView(this);
                // This lets the view resize its bounds to keep the picture's aspect ratio.
                cardview.setAdjustViewBounds(true);
                // Each file is decoded at full size on the main thread; a file that is not an
                // image decodes to null and leaves an empty view.
                cardview.setImageBitmap(BitmapFactory.decodeFile(card.getAbsolutePath()));
                savedlist.addView(cardview);
            }
        }
    }
}
