/*
 * Privacy dialog with an agree button and a decline button. Agree stores the "isFirst" flag
 * through SpUtils. Both buttons dismiss the dialog before calling the matching DismissDialogs
 * method.
 */
package com.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lorsanex.xinhua_de.R;
import com.lorsanex.xinhua_de.utils.SpUtils;

/**
 * 隐私政策弹窗：同意后保存isFirst并回调onPageReady，拒绝回调finishPage
 */
public class PrivacyPolicyDialogs extends DialogFragment {

    public interface DismissDialogs {
        void finishPage();

        void onPageReady();
    }

    private DismissDialogs dismissDialogs;

    public void setDismissDialogs(DismissDialogs dismissDialogs) {
        this.dismissDialogs = dismissDialogs;
    }

    public void show(FragmentManager manager) {
        show(manager, "PrivacyPolicyDialogs");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog is not cancelable, so the back key and outside taps leave it open and the
        // user must choose a button.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_privacy, container, false);
        view.findViewById(R.id.btn_agree).setOnClickListener(v -> {
            SpUtils.getInstance(requireContext()).putBoolean("isFirst", true);
            // Dismissing with state loss allowed lets the tap close the dialog even after the host
            // has saved its state. dismissDialogs must be set before either button is tapped.
            dismissAllowingStateLoss();
            dismissDialogs.onPageReady();
        });
        view.findViewById(R.id.btn_decline).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            dismissDialogs.finishPage();
        });
        return view;
    }
}
