/* Stand-in for the AdMob SDK (an ad service, not rebuilt): it serves no ad; see README. */
package com.google.android.gms.ads;

public class AdError {
    public static final int ERROR_CODE_NO_FILL = 3;
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
