/*
 * Checks a set of permissions. When any is missing, it first shows a dialog with the caller's
 * reason and then requests them through a headless RequestFragment that reports back through
 * PermissionCallback. A denial is saved as the boolean "denied_" + key, which the next call with
 * the same key reads to skip both the dialog and the system prompt.
 */
package app.preview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

/**
 * Asks for permissions after showing why. A denial is remembered under the caller's key, and later
 * requests with that key answer false without asking again.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    /**
     * Every permission must be granted for a true answer. An empty array counts as granted and
     * answers true at once.
     */
    public static void requestPermission(Context context, String key, int requestCode, String reason, String[] permissions, PermissionCallback callback) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        // For a key already denied, this returns the current state without any dialog. A
        // permission granted since then in system settings still makes it true.
        if (granted || PreferenceUtil.getBoolean("denied_" + key, false)) {
            callback.onResult(granted);
            return;
        }
        // Cancel answers false but stores no denial, so the next call shows the dialog again.
        new AlertDialog.Builder(context)
                .setMessage(reason)
                .setNegativeButton("取消", (dialog, which) -> callback.onResult(false))
                .setPositiveButton("去授权", (dialog, which) -> {
                    // The fields are set before the fragment is committed because its onCreate
                    // reads them. The context must be a FragmentActivity for the cast below, and
                    // commitNow adds the fragment at once under the tag key.
                    RequestFragment fragment = new RequestFragment();
                    fragment.key = key;
                    fragment.requestCode = requestCode;
                    fragment.permissions = permissions;
                    fragment.callback = callback;
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, key).commitNow();
                })
                .show();
    }

    /**
     * A fragment without a view that makes the system request and receives its answer.
     */
    public static class RequestFragment extends Fragment {
        public String key;
        public int requestCode;
        public String[] permissions;
        public PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The request starts as soon as the fragment is created, so adding the fragment is the
            // only step needed to trigger it.
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] requested, @NonNull int[] results) {
            // An empty result array, as when the request is interrupted, counts as denied.
            boolean granted = results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted) {
                // Only a denial is stored. Nothing here resets the flag later.
                PreferenceUtil.put("denied_" + key, true);
            }
            // commitAllowingStateLoss lets the removal go through even when the result arrives
            // after the activity has saved its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            callback.onResult(granted);
        }
    }
}
