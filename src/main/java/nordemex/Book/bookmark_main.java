/*
 * Shows a list of numbered bookmark rows whose count comes from the MyPrefs1 preference
 * bookmark_number. onCreate reads the count, hides the empty-list text when it is above 0, hands
 * an empty list to a RecyclerAdapter and starts LoadBookmarksTask. That task builds one
 * BookmarkItem per number on a background thread, behind a non-cancelable progress dialog, and
 * adds them on the main thread. A native ad is loaded unless ADSHOWN holds INVISIBLE, in which
 * case its template is hidden.
 */
package nordemex.Book;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import app.ads.BookmarkItem;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Registered as the adapter's listener, so row clicks reported by the adapter arrive through the
 * ItemClickListener this class implements.
 */
public class bookmark_main extends AppCompatActivity  implements RecyclerAdapter.ItemClickListener {
    /**
     * The same list object the adapter holds. Rows appear only after onPostExecute adds to it and
     * notifies the adapter.
     */
    private ArrayList bookmarks;


    String[] titles;

    TemplateView templateView;
    TextView emptyText;
    int bookmarkCount;

    /**
     * Loop counter of loadBookmarks, kept on the activity and written from the background thread.
     */
    int loadIndex =0;

    static SharedPreferences prefs;
    String adShown="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.applyTheme(this, getApplicationContext());
        setContentView(R.layout.bookmark_main);

        // below code lines for adding back button on menu bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // back button code ends here

        emptyText=findViewById(R.id.bookmark_list_not_found);
        titles=getResources().getStringArray(R.array.book_title);

        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        // The count is stored as a string, and parseInt throws on non-numeric text. A missing key
        // gives 0, which leaves the empty-list text visible.
        bookmarkCount =Integer.parseInt(prefs.getString("bookmark_number","0"));
        if (bookmarkCount >0){
            emptyText.setVisibility(View.GONE);
        }

        bookmarks = new ArrayList<>();
        // set up the RecyclerView
        RecyclerView recyclerView = findViewById(R.id.rvBookmarks);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        RecyclerAdapter adapter = new RecyclerAdapter(this, bookmarks);
        recyclerView.setAdapter(adapter);

        // From here on, row clicks go to this activity.
        adapter.setListener( this);
        // The rows are made on a background thread and added to the adapter's list in
        // onPostExecute, on the main thread, which also tells the adapter.
        new LoadBookmarksTask().execute();

        //--Below code is added for ads--


        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        // A missing key gives 0, which is not INVISIBLE, so ads load by default.
        adShown = prefs.getString("ADSHOWN", "0");

        templateView = findViewById(R.id.my_template);

        if (adShown.equals("INVISIBLE")) {
            //ads are hidden
            templateView.setVisibility(View.GONE);
            System.out.println("item has been purchased:" + adShown );
        }else{
            System.out.println("item has not been purchased:" + adShown );
            MobileAds.initialize(this, new OnInitializationCompleteListener() {

                @Override
                public void onInitializationComplete(InitializationStatus status) {
                    // Initialization completed
                }
            });



            AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.nativead_id))
                    .forNativeAd(nativeAd -> {
                        // Show the ad.
                        templateView.setVisibility(View.VISIBLE);
                        TemplateStyle styles = new TemplateStyle.Builder().setHeaderBackground(null).build();
                        templateView.setStyles(styles);
                        templateView.setNativeAd(nativeAd);
                    }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }



        //--End of Code for ads --

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });

    }

    // below code lines are for menu bar back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    class LoadBookmarksTask extends AsyncTask<Void, Void, Void>
    {
        ProgressDialog progressDialog;
        /**
         * Filled on the background thread and read only in onPostExecute, which AsyncTask runs
         * after doInBackground returns, so the two threads never use it at once.
         */
        ArrayList loaded = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(bookmark_main.this);
            // Not cancelable, so the screen stays covered until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }
        @Override
        protected Void doInBackground(Void... p) {
            return loadBookmarks();
        }

        private Void loadBookmarks()
        {
            // Example: with bookmarkCount 3 the loop makes the titles Book Mark : 1, Book Mark : 2
            // and Book Mark : 3; with 0 or less it makes none. Any exception ends the loop and
            // keeps the items added so far.
            try {
                loadIndex =1;
                while (loadIndex <= bookmarkCount){
                    BookmarkItem item = new BookmarkItem();
                    System.out.println("home5_1 new  ="+loadIndex);
                    String bookmark_title="Book Mark : "+loadIndex;
                    System.out.println(bookmark_title);
                    item.setTitle(bookmark_title);
                    loaded.add(item);
                    loadIndex++;
                }
            } catch(Exception ex) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Adds to the list the adapter already holds, then notifies it, since adding alone
            // redraws nothing.
            bookmarks.addAll(loaded);
            ((RecyclerView) findViewById(R.id.rvBookmarks)).getAdapter().notifyDataSetChanged();
            progressDialog.dismiss();
        }
    }


}
