package soldaro.cards.updated.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

/**
 * State shared between the card screens, and the app's folders on external storage.
 */
public class duainfotech {
    public static int ndImgPosition = 0;
    public static Bitmap ndBitmap;
    public static String defaulttext = "عيد مبارك";
    public static String maindir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GreetingCards";
    public static String cardsave = maindir + "/SavedCards";
    public static String cardshare = maindir + "/SharedCards";
    public static String sharinggreatting = maindir + "/SharedGreetings";

    public static boolean hasConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
