/*
 * Drives the two-step loading of the video status screen. The token reply is logged as an
 * analytics event and turned into a bearer header, which then requests the category list. The
 * category reply creates one tab per category and a pager adapter. Both steps write the activity's
 * views and fields directly, and both network failures show the no-data panel and hide the
 * progress animation.
 */
package app.videostatus.listeners;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.Modals.APIClient;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_CatList;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_Tokan;
import com.drasavik.frremp4videodownloader.VideoStatus.Activity.VidStatus_Activity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenCallback implements Callback<VideoStatus_Tokan> {
    public final VidStatus_Activity activity;
    public TokenCallback(VidStatus_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<VideoStatus_Tokan> call, Response<VideoStatus_Tokan> response) {
        Log.d("VD--Downloader---", "VidStatus_Act_onResponse");
        // The analytics instance is fetched on each reply and stored in the activity before the
        // event is logged.
        activity.firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle params = new Bundle();
        activity.firebaseAnalytics.logEvent("VidStatus_Act_onResponse", params);
        Log.e("StatusVideoActivity", "onResponse:  response.........    "+response);
        // Only HTTP 200 goes on to the category request; any other status returns without touching
        // the layout.
        if (response.code() == 200) {
            VideoStatus_Tokan tokan = response.body();
            // For example, a token value abc123 becomes the header value "Bearer abc123".
            String front_token = "Bearer " + tokan.tokan;
            Log.e("StatusVideoActivity", "onResponse:  tokan11.tokan.............     " + tokan.tokan);
            resCatgory(front_token);
        }
    }

    @Override
    public void onFailure(Call<VideoStatus_Tokan> call, Throwable t) {
        Log.d("VD--Downloader---", "VidStatus_Act_onFailure");
        activity.firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle params = new Bundle();
        activity.firebaseAnalytics.logEvent("VidStatus_Act_onFailure", params);
        Log.e("StatusVideoActivity", "onFailure:t.getMessage().................    " + t.getMessage());
        // No token, no categories: the no-data panel offers Retry.
        activity.noDataLayout.setVisibility(View.VISIBLE);
        activity.progressAnimation.setVisibility(View.GONE);
    }

    /**
     * Requests the categories with the bearer header built above; its reply callbacks run later,
     * after onResponse has returned.
     */
    private void resCatgory(String front_token){
        APIClient.getTokan()
                .doGetCategory(front_token)
                .enqueue(new Callback<VideoStatus_CatList>() {
                    @Override
                    public void onResponse(Call<VideoStatus_CatList> call, Response<VideoStatus_CatList> response) {
                        Log.e("StatusVideoActivity", "onResponse:  response......... 1111111111111   " + response);
                        // On a non-200 status the layout is left as it is; a failure shows the no-data panel.
                        if (response.code() == 200) {
                            VideoStatus_CatList catgaryList = response.body();
                            Log.e("llll.....", "....tot_cat :: " + catgaryList.totalCategory);
                            List<VideoStatus_CatList.Datum> datum_list = catgaryList.data;
                            datum_list.isEmpty();
                            // The tab count is read before the loop below adds tabs, so it does
                            // not include the categories from this reply.
                            VidStatus_Activity.CategoryPagerAdapter pagerAdapter = activity.new CategoryPagerAdapter(
                                    activity.getSupportFragmentManager(), activity.categoryTabLayout.getTabCount(), datum_list);

                            for (int i = 0; i < datum_list.size(); i++) {
                                Log.e("StatusVideoActivity", "setTab:  category_name ......    " + datum_list.get(i).category_name);
                                TabLayout tabLayout = activity.categoryTabLayout;
                                TabLayout.Tab tab = tabLayout.newTab();
                                tab.setText(datum_list.get(i).category_name);
                                // Only a tab added to an empty layout is selected; later tabs are
                                // added unselected.
                                tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
                            }
                            activity.categoryTabLayout.setSmoothScrollingEnabled(true);
                            activity.viewPager.setAdapter(pagerAdapter);
                            activity.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(activity.categoryTabLayout));
                            // setupWithViewPager rebuilds the tabs from the adapter's page titles,
                            // so the labels set in the loop above can be replaced.
                            activity.categoryTabLayout.setupWithViewPager(activity.viewPager);
                            activity.categoryTabLayout.setSmoothScrollingEnabled(true);
                            // Success hides both the no-data panel and the progress animation, the
                            // reverse of the failure paths.
                            activity.noDataLayout.setVisibility(View.GONE);
                            activity.progressAnimation.setVisibility(View.GONE);
                            Log.e("StatusVideoActivity", "....VideoStatus_CategoryList.....catgaryList :: " + datum_list);
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoStatus_CatList> call, Throwable t) {
                        Log.e("StatusVideoActivity", "onFailure:t.getMessage().................  111111111111111  " + t.getMessage());
                        activity.noDataLayout.setVisibility(View.VISIBLE);
                        activity.progressAnimation.setVisibility(View.GONE);
                    }
                });
    }
}
