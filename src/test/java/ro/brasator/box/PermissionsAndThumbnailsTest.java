/*
 * Checks two things: PermissionsCenter reports a missing hardware feature through its callback,
 * and Picasso sends video: URIs to AppPicassoRequestHandler. Both tests record the outcome in a
 * local holder and assert on it after waiting.
 */
package ro.brasator.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.net.Uri;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ro.brasator.box.logic.permisions.PermissionsCenter;
import ro.brasator.box.utils.image.picasso.AppPicassoRequestHandler;

/**
 * PermissionsCenter and the video thumbnails Picasso gets from the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsAndThumbnailsTest {

    @Test
    public void aMissingCameraIsReportedAndNothingIsRequested() {
        // With the camera feature turned off, the only expected callback is onFeatureMissing with
        // "CAMERA", with no granted or denied call.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        final List<String> heard = new ArrayList<>();
        PermissionsCenter.onPermissionsRequest(new PermissionsCenter.OnPermissionsCallback() {
            public void onGranted() {
                heard.add("granted");
            }

            public void onDenied(List<String> permissionsDenied) {
                heard.add("denied");
            }

            public void onFeatureMissing(String permission) {
                heard.add("missing " + permission);
            }
        }, "CAMERA");
        AppRun.idle(100);
        assertEquals("[missing CAMERA]", heard.toString());
    }

    /**
     * The host cannot decode video frames, so the handler's thumbnail is empty: what is checked is
     * that Picasso hands video: URIs to the app's handler (without it: "Unrecognized type").
     */
    @Test
    public void picassoHandsVideoUrisToTheAppsHandler() throws Exception {
        final Throwable[] failure = new Throwable[1];
        // Picasso's synchronous get refuses to run on the main thread, so the load runs on its own
        // thread.
        Thread load = new Thread(() -> {
            try {
                Picasso.get().load(Uri.parse("video:/sdcard/clip.mp4")).get();
            } catch (Throwable e) {
                failure[0] = e;
            }
        });
        load.start();
        // Waits at most 10 seconds for the loading thread to finish.
        load.join(10_000);
        boolean handled = false;
        // The load is expected to fail. If it succeeds, failure[0] stays null and this loop
        // throws, failing the test. The handler counts as reached when its class appears in any
        // frame of the stack trace.
        for (StackTraceElement frame : failure[0].getStackTrace()) {
            handled |= frame.getClassName().equals(AppPicassoRequestHandler.class.getName());
        }
        assertTrue(handled);
    }
}
