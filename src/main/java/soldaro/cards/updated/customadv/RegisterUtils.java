/*
 * Sends the device's Android ID, URL-encoded, to the ad server's register endpoint on a background
 * thread, passing no listener so the response is dropped.
 */
package soldaro.cards.updated.customadv;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

/**
 * Registers this device with the ad server.
 */
public class RegisterUtils {
    public static void registerdevice(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        ParseController.request(ParseController.SERVER_URL + "register?deviceid=" + Uri.encode(deviceId), 0, null);
    }
}
