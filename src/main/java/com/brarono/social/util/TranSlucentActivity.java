/*
 * Serves as the base activity. onCreate stores the activity itself in context and in mContext, so
 * both fields are null until a subclass has called super.onCreate. setStatusBarColor resolves a
 * colour resource and applies it unchanged through StatusBarUtil.
 */
package com.brarono.social.util;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * 所有页面的基类
 */
public abstract class TranSlucentActivity extends FragmentActivity {

    protected Context context;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
    }

    // 设置状态栏颜色
    protected void setStatusBarColor(int colorRes) {
        // Passing alpha 0 means no black is laid over the colour, so the bar shows exactly the
        // resource colour.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, colorRes), 0);
    }

}
