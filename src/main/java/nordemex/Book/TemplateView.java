/*
 * Puts a native ad's headline, body and call to action into views inflated from template_view, and
 * restyles those views. The constructor inflates the layout into this FrameLayout and keeps five
 * of its views. setNativeAd only copies text, and setStyles only touches backgrounds and text
 * appearance, so the two can be called in either order.
 */
package nordemex.Book;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a native ad: headline, body and call to action, styled by a TemplateStyle.
 */
public class TemplateView extends FrameLayout {

    private final View background;
    private final View header;
    private final TextView primaryView;
    private final TextView secondaryView;
    private final Button callToActionView;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views here, which is why the
        // findViewById calls below find them.
        inflate(context, R.layout.template_view, this);
        background = findViewById(R.id.ad_background);
        header = findViewById(R.id.ad_header);
        primaryView = findViewById(R.id.ad_headline);
        secondaryView = findViewById(R.id.ad_body);
        callToActionView = findViewById(R.id.ad_call_to_action);
    }

    public void setNativeAd(NativeAd nativeAd) {
        primaryView.setText(nativeAd.getHeadline());
        secondaryView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());
    }

    /**
     * Applies each field that the style sets; a null drawable or typeface, or a size or colour of
     * 0, leaves the layout's own value. The general text fields come first, so the primary,
     * secondary and call-to-action fields win over them.
     */
    public void setStyles(TemplateStyle styles) {
        if (styles.getBackground() != null) background.setBackground(styles.getBackground());
        if (styles.getHeaderBackground() != null) header.setBackground(styles.getHeaderBackground());
        // The first pass gives all three text views the shared text size, typeface and colour.
        for (TextView view : new TextView[] {primaryView, secondaryView, callToActionView}) {
            style(view, styles.getTextSize(), styles.getTypeface(), styles.getTextColor());
        }
        // Each view's own settings run second. A text size of 12 followed by a primary size of 16
        // leaves the headline at 16 sp.
        style(primaryView, styles.getPrimaryTextSize(), styles.getPrimaryFont(), styles.getPrimaryTextColor());
        style(secondaryView, styles.getSecondaryTextSize(), styles.getSecondaryFont(), styles.getSecondaryTextColor());
        style(callToActionView, styles.getCallToActionTextSize(), styles.getCallToActionFont(),
                styles.getCallToActionTextColor());
        if (styles.getPrimaryBackground() != null) primaryView.setBackground(styles.getPrimaryBackground());
        if (styles.getSecondaryBackground() != null) secondaryView.setBackground(styles.getSecondaryBackground());
        if (styles.getCallToActionBackground() != null) callToActionView.setBackground(styles.getCallToActionBackground());
    }

    private static void style(TextView view, float size, Typeface typeface, int color) {
        // Sizes are read as scaled pixels, so they follow the user's font scale; a size of 0 or
        // less is skipped.
        if (size > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        if (typeface != null) view.setTypeface(typeface);
        // A colour of 0 counts as unset, so fully transparent black can never be applied through a
        // style.
        if (color != 0) view.setTextColor(color);
    }
}
