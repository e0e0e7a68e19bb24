package cn.ralvefen.otwooshop;

/**
 * Fixed values that the app's screens share.
 */
public class Constants {
    /** The picture that an entry shows when it has none of its own. */
    public static final String defaultImg = "http://www.store.example/files/default_img.png";
}
