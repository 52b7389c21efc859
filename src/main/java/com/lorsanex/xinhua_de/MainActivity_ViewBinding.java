/*
 * Binds the home screen's views from a source view into MainActivity fields and clears them again.
 * The constructor looks up each id with Utils.findRequiredViewAsType, which throws when a view is
 * missing or has another type; the quoted text names the field in that error. unbind may run only
 * once: it drops the stored target first, so a second call throws.
 */
package com.lorsanex.xinhua_de;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.MySmartRefreshLayout;
import com.library.htextview.HTextView;

/**
 * Binds the home screen's views by id into MainActivity's fields. Every lookup is required.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.badge_view_img = Utils.findRequiredViewAsType(source, R.id.badge_view_img, "field 'badge_view_img'", ImageView.class);
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", TextView.class);
        target.bottom_img = Utils.findRequiredViewAsType(source, R.id.bottom_img, "field 'bottom_img'", ImageView.class);
        // btnErrorViewRefresh reads id btn_error_view_refresh and is typed as ImageView.
        target.btnErrorViewRefresh = Utils.findRequiredViewAsType(source, R.id.btn_error_view_refresh, "field 'btnErrorViewRefresh'", ImageView.class);
        target.home_forum_rbtn = Utils.findRequiredViewAsType(source, R.id.home_forum_rbtn, "field 'home_forum_rbtn'", RadioButton.class);
        target.home_recyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'home_recyclerView'", RecyclerView.class);
        target.im_search_video = Utils.findRequiredViewAsType(source, R.id.im_search_video, "field 'im_search_video'", ImageView.class);
        target.llNoArtical = Utils.findRequiredViewAsType(source, R.id.ll_no_artical, "field 'llNoArtical'", LinearLayout.class);
        // Here the field name and the id differ: llNoNet reads no_net_error, and m_hText below
        // reads htext.
        target.llNoNet = Utils.findRequiredViewAsType(source, R.id.no_net_error, "field 'llNoNet'", LinearLayout.class);
        target.m_hText = Utils.findRequiredViewAsType(source, R.id.htext, "field 'm_hText'", HTextView.class);
        target.mainFrame = Utils.findRequiredViewAsType(source, R.id.mainFrame, "field 'mainFrame'", FrameLayout.class);
        // srefresh is typed as MySmartRefreshLayout, so its load-more methods are reachable
        // through the field.
        target.srefresh = Utils.findRequiredViewAsType(source, R.id.srefresh, "field 'srefresh'", MySmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A null target means unbind has already run; this check makes a repeated call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be collected while the activity object still lives;
        // any read of these fields after this point returns null.
        target.badge_view_img = null;
        target.bottomView = null;
        target.bottom_img = null;
        target.btnErrorViewRefresh = null;
        target.home_forum_rbtn = null;
        target.home_recyclerView = null;
        target.im_search_video = null;
        target.llNoArtical = null;
        target.llNoNet = null;
        target.m_hText = null;
        target.mainFrame = null;
        target.srefresh = null;
    }
}
