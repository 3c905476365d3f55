/*
 * Shows the signed-in user's profile and lets the user replace the avatar with a camera photo or a
 * picked image, then uploads it and saves the new URL. onCreate binds the views, creates the
 * presenter and fills the screen from the active SignInfo. Tapping the head row opens a popup
 * whose choices check permissions and then start the camera (request 1002) or SelectPhotoActivity
 * (request 1001). onActivityResult previews the image and starts an upload with this activity as
 * the callback. uploadSuccess sends the URL to presenter.updateAvatar, and showData writes the
 * full URL into SignInfo and saves it.
 */
package com.brarono.social.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brarono.social.R;
import com.brarono.social.SelectPhotoActivity;
import com.brarono.social.presenter.UserInfoPresenter;
import com.brarono.social.bean.SignInfo;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.LoadingDialogUtil;
import com.brarono.social.util.ScreenUtil;
import com.brarono.social.util.FrescoUtils;
import com.brarono.social.util.OssUploadManager;
import com.brarono.social.util.CommonUtil;
import com.dalrorel.commonlib.util.LogUtil;

import java.io.File;
import java.util.UUID;

public class UserInfoActivity extends TranSlucentActivity implements IObjModeView ,OssUploadManager.UploadCallback{
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_invent)
    TextView tvInvent;
    @BindView(R.id.ll_invent)
    LinearLayout llInvent;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.ll_idcard)
    LinearLayout llIdcard;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_degress)
    TextView tvDegress;
    @BindView(R.id.ll_degress)
    LinearLayout llDegress;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.ll_income)
    LinearLayout llIncome;
    @BindView(R.id.tv_companey_type)
    TextView tvCompaneyType;
    @BindView(R.id.ll_companey_type)
    LinearLayout llCompaneyType;
    @BindView(R.id.tv_companey)
    TextView tvCompaney;
    @BindView(R.id.ll_companey)
    LinearLayout llCompaney;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.ll_job)
    LinearLayout llJob;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.ll_join)
    LinearLayout llJoin;
    @BindView(R.id.tv_marry)
    TextView tvMarry;
    @BindView(R.id.ll_marry)
    LinearLayout llMarry;
    @BindView(R.id.tv_child)
    TextView tvChild;
    @BindView(R.id.ll_child)
    LinearLayout llChild;


    /**
     * Created in onCreate with this activity as its view. uploadSuccess calls updateAvatar on it,
     * and onDestroy calls cancel on it.
     */
    private UserInfoPresenter presenter;
    /**
     * The active sign-in record loaded in loadUserInfo. Its user id goes into the avatar update,
     * and its head picture is overwritten and saved in showData.
     */
    private SignInfo signInfo;
    private PopupWindow popupWindow;
    /**
     * The popup layout, inflated on the first showSelectPopup and reused afterwards. The four view
     * fields below are set from it only at that point.
     */
    private View contentView;
    TextView cameraText;
    TextView albumText;
    TextView cancelText;
    RelativeLayout imageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // bind must run before any @BindView field is used, including commonTitleText just below
        // and the views that loadUserInfo fills.
        ButterKnife.bind(this);
        presenter = new UserInfoPresenter(this);
        commonTitleText.setText("个人信息");
        loadUserInfo();
    }

    private void loadUserInfo() {
        signInfo = CommonUtil.findActiveSignInfo();
        // Masks the middle of the mobile number: characters 0-2 stay, 3-6 become four stars, and
        // 7-10 stay, so 12345678901 shows as 123****8901. The mobile needs at least 11 characters,
        // or substring throws.
        tvPhone.setText(signInfo.getMobile().substring(0,3)+"****"+signInfo.getMobile().substring(7,11));
        // The avatar is drawn 80dp square, converted to pixels for this screen, and
        // R.drawable.personbg is shown if the load fails.
        FrescoUtils.loadResizedImageWithError(ivHead, signInfo.getHeadPic(), ScreenUtil.getInstance().dp2px(this, 80.0F), ScreenUtil.getInstance().dp2px(this, 80.0F),R.drawable.personbg);
        // Every detail row except phone, invite code and head is hidden, so their text views are
        // never filled here.
        llAddress.setVisibility(View.GONE);
        llChild.setVisibility(View.GONE);
        llCity.setVisibility(View.GONE);
        llCompaney.setVisibility(View.GONE);
        llCompaneyType.setVisibility(View.GONE);
        llDegress.setVisibility(View.GONE);
        llIdcard.setVisibility(View.GONE);
        llIncome.setVisibility(View.GONE);
        llJob.setVisibility(View.GONE);
        llJoin.setVisibility(View.GONE);
        llMarry.setVisibility(View.GONE);
        llName.setVisibility(View.GONE);
        llTitle.setVisibility(View.GONE);
        // A null or empty invite code hides its row instead of showing a blank value.
        if(TextUtils.isEmpty(signInfo.getInvitecode())){
            llInvent.setVisibility(View.GONE);
        } else {
            tvInvent.setText(signInfo.getInvitecode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate reached the presenter's
        // creation.
        if(presenter != null)presenter.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    @OnClick({R.id.back_img, R.id.ll_head})
    public void onClick(View view) {
        // Both ids match the two views the binder routes here. Any other view falls to default and
        // is ignored.
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.ll_head:
                showSelectPopup();
                break;
            default:
                break;
        }
    }

    private void showSelectPopup() {
        // The keyboard is hidden before the full-screen popup appears.
        CommonUtil.hideKeyboard(this);
        if (contentView == null) {
            contentView = View.inflate(this, R.layout.pop_select_img, null);
            cameraText = contentView.findViewById(R.id.tv_camera);
            albumText = contentView.findViewById(R.id.tv_album);
            cancelText = contentView.findViewById(R.id.tv_cancel);
            imageLayout = contentView.findViewById(R.id.rl_img);
        }
        // Listeners are set again on every show. Each one dismisses popupWindow first, and by the
        // time a tap can reach them, popupWindow has already been created further down.
        cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                openCamera();
            }
        });
        albumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                openAlbum();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Both animations restart on each show: the whole content fades in while the image panel
        // pushes in from the bottom.
        contentView.startAnimation(AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.fade_in));
        imageLayout.startAnimation(AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.push_bottom_in));
        // The popup is created once with full-screen size, a translucent black backdrop (ARGB
        // alpha 0x66), and focus so it takes the touches. Outside touches are off, so the three
        // buttons close it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
        }
        popupWindow.setContentView(contentView);
        popupWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // commonTitleText only supplies the window to attach to. Gravity.BOTTOM with zero offsets
        // places the popup at the bottom of the screen.
        popupWindow.showAtLocation(commonTitleText, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
    }

    private void openAlbum() {
        // If storage permission is missing and a rationale is due (the user refused before), the
        // user is sent a warning dialog; otherwise the system is asked for it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LoadingDialogUtil.getInstance().showOneButtonDialog(this,
                        getString(R.string.warning),
                        getString(R.string.storage_permission),
                        getString(R.string.sure), null);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_WRITE_EXTERNAL_STORAGE);
            }
        } else {
            // With permission already held, SelectPhotoActivity opens with type 0 under request
            // 1001. onActivityResult then reads the picked path from the "drr" extra.
            Intent intent = new Intent(this,SelectPhotoActivity.class);
            intent.putExtra("type",0);
            startActivityForResult(intent,1001);
            CommonUtil.slideForward(this);
        }
    }

    /**
     * File URI of the current avatar image. It is set to the capture target before the camera
     * starts, or to the picked path on return, and uploadImage reads it. It is cleared once the
     * upload succeeds.
     */
    private Uri imageUri;

    private void openCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                LoadingDialogUtil.getInstance().showOneButtonDialog(this,
                        getString(R.string.warning), getString(R.string.camera_permission),
                        getString(R.string.sure), null);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        REQUEST_CAMERA);
            }
        } else {
            // Each capture gets a fresh UUID file name under /cater/dish/ on external storage, so
            // earlier photos are not overwritten, and the folder is created if it is absent. The
            // camera writes into imageUri through EXTRA_OUTPUT, so the 1002 result relies on the
            // saved field.
            File file = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/cater/dish/"
                    + UUID.randomUUID() + ".jpg");
            if(!file.getParentFile().exists()){
                file.getParentFile().mkdirs();
            }
            imageUri = Uri.fromFile(file);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 1002);
        }

    }

    /**
     * Permission request codes matched in onRequestPermissionsResult. They are separate from the
     * 1001 and 1002 codes used for activity results.
     */
    public final int REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    public final int REQUEST_CAMERA = 2;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which covers the single permission each request asks
        // for. A granted camera request repeats the capture steps from openCamera.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    File file = new File(Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/cater/dish/"
                            + UUID.randomUUID() + ".jpg");
                    if(!file.getParentFile().exists()){
                        file.getParentFile().mkdirs();
                    }
                    imageUri = Uri.fromFile(file);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, 1002);
                    break;
                default:
                    break;
            }

        }

        // A granted storage request opens the album here.
        if (requestCode == REQUEST_WRITE_EXTERNAL_STORAGE) {
            // The album opens only when the last permission in the request is granted. Because a
            // single storage permission is requested, that is index 0.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.getInstance().d("onRequestPermissionsResult", "PERMISSION_GRANTED");
                    //这里就是权限打开之后自动执行的方法
                    if(i == permissions.length-1){
                        Intent intent = new Intent(this,SelectPhotoActivity.class);
                        intent.putExtra("type",0);
                        startActivityForResult(intent,1001);
                        CommonUtil.slideForward(this);
                    }
                }
            }
        }
    }
    /**
     * Server path from the last successful upload. It is reset to an empty string when a new image
     * comes back, and showData turns it into a full URL.
     */
    private String uploadedPath;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: the path arrives as the "drr" string extra and is parsed into imageUri
        // before the preview and the upload.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && null != data){
            imageUri = null;
            uploadedPath = "";
            if(!TextUtils.isEmpty(data.getStringExtra("drr"))){
                imageUri = Uri.parse(data.getStringExtra("drr"));
            }
            FrescoUtils.loadResizedImage(ivHead, imageUri.toString(),ScreenUtil.getInstance().dp2px(this,80.0F),ScreenUtil.getInstance().dp2px(this, 80.0F));
            uploadImage();
        } else if(requestCode == 1002 && resultCode == Activity.RESULT_OK){
            uploadedPath = "";
            FrescoUtils.loadResizedImage(ivHead, imageUri.toString(),ScreenUtil.getInstance().dp2px(this,80.0F),ScreenUtil.getInstance().dp2px(this, 80.0F));
            uploadImage();
        }
    }

    private void uploadImage() {
        // Shows the loading dialog at 0%. The shared upload manager's callback is set to this
        // activity before the upload starts, so progress and the outcome come back to the methods
        // below.
        LoadingDialogUtil.getInstance().showLoadingDialog(this);
        LoadingDialogUtil.getInstance().setLoadingText("正在上传图片" + 0 + "%");
        OssUploadManager.getInstance(this).setCallback(this);
        OssUploadManager.getInstance(this).uploadFromUri(imageUri);
    }

    @Override
    public void setUploadProgress(long currentSize, long totalSize) {
        // The percentage is computed in long arithmetic before the int cast, so 512 of 2048 bytes
        // gives 51200/2048 = 25. totalSize must be non-zero.
        LoadingDialogUtil.getInstance().setLoadingText("正在上传图片" + (int)(currentSize*100/totalSize) + "%");
    }

    @Override
    public void uploadSuccess(String url) {
        // The dialog stays open here. The presenter callbacks below close it once the avatar
        // update ends.
        uploadedPath = url;
        imageUri = null;
        LoadingDialogUtil.getInstance().setLoadingText("正在提交信息");
        presenter.updateAvatar(signInfo.getUserId(),url);
    }

    @Override
    public void uploadFail() {
        // Closes the dialog opened in uploadImage and asks the user to retry. signInfo is left
        // unchanged.
        LoadingDialogUtil.getInstance().dismissLoadingDialog();
        CommonUtil.showShortToast(this,"上传失败，请重试");
    }

    @Override
    public void showData(ObjModeBean bean) {
        LoadingDialogUtil.getInstance().dismissLoadingDialog();
        CommonUtil.showShortToast(this,"修改成功！");
        // The stored sign-in record changes only here: the uploaded path is expanded to a full URL
        // and saved, so a later loadUserInfo shows the new avatar.
        signInfo.setHeadPic(OssUploadManager.getInstance(this).toFullUrl(uploadedPath));
        signInfo.save();
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean bean) {
        // Closes the loading dialog and does nothing else, leaving signInfo unchanged.
        LoadingDialogUtil.getInstance().dismissLoadingDialog();


    }

    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        // Closes the loading dialog and shows the presenter's message to the user as given.
        LoadingDialogUtil.getInstance().dismissLoadingDialog();
        CommonUtil.showShortToast(this,msg);
    }
}
