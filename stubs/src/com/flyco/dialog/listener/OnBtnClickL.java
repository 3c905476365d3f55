// Stand-in for FlycoDialog's OnBtnClickL (FlycoDialog is not served by any registry): written from
// its one user, LoadingDialogUtil, which gives one per NormalDialog button.
package com.flyco.dialog.listener;

public interface OnBtnClickL {

    void onBtnClick();
}
