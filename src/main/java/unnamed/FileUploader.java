/*
 * Uploads a local file as a form to an API path and returns the raw response text. When the file
 * is null or missing it sends nothing and returns an empty string.
 */
package unnamed;

import java.io.File;

import org.json.JSONObject;

/**
 * 文件上传
 * <p>
 * 以表单上传：param 为签名加密后的参数（同普通接口的请求体），file 为文件内容；返回原始结果，data 中 url 为文件地址。<br/>
 * type：1 头像原图、2 头像裁剪图、4 聊天图片、5 语音、10 直播封面、12 举报图片、13 举报视频。
 */
public class FileUploader {

    public static String upload(int type, File file, String fileName) {
        return uploadFile("upload/file", AccountApi.buildParams("type", type), file, fileName);
    }

    /**
     * 注册、资料页头像，kind 为 1 原图或 2 裁剪图
     */
    public static String uploadHead(int kind, File file, String fileName) {
        return uploadFile("upload/head", AccountApi.buildParams("type", kind), file, fileName);
    }

    public static String uploadFile(String uri, JSONObject params, File file, String fileName) {
        // 文件不存在时不发请求，按请求失败处理
        if (file == null || !file.exists()) {
            return "";
        }
        // The full URL is built first because the request body is produced from that URL together
        // with the params, and the session id is passed to the upload separately.
        String url = HttpManager.buildApiUrl(uri);
        return OkHttpUtil.uploadFile(url, HttpManager.buildRequestBody(url, params), file, fileName,
                HttpManager.getSessionIdValue());
    }
}
