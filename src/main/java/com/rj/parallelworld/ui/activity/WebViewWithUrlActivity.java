/*
 * Shows a web page in a WebView, taking its address from the "urlStr" extra that start puts on the
 * intent. initialize picks a toolbar title for three known addresses, configures the WebView and
 * loads the address. Links followed inside the page load in the same WebView, and the back image
 * finishes the activity through onClick.
 */
package com.rj.parallelworld.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.rj.parallelworld.R;
import com.rj.parallelworld.base.ToolbarActivity;
import com.softgarden.baselibrary.utils.L;

public class WebViewWithUrlActivity extends ToolbarActivity {
    String mUrlStr;
    ImageView ivBack;
    TextView tvTitle;
    LinearLayout mRootView;
    WebView webView;
    WebSettings settings;
    int type;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;

    }

    public static void start(Context mContext, String url) {
        Intent intent = new Intent(mContext, WebViewWithUrlActivity.class);
        intent.putExtra("urlStr", url);
        mContext.startActivity(intent);
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        mUrlStr = getIntent().getStringExtra("urlStr");
        // A title is set only on an exact string match; any other address leaves tvTitle as the
        // layout defines it.
        switch (mUrlStr) {
            case "https://api.example:12101/app/report/helpCenter/getInfo":
                tvTitle.setText(getString(R.string.drawer_text_8));
                break;
            case "https://api.example:12101/app/report/helpCenter/getUserProtocol":
                tvTitle.setText(getString(R.string.drawer_text_12));
                break;
            case "https://api.example:12101/app/report/helpCenter/getPrivacyProtocol":
                tvTitle.setText(getString(R.string.drawer_text_13));
                break;
        }

        settings = webView.getSettings();
        //让WebView能够执行javaScript
        settings.setJavaScriptEnabled(true);
        //让JavaScript可以自动打开windows
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);//取消缩放条
        //支持缩放
        settings.setSupportZoom(true);
        // A transparent background lets the layout behind show through until the page paints.
        webView.setBackgroundColor(ActivityCompat.getColor(getActivity(), R.color.transparent));// 背景色
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.i("webView", "url = " + url);
                view.loadUrl(url);
                return true;
            }

            /**
             * 页面加载完成
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


        });
        webView.loadUrl(mUrlStr);


    }


    private void rightClick() {

    }

    /**
     * Only the back image is handled; clicks from other ids do nothing.
     */
    public void onClick(final View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }
}
