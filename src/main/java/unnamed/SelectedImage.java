package unnamed;

/** The creation photo ShareSaveImageActivity shows and shares. */
public class SelectedImage {
    public static String path;
}
