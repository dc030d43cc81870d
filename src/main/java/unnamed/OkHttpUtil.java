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

public class OkHttpUtil {

    public static Bitmap fetchBitmap(String url) {
        af0 mOkHttpClient =new af0()
                .w()
                .e(HttpClient.connectTimeout, TimeUnit.MILLISECONDS)
                .P(HttpClient.readTimeout,
                        TimeUnit.MILLISECONDS).c();

        bf0 request = new bf0.a()
                .url(url)
                .build();
        ge0 call = mOkHttpClient.x(request);
        Bitmap bitmap = null;
        try {
            df0 response = call.execute();
            if (response.K()) {
                bitmap = BitmapFactory.decodeStream(response.a().byteStream());
            } else {
                Logger2.debug("OKHttpConnect", url + " getBitmap responseCode = " + response.k() + " " + response.T());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static String getWithSession(String url,String sesstionId, int retryCount) {
        if( DebugConfig.debug) {
            Logger2.debug("OKHttpConnect", url + " sessionId:" + sesstionId);
        }
        long old = 0;
        if(DebugConfig.debug) {
            old = System.currentTimeMillis();
        }
        af0.a builder = new af0().w()
                .e(HttpClient.connectTimeout, TimeUnit.MILLISECONDS)
                .P(HttpClient.readTimeout,
                        TimeUnit.MILLISECONDS);
        configureSsl(builder);
        af0 mOkHttpClient = builder.c();

        if(sesstionId == null) sesstionId = "";
        bf0 request = new bf0.a()
                .url(url)
                .header("Cookie","JSESSIONID=" + sesstionId)
                .header("sid", sesstionId)
                .header("uid", Long.toString(PaymentRouter.getUid()))
                .build();

        ge0 call = mOkHttpClient.x(request);
        String body = "";
        try {
            df0 response = call.execute();
            if(response.K()) {
                body = response.a().string();
            } else {
                Logger2.debug("OKHttpConnect", url + " getResult responseCode = " + response.k() + " " + response.T());
                if(request.g() == true && retryCount == 0) {
                    Logger2.debug("OKHttpConnect", url + " getResult retryCount " + 1);
                    return getWithSession(url,sesstionId, 1);
                }
            }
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

    public static String postWithSession(String url,String param,String sesstionId, int retryCount) {
        long old = 0;
        if(DebugConfig.debug) {
            old = System.currentTimeMillis();
        }
        af0.a builder = new af0().w()
                .e(HttpClient.connectTimeout, TimeUnit.MILLISECONDS)
                .P(HttpClient.readTimeout,
                        TimeUnit.MILLISECONDS);
        configureSsl(builder);
        af0 mOkHttpClient =builder.c();

        cf0 body =cf0.Companion.b(param,ye0.f.b("application/json; charset=utf-8"));
        if(sesstionId == null) sesstionId = "";
        bf0 request = new bf0.a()
                .url(url)
                .post(body)
                .header("Cookie","JSESSIONID=" + sesstionId)
                .header("sid", sesstionId)
                .header("uid", Long.toString(PaymentRouter.getUid()))
                .build();
        ge0 call = mOkHttpClient.x(request);
        String result = "";
        try {
            df0 response = call.execute();
            if(response.K()) {
                result = response.a().string();
            } else {
                Logger2.debug("OKHttpConnect", url + " getResult responseCode = " + response.k() + " " + response.T());
                if(request.g() == true && retryCount == 0) {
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

    public static void configureSsl(af0.a builder) {
        try {
            // use the platform's default certificate and host checks
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[] { trustManager},
                    new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            builder.R(sslSocketFactory, trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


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
        af0.a builder = new af0().w()
                .e(HttpClient.connectTimeout, TimeUnit.SECONDS)
                .P(HttpClient.readTimeout,
                        TimeUnit.SECONDS);
        configureSsl(builder);
        af0 mOkHttpClient = builder.c();

        cf0 file_rb =cf0.Companion.a(file,ye0.f.b("application/octet-stream"));//其实就是个file类型


        ze0.a builder1 = new ze0.a().f(ze0.g);
        builder1.a("param",param);
        builder1.b("file", filename, file_rb);
        ze0 requestBody = builder1.e();
        if(session_id == null) session_id = "";
        bf0 request = new bf0.a()
                .url(url)
                .header("Cookie","JSESSIONID=" + session_id)
                .header("sid", session_id)
                .header("uid", Long.toString(PaymentRouter.getUid()))
                .post(requestBody)
                .build();

        ge0 call = mOkHttpClient.x(request);

        String result = "";
        try {
            df0 response = call.execute();
            if(response.K()) {
                result = response.a().string();
            } else {
                Logger2.debug("OKHttpConnect", url + " uploadFile responseCode = " + response.k() + " " + response.T());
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
