/*
 * Shows one book chapter or summary page in a WebView, with reading controls, bookmarks and ads.
 * The "creatorName1" extra carries a code: values below 300 open that chapter (200 is the
 * summary), 300 resumes the last chapter and scroll offset saved in the "MyPrefs1" preferences,
 * and 400 opens a saved bookmark. onCreate picks the URL from that chapter, the "ADSHOWN"
 * preference and the start_chapter and book_chapters resources. The scroll offset is restored once
 * loading reports 100% and is saved on each user interaction. Unless "ADSHOWN" is "INVISIBLE", a
 * banner and an interstitial are loaded, and the interstitial is offered when the reader confirms
 * exit.
 */
package nordemex.Book;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.MobileAds;

import java.util.Objects;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import app.ads.NetworkUtils;

public class digital_1  extends AppCompatActivity {
    WebView webView;
    /**
     * Vertical offset in pixels. It comes from preferences when resuming or opening a bookmark, is
     * refreshed from getScrollY on every user interaction, and is what bookmark() stores.
     */
    int scrollPosition=0;
    /**
     * Starts as the code from the intent. The 300 and 400 paths replace it with a real chapter.
     * Afterwards 200 means the summary, and other values are a 1-based chapter used for the URL
     * and as an index into chapterTitles.
     */
    int chapterNumber;
    ImageView showControlsView;
    ImageView hideControlsView;
    View overlayView;
    RelativeLayout topBarLayout;
    RelativeLayout bottomBarLayout;
    /**
     * Read from the "themenumber" preference. Only 0 and 3 change anything in onCreate.
     */
    int themeNumber;
    static SharedPreferences prefs;
    String [] chapterTitles;
    Button zoomOutButton ;
    Button zoomInButton;
    Button noteButton;
    Button themeButton;
    private AdView adView;
    private InterstitialAd interstitialAd;

    /**
     * Copy of the "ADSHOWN" preference. "VISIBLE" and "INVISIBLE" each select a way to pick the
     * page. Any other value, including the default "0", loads no page in onCreate but still shows
     * ads, because only "INVISIBLE" hides them.
     */
    String adShown="0";
    int bookmarkNumber;
    ImageView leftIcon;
    ImageView rightIcon;
    ImageView centerIcon;
    int defaultFontSize=20;
    /**
     * 1-based bookmark slot: the intent's "bookmarknumber" plus one, so 0 from the intent opens
     * slot 1, which is the first slot bookmark() writes.
     */
    int bookmarkIndex;
    /**
     * 400 when the activity was opened from a bookmark, otherwise 0. When it is 400,
     * onUserInteraction stops overwriting the resume offset "scrolly", so browsing a bookmark does
     * not move the last-read position.
     */
    int openedFromBookmark=0;
    private TextView pageLabel;
    /**
     * Dispatches a synthetic click on the element with id "grayid" inside the loaded page, 300 ms
     * later on the WebView's queue, leaving the effect to the page's own script. If the page has
     * no such element, the script fails inside the page and nothing changes.
     */
    private void triggerGrayClick() {
        webView.postDelayed(() -> webView.loadUrl("javascript:(function(){l=document.getElementById('grayid');e=document.createEvent('HTMLEvents');e.initEvent('click',true,true);l.dispatchEvent(e);})()")  , 300);
    }

    /**
     * Called when a page finishes loading and on every scroll change in the view tree. It rewrites
     * pageLabel as "Page:N".
     */
    private void updatePageIndicator() {
        // This is a simple estimation.
        int pageHeight = webView.getMeasuredHeight();
        int scrollY = webView.getScrollY();

        // Page is the vertical scroll offset divided by the view height, rounded down, plus one.
        // With a height of 1000 and a scroll of 2500 this gives floor(2.5)+1 = 3. A scroll of
        // exactly 2000 gives 3, and a height of 0 before layout divides by zero, which the double
        // math turns into Infinity or NaN before the int cast.
        int page = (int) Math.floor((double) scrollY / pageHeight) + 1;
        System.out.println("pageHeight NUM:" + pageHeight);
        System.out.println("scrollY NUM:" + scrollY);
        System.out.println("page NUM:" + page);
        pageLabel.setText("Page:" + page );
    }

    /**
     * On finish it refreshes the page label. On a load error it replaces the page with a bundled
     * asset, so the reader does not stay on an error page.
     */
    private class ReaderWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            updatePageIndicator();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
               // For any chapter code other than 100000, an error always falls back to
               // summary1000.html. Only for 100000 does the choice depend on the network.
               if(chapterNumber!=100000) {
                // Handle the error by loading a local file from assets
                   webView.loadUrl("file:///android_asset/summary1000.html");
                }
                else
                {
                    // With a connection the bundled lastreaddefault.html is shown; offline it is
                    // summary1000.html.
                    if(NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                          webView.loadUrl("file:///android_asset/lastreaddefault.html");
                    } else {
                          webView.loadUrl("file:///android_asset/summary1000.html");
                    }
                }
        }
    }

   /**
    * x is always 0. The y value is the pixel offset read from getScrollY or from preferences,
    * applied 300 ms after the call.
    */
   private void scrollToPosition(int scrollValue) {
        // Delay the page position
        webView.postDelayed(() -> webView.scrollTo(0, scrollValue), 300);
    }

    @SuppressLint({"SetJavaScriptEnabled", "MissingInflatedId"})

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so whatever it applies is in effect when the layout
        // inflates.
        Utils.applyTheme(this, getApplicationContext());
        setContentView(R.layout.activity_digital_1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

         webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
          webView.setHorizontalScrollBarEnabled(false);
        webView.setBackgroundResource(R.color.white);
        // Replaces the resource background set just above with a color whose alpha byte is 0x10,
        // so the WebView is almost transparent. The theme check further down may set a resource
        // background again.
        webView.setBackgroundColor(0x10000000);
        defaultFontSize = webView.getSettings().getDefaultFontSize();

        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setJavaScriptEnabled(true);
        webView.setLongClickable(true);
       webSettings.setDisplayZoomControls(false); // Disable zoom controls

         webView.setWebViewClient(new WebViewClient());
         webView.setScrollBarSize(15);
        webView.setHapticFeedbackEnabled(false);

        /////Hide Controls start //////

        // Find views by their IDs
        topBarLayout = findViewById(R.id.topBarLayout);
        showControlsView = findViewById(R.id.showimageview);
        hideControlsView = findViewById(R.id.hideimageview);
        overlayView = findViewById(R.id.overlayView);
         zoomOutButton =findViewById(R.id.zoomOutButton);
         zoomInButton =findViewById(R.id.zoomInButton);
         noteButton=findViewById(R.id.noteButton);
        themeButton=findViewById(R.id.themeButton);
        bottomBarLayout = findViewById(R.id.bottomBarLayout);

        showControlsView.setVisibility(View.GONE);

        leftIcon =  findViewById(R.id.left);
        rightIcon =  findViewById(R.id.right);
        centerIcon =  findViewById(R.id.center);
        // Must run after every control above is found, since it changes the visibility of all of
        // them.
        hideControls();

        /////Hide Controls end //////

        Intent intent = getIntent();
        String creatorName1 = intent.getStringExtra("creatorName1");
        // A missing extra fails here with NullPointerException; a non-numeric one fails in
        // parseInt with NumberFormatException.
        Objects.requireNonNull(creatorName1);
        chapterNumber  = Integer.parseInt(creatorName1);
         prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        adShown = prefs.getString("ADSHOWN", "0");

        //------------summary and book chapter length declaration section -----------//

        int startingChapterNumber =Integer.parseInt(getResources().getString(R.string.start_chapter));
        int bookChapterNumbers= Integer.parseInt(getResources().getString(R.string.book_chapters));
        chapterTitles = getResources().getStringArray(R.array.chapterTitles);
        String localHostAddress = getResources().getString(R.string.hostaddress);
        //------------summary and book section variable declaration end -----------//

        if (chapterNumber < 300)
        {
            // Any code below 300, the summary's 200 included, becomes the new last-read page:
            // "creator1" is set to it and "scrolly" is reset to "0", so a later resume (300) opens
            // it at the top.
            openedFromBookmark=0;
            SharedPreferences prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("scrolly", "0");
            editor.putString("creator1", String.valueOf(chapterNumber));
            editor.apply();
            System.out.println("scrolly value  else =" + scrollPosition);
            scrollPosition=0;
        }
        // Resume: the chapter and offset come from "creator1" and "scrolly", with defaults "1" and
        // "1" when nothing was saved yet.
        if (chapterNumber == 300)
        {
            openedFromBookmark=0;
            chapterNumber = Integer.parseInt(prefs.getString("creator1", "1"));
            scrollPosition = Integer.parseInt(prefs.getString("scrolly", "1"));
            System.out.println("if(creator1 == 300) ="+scrollPosition+"creator1"+chapterNumber);
        }
        // Bookmark: offset and chapter come from the "bookmark_position:N" and
        // "bookmark_chapter:N" keys written by bookmark(). A slot that was never written yields
        // "0" for both.
        if (chapterNumber == 400)
        {
            openedFromBookmark=400;
            System.out.println("if(creator1 == 400) ="+scrollPosition);
              bookmarkIndex = intent.getIntExtra("bookmarknumber", 0) + 1;
             scrollPosition = Integer.parseInt(prefs.getString("bookmark_position:"+bookmarkIndex, "0"));
             chapterNumber = Integer.parseInt(prefs.getString("bookmark_chapter:"+bookmarkIndex, "0"));
            System.out.println("khan="+bookmarkIndex+"scrolly"+scrollPosition);
        }

        //-------------------- Conditions for summary and chapters section---------------------//

        if (adShown.equals("VISIBLE") ) {
            // Example with start_chapter 3 and book_chapters 10: chapters 1 to 3 load c1.html to
            // c3.html, chapter 5 loads chapter2.html, chapters 11 to 199 load summary1000.html,
            // and 200 loads summary.html.
            if (chapterNumber > bookChapterNumbers && chapterNumber < 200) {
                webView.loadUrl(localHostAddress + "summary1000.html");
            } else if (chapterNumber < 200) {
                // chapterNumber < start+1 means up to and including start_chapter. Those use the
                // "c" file names; later chapters are renumbered from 1 with the "chapter" prefix.
                if(chapterNumber<startingChapterNumber+1)
                    webView.loadUrl(localHostAddress + "c"+ chapterNumber +".html");
             else
                    webView.loadUrl(localHostAddress + "chapter"+(chapterNumber-startingChapterNumber)+".html");
            }

            if (chapterNumber == 200) {
                webView.loadUrl(localHostAddress + "summary.html");
            }
        }

        // Unlike the "VISIBLE" branch, there is no book_chapters cap here. Any code other than 200
        // maps to a c or chapter file by the same start_chapter rule.
        if (adShown.equals("INVISIBLE") ) {
            if (chapterNumber == 200) {
                webView.loadUrl(localHostAddress + "summary.html");
            } else if(chapterNumber<startingChapterNumber+1)
                webView.loadUrl(localHostAddress + "c"+ chapterNumber +".html");
            else
                webView.loadUrl(localHostAddress + "chapter"+(chapterNumber-startingChapterNumber)+".html");
        }
        //-------------------------Title Name section -------------------------//

        if (chapterNumber == 200) {
            // Requires the action bar installed by setSupportActionBar; requireNonNull makes a
            // missing one fail immediately.
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar).setTitle(R.string.summary_text);
         }
        else{
            // Chapter 3 reads chapterTitles[2]. chapterNumber must be between 1 and the array
            // length, or this throws ArrayIndexOutOfBoundsException.
            String title = chapterTitles[chapterNumber-1]; // Index starts from 0
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar).setTitle(title);
        }
        //-------------------------Title Name section end  -------------------------//

        /***************Page counte section **************/
        pageLabel = findViewById(R.id.page_label);
        // pageLabel was looked up on the line before. This client and the scroll listener below,
        // both of which call updatePageIndicator, are attached only after that, so the label
        // exists whenever they fire.
        webView.setWebViewClient(new ReaderWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // The view-tree listener fires for scroll changes anywhere in the window, not only in the
        // WebView. Each one recomputes the page number.
        webView.getViewTreeObserver().addOnScrollChangedListener(this::
        updatePageIndicator
                );
        // This client replaces both WebChromeClient instances set earlier and is the one in
        // effect. Every progress report of 100 schedules a scroll back to scrollPosition.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (view.getProgress() == 100) {
                     scrollToPosition(scrollPosition); // load the page with  scroll position when page completely loaded
                }
            }
        });

//check theme preference
        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
     // Theme 0 uses the "whent" color. Theme 3 uses white and clicks the page's gray control. Any
     // other value keeps the translucent background set earlier.
     themeNumber = Integer.parseInt(prefs.getString("themenumber", "0"));
        if(themeNumber==0) {
            webView.setBackgroundResource(R.color.whent);
        }
        if(themeNumber==3) {
            webView.setBackgroundResource(R.color.white);
            triggerGrayClick();
        }

       // advertisement code start

        //check ADD shown preference
        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        adShown = prefs.getString("ADSHOWN", "0");
        FrameLayout adContainer = findViewById(R.id.ad_container);

        // Only the exact string "INVISIBLE" removes the ad container. "VISIBLE" and the default
        // "0" both load ads.
        if (adShown.equals("INVISIBLE") ) {
            adContainer.setVisibility(View.GONE);
            System.out.println("item has been purchased:" + adShown);
        }
        else {
            adContainer.setVisibility(View.VISIBLE);
            System.out.println("item has not been purchased:" + adShown);

            // 1. Initialize the Mobile Ads SDK
            MobileAds.initialize(this, initializationStatus -> {
            });

            // 2. Create the AdView
             adView = new AdView(this);
            // The ad is built in code. Its unit ID is set here and its size in loadAdBanner, both
            // before loadAd, which needs both. The initialize callback above is empty, so loading
            // does not wait for it.
            adView.setAdUnitId(getString(R.string.ad_unit_id)); // Ad Unit ID from strings.xml

            // 3. Add the AdView to the layout
            adContainer.addView(adView);

            // 4. Load the ad
            loadAdBanner();

            // Interstitial ad load section
            AdRequest adRequest = new AdRequest.Builder().build();

            // Loads asynchronously. interstitialAd stays null until onAdLoaded runs and is set
            // back to null on failure; showInterstitialAd checks for that null.
            InterstitialAd.load(this, getString(R.string.ad_inters), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            Log.i("TAG", loadAdError.getMessage());
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            interstitialAd = ad;
                            Log.i("TAG", "onAdLoaded");
                        }
                    });

//*********Interstial ads end *******************
        }

    //back button shows the exit dialog
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
        // Back goes through the same confirmation dialog as the toolbar's up arrow instead of
        // closing at once.
        @Override
            public void handleOnBackPressed() {
                   showExitDialog(digital_1.this);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow opens the exit dialog; the super call still runs and its result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
           /*Override callback for up navigation*/
            showExitDialog(this);
        }
        return super.onOptionsItemSelected(item);
    }
    // exit confirmation dialog
    public void showExitDialog(Activity myContext) {
        // Cancel only dismisses. Confirm dismisses, offers the interstitial if one has loaded,
        // then finishes. When no ad is ready, exit proceeds without waiting.
        final Dialog dialog = new Dialog(myContext);
        dialog.setContentView(R.layout.dialogbox);

        Button dialogCancelButton = dialog.findViewById(R.id.cancel_btn);
        Button dialogConfirmButton = dialog
                .findViewById(R.id.exit_btn);
        dialog.show();

        dialogCancelButton.setOnClickListener(v -> dialog.dismiss());

        dialogConfirmButton.setOnClickListener(v -> {
            dialog.dismiss();
            showInterstitialAd();
                finish();
        });
    }
    @Override
    public void onUserInteraction() {
        // The activity calls this when a touch begins or a key is pressed, before the view handles
        // it. The offset saved is therefore where the page stood before the current gesture, and
        // tapping the bookmark button refreshes scrollPosition just before bookmark() reads it.
        super.onUserInteraction();
        scrollPosition = webView.getScrollY(); //scroll position save
        SharedPreferences settings1 = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings1.edit();
        if(openedFromBookmark==0) {
            editor.putString("scrolly", String.valueOf(scrollPosition));
            editor.apply();
        }
        System.out.println("scrolly value onBackPressed =" + scrollPosition);
    }

    @Override
    protected void onDestroy() {
        // adView is only created when ads are shown, so it is null when "ADSHOWN" is "INVISIBLE".
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * graytext, blacktext and whitetext each click one element id inside the page ("grayid",
     * "blackid", "whiteid"); the visible change is up to the page's script.
     */
    public void graytext(View view) {
        webView.loadUrl("javascript:(function(){l=document.getElementById('grayid');e=document.createEvent('HTMLEvents');e.initEvent('click',true,true);l.dispatchEvent(e);})()");
    }


    public void blacktext(View view) {
        webView.loadUrl("javascript:(function(){l=document.getElementById('blackid');e=document.createEvent('HTMLEvents');e.initEvent('click',true,true);l.dispatchEvent(e);})()");
    }

    public void whitetext(View view) {
        webView.loadUrl("javascript:(function(){l=document.getElementById('whiteid');e=document.createEvent('HTMLEvents');e.initEvent('click',true,true);l.dispatchEvent(e);})()");
    }

    /**
     * Appends a bookmark. The counter "bookmark_number" is read and incremented, so a stored "2"
     * writes slot 3 and stores "3". Slots are never reused or removed here. The position saved is
     * the last scrollPosition captured.
     */
    public void bookmark(View view) {
        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        bookmarkNumber=Integer.parseInt(prefs.getString("bookmark_number", "0"));
        bookmarkNumber=bookmarkNumber+1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("bookmark_position:" + bookmarkNumber, String.valueOf(scrollPosition));
        editor.putString("bookmark_chapter:" + bookmarkNumber, String.valueOf(chapterNumber));
        editor.putString("bookmark_number", String.valueOf(bookmarkNumber));
        editor.apply();
        Toast.makeText(this, "Book Mark: " + bookmarkNumber+ " saved.", Toast.LENGTH_LONG).show();
        System.out.println("bookmark:" + bookmarkNumber+ "value:" + scrollPosition);

    }

    /**
     * Opens the notes editor without extras; this activity stays underneath.
     */
    public void adnote(View view) {
        Intent adnote = new Intent(this, Notes_edit.class);
        startActivity(adnote);
    }

    /********************* Auto-hide Icons Section Start  ******************************************/
    private void hideControls() {

        // The overlay is made INVISIBLE and keeps its layout space, while the bars and buttons are
        // GONE. Only the "show" icon remains.
        showControlsView.setVisibility(View.VISIBLE);
        hideControlsView.setVisibility(View.GONE);

        overlayView.setVisibility(View.INVISIBLE);
        bottomBarLayout.setVisibility(View.GONE);

        centerIcon.setVisibility(View.GONE);
        leftIcon.setVisibility(View.GONE);
        rightIcon.setVisibility(View.GONE);
        zoomOutButton.setVisibility(View.GONE);
        noteButton.setVisibility(View.GONE);
        zoomInButton.setVisibility(View.GONE);
        themeButton.setVisibility(View.GONE);
    }

    public void Click_left(View view) {
        hideControls();
    }
    /**
     * Exact inverse of hideControls. A control added to the bar must be switched in both methods,
     * or it stays visible or hidden in one state.
     */
    public void Click_right(View view) {

        showControlsView.setVisibility(View.GONE);
        hideControlsView.setVisibility(View.VISIBLE);

        overlayView.setVisibility(View.VISIBLE);
        bottomBarLayout.setVisibility(View.VISIBLE);

        centerIcon.setVisibility(View.VISIBLE);
        leftIcon.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.VISIBLE);
        zoomOutButton.setVisibility(View.VISIBLE);
        noteButton.setVisibility(View.VISIBLE);
        zoomInButton.setVisibility(View.VISIBLE);
        themeButton.setVisibility(View.VISIBLE);

    }
    /********************* Auto-hide Icons Section Ends  ******************************************/

    /**************zoom In Out section start*******/

    public void minus(View view) {
        int textZoom = webView.getSettings().getTextZoom();
        // Text zoom is a percentage and changes by 10 per tap, for example 100 to 90. It stops at
        // 10, so the text never vanishes; there is no upper bound.
        textZoom=Math.max(10, textZoom-10);
        webView.getSettings().setTextZoom(textZoom);
    }


    /**
     * Adds 10 percentage points per tap, for example 100 to 110, with no upper limit.
     */
    public void plus(View view) {
        int textZoom = webView.getSettings().getTextZoom();
        textZoom=textZoom+10;
        webView.getSettings().setTextZoom(textZoom);
    }

    /**************zoom In Out section end*******/

    //************ Color Change section start  **************//
    public void Click_0a(View view) {
        // Click_0 and Click_0a to Click_10 set the WebView background to a color or image
        // directly. The choice is not written to "themenumber", so the next open falls back to the
        // saved theme.
        webView.setBackgroundResource(R.color.blue2);
    }

    public void Click_1(View view) {
        webView.setBackgroundResource(R.mipmap.back1);
    }

    public void Click_2(View view) {
        webView.setBackgroundResource(R.mipmap.back2);
    }

    public void Click_3(View view) {
        webView.setBackgroundResource(R.mipmap.back3);
    }

    public void Click_4(View view) {
        webView.setBackgroundResource(R.mipmap.back4);
    }

    public void Click_5(View view) {
        webView.setBackgroundResource(R.mipmap.back5);
    }

    public void Click_6(View view) {
        webView.setBackgroundResource(R.mipmap.back6);
    }

    public void Click_7(View view) {
        webView.setBackgroundResource(R.mipmap.back7);
    }

    public void Click_8(View view) {
        webView.setBackgroundResource(R.mipmap.back8);
    }

    public void Click_9(View view) {
        webView.setBackgroundResource(R.mipmap.back9);
    }

    public void Click_10(View view) {
        webView.setBackgroundResource(R.mipmap.back10);
    }

    public void Click_0b(View view) {
        webView.setBackgroundResource(R.color.green2);
    }

    public void Click_0(View view) {
        webView.setBackgroundResource(R.color.white);
    }



//*************** for attaching ads ************************************************************************//

    /**
     *
     * Setup and loads the ad view
     */
     void loadAdBanner() {
        // Create an ad request
        AdSize adSize = buildAdSize();
        // Requires adView to exist; onCreate calls this only after creating and attaching it. The
        // "collapsible" extra with "bottom" asks AdMob for a collapsible banner anchored at the
        // bottom.
        adView.setAdSize(adSize);
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        AdRequest adRequest =
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();


        // Load the ad
        adView.loadAd(adRequest);
    }

    /**
     * Builds the ad size for a given activity based on the device width
     *
     * @return AdSize the size of the ad to be shown in the app
     */
    private AdSize buildAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outDisplayMetrics = new DisplayMetrics();
        display.getMetrics(outDisplayMetrics);

        float density = outDisplayMetrics.density;

        float adWidthPixels = outDisplayMetrics.widthPixels;
        // Converts pixels to dp, which the adaptive size API expects. For example, 1080 px at
        // density 2.625 gives 411 dp after the cast truncates 411.43.
        int adWidth = (int) (adWidthPixels / density);

        // Return the adaptive banner size for the given ad width
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    public void showInterstitialAd() {
        // Null until the load callback succeeds, so an early exit simply skips the ad.
        if (interstitialAd != null) {
            interstitialAd.show(this);
            Log.d("TAG", "The interstitial is ready now.");
        } else {
            Log.d("TAG", "The interstitial ad was not ready.");
        }
    }
}
