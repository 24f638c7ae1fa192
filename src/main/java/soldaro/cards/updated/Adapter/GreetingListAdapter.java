/*
 * An ArrayAdapter over the quote strings that uses the platform's one-line row layout and
 * recolours the text of each row.
 */
package soldaro.cards.updated.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * List adapter that shows one quote per row, for the editors' greeting dialog.
 */
public class GreetingListAdapter extends ArrayAdapter<String> {
    public GreetingListAdapter(Context context, String[] quotes) {
        super(context, android.R.layout.simple_list_item_1, quotes);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of simple_list_item_1 is a TextView, so the cast holds; the colour is set on
        // every call, which covers both new and recycled rows.
        TextView text1 = (TextView) super.getView(position, convertView, parent);
        text1.setTextColor(Color.parseColor("#ffffcc"));
        return text1;
    }
}
