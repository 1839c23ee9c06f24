package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** The WhatsApp statuses found at the start: images, videos and all of them. */
public class StatusFileStore {
    public static ArrayList<String> allPaths = new ArrayList<>();
    public static ArrayList<String> videoPaths = new ArrayList<>();
    public static ArrayList<String> mediaPaths = new ArrayList<>();

    public static boolean isNetworkAvailable(Context context) {
        return CategoryState.isNetworkAvailable(context);
    }
}
