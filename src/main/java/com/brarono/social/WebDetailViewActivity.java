/*
 * Shows a page whose URL arrives as an intent extra in a WebView, with a loading overlay until it
 * finishes and an empty panel on error. It can also show a collect toggle for one article.
 * onCreate reads the extras, binds views and creates the presenter. It hides the toggle when the
 * type extra is "inv"; otherwise it asks the presenter for the article's collected state. A toggle
 * click calls the presenter to collect or uncollect, and the results come back through showData,
 * loadDataOKWithCode and loadDataFailureWithCode. Each callback dismisses the loading dialog and
 * updates the toggle. The toggle's label text is the shared state that decides what the next click
 * does, and collecBean holds the ac_id that an uncollect needs.
 */
package com.brarono.social;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarono.social.bean.CollecBean;
import com.brarono.social.bean.SignInfo;
import com.brarono.social.my.LoginActivity;
import com.brarono.social.presenter.WebDetailPresenter;
import com.brarono.social.util.CommonUtil;
import com.brarono.social.util.LoadingDialogUtil;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;

public class WebDetailViewActivity extends TranSlucentActivity implements IObjModeView {

    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.fr_loading)
    FrameLayout frLoading;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_fa)
    TextView tvFa;
    @BindView(R.id.tip_pic)
    ImageView tipPic;
    @BindView(R.id.title_head)
    RelativeLayout titleHead;

    /**
     * Intent extra keys; note that TYPE's key and the value that hides the toggle are both "inv".
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String TYPE = "inv";
    public static final String ID = "id";  // 文章ID
    String url = "";
    String articleId = "";
    String title = "";
    String viewType = "";
    /**
     * Set by a successful collect or a collected check; its ac_id is what an uncollect sends.
     */
    private CollecBean collecBean;
    private WebDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webdetail);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        // Created before loadCollectState, which calls into it.
        presenter = new WebDetailPresenter(this);
        articleId = getIntent().getStringExtra(ID);
        url = getIntent().getStringExtra(URL);
        title = getIntent().getStringExtra(TITLE);
        viewType = getIntent().getStringExtra(TYPE);

        commonTitleText.setText("详情");
        // The "inv" type shows a page without the collect toggle, so no collected-state request is
        // made.
        if (viewType.equals("inv")) {
            tvFa.setVisibility(View.GONE);
        } else {
            tvFa.setVisibility(View.VISIBLE);
            loadCollectState();
        }

        // Stays visible until onPageFinished or onReceivedError hides it.
        frLoading.setVisibility(View.VISIBLE);
        setupWebView();
    }

    private void setupWebView() {
        WebSettings settings = web.getSettings();
        //设置支持javascript脚本
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        // Images are held back during the first load and unblocked in onPageFinished, so text
        // renders first.
        settings.setBlockNetworkImage(true);
        settings.setAppCacheEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The network check happens once here; the cache mode is not updated if connectivity
        // changes later.
        if (NetworkUtil.isNetworkAvailable(this)) {
            //根据cache-control决定是否从网络上取数据
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //没网，则优先从本地缓存获取
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
                Log.d("WEB", "URL= " + url);
                // Loading the link here and returning true keeps navigation inside this WebView
                // rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override    //网页加载完毕时回调

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                frLoading.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.GONE);
                web.setVisibility(View.VISIBLE);
                // Releases the image block set during setup, so the held-back images now load.
                settings.setBlockNetworkImage(false);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //这里进行无网络或错误处理
                Toast.makeText(getApplicationContext(), "加载错误", Toast.LENGTH_SHORT).show();
                web.setVisibility(View.GONE);
                frLoading.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);

            }
        });

        // The uid is appended with "&", so the incoming url is expected to already hold a query.
        // For example, "page?id=5" for user 42 becomes "page?id=5&uid=42", and a signed-out
        // visitor gets "&uid=0".
        SignInfo signInfo = CommonUtil.findActiveSignInfo();
        if (signInfo != null && signInfo.isLogin()) {
            web.loadUrl(url + "&uid=" + signInfo.getUserId());
        } else {
            web.loadUrl(url + "&uid=0");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy so the WebView is torn down empty.
        web.removeAllViews();
        web.destroy();

        // Detaching the view and cancelling pending work keeps late responses from updating this
        // destroyed screen.
        if (presenter != null) {
            presenter.attachView(null);
            presenter.cancel();
        }
    }

    @OnClick({R.id.back_img, R.id.tv_fa})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.tv_fa:
                // The displayed label is the only record of the state, so these strings must match
                // those set in showData and loadDataOKWithCode.
                if (tvFa.getText().equals("已收藏")) {
                    LoadingDialogUtil.getInstance().showLoadingDialog(WebDetailViewActivity.this);
                    // Relies on collecBean having been set by whichever response switched the
                    // label to collected.
                    presenter.uncollect(collecBean.getAc_id());
                } else {

                    // Login is required only to collect; uncollecting skips the check.
                    if (!isLoggedIn()) {
                        openLogin();
                        return;
                    }
                    LoadingDialogUtil.getInstance().showLoadingDialog(WebDetailViewActivity.this);
                    SignInfo info = CommonUtil.findActiveSignInfo();
                    presenter.collect(info.getUserId(), articleId);
                }
                break;
        }
    }

    @Override
    public void showData(ObjModeBean data) {
        LoadingDialogUtil.getInstance().dismissLoadingDialog();
        if (data != null && data.getCode().equals("0")) {
            collecBean = (CollecBean) data.getData();
            CommonUtil.showShortToast(WebDetailViewActivity.this, "收藏成功");
            tvFa.setText("已收藏");
            Drawable drawable = getResources().getDrawable(R.drawable.nocollect);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFa.setCompoundDrawables(drawable, null, null, null);

        } else {
            // Falls back to a generic failure text when there is no response or its message is
            // empty.
            CommonUtil.showShortToast(WebDetailViewActivity.this, data == null || TextUtils.isEmpty(data.getMsg()) ? "收藏失败" : data.getMsg());
        }
    }

    @Override
    public void loadDataOKWithCode(int requestId, ObjModeBean data) {
        LoadingDialogUtil.getInstance().dismissLoadingDialog();
        if (data != null && data.getCode().equals("0")) {
            if (requestId == 1) {
                if (((CollecBean) data.getData()).getIs_collected().equals("1")) {
                    collecBean = (CollecBean) data.getData();
                    tvFa.setText("已收藏");
                    Drawable drawable = getResources().getDrawable(R.drawable.nocollect);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvFa.setCompoundDrawables(drawable, null, null, null);

                }
            } else if (requestId == 2) {
                CommonUtil.showShortToast(WebDetailViewActivity.this, "取消成功");
                tvFa.setText("收藏");
                Drawable drawable = getResources().getDrawable(R.drawable.collect);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvFa.setCompoundDrawables(drawable, null, null, null);

            }
        }
    }

    @Override
    public void loadDataFailureWithCode(int requestId, String msg) {
        LoadingDialogUtil.getInstance().dismissLoadingDialog();
        CommonUtil.showShortToast(this, msg);
    }

    private boolean isLoggedIn() {
        SignInfo info = CommonUtil.findActiveSignInfo();
        return info != null && info.isLogin();
    }

    private void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        CommonUtil.slideForward(this);
    }

    /**
     * Signed-out users get no request and keep the layout's default label.
     */
    private void loadCollectState() {
        if (isLoggedIn()) {
            SignInfo info = CommonUtil.findActiveSignInfo();
            presenter.checkCollected(info.getUserId(), articleId);
        }
    }
}
