/*
 * Lazily builds one shared APIClient that owns a single Retrofit instance, set up with the server
 * base URL, a Gson converter and an OkHttp client. Callers go through getInstance, then take
 * either the typed APIService or the raw Retrofit. The page and image URL constants append fixed
 * paths to that same base, so changing the base moves them all. The logging interceptor's level
 * follows the app's debuggable flag, and HttpLogger masks password values before each line reaches
 * Logcat.
 */
package com.renvotor.armourgangdriver.api;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.renvotor.armourgangdriver.AGApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed client to
     * other threads.
     */
    private static volatile APIClient mInstance;
    public static String PASS = "YOUR_PASS";
    private Retrofit retrofit;
    // The server's address: the setting armourgang.server (a Java system property) points it at another server
    private static final String BASE_URL = System.getProperty("armourgang.server", "http://203.0.113.10:80/");
    /**
     * These constants are built once, when the class loads, so the armourgang.server property has
     * to be set before APIClient is first touched.
     */
    public static final String CHANGJIANWENTI = BASE_URL + "ironclad/static/tjbHtml/customer/online.html";
    public static final String SHOUFEIBIAOZHUN = BASE_URL + "ironclad/static/tjbHtml/customer/merrates.html";
    public static final String YONGHUXIEYI = BASE_URL + "ironclad/static/tjbHtml/customer/merUserxieyi.html";
    //隐私声明
    public static final String YINSISHENGMING = BASE_URL + "ironclad/static/tjbHtml/customer/merAdvertising.html";
    public static final String WECHAT_API_KEY = "YOUR_WECHAT_APP_ID";
    public static final String MEIQIA_API_KEY = "";
    public static final String SERVICE_PHONE = "4000000000";
    public static final String SHARE_URL = "";//分享url
    public static final String SHARE_URL_PARTNER = "html?=";//邀请合伙人的分享链接
    public static final String TTS_APPKEY = "";
    public static final String IM_APPKEY = "";//聊天的
    public static final String TX_BUGLY = "YOUR_BUGLY_APP_ID";//bugly
    public static final String BASE_IMG_URL = BASE_URL + "ironclad_img/";
    public static final String BASE_IMG_URL_ENV = BASE_URL + "ironclad_img_environment/";

    private APIClient() {
        // 此构建器未被使用，实际请求使用 okhttpclient()
        new OkHttpClient.Builder().cookieJar(new CookieJar() {
            private final Map<String, List<Cookie>> cookiesMap = new ConcurrentHashMap<String, List<Cookie>>();

            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                // Cookies are kept per host only, and each response replaces that host's whole
                // list.
                cookiesMap.put(url.host(), cookies);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies = cookiesMap.get(url.host());
                return cookies == null ? new ArrayList<Cookie>() : cookies;
            }
        });
        // Retrofit rejects a base URL that does not end in "/", so an override through the
        // property must keep the trailing slash.
        retrofit = new Retrofit.Builder().client(okhttpclient()).baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    private OkHttpClient okhttpclient() {
        /**
         * 设置debug模式 并设置请求时长
         */
        HttpLoggingInterceptor loggingInterceptor = new
                HttpLoggingInterceptor(new HttpLogger());
        // Bodies carry tokens and personal data, so only a debuggable build logs them
        loggingInterceptor.setLevel((AGApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .addNetworkInterceptor(loggingInterceptor).build();
    }


    /**
     * The first call builds the client, which reads AGApplication's application info, so the
     * application instance must exist by then; later calls skip the lock once mInstance is set.
     */
    public static APIClient getInstance() {
        if (mInstance == null) {
            synchronized (APIClient.class) {
                if (mInstance == null) {
                    mInstance = new APIClient();
                }
            }
        }
        return mInstance;
    }

    public Retrofit getAPIRetrofit() {
        return retrofit;
    }

    /**
     * Each call asks Retrofit for a new proxy, so callers may keep the result rather than call
     * this repeatedly.
     */
    public APIService getAPIService() {
        return retrofit.create(APIService.class);
    }


    class HttpLogger implements HttpLoggingInterceptor.Logger {

        @Override
        public void log(String messages) {
            // 日志中隐藏各类密码参数的值
            String masked = messages == null ? null
                    : messages.replaceAll("(?i)(password=)[^&\\s]*", "$1***");
            Log.i("HttpLogInfo>>>>>", masked);
        }
    }

}
