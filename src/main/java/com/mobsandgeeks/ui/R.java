package com.mobsandgeeks.ui;

public final class R {
	public static final class attr {
        public static final int customTypeface=0x7f010193;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f0200ef;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f070051;
    }
    public static final class styleable {
        public static final int[] TypefaceTextView = {
            0x7f010193
        };
        /**
		  <p>This symbol is the offset where the {@link com.mobsandgeeks.ui.R.attr#customTypeface}
		  attribute's value can be found in the {@link #TypefaceTextView} array.
		   */
        public static final int TypefaceTextView_customTypeface = 0;
    }
}
