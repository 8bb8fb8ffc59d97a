/*
 * Applies one of several activity themes chosen by a number stored as a string in the "MyPrefs1"
 * preferences under "themenumber". A static field carries the last theme number between calls.
 * applyTheme calls setTheme, which Android honours only before the activity inflates its views.
 */
package nordemex.Book;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class Utils extends MainActivity {

    /**
     * Static, so it keeps its last value across activities; applyTheme falls back on it when the
     * stored value cannot be read.
     */
    private static int themeNumber;
    static SharedPreferences prefs;
    // Recreates the activity so that the chosen theme is applied
    public static void restartWithTheme(Activity activity, int newTheme) {
        // The recreated activity's applyTheme re-reads preferences and overwrites this value
        // unless that read fails.
        themeNumber = newTheme;
        activity.finish();
        activity.startActivity(new Intent(activity, activity.getClass()));
    }
    public static void applyTheme(Activity activity,Context mContext) {

        try{
           prefs = mContext.getSharedPreferences("MyPrefs1", Context.MODE_PRIVATE);
            // A missing key yields "0", which selects the default theme. A non-numeric value
            // throws and is caught, leaving themeNumber as it was.
            themeNumber=Integer.parseInt(prefs.getString("themenumber", "0"));
            System.out.println(" sTheme value =    "+themeNumber);
        }catch (Exception e){
            System.out.println(" sTheme value =  none  ");
        }



        // For example, a stored "3" selects DemibirdTheme, while 0, negatives and anything above
        // 11 fall to AppTheme_NoActionBar.
        switch (themeNumber) {
            default:
                activity.setTheme(R.style.AppTheme_NoActionBar);
                break;
            case 1:
                activity.setTheme(R.style.IsucheTheme);
                break;
            case 2:
                activity.setTheme(R.style.PlanetTheme);
                break;
            case 3:
                activity.setTheme(R.style.DemibirdTheme);
                break;
            case 4:
                activity.setTheme(R.style.MeridiansTheme);
                break;
            case 5:
                activity.setTheme(R.style.LocustTheme);
                break;
            case 6:
                activity.setTheme(R.style.BeethreeTheme);
                break;
            case 7:
                activity.setTheme(R.style.BeetwoTheme);
                break;
            case 8:
                activity.setTheme(R.style.BeeonethemeTheme);
                break;
            case 9:
                activity.setTheme(R.style.CloudsTheme);
                break;
            case 10:
                activity.setTheme(R.style.FlowersTheme);
                break;
            case 11:
                activity.setTheme(R.style.OlddrawingsTheme);
                break;
        }
    }
}
