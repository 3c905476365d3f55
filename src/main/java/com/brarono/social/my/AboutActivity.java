/*
 * Shows the About screen with a title and logo, and a long press on the logo opens a dialog for
 * choosing the server environment. The dialog reads the saved choice under "host_setting" to
 * preselect a radio button. Each button saves its own value, passes the same string to
 * HostConfig.applyEnvironment and closes the dialog. The back image returns through onBackPressed.
 */
package com.brarono.social.my;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarono.social.R;
import com.brarono.social.util.PreferenceUtils;
import com.brarono.social.util.ScreenUtil;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.http.HostConfig;

public class AboutActivity extends TranSlucentActivity {
    @BindView(R.id.common_title_text)
    TextView mCommonTitleText;
    @BindView(R.id.logo)
    ImageView logo;
    /**
     * Filled from the preference each time the dialog opens, and read only inside showHostDialog.
     */
    String hostSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_layout);
        // Binding has to follow setContentView, because common_title_text and logo are looked up
        // in the inflated layout.
        ButterKnife.bind(this);
        mCommonTitleText.setText(R.string.about);
        logo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showHostDialog();
                // Returning true consumes the long press, so it is not also handled as a normal
                // click.
                return true;
            }
        });
    }

    @OnClick(R.id.back_img)
    public void onClick() {
        onBackPressed();
    }

    /**
     * 显示URL设置
     */
    private void showHostDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show() runs first so the AlertDialog sets up its own content before
        // window.setContentView below replaces it with test_set; the size changes then apply to
        // the dialog that is already showing.
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 先得到窗口的属性
        // Width is the screen width less 60 dp as converted by dp2px; for example, 1080 from
        // getScreenWidth and 180 from dp2px give a dialog 900 px wide.
        lp.width = ScreenUtil.getInstance().getScreenWidth(this) - ScreenUtil.getInstance().dp2px(this, 60.0F); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
        lp.gravity = Gravity.CENTER;//设置居中
        dialog.getWindow().setAttributes(lp);//重新设置
        dialog.setCancelable(true);//返回键是否可以取消
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        Window window = dialog.getWindow();
        window.setContentView(R.layout.test_set);
        final RadioButton devButton = window.findViewById(R.id.btn_dev);
        final RadioButton testButton = window.findViewById(R.id.btn_test);
        final RadioButton stageButton = window.findViewById(R.id.btn_stage);
        final RadioButton productButton = window.findViewById(R.id.btn_product);

        hostSetting = PreferenceUtils.getStringPreference(this, "host_setting");
        // With no saved value, none of the four buttons starts checked; any non-empty value other
        // than dev, test or stage preselects the product button.
        if (!TextUtils.isEmpty(hostSetting)) {
            if (hostSetting.equals("dev")) {
                devButton.setChecked(true);
            } else if (hostSetting.equals("test")) {
                testButton.setChecked(true);
            } else if (hostSetting.equals("stage")) {
                stageButton.setChecked(true);
            } else {
                productButton.setChecked(true);
            }
        }

        // The four listeners differ only in the string they use, and it must match the names
        // compared above for the next opening to preselect the right button.
        devButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                devButton.setChecked(true);
                PreferenceUtils.putValue(mContext, "host_setting", "dev");
                // The preference and HostConfig.applyEnvironment always receive the same string.
                HostConfig.applyEnvironment("dev");
                dialog.dismiss();
            }
        });
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testButton.setChecked(true);
                PreferenceUtils.putValue(mContext, "host_setting", "test");
                HostConfig.applyEnvironment("test");
                dialog.dismiss();
            }
        });
        stageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stageButton.setChecked(true);
                PreferenceUtils.putValue(mContext, "host_setting", "stage");
                HostConfig.applyEnvironment("stage");
                dialog.dismiss();
            }
        });
        productButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productButton.setChecked(true);
                PreferenceUtils.putValue(mContext, "host_setting", "product");
                HostConfig.applyEnvironment("product");
                dialog.dismiss();
            }
        });
    }
}
