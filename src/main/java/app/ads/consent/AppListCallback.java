/*
 * Receives the app list returned by a Retrofit call and shows it in the activity's list_view
 * RecyclerView. The list from getEy() is wrapped in a MenuAdapter, which puts a header row in
 * front of the apps. Unsuccessful responses and request failures leave the list untouched.
 */
package app.ads.consent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import meme.real.no.fake.marcianito.button.App;
import meme.real.no.fake.marcianito.button.AppJSONResponse;
import meme.real.no.fake.marcianito.button.MainActivity;
import meme.real.no.fake.marcianito.button.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AppListCallback implements Callback<AppJSONResponse> {
    public final MainActivity activity;

    @Override
    public void onResponse(Call<AppJSONResponse> call, Response<AppJSONResponse> response) {
        // Only a successful response is bound. Any exception while reading or binding, such as a
        // null body or a missing list_view, is caught and leaves the screen as it was.
        if (response.isSuccessful()) {
            try {
                Object body = response.body();
                List<App> apps = ((AppJSONResponse) body).getEy();
                MenuAdapter mi = new MenuAdapter(apps, activity);

                LinearLayoutManager llm = new LinearLayoutManager(activity.getApplicationContext(), 1, false);
                RecyclerView list_view = activity.findViewById(R.id.list_view);
                list_view.setLayoutManager(llm);
                list_view = activity.findViewById(R.id.list_view);
                list_view.setAdapter(mi);
            } catch (Exception e) {
            }
        }
    }

    /**
     * A failed request shows nothing and changes nothing.
     */
    @Override
    public void onFailure(Call<AppJSONResponse> call, Throwable t) {
    }

    public AppListCallback(MainActivity activity) {
        this.activity = activity;
    }
}
