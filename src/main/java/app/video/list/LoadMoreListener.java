/*
 * Starts loading the next page when the grid is scrolled near its end. On each scroll it reads the
 * fragment's layout manager and its isLoading, isLastPage, previousTotal, currentPage and
 * totalPages fields, and calls loadData(false) only when none of them blocks it.
 */
package app.video.list;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreListener extends RecyclerView.OnScrollListener {
    public final VideoListFragment fragment;
    public LoadMoreListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = fragment.layoutManager.getChildCount();
        int totalItemCount  = fragment.layoutManager.getItemCount();
        int firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();
        Log.e("llll1.....", "..$$$$$$$$$$$$$$$$$$$$$$$$$$$$.@@@@.....mIsLoading :: " + fragment.isLoading);

        boolean isNotLoadingAndNotLastPage = !fragment.isLoading && !fragment.isLastPage;
        // True once the visible window reaches the end of the adapter; for example, first visible
        // 8 with 4 children on screen and 12 items gives 8 + 4 = 12 >= 12.
        boolean isAtLastItem = firstVisibleItem + visibleItemCount >= totalItemCount;
        boolean isValidFirstItem = firstVisibleItem >= -1;
        boolean totalIsMoreThanVisible = totalItemCount >= fragment.previousTotal;
        boolean shouldLoadMore = isValidFirstItem && isAtLastItem && totalIsMoreThanVisible && isNotLoadingAndNotLastPage;
        Log.e("llll1.....", "...@@@@.....shouldLoadMore :: isValidFirstItem " + isValidFirstItem);
        Log.e("llll1.....", "...@@@@.....shouldLoadMore :: isAtLastItem " + isAtLastItem);
        Log.e("llll1.....", "...@@@@.....shouldLoadMore ::totalIsMoreThanVisible   " + totalIsMoreThanVisible);
        Log.e("llll1.....", "...@@@@.....shouldLoadMore :: isNotLoadingAndNotLastPage " + isNotLoadingAndNotLastPage);
        Log.e("llll1.....", "...@@@@.....shouldLoadMore :: " + shouldLoadMore);
        // Stops once currentPage (the last page asked for) reaches totalPages; totalPages is an
        // Integer and must already be set by a loaded page or unboxing throws.
        if (shouldLoadMore && fragment.totalPages > fragment.currentPage) {
            // loadingDialog is static, so this shows the dialog built by the fragment's most
            // recent onCreateView.
            VideoListFragment.loadingDialog.show();
            // loadData sets isLoading before it returns, so further scroll events fail
            // isNotLoadingAndNotLastPage and start no second request.
            fragment.loadData(false);
        }
    }

}
