/*
 * Runs blocking HTTP calls through OkHttp: a bitmap download, GET and JSON POST requests carrying
 * a session id, and a multipart file upload. Each call builds a fresh client from the static
 * timeouts, and the session calls pass it through configureSsl first. Every request method runs on
 * the calling thread and turns any failure into a neutral result, a null bitmap or an empty
 * string, after printing the stack trace, so an empty string covers both errors and empty bodies.
 * The GET and POST methods retry an unsuccessful HTTPS response once by calling themselves with
 * retryCount 1.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtil {

    /**
     * 连接、读取超时
     */
    public static int connectTimeout = 15000;
    /**
     * Both values are milliseconds and are read on every call, so changing either affects only
     * clients built afterwards.
     */
    public static int readTimeout = 20000;

    /**
     * Returns null on a non-2xx status, on any exception, or when BitmapFactory can't decode the
     * body; this client keeps OkHttp's default TLS setup because configureSsl is not applied.
     */
    public static Bitmap fetchBitmap(String url) {
        OkHttpClient mOkHttpClient =new OkHttpClient()
                .newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout,
                        TimeUnit.MILLISECONDS).build();

        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = mOkHttpClient.newCall(request);
        Bitmap bitmap = null;
        try {
            Response response = call.execute();
            if (response.isSuccessful()) {
                bitmap = BitmapFactory.decodeStream(response.body().byteStream());
            } else {
                Logger2.debug("OKHttpConnect", url + " getBitmap responseCode = " + response.code() + " " + response.message());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * retryCount is the number of retries already made: callers pass 0, and the recursive call
     * passes 1, so at most one retry happens.
     */
    public static String getWithSession(String url,String sesstionId, int retryCount) {
        if( DebugConfig.debug) {
            Logger2.debug("OKHttpConnect", url + " sessionId:" + sesstionId);
        }
        // Stays 0 outside debug builds, where the elapsed time is never logged.
        long old = 0;
        if(DebugConfig.debug) {
            old = System.currentTimeMillis();
        }
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout,
                        TimeUnit.MILLISECONDS);
        configureSsl(builder);
        OkHttpClient mOkHttpClient = builder.build();

        // A null session id becomes empty, so the headers still go out as JSESSIONID= and an empty
        // sid.
        if(sesstionId == null) sesstionId = "";
        String body = "";
        try {
            // A url that is no http(s) address (an undecoded one is "") fails like the call.
            Request request = new Request.Builder()
                    .url(url)
                    .header("Cookie","JSESSIONID=" + sesstionId)
                    .header("sid", sesstionId)
                    .header("uid", Long.toString(PaymentRouter.getUid()))
                    .build();

            Call call = mOkHttpClient.newCall(request);
            Response response = call.execute();
            if(response.isSuccessful()) {
                body = response.body().string();
            } else {
                Logger2.debug("OKHttpConnect", url + " getResult responseCode = " + response.code() + " " + response.message());
                // Only HTTPS calls that get a failing status retry; plain HTTP failures and
                // exceptions end with an empty body. The retry sends the already normalized
                // session id.
                if(request.isHttps() == true && retryCount == 0) {
                    Logger2.debug("OKHttpConnect", url + " getResult retryCount " + 1);
                    return getWithSession(url,sesstionId, 1);
                }
            }
            // Reached on success and on a final failing status, but not when the retry branch has
            // already returned.
            if (DebugConfig.debug) {
                Logger2.debug("OKHttpConnect", url + " " + "http_use_time:" + (System.currentTimeMillis() - old));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(DebugConfig.debug) {
            Logger2.debug("OKHttpConnect", url + " result:" + body);
        }
        return body;
    }

    /**
     * Same flow as getWithSession, but it posts param as a UTF-8 JSON body and skips the debug
     * logging of the url and result.
     */
    public static String postWithSession(String url,String param,String sesstionId, int retryCount) {
        long old = 0;
        if(DebugConfig.debug) {
            old = System.currentTimeMillis();
        }
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout,
                        TimeUnit.MILLISECONDS);
        configureSsl(builder);
        OkHttpClient mOkHttpClient =builder.build();

        RequestBody body =RequestBody.Companion.create(param,MediaType.Companion.get("application/json; charset=utf-8"));
        if(sesstionId == null) sesstionId = "";
        // Built outside the try, so an invalid url throws IllegalArgumentException to the caller
        // instead of yielding an empty string.
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .header("Cookie","JSESSIONID=" + sesstionId)
                .header("sid", sesstionId)
                .header("uid", Long.toString(PaymentRouter.getUid()))
                .build();
        Call call = mOkHttpClient.newCall(request);
        String result = "";
        try {
            Response response = call.execute();
            if(response.isSuccessful()) {
                result = response.body().string();
            } else {
                Logger2.debug("OKHttpConnect", url + " getResult responseCode = " + response.code() + " " + response.message());
                // Retries once with retryCount 1 and resends the same JSON body; a second failure
                // returns an empty string.
                if(request.isHttps() == true && retryCount == 0) {
                    Logger2.debug("OKHttpConnect", url + " getResult retryCount " + 1);
                    return postWithSession(url, param, sesstionId, 1);
                }
            }
            if (DebugConfig.debug) {
                Logger2.debug("OKHttpConnect", url + " " + "http_use_time:" + (System.currentTimeMillis() - old));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Installs a socket factory backed by the default TrustManagerFactory; if any step throws, the
     * builder keeps OkHttp's own default TLS setup.
     */
    public static void configureSsl(OkHttpClient.Builder builder) {
        try {
            // use the platform's default certificate and host checks
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // Takes the first manager and casts it to X509TrustManager; a ClassCastException here
            // lands in the catch below and leaves the builder unchanged.
            final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[] { trustManager},
                    new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            builder.sslSocketFactory(sslSocketFactory, trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends param and the file as one multipart form, with no retry; any failure returns an empty
     * string. file must be non-null whenever filename is empty, because its name is read then.
     */
    public static String uploadFile(String url,String param,File file,String filename,String session_id) {
        if(TextUtils.isEmpty(filename)) {
            filename = file.getName();
            if(TextUtils.isEmpty(filename)) {
                filename = "";
            }
        }
        if( DebugConfig.debug) {
            Logger2.debug("OKHttpConnect", url + " sessionId:" + session_id + " fileName " + filename + "\n" + param);
        }
        long old = 0;
        if(DebugConfig.debug) {
            old = System.currentTimeMillis();
        }
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout,
                        TimeUnit.MILLISECONDS);
        configureSsl(builder);
        OkHttpClient mOkHttpClient = builder.build();

        // The file is read only when the request body is written, so read errors surface in
        // call.execute() and are caught there.
        RequestBody file_rb =RequestBody.Companion.create(file,MediaType.Companion.get("application/octet-stream"));//其实就是个file类型


        MultipartBody.Builder builder1 = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The part names param and file are fixed; renaming either changes the form the server
        // receives.
        builder1.addFormDataPart("param",param);
        builder1.addFormDataPart("file", filename, file_rb);
        MultipartBody requestBody = builder1.build();
        // Normalized after the debug log, so that log prints null for a missing session id while
        // the headers use an empty one.
        if(session_id == null) session_id = "";
        Request request = new Request.Builder()
                .url(url)
                .header("Cookie","JSESSIONID=" + session_id)
                .header("sid", session_id)
                .header("uid", Long.toString(PaymentRouter.getUid()))
                .post(requestBody)
                .build();

        Call call = mOkHttpClient.newCall(request);

        String result = "";
        try {
            Response response = call.execute();
            if(response.isSuccessful()) {
                result = response.body().string();
            } else {
                Logger2.debug("OKHttpConnect", url + " uploadFile responseCode = " + response.code() + " " + response.message());
            }
            if (DebugConfig.debug) {
                Logger2.debug("OKHttpConnect", url + " " + "http_use_time:" + (System.currentTimeMillis() - old));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(DebugConfig.debug) {
            Logger2.debug("OKHttpConnect", url + " result:" + result);
        }
        return result;
    }

}
