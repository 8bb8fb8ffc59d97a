/*
 * A home screen activity whose cards open audio, video, notes, bookmark and chapter screens, with
 * share, rate and more-apps links. onCreate applies the theme, hides cards according to string
 * resources, loads the chapter-open counter from MyPrefs1 into static fields, then either hides
 * the banner container or initializes mobile ads and loads a collapsible adaptive banner. chapters
 * counts opens and, on the sixth one while count_disable is below 1, shows a rating dialog instead
 * of opening Album_main. Back presses and the toolbar home button both go through showExitDialog.
 */
package nordemex.Book;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class gridlayout extends AppCompatActivity  {
    /**
     * Read from "ADSHOWN" in onCreate; only the exact value "INVISIBLE" hides the banner.
     */
    String adShown = "0";
    /**
     * Static and assigned in onCreate; chapters and disableAds read it, so onCreate must have run
     * in this process before either is called.
     */
    static SharedPreferences prefs;
    static String appLink;
    /**
     * Chapter opens since the last rating dialog, mirrored to "count" in MyPrefs1 so it survives
     * restarts.
     */
    public static int rateCount;
    /**
     * Reloaded from "count_disable" on each chapters call; values below 1 allow the rating dialog,
     * and disableAds writes 2.
     */
    public static int countDisable;

    private AdView adView;

    /**
     * Converts screen width to dp by dividing pixels by density and truncating: 1080 px at density
     * 2.75 gives 392 dp, from which the ads library picks an anchored adaptive banner size for the
     * current orientation.
     */
    private AdSize getBannerAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    public void BookAudio(View view) {
        Intent intent = new Intent(gridlayout.this, audiobook.class);
        startActivity(intent);        //Intent is used to switch from one activity to another.
    }
    public void Bookvideo(View view) {
        Intent intent = new Intent(gridlayout.this, vediobook.class);
        startActivity(intent);        //Intent is used to switch from one activity to another.
    }

    public void Notes(View view) {
        Intent intent = new Intent(gridlayout.this, quotes.class);
        intent.putExtra("creatorName1", "501");
        startActivity(intent);        //Intent is used to switch from one activity to another.
    }

    public void bookmark_main(View view) {
        Intent intent = new Intent(gridlayout.this, bookmark_main.class);
        startActivity(intent);        //Intent is used to switch from one activity to another.
    }

    public void chapters(View view) {
        // The counter grows before the check, so after a reset taps 1 to 5 open the album and tap
        // 6 shows the dialog.
        rateCount=rateCount+1;
        System.out.println("rate_count =  "+gridlayout.rateCount);
        SharedPreferences sharedPref1 = getSharedPreferences("MyPrefs1",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref1.edit();
        editor.putString("count", String.valueOf(gridlayout.rateCount));
        editor.apply();

        // Stored as a string; a non-numeric value throws NumberFormatException, and a missing key
        // reads as "0", which leaves the dialog allowed.
        countDisable = Integer.parseInt(prefs.getString("count_disable", "0"));

        boolean rateDialogEnabled = countDisable < 1;

        // Both operands are plain booleans, so & gives the same result as &&. The counter is only
        // reset inside this branch, so while the dialog is disabled it keeps climbing past 6.
        if ((rateCount == 6) & rateDialogEnabled){
            new RatingDialog().showRatingDialog(this, "", "");
            // Reset both in memory and in prefs so the next cycle starts from 0; no album is
            // opened on this tap.
            rateCount = 0;
            editor.putString("count", String.valueOf(0));
            editor.apply();
        }
        else {
            Intent intent = new Intent(gridlayout.this, Album_main.class);
            startActivity(intent);        //Intent is used to switch from one activity to another.
        }
    }

    public void moreapps(View view) {
        // Hands the more_apps link to whichever app handles ACTION_VIEW for that URI.
        String moreAppsLink = getResources().getString(R.string.more_apps);

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(moreAppsLink));
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.applyTheme(gridlayout.this, getApplicationContext());
        setContentView(R.layout.activity_custom);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        String show_book_audio = this.getResources().getString(R.string.show_book_audio);
        String show_book_video = this.getResources().getString(R.string.show_book_video);

        CardView audioCard = findViewById(R.id.book_audio);
        CardView videoCard = findViewById(R.id.book_video);

        // Only the exact string "no" hides a card; any other value leaves it visible.
        if (show_book_audio.equals("no")){
            audioCard.setVisibility(View.GONE);
        }
        if (show_book_video.equals("no")){
            videoCard.setVisibility(View.GONE);
        }

        String rateApp_link = this.getResources().getString(R.string.rateapp_link01);

        // Same store URL that rateapp and shareApp build for themselves: rateapp_link01 followed
        // by the package name.
        appLink = rateApp_link+ this.getPackageName();
        prefs =getSharedPreferences("MyPrefs1",MODE_PRIVATE);
        // Restores the counter that chapters saved as a string.
        rateCount = Integer.parseInt(prefs.getString("count", "0"));

        prefs =getSharedPreferences("MyPrefs1",MODE_PRIVATE);
        adShown = prefs.getString("ADSHOWN", "0");
        FrameLayout adContainerView = findViewById(R.id.adView);
        // The container is hidden here and adView is left null, which onDestroy checks.
        if (adShown.equals("INVISIBLE")){
            adContainerView.setVisibility(View.GONE);
            System.out.println("item has been purchased:"+adShown);
        }
        else {
            adContainerView.setVisibility(View.VISIBLE);
            System.out.println("item has not been purchased:"+adShown);

            // The initialization callback is empty; the banner request below starts without
            // waiting for it.
            MobileAds.initialize(this, initializationStatus -> {
            });

            // The ad view is built in code and added to the FrameLayout, and loadAd then sizes it
            // and requests an ad.
            adView= new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            adContainerView.addView(adView);
            loadAd();
        }


        // Back never finishes the activity directly; only the exit dialog's btnNo does.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        showExitDialog(gridlayout.this);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The switch has one case and no break, so every item, home included, also reaches
            // super.onOptionsItemSelected.
            case android.R.id.home:
                showExitDialog(gridlayout.this);
        }
        return super.onOptionsItemSelected(item);
    }

    public void rateapp(View view) {
        String link = getResources().getString(R.string.rateapp_link01) + this.getPackageName();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(link));
        startActivity(i);
    }

    /**
     * The size is set before loadAd, as the Google Mobile Ads library requires; the "collapsible"
     * extra with "bottom" asks AdMob for a collapsible banner anchored at the bottom.
     */
    void loadAd() {
        AdSize adSize = getBannerAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        // Null when the banner was hidden in onCreate.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public void share(View view) {
        shareApp();
    }

    /**
     * btnYes only dismisses the dialog and stays on this screen; btnNo dismisses it and finishes
     * the activity.
     */
    public void showExitDialog(Activity activity) {
        final Dialog exitDialog = new Dialog(activity);
        exitDialog.setContentView(R.layout.dialog_exit);

        Button btnYes =  exitDialog.findViewById(R.id.btnYes);
        Button btnNo =  exitDialog.findViewById(R.id.btnNo);

        exitDialog.show();

        btnYes.setOnClickListener(v -> exitDialog.dismiss());
        btnNo.setOnClickListener(v -> {
            exitDialog.dismiss();
            gridlayout.this.finish();
        });
    }


    /**
     * Builds a plain-text message from the creatorName and autor resources wrapped in asterisks,
     * then share_link, share_link_name and the store URL, separated by blank lines, and offers it
     * through a share chooser.
     */
    public void shareApp() {

        String title = "*"+this.getResources().getString(R.string.creatorName)+"* \n by \n*" + this.getResources().getString(R.string.autor) + "*";
        String shareLink = this.getResources().getString(R.string.share_link);
        String shareLinkName = this.getResources().getString(R.string.share_link_name);
        String appUrl = this.getResources().getString(R.string.rateapp_link01) + this.getPackageName();
        String shareBody = title +"\n\n"+shareLink +"\n\n"+shareLinkName +"\n"+appUrl;

        Intent intent1 = new Intent();
        intent1.setAction(Intent. ACTION_SEND);
        intent1.setType("text/plain");
        intent1.putExtra(Intent. EXTRA_SUBJECT,  "AndroidSolved");
        intent1.putExtra(Intent. EXTRA_TEXT, shareBody);
        startActivity(Intent. createChooser(intent1, "Share via"));
    }


    /**
     * Writing 2 makes the check countDisable < 1 in chapters false, so the rating dialog stops; it
     * uses the static prefs, so onCreate must have run first.
     */
    public void disableAds() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("count_disable", "2");
        editor.apply();
    }
}
