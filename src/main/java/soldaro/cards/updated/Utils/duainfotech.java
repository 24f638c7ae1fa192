package soldaro.cards.updated.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import java.io.IOException;
import java.io.InputStream;

/**
 * State shared between the card screens, the app's folders on external storage, and the decoding
 * of a photo picked from the gallery.
 */
public class duainfotech {
    /**
     * Index into cardAdapter.cardarr, set from the Create card grid.
     */
    public static int ndImgPosition = 0;
    public static Bitmap ndBitmap;
    public static String defaulttext = "عيد مبارك";
    /**
     * The paths are resolved once, when the class loads.
     */
    public static String maindir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GreetingCards";
    public static String cardsave = maindir + "/SavedCards";
    public static String cardshare = maindir + "/SharedCards";
    public static String sharinggreatting = maindir + "/SharedGreetings";

    public static boolean hasConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts as offline.
        NetworkInfo network = cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Decodes a picked photo from its file path or, where the picker gives no readable path (newer
     * Android, or a picker outside the media store), from the picked content itself; null when
     * neither can be read.
     */
    public static Bitmap decodePicture(Context context, Uri picked, String path) {
        // The file path is tried first. A null or unreadable path gives null and falls through to
        // the content URI.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            return bitmap;
        }
        try {
            // An unopenable URI throws FileNotFoundException, an IOException, which makes the
            // method return null below.
            InputStream in = context.getContentResolver().openInputStream(picked);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // The stream is closed even when decoding throws.
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
