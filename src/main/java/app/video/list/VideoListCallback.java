package app.video.list;

import android.util.Log;
import android.view.View;

import com.drasavik.frremp4videodownloader.Modals.VideoStatus_AllList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives one page of the category list: a first load replaces the rows, a later page is added
 * after them. A failed page shows the no-data panel.
 */
public class VideoListCallback implements Callback<VideoStatus_AllList> {
    public final VideoListFragment fragment;
    public final boolean isFirstLoad;

    public VideoListCallback(VideoListFragment fragment, boolean isFirstLoad) {
        this.fragment = fragment;
        this.isFirstLoad = isFirstLoad;
    }

    @Override
    public void onResponse(Call<VideoStatus_AllList> call, Response<VideoStatus_AllList> response) {
        Log.e("llll.....", ".........Load_data....list response :: " + response.code());
        VideoStatus_AllList body = response.body();
        // A non-200 code, a missing body or null data all go through onFailure, so the page count
        // is rolled back just as for a network error.
        if (response.code() != 200 || body == null || body.getData() == null) {
            onFailure(call, new Exception(response.message()));
            return;
        }
        // totalPages may be null, and that case counts as the last page below.
        fragment.totalPages = body.getTotalPages();
        if (isFirstLoad) {
            // videoList keeps every loaded row; adapter.items is what the search leaves visible.
            fragment.videoList.clear();
            fragment.adapter.items.clear();
        }
        fragment.videoList.addAll(body.getData());
        fragment.adapter.items.addAll(body.getData());
        fragment.adapter.notifyDataSetChanged();
        fragment.progressView.setVisibility(View.GONE);
        fragment.noDataLayout.setVisibility(View.GONE);
        fragment.isLoading = false;
        // Example: currentPage 3 and totalPages 3 gives isLastPage true. currentPage 2 gives
        // false.
        fragment.isLastPage = fragment.totalPages == null || fragment.currentPage >= fragment.totalPages;
        // The dialog is static and may be absent or already closed, so it is dismissed only while
        // it is showing.
        if (VideoListFragment.loadingDialog != null && VideoListFragment.loadingDialog.isShowing()) {
            VideoListFragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<VideoStatus_AllList> call, Throwable t) {
        Log.e("llll.....", ".........Load_data....list onFailure :: " + t.getMessage());
        fragment.isLoading = false;
        // loadData counted this page before asking for it; the next load asks for it again.
        fragment.currentPage--;
        fragment.progressView.setVisibility(View.GONE);
        if (VideoListFragment.loadingDialog != null && VideoListFragment.loadingDialog.isShowing()) {
            VideoListFragment.loadingDialog.dismiss();
        }
        // Only an empty list gives way to the no-data panel; rows already shown stay.
        if (fragment.adapter.items.isEmpty()) {
            fragment.noDataLayout.setVisibility(View.VISIBLE);
        }
    }
}
