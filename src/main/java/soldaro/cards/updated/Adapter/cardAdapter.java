package soldaro.cards.updated.Adapter;

import android.content.Context;

import soldaro.cards.updated.R;

/**
 * Grid adapter that shows the built-in card backgrounds, one per cell.
 */
public class cardAdapter extends SymbolAdapter {
    /**
     * The grid position indexes this array, so reordering it changes which card a position opens.
     */
    public static Integer[] cardarr = {
            R.drawable.card1, R.drawable.card2,
            R.drawable.card3, R.drawable.card4,
            R.drawable.card5, R.drawable.card6,
            R.drawable.card7, R.drawable.card8
    };

    public cardAdapter(Context c) {
        super(c);
        symbolarr = cardarr;
    }
}
