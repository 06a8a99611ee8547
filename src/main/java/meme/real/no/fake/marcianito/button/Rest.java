/*
 * Builds a Retrofit client whose base URL comes from the apps_url string resource and exposes the
 * app-list request as a Call for the caller to run.
 */
package meme.real.no.fake.marcianito.button;

import android.content.Context;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Keep
public final class Rest {
    private final Api api;

    public Rest(Context context) {
        // Converters are tried in order: scalars handles strings and primitives, and Gson the
        // rest, such as AppJSONResponse. The leading slash in Api's path resolves against the host
        // root.
        Object service = (new Retrofit.Builder()).baseUrl(context.getString(R.string.apps_url)).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(Api::class.java)");
        this.api = (Api)service;
    }

    public final Call<AppJSONResponse> getApps() {
        return this.api.getApps();
    }
}
