/*
 * Dialog fragment announcing an available update. newInstance packs the update data into the
 * arguments bundle so it survives recreation, and onCreateView reads it back to fill in the
 * version name and notes. The update button hands the data's URL to whatever app handles
 * ACTION_VIEW and then closes the dialog; the later button only closes it. show and both buttons
 * tolerate a saved instance state, so a reply that arrives while the screen is stopped can still
 * add or close the dialog.
 */
package com.lorsanex.xinhua_de.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lorsanex.xinhua_de.R;
import com.lorsanex.xinhua_de.bean.VersionUpdateBean;

/**
 * 版本更新对话框：显示版本名与更新说明，"更新"打开下载地址，"以后"关闭
 */
public class VersionUpdateDialog extends DialogFragment {
    private static final String ARG_VERSION = "version";

    public static VersionUpdateDialog newInstance(VersionUpdateBean.DataBean data) {
        VersionUpdateDialog dialog = new VersionUpdateDialog();
        Bundle args = new Bundle();
        // Stored as Serializable, so DataBean must be serializable for the arguments to be saved
        // and restored.
        args.putSerializable(ARG_VERSION, data);
        dialog.setArguments(args);
        return dialog;
    }

    /** A late reply may come after the screen saved its state: shown when it comes back, dropped once it is gone. */
    public void show(FragmentManager manager) {
        manager.beginTransaction().add(this, "VersionUpdateDialog").commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without newInstance, because then no
        // bundle was set.
        VersionUpdateBean.DataBean data = (VersionUpdateBean.DataBean) requireArguments().getSerializable(ARG_VERSION);
        View view = inflater.inflate(R.layout.dialog_version_update, container, false);
        ((TextView) view.findViewById(R.id.tv_version_name)).setText(getString(R.string.new_version, data.getVersionName()));
        ((TextView) view.findViewById(R.id.tv_version_content)).setText(data.getContent());
        view.findViewById(R.id.btn_update).setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl())));
            // Dismissing while allowing state loss matches show, so a tap racing with the screen
            // saving its state does not throw.
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.btn_later).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}
