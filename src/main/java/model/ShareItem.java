package model;

/**
 * One row of the chapter list: its title and the icon that Glide loads, a drawable resource id.
 * The writer's name is taken but not shown.
 */
public class ShareItem {

    private final String title;
    private final int imageUrl;

    public ShareItem(String title, String writer, int imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getImageUrl() {
        return imageUrl;
    }
}
