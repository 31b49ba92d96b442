/*
 * Checks that the device has the hardware each requested permission group needs, and only then
 * asks for the permissions through PermissionUtils, relaying the outcome to an
 * OnPermissionsCallback. The checks run in a fixed order, and the first missing feature ends the
 * call with onFeatureMissing, so no request is made. A grant or denial arrives later through the
 * library's callback.
 */
package ro.brasator.box.logic.permisions;

import android.content.pm.PackageManager;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.Arrays;
import java.util.List;

import ro.brasator.box.AppApplication;

public class PermissionsCenter {

    public static void onPermissionsRequest(
            final OnPermissionsCallback onPermissionsCallback,
            String... permissions
    ) {
        // With a null callback nothing is checked or requested.
        if (onPermissionsCallback != null) {
            // Group names are matched as exact strings in the varargs array. For example, asking
            // for LOCATION and CAMERA on a device that lacks both reports only LOCATION, because
            // LOCATION is checked first.
            if (Arrays.asList(permissions).contains("LOCATION") &&
                    !AppApplication.getAppPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION)) {
                onPermissionsCallback.onFeatureMissing("LOCATION");
                return;
            }
            // CAMERA needs a camera, a front camera and autofocus. A device with a rear camera but
            // no autofocus still gets onFeatureMissing("CAMERA").
            if (Arrays.asList(permissions).contains("CAMERA") &&
                    !AppApplication.getAppPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                onPermissionsCallback.onFeatureMissing("CAMERA");
                return;
            }
            if (Arrays.asList(permissions).contains("CAMERA") &&
                    !AppApplication.getAppPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
                onPermissionsCallback.onFeatureMissing("CAMERA");
                return;
            }
            if (Arrays.asList(permissions).contains("CAMERA") &&
                    !AppApplication.getAppPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
                onPermissionsCallback.onFeatureMissing("CAMERA");
                return;
            }
            // PHONE and SMS both depend on telephony. On a device without it, a request for both
            // reports PHONE, because PHONE is checked first.
            if (Arrays.asList(permissions).contains("PHONE") &&
                    !AppApplication.getAppPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                onPermissionsCallback.onFeatureMissing("PHONE");
                return;
            }
            if (Arrays.asList(permissions).contains("SMS") &&
                    !AppApplication.getAppPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                onPermissionsCallback.onFeatureMissing("SMS");
                return;
            }
            if (Arrays.asList(permissions).contains("MICROPHONE") &&
                    !AppApplication.getAppPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
                onPermissionsCallback.onFeatureMissing("MICROPHONE");
                return;
            }


            // Reached only when every listed group that is checked has its hardware. The
            // permission strings are passed to the library unchanged.
            PermissionUtils.permission(permissions)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            onPermissionsCallback.onGranted();
                        }

                        // Only the plain denied list is forwarded; the list of permissions denied
                        // forever is not passed to the caller.
                        @Override
                        public void onDenied(
                                List<String> permissionsDeniedForever,
                                List<String> permissionsDenied
                        ) {
                            onPermissionsCallback.onDenied(permissionsDenied);
                        }
                    })
                    .request();
        }

    }

    /**
     * onFeatureMissing is called synchronously from onPermissionsRequest, while onGranted and
     * onDenied come from the library callback after the request.
     */
    public interface OnPermissionsCallback {
        void onGranted();

        void onDenied(List<String> permissionsDenied);

        void onFeatureMissing(String permission);
    }
}
