/*
 * Shows a rating dialog over the given activity with two buttons, each of which closes it. button6
 * resets gridlayout.rateCount to 0. button7 opens gridlayout.appLink in a viewer and calls
 * disableAds on a new gridlayout object.
 */
package nordemex.Book;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class RatingDialog extends AppCompatActivity {
    String url;

    public void showRatingDialog(Activity activity, String title, String message) {

        Dialog rateDialog = new Dialog(activity);


        // The no-title feature must be requested before the content view is set.
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not dismiss the dialog, so only the two buttons
        // close it.
        rateDialog.setCancelable(false);
        rateDialog.setContentView(R.layout.rateusdialog);

        Button yesButton = rateDialog.findViewById(R.id.button6);
        Button noButton = rateDialog.findViewById(R.id.button7);

        yesButton.setOnClickListener(v -> {
            rateDialog.dismiss();
            gridlayout.rateCount=0;

        });

        noButton.setOnClickListener(v -> {
            rateDialog.dismiss();
            url = gridlayout.appLink;

            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setData(Uri.parse(url));
            v.getContext().startActivity(intent);
            new gridlayout().disableAds();


        });
        rateDialog.show();
    }
}
