package soldaro.cards.updated.customadv;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Talks to the ad server: fetches the banner list (service code 0) and the full-screen list
 * (service code 1), and reports ad clicks. Requests run off the main thread.
 */
public class ParseController {
    /**
     * The ad server's address.
     */
    public static final String SERVER_URL = "http://localhost:8089/";

    /**
     * These are two independent threads, so service code 1 may reply before 0.
     */
    public static void getAdvertise(AsyncTaskCompleteListener listener) {
        request(SERVER_URL + "banner", 0, listener);
        request(SERVER_URL + "fullscreen", 1, listener);
    }

    public static void advertiseClick(String advertiseId) {
        // Encoding keeps an id holding & or = from breaking the query. There is no listener, so
        // the reply is dropped.
        request(SERVER_URL + "click?advertiseid=" + Uri.encode(advertiseId), 0, null);
    }

    /**
     * Requests url on a new thread and hands the response, or null on failure, to the listener
     * on the main thread.
     */
    static void request(final String url, final int service_code, final AsyncTaskCompleteListener listener) {
        new Thread() {
            @Override
            public void run() {
                // The network call runs on this worker thread, because Android refuses network
                // access on the main thread.
                final String response = get(url);
                if (listener != null) {
                    // The listener runs on the main thread, so it may touch views.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                listener.onTaskCompleted(service_code, response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }.start();
    }

    private static String get(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Error statuses such as 404 throw here, so they reach the listener as null.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream and may fill only part of the buffer, so only n
            // bytes are copied.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the server declares.
            return body.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
