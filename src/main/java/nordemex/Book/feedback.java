/*
 * Collects an email, a name and a message, checks that all three are present and that the email
 * matches the platform email pattern, then posts them as a URL-encoded form to the address in the
 * feedback_url string. The post runs off the main thread in a local AsyncTask. Its result comes
 * back on the main thread, where the send button is re-enabled, the message box is cleared and a
 * toast reports success or failure. Back and the up arrow just finish the activity.
 */
package nordemex.Book;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class feedback extends AppCompatActivity {

    Button sendButton;
    private EditText emailField, nameField, messageField;

    /**
     * Body type for the POST: form encoding in UTF-8, matching the encoding used for each value.
     */
    public static final MediaType FORM_MEDIA_TYPE
            = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.applyTheme(this,getApplicationContext());

        setContentView(R.layout.activity_feedback);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Declared inside onCreate so it can use the activity's button and message field. An
        // AsyncTask runs only once, so each tap creates a new one.
        final class FeedbackSendTask extends AsyncTask<String, Void, Boolean> {
            /**
             * params holds the form endpoint at index 0, then email, name and message. Each field is
             * URL-encoded into its own form entry key.
             */
            protected Boolean doInBackground(String... params) {

                String message = "";
                boolean result = true;

                try {
                    // Each value is encoded separately and joined with "&" under its form key, in
                    // the order email, name, message (params 1 to 3).
                    message = "entry.153415241="+URLEncoder.encode(params[1], "UTF-8")+
                            "&entry.469708648="+URLEncoder.encode(params[2], "UTF-8")+
                            "&entry.1212581323="+URLEncoder.encode(params[3], "UTF-8");
                }
                catch (UnsupportedEncodingException e) {
                    // can't do much here
                    result=false;
                }

                // Runs even if encoding failed, then posting an empty body; result is already
                // false in that case.
                try {
                    OkHttpClient client = new OkHttpClient();
                    RequestBody body = RequestBody.create(FORM_MEDIA_TYPE, message);
                    Request request = new Request.Builder()
                            .url(params[0])
                            .post(body)
                            .build();
                    // Success means only that the call completed without an IOException; the
                    // response status code is not read.
                    client.newCall(request).execute();
                }
                catch (IOException e) {
                    result=false;
                }
                return result;
            }

            /**
             * Clears only the message. The email and name stay filled in for another send.
             */
            protected void onPostExecute(Boolean result) {
                sendButton.setClickable(true);
                messageField.setText(null);
                Toast.makeText(getApplicationContext(),
                        result?"Message successfully sent!":"There was some error in sending message. Please try again after some time.",
                        Toast.LENGTH_LONG).show();
            }

        }

        sendButton = findViewById(R.id.feedback_send_button);
        emailField = findViewById(R.id.email_edit_text);
        nameField = findViewById(R.id.name_edit_text);
        messageField = findViewById(R.id.message_edit_text);

        sendButton.setOnClickListener(v -> {
                // Emptiness is checked first, so an empty email reports "All fields are mandatory"
                // rather than the invalid-email message.
                if (TextUtils.isEmpty(emailField.getText().toString())||
                        TextUtils.isEmpty(nameField.getText().toString())||
                        TextUtils.isEmpty(messageField.getText().toString())) {
                    Toast.makeText(getBaseContext(), "All fields are mandatory.", Toast.LENGTH_LONG).show();
                    return;
                }
                else if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString()).matches()) {
                    Toast.makeText(getBaseContext(), "Please enter a valid email.", Toast.LENGTH_LONG).show();
                    return;
                }

                // Blocks repeat taps while the request is in flight; onPostExecute makes the
                // button clickable again.
                sendButton.setClickable(false);

                FeedbackSendTask sendFeedback = new FeedbackSendTask();
                // The package name is prepended directly to the message with no separator, so
                // package "a.b" and message "Hi" send "a.bHi".
                sendFeedback.execute(getString(R.string.feedback_url),
                        emailField.getText().toString(),
                        nameField.getText().toString(),
                        getPackageName()+messageField.getText().toString());

            });

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();

            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
