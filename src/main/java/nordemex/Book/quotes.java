/*
 * Lists items in a RecyclerView through BookmarkAdapter and shares the tapped item's text. The
 * creatorName1 extra picks the source: 500 loads the quotes string array and hides the add-note
 * button, and 501 loads notes saved in MyPrefs1 under NoteSubject:n and NoteMessage:n.
 * LoadQuotesTask builds items off the main thread, then appends them to quotesList and refreshes
 * the adapter while a non-cancelable progress dialog covers the wait. A native ad is loaded into a
 * TemplateView unless ADSHOWN is "INVISIBLE".
 */
package nordemex.Book;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Objects;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import app.ads.BookmarkItem;

public class quotes extends AppCompatActivity  implements BookmarkAdapter.OnItemClickListener{
    /**
     * Raw list that holds BookmarkItem objects; it is filled only on the main thread, in
     * onPostExecute.
     */
    private ArrayList quotesList ;
    private RecyclerView recyclerView;
    private BookmarkAdapter adapter;
    String[] quoteTexts;
    /**
     * Field used as the loop counter by the background task.
     */
    int noteIndex = 0;
    String adShown = "0";
    int creatorId;
    TemplateView adView;
    static SharedPreferences prefs;

    /**
     * finish runs before Notes_edit starts, so this list is removed from the back stack and
     * leaving the editor does not return to it.
     */
    public void adnote(View view) {
        finish();
        Intent intent = new Intent(quotes.this, Notes_edit.class);
        startActivity(intent);        //Intent is used to switch from one activity to another.
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.applyTheme(quotes.this, getApplicationContext());
        setContentView(R.layout.activity_quotes);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        String creatorName1 = getIntent().getStringExtra("creatorName1");
        // A missing extra throws NullPointerException here and a non-numeric one throws
        // NumberFormatException below; any number other than 500 or 501 leaves the list empty.
        Objects.requireNonNull(creatorName1);
        creatorId = Integer.parseInt(creatorName1);

        TextView adnote = findViewById(R.id.adnote);
        // The add-note button is hidden only for the quote list.
        if (creatorId == 500 ) {
            adnote.setVisibility(View.GONE);
        }

        quoteTexts=getResources().getStringArray(R.array.quotes);
        quotesList = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built while quotesList is still empty; onPostExecute fills it later and
        // calls notifyDataSetChanged.
        adapter = new BookmarkAdapter(quotes.this, quotesList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(quotes.this);
        // The task reads prefs, so prefs is assigned before the task starts.
        prefs =getSharedPreferences("MyPrefs1",MODE_PRIVATE);
        LoadQuotesTask loadQuotesTask = new LoadQuotesTask();
        // Runs asynchronously, so the ad setup below goes on while items load.
        loadQuotesTask.execute();

        adShown = prefs.getString("ADSHOWN", "0");

        adView =findViewById(R.id.adView);

        if (adShown.equals("INVISIBLE")){
            adView.setVisibility(View.GONE);
            System.out.println("item has been purchased:"+adShown);
        }
        else {
            System.out.println("item has not been purchased:"+adShown);

            MobileAds.initialize(this, initializationStatus -> {
            });

            // The listener shows the TemplateView only once an ad arrives, applying a style with a
            // null header background before handing it the ad.
            AdLoader adLoader = new AdLoader.Builder(quotes.this, getString(R.string.ad_unit_id ))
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

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // Back just closes this screen.
                        finish();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // No break, so every item, home included, also reaches super.onOptionsItemSelected.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(int position) {

        // The position indexes quotesList, the same list the adapter was given. The shared text is
        // the item's text, a blank line and a space, share_link_name, then rateapp_link01 directly
        // followed by the package name.
        BookmarkItem noteItem = (BookmarkItem) quotesList.get(position);

        String storeLink = this.getResources().getString(R.string.rateapp_link01);
        String shareLinkName = this.getResources().getString(R.string.share_link_name);

        Intent intent = new Intent();
        intent.setAction(Intent. ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent. EXTRA_SUBJECT,  "AndroidSolved");
        intent.putExtra(Intent. EXTRA_TEXT, noteItem.getText()+"\n\n "+shareLinkName+"\n"+storeLink+this.getPackageName());
        startActivity(Intent. createChooser(intent, "Share via"));
    }

    class LoadQuotesTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        ArrayList loaded = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Not cancelable, so the user waits until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(quotes.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading..."); // Setting Message
            progressDialog.show(); // Display Progress Dialog
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Both source checks are separate ifs; at most one matches because creatorId holds a
            // single value.
            if (creatorId == 500){
                System.out.println("creator1==500");
                try {
                    // Indices 1 to 99 read quoteTexts[0] to quoteTexts[98]; a shorter array throws
                    // ArrayIndexOutOfBoundsException, which is caught, and the items gathered so
                    // far are kept. Empty quotes are skipped but still use up a number, so "Quote
                    // 5" keeps its number when quote 4 is empty.
                    for (noteIndex = 1; noteIndex < 100; noteIndex++) {
                        BookmarkItem notesItem = new BookmarkItem();
                        String quote = quoteTexts[noteIndex-1];
                        System.out.println("quote=" + quote);

                        notesItem.setTitle("Quote "+noteIndex);
                        notesItem.setText(quote);
                        if (!quote.isEmpty()) {
                            // Collected on a background thread; onPostExecute adds them to the
                            // adapter's list on the main thread and notifies the adapter.
                            loaded.add(notesItem);
                        }
                    }
                }
                catch (Exception ignored) {
                }
            }


            if (creatorId == 501){
                System.out.println("creator1==501");
                try {
                    // Slots 1 to 999 each read a subject and message, defaulting to "0"; a slot is
                    // kept only when its message is not "0", so slots never written drop out and
                    // the list follows slot order.
                    for (noteIndex = 1; noteIndex < 1000; noteIndex++) {
                        BookmarkItem notesItem = new BookmarkItem();
                        System.out.println("creator1==501="+noteIndex);
                        String subject =  prefs.getString("NoteSubject:"+noteIndex, "0");
                        String message =  prefs.getString("NoteMessage:"+noteIndex, "0");

                        System.out.println("NoteSubject="+subject);
                        System.out.println("NoteMessage="+message);

                        notesItem.setTitle(subject);
                        notesItem.setText(message);
                        if (!message.equals("0")) {
                            loaded.add(notesItem);
                        }
                    }
                }
                catch (Exception ignored) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, so the list and the adapter are updated together there.
            quotesList.addAll(loaded);
            adapter.notifyDataSetChanged();

            progressDialog.dismiss();
        }
    }
}
