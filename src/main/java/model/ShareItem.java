package model;

/**
 * One row of the chapter list: its title and the icon that Glide loads, a drawable resource id.
 * The writer's name is taken but not shown.
 */
public class ShareItem {

    private final String title;
    private final int imageId;

    /**
     * writer is accepted but never stored, so no getter can return it.
     */
    public ShareItem(String title, String writer, int imageId) {
        this.title = title;
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public int getImageId() {
        return imageId;
    }
}
