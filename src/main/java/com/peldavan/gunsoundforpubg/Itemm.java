package com.peldavan.gunsoundforpubg;

/**
 * One gun of the shared list: its image, its sound and its name.
 */
public class Itemm {
    /**
     * image and song hold resource ids; the tests compare them with R.drawable and R.raw values.
     */
    int image;
    int song;
    String string;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getSong() {
        return song;
    }

    public void setSong(int song) {
        this.song = song;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
