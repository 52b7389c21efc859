/*
 * Dialog listing nine entries, built at runtime: the six channel names from ChannelConfig followed
 * by favorites, settings and close. Each click reports its 1-based position to the callback, so
 * the host decides what each number does.
 */
package com.lorsanex.xinhua_de.ui.home.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lorsanex.xinhua_de.R;
import com.lorsanex.xinhua_de.networks.common.ChannelConfig;

/**
 * 更多：栏目1-6、7收藏、8设置、9关闭，点击时回调条目序号
 */
public class MoreDialog extends DialogFragment {

    public interface Callback {
        void onItemClick(int column);
    }

    /**
     * Must be set before any item is clicked, because the click handler calls it without a null
     * check.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void show(FragmentManager manager) {
        // Uses a fixed tag so the fragment manager can find this dialog.
        show(manager, "MoreDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout items = (LinearLayout) inflater.inflate(R.layout.dialog_more, container, false);
        // Order here fixes the numbers passed to the callback: index 0 is channel 1, index 8 is
        // close, reported as 9.
        CharSequence[] names = {ChannelConfig.portadaName, ChannelConfig.chinaName, ChannelConfig.iberoName,
                ChannelConfig.economyName, ChannelConfig.photosName, ChannelConfig.videosName,
                getString(R.string.favorites), getString(R.string.settings), getString(R.string.close)};
        for (int i = 0; i < names.length; i++) {
            TextView item = (TextView) inflater.inflate(R.layout.item_more, items, false);
            item.setText(names[i]);
            // Copied into a per-iteration local so each click listener captures its own number;
            // for example the third item always reports 3.
            int column = i + 1;
            item.setOnClickListener(v -> callback.onItemClick(column));
            items.addView(item);
        }
        return items;
    }
}
