/*
 * Holds one shared static int, code, with no logic around it.
 */
package unnamed;

public class AppConfig {
    public static int code;
}
