/*
 * Prints the hash of each certificate the app is signed with to the log, as a single-line Base64
 * string.
 */
package ro.brasator.box.utils.general;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.blankj.utilcode.util.LogUtils;

import java.security.MessageDigest;

public class AppUtils {

    /**
     * Logs the Base64 SHA-1 hash of each signature the app is signed with.
     */
    public static void printHashKey(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures != null) {
                for (Signature signature : info.signatures) {
                    // "SHA" is the standard JCA name for SHA-1, and a new digest for each
                    // signature keeps the bytes of two certificates apart.
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    LogUtils.i("Hash key: " + Base64.encodeToString(md.digest(), Base64.NO_WRAP));
                }
            }
        } catch (Exception e) {
            // Any failure, such as an unknown package or algorithm, is only logged, and
            // e.getMessage may be null.
            LogUtils.e(e.getMessage());
        }
    }
}
