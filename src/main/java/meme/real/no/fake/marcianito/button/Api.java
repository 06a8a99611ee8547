/*
 * Declares the one Retrofit GET request that fetches the app list.
 */
package meme.real.no.fake.marcianito.button;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Api {
    @GET("/menu/marcianito-meme/")
    Call<AppJSONResponse> getApps();
}
