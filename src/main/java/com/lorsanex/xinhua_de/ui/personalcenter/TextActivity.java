/*
 * Text size settings page. The seek bar has one level per TextSize value and starts at the saved
 * size. Each level change saves the new size right away and updates the preview title and body.
 */
package com.lorsanex.xinhua_de.ui.personalcenter;

import android.widget.TextView;

import butterknife.BindView;

import com.library.CustomSeekbar;
import com.lorsanex.xinhua_de.BaseActivity;
import com.lorsanex.xinhua_de.R;
import com.lorsanex.xinhua_de.utils.TextSizeUtil;

/**
 * 字号设置：拖动条选择字号，预览立即变化，选择被保存
 */
public class TextActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.seekBar)
    CustomSeekbar seekBar;
    @BindView(R.id.text_connent)
    TextView text_connent;
    @BindView(R.id.text_title)
    TextView text_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    /** 拖动条向右拖动不算右滑关闭 */
    @Override
    protected boolean needSwipeBack() {
        return false;
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.text_size);
        // One level per enum value keeps every seek bar level a valid index into values().
        seekBar.setLevels(TextSizeUtil.TextSize.values().length);
        TextSizeUtil.TextSize current = TextSizeUtil.getInstance().getCurrentSize(this);
        // The enum ordinal doubles as the seek bar level, so level order must follow the enum's
        // declaration order.
        seekBar.setProgress(current.ordinal());
        showPreview(current);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        seekBar.setOnLevelChangeListener(level -> {
            TextSizeUtil.TextSize size = TextSizeUtil.TextSize.values()[level];
            // Saved on every change, so there is no separate confirm step.
            TextSizeUtil.getInstance().setCurrentSize(this, size);
            showPreview(size);
        });
    }

    /**
     * Applies both sizes of the chosen level to the sample title and body.
     */
    private void showPreview(TextSizeUtil.TextSize size) {
        text_title.setTextSize(size.getTitleTextSize());
        text_connent.setTextSize(size.getBodyTextSize());
    }
}
