package app.download.ui;

public class FragmentRunnable implements Runnable {

    public final DownloadFragment fragment;

    public FragmentRunnable(DownloadFragment downloadFragment) {

        this.fragment = downloadFragment;
    }

    @Override
    public void run() {
        // Clears the adapter's flip marks, for posting to a handler or thread.
        this.fragment.adapter.resetFlips();
    }
}
