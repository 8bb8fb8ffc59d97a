package app.ads;

/**
 * One row of the quotes, notes and bookmarks lists: a title and its text.
 */
public class BookmarkItem {

    /**
     * Both fields stay null until their setters run; nothing here rejects empty text.
     */
    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
