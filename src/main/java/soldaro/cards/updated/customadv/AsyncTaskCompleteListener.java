package soldaro.cards.updated.customadv;

import org.json.JSONException;

/**
 * Receives an ad server response on the main thread; response is null when the request failed.
 */
public interface AsyncTaskCompleteListener {
    /**
     * A JSONException thrown here is caught and logged by ParseController.
     */
    void onTaskCompleted(int service_code, String response) throws JSONException;
}
