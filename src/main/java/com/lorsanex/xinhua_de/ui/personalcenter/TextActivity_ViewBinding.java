/*
 * Binds TextActivity's title text, seekbar, content text and heading text from the given root
 * view; unbind sets them to null again, and a second unbind throws IllegalStateException.
 */
package com.lorsanex.xinhua_de.ui.personalcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.CustomSeekbar;
import com.lorsanex.xinhua_de.R;

public class TextActivity_ViewBinding implements Unbinder {
    private TextActivity target;

    public TextActivity_ViewBinding(TextActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // Looked up as the library's CustomSeekbar type, so the layout must use that class at this
        // id or binding fails.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", CustomSeekbar.class);
        target.text_connent = Utils.findRequiredViewAsType(source, R.id.text_connent, "field 'text_connent'", TextView.class);
        target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    }

    @Override
    public void unbind() {
        TextActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.seekBar = null;
        target.text_connent = null;
        target.text_title = null;
    }
}
