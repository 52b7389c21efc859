/*
 * Binds UserNoticeActivity's title bar from the root view and sets it to null on unbind. The
 * activity searches this bar for its title and back button, and a second unbind throws
 * IllegalStateException.
 */
package com.lorsanex.xinhua_de.ui.personalcenter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsanex.xinhua_de.R;

public class UserNoticeActivity_ViewBinding implements Unbinder {
    private UserNoticeActivity target;

    public UserNoticeActivity_ViewBinding(UserNoticeActivity target, View source) {
        this.target = target;

        target.es_title = Utils.findRequiredViewAsType(source, R.id.es_title, "field 'es_title'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        UserNoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.es_title = null;
    }
}
