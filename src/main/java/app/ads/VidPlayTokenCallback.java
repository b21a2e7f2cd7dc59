/*
 * Chains two Retrofit calls for the video player. The token response is turned into a bearer
 * string, which starts a main-URL request. Its first API link's video-status endpoint then goes,
 * with the bearer string, to the activity's loadVideoList. Each success and failure of both calls
 * logs its own analytics event, storing a fresh FirebaseAnalytics instance on the activity first.
 */
package app.ads;

import android.os.Bundle;
import android.util.Log;

import app.util.AdRequestFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.Activity.VidPlay_Act;
import com.drasavik.frremp4videodownloader.Modals.APIClient;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_MainUrl;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_Tokan;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VidPlayTokenCallback implements Callback<VideoStatus_Tokan> {

    private final VidPlay_Act activity;
    private final boolean enabled;

    public VidPlayTokenCallback(VidPlay_Act activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onResponse(Call<VideoStatus_Tokan> call, Response<VideoStatus_Tokan> response) {
        Log.d("VD--Downloader---", "VidPly_Act_onResponse");
        // The analytics instance is written back to the activity on every callback, so that field
        // is set by whichever response arrives.
        this.activity.analytics = FirebaseAnalytics.getInstance(this.activity);
        Bundle value = new Bundle();
        this.activity.analytics.logEvent("VidPly_Act_onResponse", value);
        // Only HTTP 200 moves on; any other code skips the second call and just logs the response
        // message.
        if (response.code() == 200) {
            // The token field prefixed with "Bearer " forms the authorization value handed to
            // loadVideoList.
            String bearer_tokan = "Bearer " + response.body().tokan;
            Log.e("llll.....", ".........Load_data....Tokenstr :: [redacted]");
            // The second request is nested inside the first so it starts only after a token
            // exists; the anonymous callback captures bearer_tokan.
            APIClient.getClient().Main_Url().enqueue(new Callback<VideoStatus_MainUrl>() {
                @Override
                public void onResponse(Call<VideoStatus_MainUrl> call, Response<VideoStatus_MainUrl> response) {
                    Log.d("VD--Downloader---", "VidPly_Act_mau_onResponse");
                    VidPlayTokenCallback.this.activity.analytics = FirebaseAnalytics.getInstance(VidPlayTokenCallback.this.activity);
                    Bundle value = new Bundle();
                    VidPlayTokenCallback.this.activity.analytics.logEvent("VidPly_Act_mau_onResponse", value);
                    // A non-200 main-URL response, or a null body, ends the chain without loading
                    // videos and without any log.
                    if (response.code() == 200) {
                        VideoStatus_MainUrl videoStatus_mainUrl = response.body();
                        if (videoStatus_mainUrl != null) {
                            // Only the first entry of aPIlinks is used, both in this log line and
                            // as the endpoint passed to loadVideoList.
                            Log.e("llll.....", AdRequestFactory.startBuilder(".........Load_data....videoStatusAPI :: ").append(videoStatus_mainUrl.aPIlinks.get(0).videoStatusAPI).toString());
                            VidPlayTokenCallback.this.activity.loadVideoList(videoStatus_mainUrl.aPIlinks.get(0).videoStatusAPI, bearer_tokan);
                        }
                    }
                }

                @Override
                public void onFailure(Call<VideoStatus_MainUrl> call, Throwable t) {
                    Log.d("VD--Downloader---", "VidPly_Act_mau_onFailure");
                    VidPlayTokenCallback.this.activity.analytics = FirebaseAnalytics.getInstance(VidPlayTokenCallback.this.activity);
                    Bundle value = new Bundle();
                    VidPlayTokenCallback.this.activity.analytics.logEvent("VidPly_Act_mau_onFailure", value);
                }
            });
            // The return keeps the error log below for non-200 token responses only.
            return;
        }
        Log.e("llll.....", "..frg..token...response :: " + response.message());
    }

    /**
     * A failed token call only logs an analytics event; nothing is retried and no video list is
     * loaded.
     */
    @Override
    public void onFailure(Call<VideoStatus_Tokan> call, Throwable t) {
        Log.d("VD--Downloader---", "VidPly_Act_onFailure");
        this.activity.analytics = FirebaseAnalytics.getInstance(this.activity);
        Bundle value = new Bundle();
        this.activity.analytics.logEvent("VidPly_Act_onFailure", value);
    }
}
