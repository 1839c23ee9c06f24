/*
 * Status click listener whose constructor ignores its activity argument and keeps no state.
 */
package unnamed;

import maxy.whatsweb.scan.DownloadShowActivity;

public class DownloadShowListener  implements StatusAdapter.StatusClickListener {
    public DownloadShowListener(DownloadShowActivity downloadShowActivity) {

    }
}
