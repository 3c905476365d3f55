/*
 * Static helpers shared by the screens: short toasts, the paired slide animations, lookups of
 * stored SignInfo rows, image URL resizing, hiding the keyboard, version and MD5 wrappers around
 * Tools, opening the web detail screen and blending colours. None of them keep any state.
 */
package com.brarono.social.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.brarono.social.R;
import com.brarono.social.WebDetailViewActivity;
import com.brarono.social.bean.SignInfo;
import com.dalrorel.commonlib.util.Tools;

import org.litepal.crud.DataSupport;

import java.util.List;

public class CommonUtil {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToastRes(Context context, int strRes) {
        Toast.makeText(context, strRes, Toast.LENGTH_SHORT).show();
    }

    // 进入下一页的动画
    public static void slideForward(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    // 返回上一页的动画
    public static void slideBackward(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    // 当前使用中的账号 (isUse = 1), 没有则为 null
    public static SignInfo findActiveSignInfo() {
        // If no row has isUse = 1, first() returns null, so callers must check for null. If
        // several rows match, the first one in the query result is returned.
        return first(DataSupport.where("isUse = ?", "1").find(SignInfo.class));
    }

    public static SignInfo findSignInfoByUserId(String userId) {
        return first(DataSupport.where("userId = ?", userId).find(SignInfo.class));
    }

    /**
     * An empty result gives null rather than an exception from get(0).
     */
    private static SignInfo first(List<SignInfo> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    // 图片服务按尺寸缩放
    public static String buildFixedSizeImageUrl(String url, int width, int height) {
        // A null or empty url is returned unchanged, so no parameter is ever attached to nothing.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // The url gets a resize parameter appended, with "&" if it already has a query and "?"
        // otherwise. For example, a.jpg with 200 and 100 becomes
        // a.jpg?x-oss-process=image/resize,m_fill,w_200,h_100.
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,m_fill,w_" + width + ",h_" + height;
    }

    public static void hideKeyboard(Activity activity) {
        // Only a focused view supplies the window token that hideSoftInputFromWindow needs. With
        // nothing focused, no call is made.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String getVersionName(Context context) {
        return Tools.getVerName(context);
    }

    public static String md5Hex(String text) {
        return Tools.getMd5(text);
    }

    // 文章详情 (可收藏)
    public static void openWebDetailWithId(Activity activity, String id, String title, String url) {
        // The id and the type "article" go to the detail screen together.
        openWebDetail(activity, id, title, url, "article");
    }

    // 投资人/项目详情 (不显示收藏)
    public static void openWebDetailInvite(Activity activity, String title, String url) {
        // The id is null and the type is "inv".
        openWebDetail(activity, null, title, url, "inv");
    }

    private static void openWebDetail(Activity activity, String id, String title, String url, String type) {
        Intent intent = new Intent(activity, WebDetailViewActivity.class);
        intent.putExtra(WebDetailViewActivity.ID, id);
        intent.putExtra(WebDetailViewActivity.TITLE, title);
        intent.putExtra(WebDetailViewActivity.URL, url);
        intent.putExtra(WebDetailViewActivity.TYPE, type);
        activity.startActivity(intent);
        // overridePendingTransition applies to the transition just started, so it must follow
        // startActivity.
        slideForward(activity);
    }

    // 按比例混合两种颜色, ratio 为 from 的比重
    public static int blendColors(float ratio, int from, int to) {
        // ratio weights from, and 1 - ratio weights to, channel by channel, and each result is
        // truncated to an int. For example, ratio 0.25 with red channels 200 and 40 gives 50 + 30
        // = 80. Nothing clamps ratio to the range 0 to 1.
        float inverse = 1f - ratio;
        return Color.argb((int) (Color.alpha(from) * ratio + Color.alpha(to) * inverse),
                (int) (Color.red(from) * ratio + Color.red(to) * inverse),
                (int) (Color.green(from) * ratio + Color.green(to) * inverse),
                (int) (Color.blue(from) * ratio + Color.blue(to) * inverse));
    }

}
