/*
 * Retrofit callback for the online player's paged category requests. A 200 response with data
 * stores the page count, appends the videos to the shared list, refreshes the adapter and
 * recomputes noMorePages. The loading flag is cleared on every outcome.
 */
package app.ads;

import android.util.Log;

import com.drasavik.frremp4videodownloader.Activity.VidPlay_Act;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_AllList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds the next page of the category to the online player's list, which the pager adapter shares,
 * so the new videos can be swiped to.
 */
public class VideoListCallback implements Callback<VideoStatus_AllList> {
    private final VidPlay_Act activity;

    public VideoListCallback(VidPlay_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<VideoStatus_AllList> call, Response<VideoStatus_AllList> response) {
        Log.e("llll.....", ".........VidPly_Act....list response :: " + response.code());
        VideoStatus_AllList body = response.body();
        if (response.code() == 200 && body != null && body.getData() != null) {
            activity.totalPages = body.getTotalPages();
            activity.videoList.addAll(body.getData());
            activity.adapter.notifyDataSetChanged();
            // Example: currentPage 3 with totalPages 3 sets noMorePages true, while currentPage 2
            // leaves it false; a null total also sets it true.
            activity.noMorePages = activity.totalPages == null || activity.currentPage >= activity.totalPages;
        }
        // Cleared outside the success check, so a non-200 or empty response also frees the way for
        // the next page request.
        activity.loading = false;
    }

    @Override
    public void onFailure(Call<VideoStatus_AllList> call, Throwable t) {
        Log.e("llll.....", ".........VidPly_Act....list onFailure :: " + t.getMessage());
        activity.loading = false;
    }
}
