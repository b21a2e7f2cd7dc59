package app.download.ui;

public class FragmentRunnable implements Runnable {

    public final DownloadFragment fragment;

    public FragmentRunnable(DownloadFragment downloadFragment) {

        this.fragment = downloadFragment;
    }

    @Override
    public void run() {
        // Runs the data helper's k step, for posting to a handler or thread.
        this.fragment.dataHelper.k();
    }
}
