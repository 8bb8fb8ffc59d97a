/*
 * Holds visual settings for a template view: background, text size, typeface and color for the
 * whole view and for primary, secondary and call-to-action parts, plus a header background.
 * Builder fills one TemplateStyle and returns that same object from build, and the getters read
 * the values back. Builder only sets headerBackground, so a built style keeps Java defaults in
 * every other field: null for the ColorDrawable and Typeface fields, 0 for sizes and colors.
 */
package nordemex.Book;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

public class TemplateStyle {
    private ColorDrawable background;
    private float textSize;
    private Typeface typeface;
    private int textColor;

    private ColorDrawable headerBackground;

    private ColorDrawable primaryBackground;
    private float primaryTextSize;
    private Typeface primaryFont;
    private int primaryTextColor;

    private ColorDrawable secondaryBackground;
    private float secondaryTextSize;
    private Typeface secondaryFont;
    private int secondaryTextColor;

    private ColorDrawable callToActionBackground;
    private float callToActionTextSize;
    private Typeface callToActionFont;
    private int callToActionTextColor;

    // Getters
    public ColorDrawable getBackground() { return background; }
    public float getTextSize() { return textSize; }
    public Typeface getTypeface() { return typeface; }
    public int getTextColor() { return textColor; }

    public ColorDrawable getHeaderBackground() { return headerBackground; }

    public ColorDrawable getPrimaryBackground() { return primaryBackground; }
    public float getPrimaryTextSize() { return primaryTextSize; }
    public Typeface getPrimaryFont() { return primaryFont; }
    public int getPrimaryTextColor() { return primaryTextColor; }

    public ColorDrawable getSecondaryBackground() { return secondaryBackground; }
    public float getSecondaryTextSize() { return secondaryTextSize; }
    public Typeface getSecondaryFont() { return secondaryFont; }
    public int getSecondaryTextColor() { return secondaryTextColor; }

    public ColorDrawable getCallToActionBackground() { return callToActionBackground; }
    public float getCallToActionTextSize() { return callToActionTextSize; }
    public Typeface getCallToActionFont() { return callToActionFont; }
    public int getCallToActionTextColor() { return callToActionTextColor; }

    public static class Builder {
        /**
         * build returns this instance itself, not a copy, so a setter called after build changes a
         * style already handed out, and two build calls on one Builder return the same object.
         */
        private TemplateStyle style = new TemplateStyle();
        /**
         * Null is stored as given; quotes and theme both pass null here.
         */
        public Builder setHeaderBackground(ColorDrawable background) {
            style.headerBackground = background;
            return this;
        }
        public TemplateStyle build() {
            return style;
        }
    }
}
