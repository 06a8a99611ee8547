package meme.real.no.fake.marcianito.button;

import androidx.annotation.Keep;

import k.p.c.j_2;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Keep
public final class Rest {
    private final Api api;

    public Rest() {
        // Scalars is added before Gson, so plain string responses are not parsed as JSON; typed
        // bodies such as AppJSONResponse go to Gson.
        Object service = (new Retrofit.Builder()).baseUrl("https://apps-host.example/").addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        j_2.d(service, "retrofit.create(Api::class.java)");
        this.api = (Api)service;
    }

    public final Call<AppJSONResponse> getApps() {
        return this.api.getApps();
    }
}
