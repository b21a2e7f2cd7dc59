/*
 * Handles the token reply for the older player. Every reply or failure first logs an analytics
 * event, and an HTTP 200 reply starts a second request for the main URL. Videos load only when
 * both requests succeed, with the token passed to loadVideos as a Bearer header value. Any other
 * outcome only logs.
 */
package com.drasavik.frremp4videodownloader.Activity;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.Modals.APIClient;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_MainUrl;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_Tokan;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The older player's twin of app.ads.VidPlayTokenCallback: on HTTP 200 asks for the main URL, then
 * loads the next page of videos with the Bearer token.
 */
public class TokenCallback implements Callback<VideoStatus_Tokan> {
    public final VidPlay_Activity activity;
    public final boolean enabled;

    public TokenCallback(VidPlay_Activity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onResponse(Call<VideoStatus_Tokan> call, Response<VideoStatus_Tokan> response) {
        // The analytics instance is fetched on each callback and stored on the activity before the
        // event is sent.
        activity.analytics = FirebaseAnalytics.getInstance(activity);
        activity.analytics.logEvent("VidPly_Act_onResponse", new Bundle());
        if (response.code() == 200) {
            // The token is held in a final variable so the nested callback can capture it; for
            // example, token abc becomes "Bearer abc".
            final String bearer_tokan = "Bearer " + response.body().tokan;
            APIClient.getClient().Main_Url().enqueue(new Callback<VideoStatus_MainUrl>() {
                @Override
                public void onResponse(Call<VideoStatus_MainUrl> call, Response<VideoStatus_MainUrl> response) {
                    VideoStatus_MainUrl videoStatus_mainUrl = response.body();
                    // Only the first API link is used.
                    if (response.code() == 200 && videoStatus_mainUrl != null) {
                        // This runs only for a 200 reply with a body; other codes and a null body
                        // do nothing.
                        activity.loadVideos(videoStatus_mainUrl.aPIlinks.get(0).videoStatusAPI, bearer_tokan);
                    }
                }

                @Override
                public void onFailure(Call<VideoStatus_MainUrl> call, Throwable t) {
                    Log.e("llll.....", "..mau..onFailure :: " + t.getMessage());
                }
            });
            // Returning here skips the non-200 log below.
            return;
        }
        Log.e("llll.....", "..frg..token...response :: " + response.message());
    }

    @Override
    public void onFailure(Call<VideoStatus_Tokan> call, Throwable t) {
        // A failed token request only logs this event, so no video page is requested.
        activity.analytics = FirebaseAnalytics.getInstance(activity);
        activity.analytics.logEvent("VidPly_Act_onFailure", new Bundle());
    }
}
