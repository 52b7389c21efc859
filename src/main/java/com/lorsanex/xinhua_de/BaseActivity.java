/*
 * Base for activities. onCreate registers the page with ExitManager, sets the layout from
 * getLayoutId, binds views with ButterKnife, then calls initView, initData and initListener in
 * that order; onDestroy unregisters the page. A touch filter closes the page on a mostly
 * horizontal swipe to the right, unless needSwipeBack returns false.
 */
package com.lorsanex.xinhua_de;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.lorsanex.xinhua_de.utils.ExitManager;

/**
 * 所有页面的基类：布局、ButterKnife绑定、初始化顺序与右滑返回
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /** 右滑超过该距离（px）且以横向为主时关闭页面 */
    private static final int SWIPE_BACK_DISTANCE = 200;
    private float downX;
    private float downY;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExitManager.getInstance().add(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView so the views exist, and must come before the init
        // hooks that use them.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /** 是否支持右滑关闭页面 */
    protected boolean needSwipeBack() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (needSwipeBack()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                float dx = event.getX() - downX;
                // Example: down at (10,100) and up at (260,150) give dx 250, which is above 200
                // and above 2 times 50. The page finishes and the UP event is consumed.
                if (dx > SWIPE_BACK_DISTANCE && dx > 2 * Math.abs(event.getY() - downY)) {
                    finish();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
    }

    public void SkipActivity(Context context, Class<?> target) {
        SkipActivity(context, target, null);
    }

    /**
     * Starts the target from the given context; the bundle's extras are copied only when the
     * bundle is non-null, so the two-argument form sends none.
     */
    public void SkipActivity(Context context, Class<?> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExitManager.getInstance().remove(this);
    }
}
