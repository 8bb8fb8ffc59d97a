/*
 * Lists the book's chapters in a single-column list and, unless the "ADSHOWN" preference holds
 * "INVISIBLE", loads a native ad into the layout's ad view. onCreate first builds the adapter over
 * an empty list. It then reads the title array and only after that calls loadChapters, which
 * appends one item per chapter and tells the adapter about each insertion. The ad flag comes from
 * the "MyPrefs1" preferences file, where MainActivity writes "VISIBLE" or "INVISIBLE" after
 * checking the purchase state.
 */
package nordemex.Book;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import model.ShareItem;

public class Album_main extends AppCompatActivity implements ShareListAdapter.ItemClickListener {

    Toolbar toolbar;
  	private List chapters;
    private ShareListAdapter adapter;
    String[] chapterTitles;
	String adStatus ="0";
    static SharedPreferences prefs;
    TemplateView adView;


    /**
     * Reads the chapter count from a string resource and appends that many items. Each item gets
     * the title at the same index, a fixed icon and the fixed text "bookwriter". The count must
     * parse as a number no larger than the title array's length, or parsing or indexing throws.
     * Positions are offset from the list size taken before the loop, so with an empty list and a
     * count of 3 the adapter is told of inserts at 0, 1 and 2.
     */
    private void loadChapters() {

        int chapterCount = Integer.parseInt(getResources().getString(R.string.chaptersCount));  //number of chapters.
        System.out.println("chapters = " + chapterCount);
        int size = chapters.size();
        for (int i = 0; i < chapterCount; i++) {	//load chapter's titles.
            String title = chapterTitles[i];
        	 
            int iconId = R.drawable.ic_description;
            // create new Chapter object with title and icon
            ShareItem chapter = new ShareItem(title, "bookwriter", iconId);

            // add chapter to the list of chapters
            chapters.add(chapter);

            // notify the adapter that a new chapter was added

            adapter.notifyItemInserted(size + i);
        }	
	}



    /**
     * Opens digital_1 with the extra "creatorName1" set to "300".
     */
    public void lastread(View view) {

        Intent first = new Intent(this, digital_1.class);
		first.putExtra("creatorName1","300");
        startActivity(first);
		

	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Utils.applyTheme(this, getApplicationContext());
		setContentView(R.layout.activity_album_main);
		toolbar =  findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

        // Get a support ActionBar corresponding to this toolbar and enable the Up button
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);

            ab.setDisplayShowHomeEnabled(true);
        }

		RecyclerView recyclerView = findViewById(R.id.recycler_view);

		// use an Array List of Chapters to store chapters
		chapters = new ArrayList();
		adapter = new ShareListAdapter(this, chapters);
		// use a single-column GridLayoutManager
		GridLayoutManager layoutManager = new GridLayoutManager(this, 1);

        recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);
		adapter.setListener(this);	

		// Any value other than "INVISIBLE", including the default "0" when nothing has been saved
		// yet, takes the ad branch below.
		prefs = getSharedPreferences("MyPrefs1",MODE_PRIVATE);
	    adStatus = prefs.getString("ADSHOWN", "0");

		adView = findViewById(R.id.ad_view);
		if (adStatus.equals("INVISIBLE")){
			adView.setVisibility(View.GONE);
			System.out.println("item has been purchased:" + adStatus);
		}

		else {

			System.out.println("item has not been purchased:" + adStatus);

            MobileAds.initialize(this, initializationStatus -> {
            });

            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.NativeAdvanced));


        // The ad view is made visible only once an ad arrives; until then it keeps the visibility
        // the layout gives it.
        builder.forNativeAd(nativeAd -> {
			adView.setVisibility(View.VISIBLE);


             TemplateStyle styles = new TemplateStyle.Builder().setHeaderBackground(null).build();

            adView.setStyles(styles);


            adView.setNativeAd(nativeAd);



        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

	}

    	// The titles must be loaded before loadChapters runs, because it indexes this array.
    	chapterTitles = getResources().getStringArray(R.array.chapterTitles);	
    	loadChapters();

		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				finish();
			}
		});
    }	

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	int id = item.getItemId();

		// Finishing does not return early here; the call still falls through to the superclass,
		// which supplies the result.
		if (id==android.R.id.home){

			finish();
		}

        return super.onOptionsItemSelected(item);
    }
}
