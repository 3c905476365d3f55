/*
 * Gives screen size, device info and unit conversions through a lazily created shared instance,
 * plus two static drawing helpers. getScreenWidth and getScreenHeight refill one cached
 * DisplayMetrics from the activity's default display. The other methods read the context's
 * resource metrics instead. The conversions scale by density or scaledDensity and round by adding
 * 0.5 before truncating. applyTabStripStyle sets fixed sizes and colors on a PagerSlidingTabStrip,
 * and getTextHeight measures a string's glyph box.
 */
package com.brarono.social.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.brarono.social.widget.PagerSlidingTabStrip;

public class ScreenUtil {


    private static ScreenUtil instance = null;
    /**
     * Shared by getDisplayMetrics and the two screen-size methods. Until one of those size methods
     * runs, getDisplayMetrics returns an unfilled instance.
     */
    private DisplayMetrics displayMetrics = null;


    public static ScreenUtil getInstance() {
        if (instance == null) {
            instance = new ScreenUtil();
        }
        return instance;
    }

    public DisplayMetrics getDisplayMetrics() {
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
        }
        return displayMetrics;
    }

    public int getScreenWidth(Activity activity) {
        // A null activity yields 0 rather than an exception, so callers must treat 0 as unknown.
        if (activity == null) {
            return 0;
        }

        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
        }
        // Refills the shared metrics each call, so callers holding getDisplayMetrics's result see
        // the values change.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public int getScreenHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }

        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
        }
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * px转dp
     */
    public int px2dp(Context context, float pxValue) {
        if (context == null) {
            return 0;
        } else {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Example: 45 px at density 2.0 gives 22.5 + 0.5 = 23.0, so the result is 23. For
            // negative input the truncation rounds toward zero: -3 px gives -1.5 + 0.5 = -1.
            return (int) (pxValue / scale + 0.5f);
        }
    }

    /**
     * dp转px
     */
    public int dp2px(Context context, float dpValue) {
        if (context == null) {
            return 0;
        } else {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Example: 10 dp at density 3.0 gives 30.0 + 0.5 = 30.5, which truncates to 30.
            return (int) (dpValue * scale + 0.5f);
        }
    }

    /**
     * px转sp
     */
    public int px2sp(Context context, float pxValue) {
        if (context == null) {
            return 0;
        } else {
            // scaledDensity also includes the user's font-size setting, so the same px value
            // converts to fewer sp when large text is on.
            final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
            return (int) (pxValue / fontScale + 0.5f);
        }
    }

    /**
     * sp转px
     */
    public int sp2px(Context context, float spValue) {
        if (context == null) {
            return 0;
        } else {
            final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
            return (int) (spValue * fontScale + 0.5f);
        }
    }

    /**
     * 两数相除四舍五入取整
     */
    public int divideRounded(float num1, float num2) {
        // Example: 7 / 2 = 3.5, plus 0.5 gives 4. A zero divisor gives an infinite or NaN float,
        // which the cast turns into Integer.MAX_VALUE, Integer.MIN_VALUE or 0.
        return (int) ((num1 / num2) + 0.5f);
    }

    /**
     * 两数相乘四舍五入取整
     */
    public int multiplyRounded(float num1, float num2) {
        return (int) ((num1 * num2) + 0.5f);
    }

    /**
     * 两数相除四舍五入取整
     */
    public int divideRoundedFloat(float num1, float num2) {
        // Computes the same result as divideRounded, including the int return type.
        return (int) ((num1 / num2) + 0.5f);
    }

    /**
     * 两数相乘四舍五入取整
     */
    public int multiplyRoundedFloat(float num1, float num2) {
        // Computes the same result as multiplyRounded.
        return (int) ((num1 * num2) + 0.5f);
    }


    public int getScreenWidthPixels(Context context) {
        // Unlike the conversions, this has no null check, and it reads resource metrics rather
        // than the window's display.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }


    /**
     * TabStrip的样式
     */
    public static void applyTabStripStyle(Context context,PagerSlidingTabStrip tabs) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // Tabs stretch to share the strip's full width.
        tabs.setShouldExpand(true);
        // The heights are converted from dp to px, so they follow the screen density.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, dm));
        // 14 sp becomes pixels here, so it scales with the user's font setting. The fraction is
        // dropped by the int cast.
        tabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14, dm));
        // setting tab indicator color
        tabs.setIndicatorColor(Color.parseColor("#088dd3"));
        // set typeface
        tabs.setTypeface(Typeface.DEFAULT, 0);
        // setting text color
        tabs.setTextColor(Color.parseColor("#555555"));
        tabs.setSelectedTextColor(Color.parseColor("#088dd3"));
    }



    public static int getTextHeight(Paint paint, String text) {

        Rect bounds = new Rect();
        // The box tightly fits the drawn glyphs, so its height depends on which characters appear,
        // not only on the paint's text size.
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }


}
