/*
 * Shows one web page inside the app and wires it to native features. checkIntent reads the page
 * URL, title, share data and jump data from the launching intent. onInitViews sets up the title
 * bar and a JavaScript-enabled WebView, and loadDataThread and loadPage do the loading, appending
 * a session id for app-host pages. The two client classes route navigations, show or hide the page
 * through the shared loadError, reloadPending and loginRefreshing flags, and start camera or
 * picker activities for file inputs. onActivityResult sends the chosen URIs back through
 * onFileChosen, and callJsResult pushes native results into the page script.
 */
package com.qk.flag.module.web;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.qk.flag.MyApplication;
import com.qk.flag.R;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.view.dialog.ShareMoreBean;
import com.qk.lib.common.bean.ShareBean;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.live.bean.LiveRoomBean;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlipayChecker;
import unnamed.ActiveRequestManager;
import unnamed.ActivityRouter;
import unnamed.Analytics;
import unnamed.BaseDialog;
import unnamed.BaseLoader;
import unnamed.BaseWebViewClient;
import unnamed.ChatNavigator;
import unnamed.ChatNavigator2;
import unnamed.CodecUtil;
import unnamed.DebugConfig;
import unnamed.DensityUtil;
import unnamed.DeviceInfo;
import unnamed.DialogHelper;
import unnamed.ExternalOpener;
import unnamed.FansManager;
import unnamed.HttpManager;
import unnamed.ImageFiles;
import unnamed.LiveRoomManager;
import unnamed.Logger2;
import unnamed.LogBuffer;
import unnamed.NumberPickerDialog;
import unnamed.PermissionChecker;
import unnamed.PromptDialog;
import unnamed.ShareCallback;
import unnamed.ShareCallback2;
import unnamed.ShareMoreDialog;
import unnamed.StatsConfig;
import unnamed.StringCallback;
import unnamed.ToastUtil;
import unnamed.WebJsInterface;
import unnamed.WebPageLauncher;

/**
 * Receives string results through onResult, and builds its title bar from intent extras in one of
 * three modes: share, jump, or a fixed label chosen by type.
 */
public class WebActivity extends MyActivity implements StringCallback, ShareCallback<String> {

    public String jumpTitle;
    public ScrollWebView webView;
    public String url;
    public String title;
    public String sharePic;
    public String shareUrl;
    public String shareTitle;
    public String shareDes;
    public String shareSina;
    public String jumpUrl;
    public String jumpName;
    /**
     * A value above zero, or a non-empty jumpName, turns on the jump mode; checkIntent reads the
     * other jump extras only in that case.
     */
    public int jumpIconId;
    /**
     * Types 2, 3 and 4 pick a fixed right-button label and target page. Type 1 makes the jump
     * button require login first.
     */
    public int type;
    /**
     * Defaults to the current user's id when the intent has no uid extra; it is passed on when a
     * jump page is opened.
     */
    public long uid;

    /**
     * Read from the intent and cleared the first time the page becomes visible, which also
     * switches the title bar to scroll-driven transparency.
     */
    public boolean isFullScreen;
    /**
     * Current state of the title-bar mode; setScrollTransparent compares against it, so repeated
     * calls with the same value do nothing.
     */
    public boolean titleBarTransparent;
    public View titleBar;

    public int jumpType;
    public int jumpSubType;
    /**
     * Built only when a share title was supplied; onClickTopRight reads it only in that same share
     * mode.
     */
    public ShareBean shareBean;

    /**
     * Pending callback for the single-URI chooser path. It is answered and cleared by onFileChosen
     * on devices below Lollipop.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback for the URI-array chooser path, answered and cleared by onFileChosen on
     * Lollipop and later.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Camera output path. Some branches store a plain absolute path and others a "file:"-prefixed
     * one that Uri.parse can turn back into a file URI.
     */
    public String photoPath;
    /**
     * Content URI for the camera output on SDK levels above M; onActivityResult uses it when the
     * camera returns no intent.
     */
    public Uri cameraUri;
    /**
     * URL reloaded by onVisitorMode; onClickBack steps back an extra time when leaving this entry.
     */
    public String loginUrl;
    public String extraData;

    public WebPageLauncher webHelper = WebPageLauncher.getInstance();

    public Uri[] fileUris = null;
    public Uri selectedUri = null;
    /**
     * Set by onReceivedError. The next loadDataThread reads it as its reload flag and clears it,
     * and onPageFinished does not reveal the page while it is set.
     */
    public boolean loadError;
    /**
     * True from onVisitorMode until the next successful onPageFinished; onResume does not reload
     * while it is set.
     */
    public boolean loginRefreshing;
    /**
     * When true, onResume reloads the page unless a login refresh is still running.
     */
    public boolean reloadOnResume;
    /**
     * Set just before a reload. onPageStarted then shows the loader, and onPageFinished hides it,
     * clears the flag and returns before onResultReceived.
     */
    public boolean reloadPending;

    @Override
    public void onCleanup() {
        // Teardown goes through closeWebView, so the guard there also covers this path.
        closeWebView();
    }

    @Override
    public void reportPageEnter() {
        // Reports the entry event with the starting URL, which loadPage may have rewritten to
        // carry a session id.
        StatsConfig.report("浏览", "进入页面", getClass().getSimpleName(), url, null, StatsConfig.defaultParam);
    }

    @Override
    public void reportPageExit() {
        StatsConfig.report("浏览", "退出页面", getClass().getSimpleName(), url, null, StatsConfig.defaultParam);
    }

    @Override
    public void onResultReceived(Object data) {
        // Acts only while the WebView is hidden, so every page finish after the first one is a
        // no-op here.
        if (webView.getVisibility() != View.VISIBLE) {
            webView.setVisibility(View.VISIBLE);

            // A full-screen request is applied only once: clearing the flag keeps later reveals
            // from switching the title bar again.
            if (isFullScreen) {
                isFullScreen = false;
                this.setScrollTransparent(true);
            }

            setLoadingVisible(null, true);
        }
    }

    @Override
    public boolean checkIntent(Intent intent) {
        url = intent.getStringExtra("url");

        if (TextUtils.isEmpty(url)) {
            ToastUtil.show("地址为空");
            finish();
            return false;
        }

        // In debug builds only, a toast warns when the URL string contains both "https:" and
        // "http:".
        if (DebugConfig.debug && url.contains("https:") && url.contains("http:")) {
            ToastUtil.show("Https和Http共存");
        }

        title = intent.getStringExtra("title");
        if (title == null) title = "";
        type = intent.getIntExtra("type", 0);
        intent.getIntExtra("sub_type", 0);
        uid = intent.getLongExtra("uid", MyInfo.getUid());

        shareTitle = intent.getStringExtra("share_title");

        // The share extras are read only when a share title exists; an empty share URL falls back
        // to the page URL.
        if (!TextUtils.isEmpty(shareTitle)) {
            shareDes = intent.getStringExtra("share_des");
            sharePic = intent.getStringExtra("share_pic");
            shareUrl = intent.getStringExtra("share_url");
            shareSina = intent.getStringExtra("share_sina");

            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = url;
            }

            shareBean = new ShareBean();
            shareBean.title = shareTitle;
            shareBean.content = shareDes;
            shareBean.image_url = sharePic;
            shareBean.web_url = shareUrl;
            shareBean.sina = shareSina;
        }


        jumpIconId = intent.getIntExtra("jump_icon_id", 0);
        jumpName = intent.getStringExtra("jump_name");

        // The jump extras are read only when an icon or a name was given; otherwise jumpUrl stays
        // null, and the jump branches in onInitViews and onClickTopRight are skipped.
        if (jumpIconId > 0 || !TextUtils.isEmpty(jumpName)) {
            jumpUrl = intent.getStringExtra("jump_url");
            jumpTitle = intent.getStringExtra("jump_title");

            jumpType = intent.getIntExtra("jump_type", 0);
            jumpSubType = intent.getIntExtra("jump_sub_type", 0);
        }

        isFullScreen = intent.getBooleanExtra("is_full_screen", false);

        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onInitViews() {
        titleBar = findViewById(R.id.rlyt_title_bar);

        if (!TextUtils.isEmpty(shareTitle)) {
            showTitleBar("", title, R.drawable.share, R.drawable.close);
            // The tag marks the share icon. onClickTopRight opens the share dialog only when this
            // tag is present and shows the network dialog otherwise.
            findViewById(R.id.iv_top_right).setTag("share");
        } else if (!TextUtils.isEmpty(jumpUrl) && (jumpIconId > 0 || !TextUtils.isEmpty(jumpName))) {
            if (jumpIconId > 0) {
                showTitleWithData(title, jumpIconId);
            } else {
                showTitleWithData(title, jumpName);
            }
        } else {
            // Each of these types gets a fixed right-button label, and onClickTopRight opens the
            // matching page when it is tapped.
            switch (type) {
                case 2:
                    showTitleWithData(title, "进场特效");
                    break;
                case 3:
                    showTitleWithData(title, "等级特权");
                    break;
                case 4:
                    showTitleWithData(title, "进场铭牌");
                    break;
                default:
                    showTitle(title);
                    break;
            }
        }

        webView = (ScrollWebView) findViewById(R.id.webv_content);
        // Kept hidden until onResultReceived reveals it after the first load finishes without
        // error, so a blank or failed page is not shown.
        webView.setVisibility(View.INVISIBLE);

        // Remove the interfaces the system exposes to page scripts
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        WebSettings webSettings = webView.getSettings();
        // Passwords are not saved, file access is off and no cache is used, so every load fetches
        // fresh content. JavaScript, popup windows and DOM storage are on for page scripts.
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // A translucent window format is set for the WebView's rendering.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);


        // The user agent becomes the default one plus a space, the label string, "#", the app
        // version name, "#*", the backend base URL and "*". For example, with version 2.1 it reads
        // "<default> <label>#2.1#*<base>*", so the page can read all three values.
        final String userAgent = webSettings.getUserAgentString() + " " + webView.getResources().getString(
                R.string.UA_Flag_label) + "#" + DeviceInfo.appVersionName + "#*" + HttpManager.getBaseUrl() + "*";
        webSettings.setUserAgentString(userAgent);

        webView.setWebChromeClient(new CustomChromeClient());
        webView.setWebViewClient(new CustomWebViewClient());

        // Page scripts reach this bridge object, bound to this activity, under the name "qk".
        webView.addJavascriptInterface(new WebJsInterface(this), "qk");

    }

    @Override
    public void onInitData() {
        loadData2(null);
    }


    public void callJsResult(final String json) {
        // The WebView call is posted to the handler instead of being run directly on the calling
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logger2.error("json", json);
                // The JSON is placed into the script unquoted, so it must be a valid JavaScript
                // expression. For example, {"rc":1} runs call_back_result({"rc":1}).
                webView.loadUrl("javascript:call_back_result(" + json + ")");
            }
        });
    }

    public final void closeWebView() {
        // Teardown runs only when setInteractiveIf(true, false) returns true.
        if (setInteractiveIf(true, false)) {
            if (webView != null) {
                try {
                    // The page title is read for analytics before destroy, while the WebView is
                    // still usable.
                    Analytics.trackEventWithParam("click_h5_page_back_btn", "from",  webView.getTitle());
                    webView.stopLoading();
                    webView.removeAllViewsInLayout();
                    webView.removeAllViews();
                    // The client is detached before destroy so no more page callbacks reach this
                    // activity.
                    webView.setWebViewClient(null);

                    webView.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Skips finish when the activity is already finishing.
            if (!isFinishing()) {
                finish();
            }
        }
    }

    public void showLoadError() {
        // Hides the failed page and shows the network loading state; a retry goes through
        // loadDataThread, which sees loadError and reloads.
        webView.setVisibility(View.INVISIBLE);
        showLoadingNet(null);
    }

    public final void loadPage(String loadUrl, boolean reload) {
        // The session id is appended only when setBusyIf(false, true) returns true, a session id
        // exists and the target is an app host.
        if (setBusyIf(false, true)) {
            String sid = HttpManager.getSessionIdValue();
            if (!TextUtils.isEmpty(sid) && isAppHost(loadUrl)) {
                // Uses "&" if a "?" appears after the first character, otherwise "?". For example,
                // "p?x=1" becomes "p?x=1&sid=<encoded>", and "p" becomes "p?sid=<encoded>".
                loadUrl += (loadUrl.indexOf("?") > 0 ? "&" : "?") + "sid=" + CodecUtil.encode(sid.getBytes());
                // The stored URL is updated to the version with the session id, which onClickBack
                // later compares against the WebView's current URL.
                url = loadUrl;
            }
        }

        // A reload is done only when one was requested and the URL is unchanged; any other case
        // starts a fresh load.
        if (reload && loadUrl.equals(webView.getUrl())) {
            Logger2.debug("WebActivity", "loadUrl reload");
            webView.reload();
        } else {
            Logger2.debug("WebActivity", "loadUrl new url");
            webView.loadUrl(loadUrl);
        }

        Logger2.debug("WebActivity", loadUrl);
    }

    private static boolean isAppHost(String pageUrl) {
        // Returns true only for the backend's own host or one of its subdomains, compared without
        // case. An empty or unparseable host on either side gives false.
        String baseHost = Uri.parse(String.valueOf(HttpManager.getBaseUrl())).getHost();
        String host = Uri.parse(pageUrl).getHost();
        if (TextUtils.isEmpty(baseHost) || TextUtils.isEmpty(host)) {
            return false;
        }
        baseHost = baseHost.toLowerCase();
        host = host.toLowerCase();
        // The leading dot makes "x.b.c" match base host "b.c", while "xb.c" does not.
        return host.equals(baseHost) || host.endsWith("." + baseHost);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloads on return only if asked to, and never while a login refresh is loading.
        // reloadPending makes the page-finished handler treat this as a reload.
        if (reloadOnResume && !loginRefreshing) {
            Logger2.debug("WebActivity", "onResume 重新加载");
            reloadPending = true;
            webView.reload();
        }
    }

    @Override
    public void onResult(String json) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("rc", 1);
            JSONObject data = new JSONObject();
            data.put("auth_code", json);
            jsonObject.put("alipay", data);

            callJsResult(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onJsResult(String json) {
        // Entry point for JSON results meant for the page; the JSON is forwarded unchanged to
        // call_back_result.
        callJsResult(json);
    }

    @Override
    public void loadDataThread(View anchorView, boolean isUIEvent, int pageNumber, String tag, String payload, View.OnClickListener l) {
        // Shows the loader, then loads the page, reloading it when the previous attempt failed.
        showLoading(null);


        // A retry after an error reloads the same URL, and the flag is cleared so the next attempt
        // starts clean.
        boolean reload = loadError;

        loadError = false;
        // Prefers the URL the WebView is on, so a retry stays on a page the user navigated to; the
        // starting URL is used when nothing has loaded yet.
        String loadUrl = webView.getUrl();

        if (TextUtils.isEmpty(loadUrl)) {
            loadUrl = url;
        }

        loadPage(loadUrl, reload);
    }


    @Override
    public void onVisitorMode() {
        String oldUrl = webView.getUrl();
        Logger2.debug("WebActivity", "onLoginSuccess old url " + oldUrl);

        // Everything from "sid=" onward is replaced. For example, "p?x=1&sid=OLD&y=2" becomes
        // "p?x=1&sid=NEW", so parameters that came after sid are dropped.
        if (oldUrl.indexOf("sid=") > 0) {
            String sid = HttpManager.getSessionIdValue();
            if (!TextUtils.isEmpty(sid)) {
                oldUrl = oldUrl.substring(0, oldUrl.indexOf("sid=")) + "sid=" + CodecUtil.encode(sid.getBytes());
            }
        }

        // Set before loading so that onResume skips its reload until onPageFinished clears the
        // flag. loginUrl is kept so onClickBack can skip this entry.
        loginRefreshing = true;
        webView.loadUrl(oldUrl);
        this.loginUrl = oldUrl;
        Logger2.debug("WebActivity", "onLoginSuccess new url " + oldUrl);
    }

    public void notifyAppComplete() {
        // Posted through the handler, then the page's app_complete() function is called.
        handler.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:app_complete()");
            }
        });
    }


    /**
     * Handles script alerts and file-input requests from the page.
     */
    public class CustomChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Shows the app's own dialog and returns true, so the WebView does not show its
            // default alert.
            PromptDialog dialog = new PromptDialog(self, true, null, message, "确定");
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // The alert's JsResult is confirmed from the cancel listener.
                    result.confirm();
                }
            });
            dialog.show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            if (uploadMessage != null) {
                // A request that is still pending is answered with null before being replaced, so
                // every callback gets exactly one answer.
                uploadMessage.onReceiveValue(null);
            }

            uploadMessage = uploadMsg;
            Intent intent = null;


            Logger2.debug("WebActivity", "openFileChooser Android < 5.0 acceptType " + acceptType);

            switch (acceptType) {
                case "image/*":
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        File imageFile = null;
                        try {
                            imageFile = ImageFiles.createImageFile();
                            intent.putExtra("PhotoPath", photoPath);
                        } catch (IOException ex) {
                            Logger2.error("TAG", "Unable to create Image File" + ex);
                        }
                        // Without an output file the capture is dropped, and the callback is
                        // answered with null through onFileChosen.
                        if (imageFile != null) {
                            // Stored with a "file:" prefix so onActivityResult can rebuild a file
                            // URI with Uri.parse.
                            photoPath = "file:" + imageFile.getAbsolutePath();
                            Uri uri = Uri.fromFile(imageFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        } else {
                            intent = null;
                        }
                    }
                    if (intent != null) {
                        startActivityForResult(intent, 1003);
                    } else {
                        onFileChosen(null, null);
                    }
                    break;

                case "video/*":
                    intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent, 1004);
                    }
                    break;

                default:
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    // The generic picker accepts any MIME type, and its result comes back under
                    // request code 1005.
                    startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1005);
                    break;
            }
        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (WebActivity.this.filePathCallback != null) {
                // Any earlier pending array callback is answered with null before it is replaced.
                WebActivity.this.filePathCallback.onReceiveValue(null);
            }
            WebActivity.this.filePathCallback = filePathCallback;

            Intent cameraIntent = null;
            String[] acceptTypes = fileChooserParams.getAcceptTypes();

            Logger2.debug("WebActivity", "openFileChooser Android >= 5.0 acceptType " + acceptTypes[0]);

            switch (acceptTypes[0]) {
                case "image/*":
                    cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                        File imageFile = null;
                        try {
                            imageFile = ImageFiles.createImageFile();
                            photoPath = imageFile.getAbsolutePath();
                            cameraIntent.putExtra("PhotoPath", photoPath);
                        } catch (IOException ex) {
                            Logger2.error("TAG", "Unable to create Image File" + ex);
                        }

                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            if (imageFile != null) {
                                cameraUri = FileProvider.getUriForFile(WebActivity.this, "com.qk.flag.fileprovider", imageFile);
                                // Gives the camera app read access to the content URI.
                                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                            }
                        } else {
                            if (imageFile != null) {
                                // On older versions a plain file URI is used, with photoPath kept
                                // in "file:" form for Uri.parse later.
                                photoPath = "file:" + imageFile.getAbsolutePath();
                                Uri uri = Uri.fromFile(imageFile);
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            } else {
                                cameraIntent = null;
                            }
                        }
                    }

                    if (cameraIntent != null) {
                        startActivityForResult(cameraIntent, 1003);
                    } else {
                        onFileChosen(null, null);
                    }
                    break;

                case "video/*":
                    cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(cameraIntent, 1004);
                    }
                    break;

                default:
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");

                    // Adds the read-grant flag to the picker intent on versions above M.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1005);
                    break;
            }

            // Returning true means the chooser was taken over, so the callback is answered later
            // through onFileChosen.
            return true;
        }
    }

    /**
     * Controls page visibility and error handling, and routes every navigation.
     */
    public class CustomWebViewClient extends BaseWebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger2.debug("WebActivity", "onPageFinished: url " + url);

            if (enableInteractive()) {
                try {
                    if (!loadError) {
                        if (TextUtils.isEmpty(title)) {
                            // The fetched title is kept in the field even when it is not
                            // displayed, so later page finishes do not fetch it again.
                            title = view.getTitle();
                            // A title that contains "/" is not put into the title bar.
                            if (!TextUtils.isEmpty(title) && title.indexOf("/") == -1) {
                                ((TextView) findViewById(R.id.tv_title)).setText(title);
                                Logger2.debug("WebActivity", "onPageFinished:title " + title);
                            }
                        }

                        // A reload only hides the loader, because the page was already shown
                        // before.
                        if (reloadPending) {
                            setLoadingVisible(null, true);
                            reloadPending = false;
                            return;
                        }

                        if (loginRefreshing) {
                            loginRefreshing = false;
                            Logger2.debug("WebActivity", "onPageFinished 登录刷新成功");
                        }

                        onResultReceived(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            if (reloadPending) showLoading(null);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            if (enableInteractive()) {
                LogBuffer buffer = new LogBuffer();
                buffer.logInfo("WebActivity", "onReceivedError: errorCode " + errorCode + " description " + description + " failingUrl " + failingUrl + " isWifiProxy " + ChatNavigator2.isWifiProxy());
                buffer.flush("WebActivity");

                loadError = true;
                WebActivity.this.showLoadError();

                // Debug builds show the error code and description; other builds show a generic
                // failure text with the code.
                ToastUtil.show(DebugConfig.debug ? (errorCode + " " + description) : ("加载内容失败 " + errorCode));
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.debug("WebActivity", "shouldOverrideUrlLoading: url " + url);

            if (enableInteractive()) {
                if (!TextUtils.isEmpty(url)) {
                    try {
                        if (url.startsWith("flag")) {
                            // Passes the text after the first "?". With no "?", indexOf returns
                            // -1, so the whole URL is passed.
                            ChatNavigator.getInstance().openFlagUrl(self, url.substring(url.indexOf("?") + 1));
                        } else if (url.contains("wx.tenpay.com")) {
                            Map<String, String> extraHeaders = new HashMap<>();
                            // Loads the payment host page with a Referer header, taken from
                            // webHelper's matched value or a fixed fallback when that value is
                            // empty.
                            String host = webHelper.getMatchedValue(url);
                            Logger2.debug("WebActivity", "shouldOverrideUrlLoading wx.tenpay.com host:" + host);

                            if (!TextUtils.isEmpty(host))
                                extraHeaders.put("Referer", host);
                            else {
                                extraHeaders.put("Referer", "http://referer.example");
                            }
                            view.loadUrl(url, extraHeaders);
                        } else if (url.startsWith("alipays://platformapi")
                                || url.startsWith("weixin://wap/pay?")) {
                            Intent intent = new Intent("android.intent.action.VIEW",
                                    Uri.parse(url));
                            startActivity(intent);
                        } else if (url.startsWith("tbopen:") || url.startsWith("taobao:")) {
                            // These shopping-app schemes open only if the named package is
                            // installed; otherwise a toast names the missing app.
                            if (ExternalOpener.isInstalled(self, "com.taobao.taobao", true)) {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                            } else {
                                ToastUtil.show("未安装淘宝");
                            }
                        } else if (url.startsWith("tmall:")) {
                            if (ExternalOpener.isInstalled(self, "com.tmall.wireless", true)) {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                            } else {
                                ToastUtil.show("未安装天猫");
                            }
                        } else if (url.startsWith("openApp.jdMobile") || url.startsWith("openapp.jdmobile")) {
                            if (ExternalOpener.isInstalled(self, "com.jingdong.app.mall", true)) {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                            } else {
                                ToastUtil.show("未安装京东");
                            }
                        } else if (url.startsWith("tel:")) {
                            // Phone links open the dialer with the number filled in, without
                            // placing the call.
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                        }
                        else if (url.contains("https://api.megvii.com/faceid/lite/do")) {
                            PermissionChecker.requestPermissions(self,0);
                            setTitleText("身份验证");
                            loadPage(url, false);
                        }else {
                            // Other URLs go through loadPage, so app-host pages get the session id
                            // appended.
                            loadPage(url, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            return false;
        }
    }

    public void showNetworkErrorDialog() {
        // Cancel only closes the dialog. Retry reloads with reloadPending set, so the loader is
        // shown and then hidden when the page finishes.
        final BaseDialog dialog = new BaseDialog(self, true, R.layout.dialog_no_network);
        dialog.setOptions(false, true);

        dialog.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.findViewById(R.id.txt_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadPending = true;
                webView.reload();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    public void showShareDialog(final ShareBean shareBean, final ShareCallback2 callback) {
        // Appends the current user's id to the bean's web_url in place. For example, "p?a=1"
        // becomes "p?a=1&uid=42", and callers that hold the same bean see the change.
        if (shareBean != null) {
            shareBean.web_url += (shareBean.web_url.contains("?") ? "&" : "?");
            shareBean.web_url += "uid=" + MyInfo.getUid();
        }

        List<ShareMoreBean> list = null;

        // Guild shares add two more items: copy link and share poster.
        if (shareBean.is_from_guild) {
            list = new ArrayList<ShareMoreBean>();
            list.add(new ShareMoreBean(R.drawable.xml_share_copy_link, "复制链接"));
            list.add(new ShareMoreBean(R.drawable.xml_share_poster, "分享海报"));
        }

        // The share result is passed straight on to the caller's callback.
        final ShareMoreDialog dialog = DialogHelper.createShareDialog(self, list, new ShareCallback2() {
            @Override
            public void onShareResult(final int source, int msg) {
                if (callback != null) {
                    callback.onShareResult(source, msg);
                }
            }
        }, -1, 0L, shareBean);


        // When the dialog has an adapter, this listener handles its item taps: position 0 copies a
        // link, position 1 makes a poster, and any other position only closes the dialog.
        if (dialog.adapter != null) {
            dialog.adapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object data, int position) {
                    dialog.cancel();
                    if (position == 0) {

                        Map<String,String> map = new HashMap<>();
                        map.put("source",String.valueOf(101));
                        Analytics.trackEventParams("click_h5_page_share_choose_btn",map);

                        // Fetches a watchword; loadOK copies it to the clipboard and confirms with
                        // a prompt. An empty watchword skips both.
                        new BaseLoader(self, false) {
                            @Override
                            public Object loadData() {
                                return LiveRoomManager.getInstance().getWatchword(1, 0L);
                            }

                            @Override
                            public void loadOK(View anchorView, Object data) {
                                String watchword = (String) data;
                                if (!TextUtils.isEmpty(watchword)) {

                                    ChatNavigator2.copyText(self, watchword, false);
                                    // Confirming reports type 1 and closing reports type 0 under
                                    // the same analytics event.
                                    final BaseDialog dialog = new PromptDialog(self, false, true,
                                            "公会专属链接复制好啦", null, "发给小伙伴", new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            Map<String, String> map = new HashMap<>();
                                            map.put("type", "1");
                                            Analytics.trackEventParams("click_h5_share_copy_link_affirm_popup", map);
                                        }
                                    }, true);

                                    dialog.setOnCloseClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Map<String, String> map = new HashMap<>();
                                            map.put("type", "0");
                                            Analytics.trackEventParams("click_h5_share_copy_link_affirm_popup", map);
                                        }
                                    }, true);

                                    dialog.show();

                                }
                            }
                        };
                    } else if (position == 1) {
                        Map<String,String> map = new HashMap<>();
                        map.put("source",String.valueOf(103));
                        map.put("from",webView.getTitle());
                        Analytics.trackEventParams("click_h5_page_share_choose_btn",map);

                        // The poster is built from the share bean, after uid has been appended to
                        // its URL, plus the page title.
                        LiveRoomBean liveRoomBean = new LiveRoomBean();
                        liveRoomBean.shareUrl = shareBean.web_url;
                        liveRoomBean.coverUrl = shareBean.image_url;
                        liveRoomBean.title = shareBean.title;
                        liveRoomBean.shareTitle = shareBean.title;
                        liveRoomBean.shareContent = shareBean.content;
                        liveRoomBean.activeTitle = title;
                        NumberPickerDialog.create(self, liveRoomBean).show();
                    }
                }
            });
        }
        dialog.show();
    }
    public void fetchShareData() {
        // Loads auth info through a loader, then passes it to the checker with this activity as
        // the callback. onResult then forwards the returned code to the page.
        final AlipayChecker checker = new AlipayChecker();
        new BaseLoader(self, false) {
            @Override
            public Object loadData() {
                return FansManager.getInstance().getAuthInfo();
            }

            @Override
            public void loadOK(View anchorView, final Object data) {
                String info = (String) data;
                checker.check(self, info, WebActivity.this);
            }
        };
    }

    @Override
    public void onClickTopRight(View view) {
        if (!TextUtils.isEmpty(shareTitle)) {
            if ("share".equals(view.getTag())) {
                // The URL is captured at click time as the content id, so later navigation does
                // not change what gets reported.
                String content_id =  webView.getUrl();
                Analytics.trackEventWithParam("click_h5_frame_share_btn", "content_id", content_id);
                if (shareBean.is_from_guild){
                    Analytics.trackEvent("click_h5_my_guild_share_link_btn");
                }
                showShareDialog(shareBean, new ShareCallback2() {
                    @Override
                    public void onShareResult(int source, int msg) {
                        // Only a result of 1 is tracked and reported to the server, and the
                        // server's answer is only logged.
                        if (msg == 1)  {
                            if (!TextUtils.isEmpty(content_id)) {
                                try {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("content_id", content_id);
                                    map.put("source", String.valueOf(source));
                                    map.put("from", webView.getTitle());

                                    Analytics.trackEventParams("click_h5_frame_share", map);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                new BaseLoader(self, false) {

                                    @Override
                                    public Object loadData() {
                                        return ActiveRequestManager.getInstance().reportShare(1,  content_id, source).isOK();
                                    }

                                    @Override
                                    public void loadOK(View anchorView, final Object data) {
                                        boolean succeed = (Boolean) data;
                                        if (succeed) {
                                            Logger2.debug("WebActivity", "分享上报成功");
                                        }
                                    }
                                };
                            }
                        }

                    }
                });
            } else {
                showNetworkErrorDialog();
            }
        } else if (!TextUtils.isEmpty(jumpUrl)) {

            if (type == 1) {
                Map<String, String> extra = new HashMap<>();
                extra.put("from", "FLAG商城页_" + jumpName);
                // Type 1 requires login first; when requireLogin returns true the jump is
                // abandoned.
                if (requireLogin(null, null, null, extra)) {
                    return;
                }
            }
            webHelper.openWebActivity(self, jumpUrl, jumpTitle, jumpType, jumpSubType, uid);
        } else {
            switch (type) {
                case 2:
                    Analytics.trackEvent("me_backpack_click_enter_effect");
                    // Types 2 and 3 hide the title before opening their page; type 4 only tracks
                    // the tap with the current room id.
                    setTitleVisible(false);
                    ActivityRouter.open(self, HttpManager.resolveUrl("flagapp/back_pack/category.html?type=2"), 4);
                    break;
                case 3:
                    setTitleVisible(false);
                    WebPageLauncher.getInstance().openUrlWithTitle(self, HttpManager.resolveUrl("flagapp/level_privilege/general_user.html"), "等级特权");
                    break;
                case 4:
                    String room_id = String.valueOf(LiveRoomManager.getInstance().getLiveId());

                    Analytics.trackEventWithParam("click_enter_effect_enter_nameplate_btn" , "room_id", room_id);
                    WebPageLauncher.getInstance().openUrlWithTitle(self, HttpManager.resolveUrl("flagapp/create_workshop/name_plate.html"), "进场铭牌");
                    break;
            }
        }
    }

    @Override
    public void onClickTopRight2(View view) {
        // The second right button behaves exactly like the first.
        onClickTopRight(view);
    }


    @Override
    public void onClickBack(boolean actionBack) {
        if (actionBack) {
            String url = webView.getUrl();
            Logger2.debug("WebActivity", "onClickBack url: " + url);
            Logger2.debug("WebActivity", "onClickBack mUrl : " + this.url);

            // Being on the starting URL, or having no URL, means there is no page history to go
            // back through, so the page closes.
            if (url != null && !url.equals(this.url)) {
                // The identity verification page is closed instead of being navigated back from.
                if (url.contains("https://api.megvii.com/faceid/lite/do")) {
                    closeWebView();
                } else if (webView.canGoBack()) {
                    Logger2.debug("WebActivity", "onClickBack canGoBack");
                    webView.goBack();

                    Logger2.debug("WebActivity", "onClickBack mLoginUrl " + loginUrl);

                    // Leaving the login-refresh entry would land on the pre-login copy of the same
                    // page, so one more step back is taken, or the page closes if no history is
                    // left.
                    if (url.equals(loginUrl)) {
                        Logger2.debug("WebActivity", "onClickBack mLoginUrl do back");
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            closeWebView();
                        }
                    }
                } else {
                    closeWebView();
                }
            } else {
                closeWebView();
            }
        } else {
            closeWebView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already set when the base class's
        // creation code runs.
        mode = 5;
        super.onCreate(savedInstanceState);

        attachEventBus();

        // Remote WebView debugging is turned on only in debuggable builds.
        if (MyApplication.isDebuggable()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        initActivityWithLayout(R.layout.activity_web);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Logger2.debug("WebActivity", "requestCode = " + requestCode + " resultCode = " + resultCode);

        if (resultCode != RESULT_OK) {
            onFileChosen(null, null);
            return;
        }

        switch (requestCode) {
            case 1001:
            case 1002:
                setResult(RESULT_OK);
                break;

            case 1003:
                if (intent == null) {
                    // The camera often returns no intent when an output target was given, so the
                    // photo URI is rebuilt from cameraUri above M, or from photoPath.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        selectedUri = cameraUri;
                        fileUris = new Uri[]{ selectedUri };
                    } else {
                        if (photoPath != null) {
                            selectedUri = Uri.parse(photoPath);
                            fileUris = new Uri[]{Uri.parse(photoPath)};
                        }
                    }
                } else {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        selectedUri = uri;
                        fileUris = new Uri[]{uri};
                    }
                }
                onFileChosen(selectedUri, fileUris);
                break;

            case 1004:
                // A video result's URI is read from the returned intent data.
                selectedUri = intent.getData();
                fileUris = new Uri[]{selectedUri};
                onFileChosen(selectedUri, fileUris);
                break;


            case 1005:
                if (filePathCallback != null) {
                    Uri[] results = null;
                    // Check that the response is a good one
                    if (resultCode == RESULT_OK) {
                        if (intent != null) {
                            String dataString = intent.getDataString();
                            ClipData clipData = intent.getClipData();
                            // A multiple selection fills the array from the ClipData items, but a
                            // single data string, when present, replaces them with one URI.
                            if (clipData != null) {
                                results = new Uri[clipData.getItemCount()];
                                for (int i = 0; i < clipData.getItemCount(); i++) {
                                    ClipData.Item item = clipData.getItemAt(i);
                                    results[i] = item.getUri();
                                }
                            }
                            if (dataString != null)
                                results = new Uri[]{Uri.parse(dataString)};
                        }
                    }

                    onFileChosen(null, results);
                } else if (uploadMessage != null) {
                    Uri result;
                    if (intent == null || resultCode != RESULT_OK) {
                        result = null;
                    } else {
                        result = intent.getData();
                    }
                    onFileChosen(result, null);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denial of any requested permission closes the page.
        if(!PermissionChecker.isGranted(grantResults)){
            closeWebView();
        }
    }




    public final void onFileChosen(Uri result, Uri[] results) {
        // Chooses the callback by SDK level and clears it after one answer. When nothing is
        // pending the call does nothing, so repeated calls are harmless.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        }
    }


    public synchronized void setScrollTransparent(boolean transparent) {
        // Returns right away when the state does not change, so the listener and layout rule are
        // changed only on an actual switch.
        if (titleBarTransparent == transparent) return;

        titleBarTransparent = transparent;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        if (titleBarTransparent) {
            // Without the BELOW rule the WebView extends under the title bar, which starts fully
            // transparent.
            params.removeRule(RelativeLayout.BELOW);

            titleBar.setAlpha(0);
            webView.setOnScrollChangedListener(new ScrollWebView.OnScrollChangedListener() {
                final int threshold = DensityUtil.dp2px(30F);

                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    // The title bar's alpha follows the scroll offset divided by 30dp in pixels,
                    // clamped to 0..1. For example, a 90px threshold at 3x density and a 45px
                    // scroll give 0.5.
                    float alpha = (float) t / threshold;
                    if (alpha > 1f) {
                        alpha = 1f;
                    } else if (alpha < 0) {
                        alpha = 0;
                    }

                    titleBar.setAlpha(alpha);
                }
            });
        } else {
            // Puts the WebView back below the title bar, makes the bar fully opaque and removes
            // the scroll listener.
            params.addRule(RelativeLayout.BELOW, R.id.rlyt_title_bar);

            titleBar.setAlpha(1f);
            webView.setOnScrollChangedListener(null);
        }
    }

}
