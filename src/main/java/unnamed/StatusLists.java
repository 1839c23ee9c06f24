package unnamed;

import java.util.ArrayList;

/** The saved statuses ActMainSS lists from the app's folders: images and videos. */
public class StatusLists {
    public static ArrayList<String> images = new ArrayList<>();
    public static ArrayList<String> videos = new ArrayList<>();
}
