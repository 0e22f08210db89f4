/*
 * Builds the HTTP stack for the remote API. An OkHttp client runs every request through
 * AuthInterceptor with the configured client id and secret. It is wrapped in a RestClient that
 * converts bodies with Gson, and typed DataService and SessionService proxies are created from it.
 * AppStateHolder's configStore must already be filled when the constructor runs.
 */
package unnamed;

import com.google.gson.Gson;
import com.ixtazo.twipe_sdk.modules.twipe_api.service.DataService;
import com.ixtazo.twipe_sdk.modules.twipe_api.service.SessionService;
import okhttp3.OkHttpClient;

public final class ApiClient {

    public static ApiClient instance;

    public final SessionService sessionService;
    public final DataService dataService;

    public ApiClient(String baseUrl) {
        AppConfig config = AppStateHolder.getInstance().configStore;
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.addInterceptor(new AuthInterceptor(config.clientId, config.clientSecret));
        OkHttpClient client = new OkHttpClient(okHttpClientBuilder);
        RestClient.RestClientBuilder builder = new RestClient.RestClientBuilder();
        builder.baseUrl(baseUrl);
        builder.client = client;
        Gson gson = new GsonBuilder().create();
        builder.converterFactories.add(new GsonConverterFactory(gson));
        RestClient restClient =  builder.build();
        // Both services share this one RestClient, so they use the same client, interceptor and
        // Gson instance.
        dataService = restClient.create(DataService.class);
        sessionService = restClient.create(SessionService.class);
    }
}
