package soldaro.cards.updated.Adapter;

import android.content.Context;

import soldaro.cards.updated.R;

/**
 * Grid adapter that shows the frames for the editor named by freammode ("portrait" or
 * "landscape"). Entry 0 stands for no frame.
 */
public class FrameAdapter extends SymbolAdapter {
    /**
     * This must be set before construction, because a null value throws in the constructor.
     */
    public static String freammode;
    public Integer[] cardarr;

    public FrameAdapter(Context c) {
        super(c);
        // Any value other than "landscape" gets the portrait frames.
        if (freammode.equals("landscape")) {
            cardarr = new Integer[]{R.drawable.noframe, R.drawable.lframe1, R.drawable.lframe2,
                    R.drawable.lframe3, R.drawable.lframe4};
        } else {
            cardarr = new Integer[]{R.drawable.noframe, R.drawable.pframe1, R.drawable.pframe2,
                    R.drawable.pframe3, R.drawable.pframe4};
        }
        // Both arrays keep noframe at index 0, and frame n sits at index n.
        symbolarr = cardarr;
    }
}
