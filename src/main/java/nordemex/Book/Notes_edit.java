/*
 * Lets the user write one note with a subject and a message and saves it in the "MyPrefs1"
 * preferences under a running counter. It also shows a native ad unless "ADSHOWN" is "INVISIBLE".
 * Notes are stored as string pairs keyed by number, and "Note_number" holds the highest number
 * used so far.
 */
package nordemex.Book;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

public class Notes_edit extends AppCompatActivity {

    int noteNumber;
    static SharedPreferences prefs;
    Button saveButton;
    private EditText subjectField;
    private EditText messageField;
    String adStatus ="0";
    TemplateView adView;

    String savedLabel ="Saved ! Go Back";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
        Utils.applyTheme(this, getApplicationContext());
        setContentView(R.layout.activity_notes_edit);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Get a support ActionBar corresponding to this toolbar and enable the Up button
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);

        }
    saveButton = findViewById(R.id.button11);
    subjectField = findViewById(R.id.editText5);
    messageField = findViewById(R.id.editText6);
    // If the subject or message is empty, a toast appears and nothing is saved. Otherwise the
    // counter is read (defaulting to "0"), incremented, and written back together with the two
    // fields. For example, with "Note_number" at "2" the note goes to "NoteSubject:3" and
    // "NoteMessage:3" and the counter becomes "3". The stored counter must hold an integer or
    // parsing throws.
    saveButton.setOnClickListener(v -> {


        if(TextUtils.isEmpty(subjectField.getText().toString()) || TextUtils.isEmpty(messageField.getText().toString())) {
            Toast.makeText(getBaseContext(), "All fields are mandatory." , Toast.LENGTH_LONG).show();
        }
else {
        prefs = getSharedPreferences("MyPrefs1",MODE_PRIVATE);
        noteNumber= Integer.parseInt(prefs.getString("Note_number","0"));
        noteNumber=noteNumber+1;
        SharedPreferences.Editor saver = prefs.edit();
        saver.putString("Note_number", String.valueOf(noteNumber));
        saver.putString("NoteSubject:" + noteNumber, String.valueOf(subjectField.getText()));
        saver.putString("NoteMessage:" + noteNumber, String.valueOf(messageField.getText()));
        saver.apply();
        System.out.println("creator1==" + noteNumber);
        // After one save further clicks are ignored, so a single visit stores at most one note.
        saveButton.setClickable(false);
        saveButton.setText(savedLabel);
            }
    });

        prefs = getSharedPreferences("MyPrefs1",MODE_PRIVATE);
        adStatus = prefs.getString("ADSHOWN", "0");

        adView = findViewById(R.id.ad_view);
        if (adStatus.equals("INVISIBLE")){
            adView.setVisibility(View.GONE);
            System.out.println("item has been purchased:" + adStatus);
            // Returning here skips registering the back callback below, so on this path the back
            // key keeps its default handling.
            return;
        }else {

            System.out.println("item has not been purchased:" + adStatus);

            MobileAds.initialize(this, initializationStatus -> {
            });

            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.NativeAdvanced));


            // The ad view is shown only once an ad has loaded.
            builder.forNativeAd(nativeAd -> {
                adView.setVisibility(View.VISIBLE);


                TemplateStyle styles = new TemplateStyle.Builder().setHeaderBackground(null).build();

                adView.setStyles(styles);


                adView.setNativeAd(nativeAd);


            });

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());

        }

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

        // Finishing does not return early; the superclass still produces the return value.
        if (id==android.R.id.home){

            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
