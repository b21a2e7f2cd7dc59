package com.drasavik.frremp4videodownloader.Activity;

import android.util.Log;

import com.drasavik.frremp4videodownloader.Modals.VideoStatus_AllList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The older player's twin of app.ads.VideoListCallback: adds the next page to the list the pager
 * adapter shares, so the new videos can be swiped to.
 */
public class VideoListCallback implements Callback<VideoStatus_AllList> {
    public final VidPlay_Activity activity;

    public VideoListCallback(VidPlay_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<VideoStatus_AllList> call, Response<VideoStatus_AllList> response) {
        VideoStatus_AllList body = response.body();
        // A non-200 reply, an empty body or a body without data leaves the list, the page count
        // and the adapter as they were.
        if (response.code() == 200 && body != null && body.getData() != null) {
            activity.totalPage = body.getTotalPages();
            activity.videoList.addAll(body.getData());
            activity.adapter.notifyDataSetChanged();
        }
        // Cleared on every successful reply, whether or not it had data, and on failure too, so
        // isLoading never stays set after a reply.
        activity.isLoading = false;
    }

    @Override
    public void onFailure(Call<VideoStatus_AllList> call, Throwable t) {
        Log.e("llll.....", ".........list onFailure :: " + t.getMessage());
        activity.isLoading = false;
    }
}
