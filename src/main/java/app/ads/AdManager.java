package app.ads;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import nordemex.Book.R;

import org.json.JSONException;

public abstract class AdManager {

    // Method to load ad IDs from the server if they are not already stored
    public static void loadAdIds(Context context) {
        // All ad IDs live in the "AdPrefs" file under the keys "banner", "interstitial", "native"
        // and "open".
        SharedPreferences prefs = context.getSharedPreferences("AdPrefs", Context.MODE_PRIVATE);

        // Check if ad IDs are already stored
        if (prefs.contains("banner") && prefs.contains("interstitial")
                && prefs.contains("native") && prefs.contains("open")) {
            // Data already available, no need to send the request
            Log.d("AdManager", "Ad IDs already loaded. Skipping server fetch.");
            // The fetch is skipped only when all four keys exist; if any one is missing, all four
            // are fetched again and overwritten.
            return;
        }
        // URL of the JSON file
        String url = context.getString(R.string.fetch_url) + "ads.json";
        System.out.println("URL=" + url);
        Log.d("URL=", url);

        // Create a JsonObjectRequest to fetch JSON data
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            // Handle the JSON response
            try {
                // getString throws if any key is absent, so nothing is saved unless all four IDs
                // are present.
                String interstitial = response.getString("interstitial");
                String banner = response.getString("banner");
                String nativeAdId = response.getString("native");
                String open = response.getString("open");

                // Save the Ad IDs in SharedPreferences
                saveAdIds(context, interstitial, banner, nativeAdId, open);

                // Log or handle the successful data retrieval
                Log.d("AdManager", "Ad IDs loaded and saved.");

            } catch (JSONException e) {
                // Handle the JSON parsing error
                Log.e("AdManager", "JSON parsing error: " + e.getMessage());
            }
        }, error -> {
            // Handle the error
            Log.e("AdManager", "Failed to fetch ad config: " + error.getMessage());
        });

        // Add the request to a new RequestQueue
        Volley.newRequestQueue(context).add(request);
    }

    // Method to save the ad IDs locally
    private static void saveAdIds(Context context, String interstitial, String banner, String nativeAdId, String open) {
        // Must use the same file name as loadAdIds and getStoredAdId, or the stored IDs will not
        // be found.
        SharedPreferences prefs = context.getSharedPreferences("AdPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Store Ad Unit IDs
        editor.putString("interstitial", interstitial);
        editor.putString("banner", banner);
        editor.putString("native", nativeAdId);
        editor.putString("open", open);

        // Apply the changes
        editor.apply();
    }

    // Utility method to get stored ad ID
    public static String getStoredAdId(Context context, String adType) {
        SharedPreferences prefs = context.getSharedPreferences("AdPrefs", Context.MODE_PRIVATE);
        // Returns null until the server response has been saved.
        return prefs.getString(adType, null);
    }
}
