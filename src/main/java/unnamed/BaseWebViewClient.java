package unnamed;

import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页容器的 WebViewClient 基类
 */
public class BaseWebViewClient extends WebViewClient {
}
