/*
 * Backs a grid of 25 fixed drawable symbols: getCount and getItem read the symbolarr table, and
 * getView inflates or reuses an iconcell view and sets the symbol at that position as its
 * ImageView background.
 */
package soldaro.cards.updated.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import soldaro.cards.updated.R;

public class SymbolAdapter extends BaseAdapter {
    private Context context;

    /**
     * Drawable resource ids in grid order; getItem returns the id at a position, not a drawable.
     */
    public Integer[] symbolarr = {
            R.drawable.sym1, R.drawable.sym2,
            R.drawable.sym3, R.drawable.sym4,
            R.drawable.sym5,R.drawable.sym6,
            R.drawable.sym7,R.drawable.sym8,
            R.drawable.sym9,R.drawable.sym10,
            R.drawable.sym11,R.drawable.sym12,
            R.drawable.sym13,R.drawable.sym14,
            R.drawable.sym15,R.drawable.sym16,
            R.drawable.sym17,R.drawable.sym18,
            R.drawable.sym19,R.drawable.sym20,
            R.drawable.sym21,R.drawable.sym22,
            R.drawable.sym23,R.drawable.sym24,
            R.drawable.sym25


    };
    /**
     * Shared field overwritten by each getView call, so it only refers to the most recently bound
     * cell.
     */
    ImageView imgSymbol;

    public SymbolAdapter(Context c) {

        context = c;
    }

    @Override
    public int getCount() {

        return symbolarr.length;
    }

    @Override
    public Object getItem(int position) {

        return symbolarr[position];
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View gridView;


        // Reuses the recycled cell when the grid supplies one, inflating iconcell only for new
        // cells.
        if (convertView == null) {

            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gridView = li.inflate(R.layout.iconcell, null);

        } else {
            gridView = convertView;
        }


        imgSymbol = (ImageView) gridView.findViewById(R.id.grid_image);

        // Set as the background, so the drawable is stretched to the cell's size.
        imgSymbol.setBackgroundResource(symbolarr[position]);

        return gridView;
    }
}
