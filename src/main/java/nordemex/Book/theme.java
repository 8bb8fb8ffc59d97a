/*
 * Lets the user pick one of twelve themes, numbered 0 to 11. Each theme_N click handler saves N as
 * the string "themenumber" in MyPrefs1, calls Utils.restartWithTheme with N and finishes this
 * screen; theme_0 and theme_1 also recolor the toolbar first. As in the other screens, a native ad
 * is loaded into a TemplateView unless ADSHOWN is "INVISIBLE". Both back and toolbar item
 * selection start MainActivity before this screen is left.
 */
package nordemex.Book;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

public class theme extends AppCompatActivity  {
    Toolbar toolbar;
    /**
     * Static and assigned in onCreate; the theme handlers open MyPrefs1 themselves rather than
     * using it.
     */
    static SharedPreferences prefs;
    TemplateView adView;
    String adShown = "0";

    @Override
    public void onBackPressed() {
        // Starts MainActivity first, then the default back handling finishes this screen.
        Intent intent = new Intent(theme.this, MainActivity.class);
        startActivity(intent);        //Intent is used to switch from one activity to another.

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.applyTheme(theme.this, getApplicationContext());
        setContentView(R.layout.activity_theme);

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        prefs = getSharedPreferences("MyPrefs1",MODE_PRIVATE);
        adShown = prefs.getString("ADSHOWN", "0");
        adView =findViewById(R.id.adView);
        // Only the exact value "INVISIBLE" hides the ad view; otherwise ads are initialized and a
        // native ad is requested.
        if (adShown.equals("INVISIBLE")){
            adView.setVisibility(View.GONE);
            System.out.println("item has been purchased:"+adShown);
        }
        else {
            System.out.println("item has not been purchased:"+adShown);

            MobileAds.initialize(this, initializationStatus -> {
            });

            // The listener makes the view visible only once an ad loads and applies a style with a
            // null header background before setting the ad.
            AdLoader adLoader = new AdLoader.Builder(theme.this, getString(R.string.ad_unit_id ))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            adView.setVisibility(View.VISIBLE);
                            TemplateStyle styles = new TemplateStyle.Builder()
                                    .setHeaderBackground(null)
                                    .build();

                            adView.setStyles(styles);


                            adView.setNativeAd(nativeAd);
                        }
                    }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // No break: home finishes the activity, and then every item, home included, starts
            // MainActivity and reaches super.onOptionsItemSelected.
            case android.R.id.home:
                finish();
        }
        Intent intent = new Intent(theme.this,MainActivity.class);
        startActivity(intent);

        return super.onOptionsItemSelected(item);
    }

    /**
     * apply writes to disk in the background, but later reads of MyPrefs1 in this process see "0"
     * at once. The toolbar takes the Whiteto2 color before the restart call and finish.
     */
    public void theme_0(View v) {
        SharedPreferences sharedPref1 = getSharedPreferences("MyPrefs1",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref1.edit();
        editor.putString("themenumber", "0");
        editor.apply();
        toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.getContext(), R.color.Whiteto2));
        Utils.restartWithTheme(theme.this, 0);
        finish();
    }
    /**
     * Same steps as theme_0 with 1, and the toolbar color comes from theme_01_dark.
     */
    public void theme_1(View v) {
        SharedPreferences sharedPref1 = getSharedPreferences("MyPrefs1",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref1.edit();
        editor.putString("themenumber", "1");
        editor.apply();
        toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.getContext(), R.color.theme_01_dark));
        Utils.restartWithTheme(theme.this, 1);
        finish();
    }

    /**
     * This and every later handler store only the number and leave the toolbar color unchanged.
     */
    public void theme_2(View v) {
        SharedPreferences sharedPref1 = getSharedPreferences("MyPrefs1",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref1.edit();
        editor.putString("themenumber", "2");
        editor.apply();
        Utils.restartWithTheme(theme.this, 2);
        finish();
    }
    /**
     * Stores "3"; every handler writes the same key, so only the last choice is kept.
     */
    public void theme_3(View v) {
        SharedPreferences sharedPref1 = getSharedPreferences("MyPrefs1",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref1.edit();
        editor.putString("themenumber", "3");
        editor.apply();
        Utils.restartWithTheme(theme.this, 3);
        finish();
    }
    public void theme_4(View v) {
        SharedPreferences sharedPref1 = getSharedPreferences("MyPrefs1",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref1.edit();
        editor.putString("themenumber", "4");
        editor.apply();
        Utils.restartWithTheme(theme.this, 4);
        finish();
    }
    public void theme_5(View v) {
        SharedPreferences sharedPref1 = getSharedPreferences("MyPrefs1",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref1.edit();
        editor.putString("themenumber", "5");
        editor.apply();
        Utils.restartWithTheme(theme.this, 5);
        finish();
    }
    public void theme_6(View v) {
        SharedPreferences sharedPref1 = getSharedPreferences("MyPrefs1",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref1.edit();
        editor.putString("themenumber", "6");
        editor.apply();
        Utils.restartWithTheme(theme.this, 6);
        finish();
    }
    public void theme_7(View v) {
        SharedPreferences sharedPref1 = getSharedPreferences("MyPrefs1",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref1.edit();
        editor.putString("themenumber", "7");
        editor.apply();
        Utils.restartWithTheme(theme.this, 7);
        finish();
    }
    public void theme_8(View v) {
        SharedPreferences sharedPref1 = getSharedPreferences("MyPrefs1",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref1.edit();
        editor.putString("themenumber", "8");
        editor.apply();
        Utils.restartWithTheme(theme.this, 8);
        finish();
    }

    public void theme_9(View v) {
        SharedPreferences sharedPref1 = getSharedPreferences("MyPrefs1",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref1.edit();
        editor.putString("themenumber", "9");
        editor.apply();
        Utils.restartWithTheme(theme.this, 9);
        finish();
    }

    /**
     * Two-digit numbers are stored as the text "10" and "11", so readers must parse or compare the
     * whole string.
     */
    public void theme_10(View v) {
        SharedPreferences sharedPref1 = getSharedPreferences("MyPrefs1",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref1.edit();
        editor.putString("themenumber", "10");
        editor.apply();
        Utils.restartWithTheme(theme.this, 10);
        finish();
    }

    /**
     * Highest theme number offered here; restartWithTheme receives 11 as an int, while prefs hold
     * the string "11".
     */
    public void theme_11(View v) {
        SharedPreferences sharedPref1 = getSharedPreferences("MyPrefs1",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref1.edit();
        editor.putString("themenumber", "11");
        editor.apply();
        Utils.restartWithTheme(theme.this, 11);
        finish();
    }
}
