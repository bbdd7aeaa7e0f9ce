package com.cyrevo.app.model.apimodel.output;

/**
 * A mood choice: its drawable id and its title.
 */
public class EmojiData {
    /**
     * A drawable resource id.
     */
    private int image;
    private String title;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
