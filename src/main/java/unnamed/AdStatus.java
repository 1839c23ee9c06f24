/*
 * Holds one static flag, isLoaded, shared by every caller.
 */
package unnamed;

public class AdStatus {
    public static boolean isLoaded;
}
