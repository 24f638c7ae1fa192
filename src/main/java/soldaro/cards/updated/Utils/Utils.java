package soldaro.cards.updated.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences (the ad counters) and the preview-ad cycle.
 */
public class Utils {
    public static SharedPreferences Preference;
    /**
     * There is one shared editor, so edits stay pending until someone commits them.
     */
    public static SharedPreferences.Editor editor;
    /**
     * The preview shows an interstitial on the first tap of every tapCountfinal taps.
     */
    public static int tapCountfinal = 3;

    /**
     * This must run before Preference or editor is used. Each call replaces both.
     */
    public static void createPref(Context context) {
        Preference = context.getSharedPreferences("CardPref", Context.MODE_PRIVATE);
        editor = Preference.edit();
    }

    public static boolean hasConnection(Context context) {
        return duainfotech.hasConnection(context);
    }
}
