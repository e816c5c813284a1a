/*
 * Shows a channel's web page in a WebView and swaps in a loading/error layout when the page can't
 * be shown. initVariable reads the ChannelItem argument and stores its URL, plus the first URL
 * ever seen. onActivityCreated configures the WebView settings and chrome client, and the
 * activityCreated hook shows the loading text and calls loadURL, which also installs the page
 * client. errorCodes is shared state: loadURL resets it, the client's error callback overwrites
 * it, and onPageFinished and onClickBackButton read it to decide on showing the page or going
 * back. Link taps open another screen, page file-chooser requests are answered in
 * onActivityResult, and onHide reloads the first URL.
 */
package cn.tallafen.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.engine.ListenTVHelper;
import cn.tallafen.entity.ChannelItem;
import cn.tallafen.entity.Item;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.NetUtil;
import cn.tallafen.version.VersionUtil;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.io.File;

@NBSInstrumented
public class WebFragment extends MainChannelFragment {
    /**
     * URL passed to loadURL; if it is still null (no item, or channel disabled on first creation),
     * loadURL shows the failure layout instead.
     */
    private String webUrl;
    private WebView webview;
    private WebSettings webSettings;
    /**
     * Pending callback from the single-URI openFileChooser path; cleared after each chooser
     * result.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser; at most one is kept, and an older one is answered
     * with null before it is replaced.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Request code shared by both chooser paths and matched in onActivityResult.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * 记录当前的页面码，如果是-99，就是正确状态
     */
    private int errorCodes;
    /**
     * 根布局
     */
    private LinearLayout rootLayout;
    /**
     * Set in onPageStarted from the URL and read by the touch listener on each ACTION_DOWN.
     */
    private boolean isPageSideable;//判断页面是否可以滑动
    /**
     * Filled only while empty, so later initVariable calls never replace it; onHide reloads this
     * URL.
     */
    private String firstWebUrl;

    @Override
    protected int setContentLayout() {
        return 0;
    }

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot true, inflate adds the layout to container and returns container
        // itself rather than the layout's root.
        return inflater.inflate(
                R.layout.fragment_web, container, true);
    }

    @Override
    protected String getLevel() {
        return "second_news";
    }

    @Override
    protected void initVariable() {
        super.initVariable();

        // Assumes arguments were set; getArguments() returning null would throw here.
        mChannelItem = (ChannelItem) getArguments().getSerializable(
                ChannelItem.class.getName());

        //禁用频道
        if (!MainConfig.isEnable()) {
            // Returning early leaves webUrl unset, so on first creation loadURL takes its failure
            // branch.
            return;
        }
        if (mChannelItem != null) {
            webUrl = mChannelItem.getUrl();
            if (TextUtils.isEmpty(firstWebUrl)) {
                firstWebUrl = mChannelItem.getUrl();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs webview already assigned by findViews, otherwise getSettings throws.
        initWebViewForHTML5Cache();
    }

    protected void activityCreated(Bundle savedInstanceState) {
        super.activityCreated(savedInstanceState);
        setTextIsLoading();
        loadURL();
    }

    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);
        rootLayout = (LinearLayout) rootView.findViewById(R.id.web_ll_layout);

        // loadingLayout is assigned by the superclass findViews, so the super call must come
        // first.
        loading_text = (TextView) loadingLayout.findViewById(R.id.tv_msg_error);
        ivLoadingEarth = (ImageView) loadingLayout.findViewById(R.id.iv_loading_earth);
        ivLoadingText = (ImageView) loadingLayout.findViewById(R.id.iv_loading_text);
        webview = (WebView) rootView.findViewById(R.id.webview);
        // On ACTION_DOWN, a slidable page asks its parents not to intercept, so swipes reach the
        // page; returning false leaves normal WebView touch handling intact.
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (isPageSideable) {
                        webview.requestDisallowInterceptTouchEvent(true);
                    } else {
                        webview.requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void setListensers() {
        super.setListensers();
    }

    @Override
    public boolean isLoadedDataFailed(String msg) {
        return super.isLoadedDataFailed(msg);
    }

    private void loadURL() {
        if (webview == null) return;
        try {
            // Reset before each load so an error from an earlier attempt doesn't keep the page
            // hidden; 400 marks a local failure.
            errorCodes = -99;
            if (webUrl != null) {
                webview.loadUrl(webUrl);
                NBSWebLoadInstrument.setWebViewClient(webview, new webViewClient());
            } else {
                errorCodes = 400;
                webview.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                setTextLoadingFailed();
            }
        } catch (Exception e) {
            errorCodes = 400;
            webview.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            setTextLoadingFailed();
        }

    }


    /**
     * Online, pages load normally; offline, cached copies are used even if expired. This is only
     * evaluated when the settings are set up, not again on reconnect.
     */
    void setWebViewCacheMode() {
        if (NetUtil.isNetConnect(getActivity())) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    @NBSInstrumented
    private class webViewClient extends NBSWebViewClient {

        /**
         * Every navigation the page attempts opens a new screen (type "web_url_flag", fixed title)
         * with that URL; returning true keeps this WebView on its current page.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Item item = new Item();
            item.setItemType("web_url_flag");
            item.setHeaderBarTitle("联播");
            item.setDetailUrl(url);
            baseActivity.turnToActivity(item.getItemType(), item);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any value other than -99 makes onPageFinished keep the error layout.
            errorCodes = errorCode;//记录错误类型
            webview.setVisibility(View.GONE);
            webview.stopLoading();
            loadingLayout.setVisibility(View.VISIBLE);
            setTextLoadingFailed();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Matches "slide=1" anywhere in the URL, e.g. "...?id=3&slide=1" gives true.
            if (url != null && url.contains("slide=1")) {
                isPageSideable = true;
            } else {
                isPageSideable = false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The page is shown only when no error was recorded since loadURL and the network is
            // up; otherwise the error layout stays even if the page finished loading.
            if (errorCodes == -99 && NetUtil.isNetConnect(mContext)) {
                loadingLayout.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
            } else {
                webview.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                setTextLoadingFailed();
            }
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewForHTML5Cache() {
        webSettings = webview.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");//设置编码格式
        setWebViewCacheMode();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        webSettings.setDatabaseEnabled(true);//开启 database storage API 功能
        webSettings.setSaveFormData(true);//保存WebView 表单数据
        webSettings.setAllowFileAccess(false);// 禁止访问文件
        webSettings.setAppCacheEnabled(true);//缓存
        webSettings.setTextZoom(100);//设置字体大小
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//优先加载
        webSettings.setAppCachePath(getActivity().getCacheDir().getAbsolutePath());
        // The app cache size limit is only applied below API 18.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webSettings.setAppCacheMaxSize(1024 * 1024 * 8);// 设置缓冲大小，我们设定8M
        }
        // " TallaFen" is appended to the default user agent so pages can tell they run inside the
        // app.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " TallaFen");
        LogUtil.d("wx", "UserAgent--" + webSettings.getUserAgentString());
        //if webview is hiding, show it
        if (webview.getVisibility() == View.GONE) {
            webview.setVisibility(View.VISIBLE);
        }
        // 网页选择文件上传时的回调
        webview.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }


            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg, acceptType);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Completes the previous pending callback before replacing it, so the page isn't
                // left waiting on it.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
                // Returning true tells WebView that this callback will be answered later.
                return true;
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Null when the chooser was cancelled and no intent came back.
            Uri content = afterChoosePic(intent);
            if (intent != null && VersionUtil.isBigger23(mContext)) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            if (mUploadMessage != null) {
                // Both callback styles receive the same URI; a null tells the page the selection
                // was cancelled.
                mUploadMessage.onReceiveValue(content);
            }
            // Cleared unconditionally, so a later result can't reach a stale callback.
            mUploadMessage = null;
            if (mFilePathCallback != null) {
                // Cancellation is passed as a null array, not an empty one.
                mFilePathCallback.onReceiveValue(content == null ? null : new Uri[]{content});
                mFilePathCallback = null;
            }
        }

    }

    private Uri afterChoosePic(Intent intent) {

        if (intent == null) return null;
        //判断android版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return intent.getData();
        }

        String[] proj = {MediaStore.Images.Media.DATA};
        Uri uri = intent.getData();
        Cursor cursor = mContext.getContentResolver().query(uri, proj, null, null, null);
        if (cursor == null) {
            LogUtil.i("zl", "afterChoosePic cursor = " + cursor);
            return intent.getData();
        }
        final String path;
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
        } finally {
            cursor.close();
        }

        if (TextUtils.isEmpty(path)) {
            LogUtil.i("zl", "afterChoosePic path = null");
            return intent.getData();
        }
        if (VersionUtil.isBigger23(mContext)) {
            return FileProvider.getUriForFile(mContext, "cn.tallafen.fileprovider", new File(path));
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT_WATCH) {
            return Uri.fromFile(new File(path));
        } else {
            return Uri.parse(path);
        }
    }

    @Override
    protected void onNetConnected() {
        super.onNetConnected();
        //网络连接回调，重新加载URL
        loadURL();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setValuesNull();
    }

    private void setValuesNull() {
        // The view is detached from the layout before destroy is called.
        rootLayout.removeView(webview);
        webview.destroy();
        mChannelItem = null;
        webUrl = null;
        rootLayout = null;
        ivLoadingEarth = null;
        webSettings = null;
    }

    public void stopLiveService() {
        new ListenTVHelper(mContext, app, null).stopLiveService();
    }

    /**
     * Returns true when the back press was consumed by going back in WebView history, which is
     * allowed only when the last load had no error; loading is stopped first.
     */
    public boolean onClickBackButton() {
        webview.stopLoading();
        if (webview != null && webview.canGoBack()
                && errorCodes == -99) {
            webview.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onKeyDownVolume(int keyCode, KeyEvent event) {

    }

    @Override
    void onHide() {
        super.onHide();
        // Returns the WebView to the channel's starting page, so pages reached later are dropped
        // when the fragment is hidden.
        webview.loadUrl(firstWebUrl);
    }
}
