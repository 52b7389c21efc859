/*
 * Binds the settings activity's view fields by looking up each id in the given root view and
 * casting it to the declared type. unbind sets the same fields to null and clears the target, so a
 * second unbind throws IllegalStateException.
 */
package com.lorsanex.xinhua_de.ui.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.SwitchButton;
import com.lorsanex.xinhua_de.R;

public class PersonalSettingsActivity_ViewBinding implements Unbinder {
    private PersonalSettingsActivity target;

    /**
     * Each lookup is a required one: a missing id or a view of another type throws, and the quoted
     * field name appears in the error message.
     */
    public PersonalSettingsActivity_ViewBinding(PersonalSettingsActivity target, View source) {
        this.target = target;

        target.sb_push = Utils.findRequiredViewAsType(source, R.id.sb_push, "field 'sb_push'", SwitchButton.class);
        target.rl_setting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rl_setting'", RelativeLayout.class);
        target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
        target.rl_feedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rl_feedback'", RelativeLayout.class);
        target.rl_yonghuxieyi = Utils.findRequiredViewAsType(source, R.id.rl_yonghuxieyi, "field 'rl_yonghuxieyi'", RelativeLayout.class);
        target.version_layout = Utils.findRequiredViewAsType(source, R.id.version_layout, "field 'version_layout'", LinearLayout.class);
        target.person_tv_version = Utils.findRequiredViewAsType(source, R.id.person_tv_version, "field 'person_tv_version'", TextView.class);
        target.img_version_round = Utils.findRequiredViewAsType(source, R.id.img_version_round, "field 'img_version_round'", ImageView.class);
        target.rl_text_setting = Utils.findRequiredViewAsType(source, R.id.rl_text_setting, "field 'rl_text_setting'", RelativeLayout.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
        target.relative_person_favoritos = Utils.findRequiredViewAsType(source, R.id.relative_person_favoritos, "field 'relative_person_favoritos'", RelativeLayout.class);
        target.relative_person_browse = Utils.findRequiredViewAsType(source, R.id.relative_person_browse, "field 'relative_person_browse'", RelativeLayout.class);
        // es_title must be bound because initView searches it for the back button.
        target.es_title = Utils.findRequiredViewAsType(source, R.id.es_title, "field 'es_title'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PersonalSettingsActivity target = this.target;
        // The target reference serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing it first also drops this object's reference to the activity.
        this.target = null;

        target.sb_push = null;
        target.rl_setting = null;
        target.tv_cache = null;
        target.rl_feedback = null;
        target.rl_yonghuxieyi = null;
        target.version_layout = null;
        target.person_tv_version = null;
        target.img_version_round = null;
        target.rl_text_setting = null;
        target.switchButton = null;
        target.relative_person_favoritos = null;
        target.relative_person_browse = null;
        target.es_title = null;
    }
}
