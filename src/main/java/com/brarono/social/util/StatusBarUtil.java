/*
 * Changes the status bar through the activity's window flags. setColor darkens a colour by a black
 * overlay alpha and does nothing below Lollipop. setStatusBarTransparent lays the content under a
 * clear bar, or falls back to the translucent flag on older systems.
 */
package com.brarono.social.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtil {

    // 设置状态栏颜色, alpha 为叠加在颜色上的黑色透明度 (0-255)
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // a is the share of the colour left after the black overlay. alpha 0 keeps the colour, and
        // 255 turns it black.
        float a = 1 - alpha / 255f;
        // Adding 0.5 before the int cast rounds to the nearest value. For example, red 201 with
        // alpha 51 gives 201 × 0.8 = 160.8, plus 0.5 is 161.3, so 161.
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        // The translucent flag must be cleared, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added, for
        // setStatusBarColor to have an effect.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.rgb(red, green, blue));
    }

    // 半透明状态栏, 内容延伸到状态栏下
    public static void setTranslucent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    // 全透明状态栏
    public static void setStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setTranslucent(activity);
            return;
        }
        // These layout flags let the content draw under the status bar while keeping insets
        // stable.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

}
