package com.cyrevo.app.apiclient;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyrevo.app.utils.PreferenceKeeper;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client behind {@link IApiRequest}.
 * <p>
 * The app server's base URL is the system property {@value #BASE_URL_PROPERTY} (default
 * https://api.appserver.example/; it must end in "/"), so a run or a test can point the app at a
 * server on this machine, e.g. -Dcyrevo.api.url=http://127.0.0.1:8080/. With such a setting the
 * absolute app-server and media-host URLs of IApiRequest go to that server too, path kept.
 * The outside services that the app calls by absolute URL (YouTube oEmbed, the place search) go to
 * the server of the system property {@value #OUTSIDE_URL_PROPERTY}, path and query kept, when it is
 * set, else to that of {@value #BASE_URL_PROPERTY} when that is set.
 * The client is cached and rebuilt when a property changes.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "cyrevo.api.url";
    private static final String APP_HOST = "api.appserver.example";
    private static final String MEDIA_HOST = "api.media-host.example";
    private static final String DEFAULT_BASE_URL = "https://" + APP_HOST + "/";
    public static final String OUTSIDE_URL_PROPERTY = "cyrevo.outside.url";
    private static final List<String> OUTSIDE_HOSTS = Arrays.asList("www.youtube.com", "maps.googleapis.com");

    private static String builtForUrl;
    private static IApiRequest request;

    /**
     * Synchronized so request and builtForUrl always describe the same build.
     */
    public static synchronized IApiRequest getRequest() {
        String baseUrl = baseUrl();
        // Falls back to the base-URL property, not the default URL, so with neither set this is
        // null and third-party calls go out unchanged.
        String outsideUrl = System.getProperty(OUTSIDE_URL_PROPERTY, System.getProperty(BASE_URL_PROPERTY));
        if (request == null || !(baseUrl + " " + outsideUrl).equals(builtForUrl)) {
            // HttpUrl.get throws IllegalArgumentException on a malformed property value.
            request = build(baseUrl, outsideUrl == null ? null : HttpUrl.get(outsideUrl));
            builtForUrl = baseUrl + " " + outsideUrl;
        }
        return request;
    }

    private static String baseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    /** An app-server or media-host URL (a page the app shows, too) on the server that the setting names. */
    public static String serverUrl(String url) {
        return onServer(HttpUrl.get(url), HttpUrl.get(baseUrl())).toString();
    }

    private static HttpUrl onServer(HttpUrl url, HttpUrl base) {
        boolean ownHost = APP_HOST.equals(url.host()) || MEDIA_HOST.equals(url.host());
        return ownHost && !APP_HOST.equals(base.host())
                ? url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build() : url;
    }

    private static IApiRequest build(String baseUrl, final HttpUrl outside) {
        final HttpUrl base = HttpUrl.get(baseUrl);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        HttpUrl url = request.url();
                        // Outside hosts are checked first, so they are redirected and never get
                        // the token.
                        if (outside != null && OUTSIDE_HOSTS.contains(url.host())) {
                            return chain.proceed(request.newBuilder().url(url.newBuilder().scheme(outside.scheme())
                                    .host(outside.host()).port(outside.port()).build()).build());
                        }
                        boolean ownHost = APP_HOST.equals(url.host()) || MEDIA_HOST.equals(url.host());
                        // Requests already on the base host go on to get the token.
                        if (!ownHost && !url.host().equals(base.host())) {
                            // Third-party @Url calls (oEmbed, places) get neither the token nor a
                            // new host.
                            return chain.proceed(request);
                        }
                        Request.Builder builder = request.newBuilder().url(onServer(url, base));
                        // Sign-in clears the token first, so login requests go out without one.
                        String token = PreferenceKeeper.getInstance().getAccessToken();
                        if (!TextUtils.isEmpty(token)) {
                            builder.header(IApiRequest.FIELD.ACCESS_TOKEN, token);
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks touch views, so they run on the main thread, as on a device (Retrofit
                // does not detect Android on a plain JVM).
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Posts to the main looper, so callbacks run after the current main-thread
                        // work.
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .build()
                .create(IApiRequest.class);
    }
}
