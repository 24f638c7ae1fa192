// Stand-in for the TypefaceTextView library (not served): a TextView that draws in the asset font
// its customTypeface attribute names (an asset path such as "fonts/amazone_bt.ttf").
package com.mobsandgeeks.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TypefaceTextView extends TextView {
    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView);
        String font = a.getString(R.styleable.TypefaceTextView_customTypeface);
        a.recycle();
        if (font != null) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), font));
        }
    }
}
