/*
 * Logging entry points for the library; every method body is empty, so messages and exceptions
 * passed in are discarded.
 */
package mobi.obsario.linguist;

class LinguistLog {
    private static final String TAG = "Linguist";

    public static void v(String msg) {
    }

    public static void d(String msg) {
    }

    public static void d(String msg, Exception e) {
    }

    public static void w(String msg) {
    }

    public static void e(String msg, Throwable t) {
    }
}
