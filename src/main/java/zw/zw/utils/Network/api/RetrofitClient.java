/*
 * Holds the single Retrofit instance the app uses. It combines an OkHttp client that adds the
 * Authorization header, Gson for reply bodies, and callbacks delivered on the main thread.
 * getInstance rereads the base URL on every call and rebuilds the client when the URL changes.
 * getApi then hands out the typed Api.
 */
package zw.zw.utils.Network.api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import zw.zw.utils.Constants;

public class RetrofitClient {

    /*setting (system property) that points the app at another server; Constants.BASE_URL otherwise*/
    public static final String BASE_URL_SETTING = "zw.baseUrl";

    private static RetrofitClient mInstance;
    private final String baseUrl;
    private final Retrofit retrofit;

    private RetrofitClient(String baseUrl) {
        this.baseUrl = baseUrl;
        // The interceptor runs for every request, so no Api method needs its own header parameter.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", Constants.AUTH).build()))
                .build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }

    public static synchronized RetrofitClient getInstance() {
        // The system property wins over Constants.BASE_URL; TestSupport.startServer sets it to the
        // test server's URL, so the next call here switches to that server.
        String baseUrl = System.getProperty(BASE_URL_SETTING, Constants.BASE_URL);
        if (mInstance == null || !mInstance.baseUrl.equals(baseUrl)) {
            mInstance = new RetrofitClient(baseUrl);
        }
        return mInstance;
    }

    public Api getApi() {
        // Each call makes a new Api proxy over the same Retrofit and OkHttp client.
        return retrofit.create(Api.class);
    }
}
