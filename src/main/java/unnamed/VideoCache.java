package unnamed;

import java.io.File;

/** The creation video VideoShareActivity plays and shares. */
public class VideoCache {
    public static File videoFile;
}
