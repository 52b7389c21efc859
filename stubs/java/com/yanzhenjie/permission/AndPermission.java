// Stand-in for the permission library AndPermission 1.x (not served by a registry): checks the
// permissions, reports success when all are granted, else asks the system through a headless fragment and
// reports the user's answer: success when all are granted then, else the denied ones.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AndPermission {
    private final Context context;
    private int requestCode;
    private String[] permissions = new String[0];
    private PermissionListener listener;

    private AndPermission(Context context) {
        this.context = context;
    }

    public static AndPermission with(Context context) {
        return new AndPermission(context);
    }

    public AndPermission requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public AndPermission permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public AndPermission callback(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        List<String> denied = denied();
        if (denied.isEmpty() || !(context instanceof FragmentActivity)) {
            report(denied);
            return;
        }
        Request request = new Request();
        request.asking = this;
        request.denied = denied.toArray(new String[0]);
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(request, null).commitNow();
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void report(List<String> denied) {
        if (denied.isEmpty()) {
            listener.onSucceed(requestCode, Arrays.asList(permissions));
        } else {
            listener.onFailed(requestCode, denied);
        }
    }

    /** Asks the system once it is added, reports the answer, then removes itself. */
    public static class Request extends Fragment {
        private AndPermission asking;
        private String[] denied;

        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            if (asking == null) {
                getParentFragmentManager().beginTransaction().remove(this).commit();
            } else {
                requestPermissions(denied, asking.requestCode);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            asking.report(asking.denied());
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
