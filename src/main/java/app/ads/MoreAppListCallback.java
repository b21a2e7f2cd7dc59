/*
 * Retrofit callback for the more-apps request. A 200 response with a body and a non-null DATA list
 * installs a new MoreAppAdapter on the held RecyclerView. Any other response and any failure only
 * log, leaving the list as it was.
 */
package app.ads;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.frremp4videodownloader.Modals.MoreAppList;

import app.adapter.MoreAppAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the more-apps screen's list with the apps the server returns; a failed request leaves it
 * empty.
 */
public class MoreAppListCallback implements Callback<MoreAppList> {
    private final RecyclerView recyclerView;

    public MoreAppListCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onResponse(Call<MoreAppList> call, Response<MoreAppList> response) {
        Log.e("llll.....", ".........MoreApp_Activity....app list response :: " + response.code());
        MoreAppList body = response.body();
        // All three checks are needed: MoreAppAdapter calls size on the list, so a null DATA must
        // not reach it.
        if (response.code() == 200 && body != null && body.getDATA() != null) {
            recyclerView.setAdapter(new MoreAppAdapter(body.getDATA()));
        }
    }

    @Override
    public void onFailure(Call<MoreAppList> call, Throwable t) {
        Log.e("llll.....", ".........MoreApp_Activity....app list onFailure :: " + t.getMessage());
    }
}
