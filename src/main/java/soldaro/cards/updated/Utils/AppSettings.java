/*
 * Keeps two values for a rate-the-app prompt in a private preferences file: an integer count and a
 * rated flag. Each getter reads the file afresh and each setter commits synchronously, so a value
 * is visible to the next read at once.
 */
package soldaro.cards.updated.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rate prompt's launch count and whether the user has rated the app.
 */
public class AppSettings {
    private static SharedPreferences settings(Context context) {
        return context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
    }

    public static int getTotal_rate(Context context) {
        // This is 0 until a count has been stored.
        return settings(context).getInt("total_rate", 0);
    }

    public static void setTotal_rate(Context context, int rate) {
        settings(context).edit().putInt("total_rate", rate).commit();
    }

    public static boolean getISRateUs(Context context) {
        return settings(context).getBoolean("is_rate_us", false);
    }

    public static void setIS_RateUs(Context context, boolean rated) {
        settings(context).edit().putBoolean("is_rate_us", rated).commit();
    }
}
