/*
 * Keeps one loading Dialog and its message view in a lazily created shared instance, and builds
 * styled NormalDialog prompts with one or two buttons. The show methods go through
 * getInstance().createLoadingDialog, which reuses the cached dialog; dismissLoadingDialog and the
 * cancel listener both clear that cache, so the next show inflates a fresh dialog for the new
 * context. A back-key cancel also sends a "dialog_cancel" broadcast. Each prompt button dismisses
 * its dialog first and then calls the caller's listener with a null view, and all prompts share
 * the static colors and sizes below.
 */
package com.brarono.social.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.NormalDialog;
import com.brarono.social.R;

public class LoadingDialogUtil {
    /**
     * Cached loading dialog; null means the next createLoadingDialog call inflates a new one.
     */
    private Dialog loadingDialog;
    /**
     * Message view of the most recently inflated layout. It is not cleared on dismiss, so it keeps
     * pointing at the last dialog's view until a new layout is inflated.
     */
    private TextView loadingText;
    /**
     * Style values shared by all three NormalDialog builders and never changed in this class.
     */
    private static int titleColor = Color.parseColor("#fd6738");
    private static int contentColor = Color.parseColor("#666666");

    private static int negativeBtnColor = Color.parseColor("#666666");
    private static int positiveBtnColor = Color.parseColor("#333333");

    private static int titleSize = 17;
    private static int contentSize = 14;
    private static int btnTextSize = 18;

    private static LoadingDialogUtil instance = null;

    /**
     * Creates the instance on first call and returns that same object on every later call.
     */
    public static LoadingDialogUtil getInstance() {
        if (instance == null) {
            instance = new LoadingDialogUtil();
        }
        return instance;
    }

    public Dialog createLoadingDialog(Context context) {
        // Returns the existing dialog as is, ignoring the new context, until dismissLoadingDialog
        // or a cancel clears the field.
        if (loadingDialog != null) {
            return loadingDialog;
        }

        // The layout is inflated without a parent, and the dialog_view child becomes the content
        // with explicit full-size params.
        View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog_md, null);// 得到加载view
        final RelativeLayout layout = v.findViewById(R.id.dialog_view);// 加载布局
        loadingText = v.findViewById(R.id.tv_load_info);
        loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        // Touches outside never close it. The back key only cancels when the show method has made
        // the dialog cancelable.
        loadingDialog.setCanceledOnTouchOutside(false);
        // Fires only on cancel (back key while cancelable), not on dismiss, so receivers of
        // "dialog_cancel" learn of a user abort only. A cancelled dialog is not kept for the next
        // show, which may come from another screen.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                loadingDialog = null;
                final Intent intent = new Intent("dialog_cancel");
                // Uses the context that built this dialog, which is the first caller after the
                // last clear, not the most recent caller.
                context.sendBroadcast(intent);
            }
        });
        return loadingDialog;

    }

    public void showLoadingDialog(Context context) {
        // Reuses the cached dialog when one exists, so the context passed here only takes effect
        // on the first call after a dismiss or cancel.
        loadingDialog = LoadingDialogUtil.getInstance().createLoadingDialog(
                context);
        // This is set again on every show because the cached dialog may have been left
        // non-cancelable by showNonCancelableLoadingDialog.
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    public void showNonCancelableLoadingDialog(Context context) {
        loadingDialog = LoadingDialogUtil.getInstance().createLoadingDialog(
                context);
        // The back key cannot cancel it, so the cancel listener and its broadcast never run. Only
        // dismissLoadingDialog closes it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            // Any exception from dismiss is discarded, so the cache is still cleared below.
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
        }
        loadingDialog = null;
    }

    /**
     * Has no effect until a loading dialog has been inflated. The text stays in the cached dialog
     * across later shows.
     */
    public void setLoadingText(String loadingTextStr) {
        if (loadingText != null) {
            loadingText.setText(loadingTextStr);
        }
    }

    /**
     * Arguments are paired by position in btnTextColor, btnText and setOnBtnClickL. As a result,
     * the button showing positiveBtnText is drawn in the value stored in negativeBtnColor and runs
     * positiveBtnListener.
     */
    public void showTwoButtonDialog(Context context, String title, String dialogContent, String positiveBtnText, String negativeBtnText, final View.OnClickListener positiveBtnListener, final View.OnClickListener negativeBtnListener) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.style(1)
                .titleTextColor(titleColor)
                .titleTextSize(titleSize)
                .contentTextColor(contentColor)
                .contentTextSize(contentSize)
                .title(title)
                .content(dialogContent)
                .btnTextColor(negativeBtnColor, positiveBtnColor)
                .btnTextSize(btnTextSize, btnTextSize)
                .btnText(positiveBtnText, negativeBtnText)
                .show();
        // The handlers are attached after show(), which is fine because clicks can only arrive
        // later. Listeners receive a null View, so they must not use their argument.
        dialog.setOnBtnClickL(
                new com.flyco.dialog.listener.OnBtnClickL() {
                    @Override
                    public void onBtnClick() { //positive
                        dialog.dismiss();
                        if (positiveBtnListener != null) {
                            positiveBtnListener.onClick(null);
                        }
                    }
                },
                new com.flyco.dialog.listener.OnBtnClickL() {
                    @Override
                    public void onBtnClick() {//negative
                        dialog.dismiss();
                        if (negativeBtnListener != null) {
                            negativeBtnListener.onClick(null);
                        }
                    }
                });
    }


    public void showOneButtonDialog(Context context, String title, String dialogContent, String positiveBtnText, final View.OnClickListener positiveBtnListener) {
        final NormalDialog dialog = new NormalDialog(context);
        // btnNum(1) makes the single-entry btnTextColor, btnTextSize and btnText calls fill the
        // only button.
        dialog.btnNum(1).style(1)
                .titleTextColor(titleColor)
                .titleTextSize(titleSize)
                .contentTextColor(contentColor)
                .contentTextSize(contentSize)
                .title(title)
                .content(dialogContent)
                .btnTextColor(positiveBtnColor)
                .btnTextSize(btnTextSize)
                .btnText(positiveBtnText)
                .show();
        dialog.setOnBtnClickL(
                new com.flyco.dialog.listener.OnBtnClickL() {
                    @Override
                    public void onBtnClick() { //positive
                        dialog.dismiss();
                        if (positiveBtnListener != null) {
                            positiveBtnListener.onClick(null);
                        }
                    }
                });
    }

    public void showNonCancelableOneButtonDialog(Context context, String title, String dialogContent, String positiveBtnText, final View.OnClickListener positiveBtnListener) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.btnNum(1);
        // With both flags off, neither an outside touch nor the back key closes the dialog. Only
        // the button does, which guarantees that positiveBtnListener runs when the dialog goes
        // away.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.style(1)
                .titleTextColor(titleColor)
                .titleTextSize(titleSize)
                .contentTextColor(contentColor)
                .contentTextSize(contentSize)
                .title(title)
                .content(dialogContent)
                .btnTextColor(positiveBtnColor)
                .btnTextSize(btnTextSize)
                .btnText(positiveBtnText)
                .show();
        dialog.setOnBtnClickL(
                new com.flyco.dialog.listener.OnBtnClickL() {
                    @Override
                    public void onBtnClick() { //positive
                        dialog.dismiss();
                        if (positiveBtnListener != null) {
                            positiveBtnListener.onClick(null);
                        }
                    }
                });
    }

}
