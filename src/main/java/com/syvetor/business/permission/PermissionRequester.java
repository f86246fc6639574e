/*
 * Drives the runtime permission flow for MustCheckPermissionActivity, with one request code per
 * path. Each request method first checks the current grants. It then reports success directly,
 * hands the activity a rationale callback, or asks the system. onRequestPermissionsResult later
 * routes the system's answer by request code to the matching grant, denied or never-ask-again
 * method. The two callback classes hold the activity weakly and do nothing once it has been
 * collected.
 */
package com.syvetor.business.permission;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PermissionRequester {

    /**
     * The two codes must stay distinct, because onRequestPermissionsResult tells the paths apart
     * only by these values.
     */
    private static final int REQUEST_CODE_STORAGE = 0;
    private static final int REQUEST_CODE_PHONE_STATE = 1;
    private static final String[] STORAGE_PERMISSIONS = {};
    private static final String[] PHONE_STATE_PERMISSIONS = {};

    /**
     * The private constructor means only the static methods are used.
     */
    private PermissionRequester() {
    }

    static void requestStorageAndPhoneState(MustCheckPermissionActivity target) {
        String[] permissions = STORAGE_PERMISSIONS;

        // The already-granted case calls the activity synchronously, still inside its onCreate.
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.checkStorageNeedPermission();
        } else {
            // shouldShowRequestPermissionRationale is true after an earlier plain denial. The
            // activity proceeds straight away, which issues the same request as the else branch.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
                target.onStorageShowRationale(new StorageCallback(target));
            } else {
                ActivityCompat.requestPermissions(target, permissions, REQUEST_CODE_STORAGE);
            }
        }
    }

    /**
     * Same structure as the combined path, but it uses code 1 and the activity's NotPhoneState
     * methods.
     */
    static void requestStorageOnly(MustCheckPermissionActivity target) {
        String[] permissions = PHONE_STATE_PERMISSIONS;

        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
                target.onStorageNotPhoneStateShowRationale(new PhoneStateCallback(target));
            } else {
                ActivityCompat.requestPermissions(target, permissions, REQUEST_CODE_PHONE_STATE);
            }
        }
    }

    static void onRequestPermissionsResult(MustCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else {
                    // After a refusal, false here is taken as never-ask-again and true as a plain
                    // denial that can be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStorageDenied();
                    }
                }
                break;
            case REQUEST_CODE_PHONE_STATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                        target.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        target.onStorageNotPhoneStateDenied();
                    }
                }
                break;
            // Unknown request codes are ignored.
            default:
                break;
        }
    }

    /**
     * proceed() re-issues the request with code 0 so the result comes back to the storage branch;
     * cancel() is treated as a denial.
     */
    private static final class StorageCallback implements PermissionRequest {
        /**
         * The activity is held weakly so a pending callback does not keep it alive. Each method
         * returns silently if it has been collected.
         */
        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private StorageCallback(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            target.onStorageDenied();
        }
    }

    /**
     * The phone-state counterpart: it uses code 1 and maps cancel() to
     * onStorageNotPhoneStateDenied.
     */
    private static final class PhoneStateCallback implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private PhoneStateCallback(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, REQUEST_CODE_PHONE_STATE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            target.onStorageNotPhoneStateDenied();
        }
    }

}
