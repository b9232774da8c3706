package model;

/**
 * A stream to play, with the titles and image shown for it.
 */
public class Track {
    public String title;
    public String radioTitle;
    /**
     * An empty value sends no image to the Cast device.
     */
    public String radioImageURL;
    /**
     * The stream URL.
     */
    public String source;
    public String mimeType;
}
