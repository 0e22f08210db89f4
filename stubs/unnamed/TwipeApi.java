// Stand-in for the replica reader SDK's REST client (Retrofit on the replica API address): TDP profile values and usage reports.
package unnamed;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The SDK's API, set up by TwipeSdk on the configured https address (which must end with '/').
 */
public final class TwipeApi {
    public static TwipeApi instance;

    /** Profile values of the SDK's remote settings. */
    public final Service client;
    /** Usage reports. */
    public final Service api;

    public TwipeApi(String url) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(MoshiConverterFactory.create())
                .build();
        this.client = retrofit.create(Service.class);
        this.api = this.client;
    }

    /** The calls of the replica API the SDK makes. */
    public interface Service {
        /** The values of one profile key, as a JSON array. */
        @GET("ProfileValues/{key}")
        Call<List<Object>> getProfileValues(@Path("key") String key);

        /** Reports that a publication was opened in the reader. */
        @POST("OpenNewspaper")
        Call<Void> reportOpenNewspaper(@Body OpenNewspaperRequest request);
    }
}
