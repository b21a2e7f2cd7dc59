package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleEventObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;
import java.util.Collections;

/**
 * A class for creating and managing Glide requests.
 */
public class GlideAdsRequests extends RequestManager {

    /**
     * The Lifecycle argument is passed straight to the superclass as its lifecycle, whatever its
     * parameter name says.
     */
    public GlideAdsRequests(@NonNull Glide glide, @NonNull Lifecycle RequestTracker, RequestManagerTreeNode requestTree, @NonNull Context context) {
        super(glide, RequestTracker, requestTree, context);
    }

    /**
     * Creates the manager for one fragment, as the generated GlideApp.with(fragment) would: its
     * loads pause, resume and end with the fragment's lifecycle.
     */
    @NonNull
    public static GlideAdsRequests with(@NonNull Fragment fragment) {
        final androidx.lifecycle.Lifecycle owner = fragment.getLifecycle();
        Lifecycle lifecycle = new Lifecycle() {
            @Override
            public void addListener(@NonNull final LifecycleListener listener) {
                owner.addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
                        listener.onStart();
                    } else if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
                        listener.onStop();
                    } else if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                        listener.onDestroy();
                    }
                });
            }

            @Override
            public void removeListener(@NonNull LifecycleListener listener) {
                // Nothing to undo: a destroyed lifecycle sends no further events.
            }
        };
        return new GlideAdsRequests(Glide.get(fragment.requireContext()), lifecycle, Collections::emptySet, fragment.requireContext());
    }

    /**
     * Creates a request builder that will start a load using {@link Bitmap} data by default.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Bitmap> asBitmap () {
        // The cast holds only while the superclass builds these through as(), which below always
        // creates a GlideRequestBuilder; a plain RequestBuilder here would throw
        // ClassCastException.
        return (GlideRequestBuilder<Bitmap>) super.asBitmap ();
    }

    /**
     * Creates a request builder that will start a load using a {@link Drawable} resource.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> asDrawable () {
        return (GlideRequestBuilder<Drawable>) super.asDrawable ();

    }

    /**
     * Creates a request builder that will start a load using a {@link File} resource.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<File> asFile () {
        return (GlideRequestBuilder<File>) super.asFile ();

    }

    /**
     * Creates a request builder that will start a load using a
     * {@code com.bumptech.glide.load.resource.gif.GifDrawable} resource.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<GifDrawable> asGif () {
        return (GlideRequestBuilder<GifDrawable>) super.asGif ();
    }

    /**
     * Creates a request builder that will start a load using the resource from the specified {@code
     * Class}.
     *
     * @param resourceClass The resource class to load.
     * @param <ResourceType> The resource class to load.
     */
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> RequestBuilder<ResourceType> as (
            @NonNull Class<ResourceType> resourceClass) {
        // Every typed builder from this manager comes from here, which is what lets the narrowing
        // casts in the other overrides succeed.
        return new GlideRequestBuilder<> (glide, this, resourceClass, context);
    }

    /**
     * Sets a set of default options to apply to all loads initiated with this
     * {@link GlideAdsRequests}.
     */
    @Override
    public synchronized GlideAdsRequests setDefaultRequestOptions (
            @NonNull RequestOptions requestOptions) {
        // The superclass returns this same manager, so the cast only narrows the type for
        // chaining.
        GlideAdsRequests updated = (GlideAdsRequests) super.setDefaultRequestOptions (requestOptions);
        return updated;
    }

    /**
     * Adds a new default {@link RequestListener} to be added to all loads started
     * with this
     * {@link GlideAdsRequests}.
     *
     * @param requestListener The new listener.
     */
    @Override
    public GlideAdsRequests addDefaultRequestListener (
            RequestListener<Object> requestListener) {
        // The cast relies on the superclass returning this instance for chaining.
        GlideAdsRequests updated = (GlideAdsRequests) super.addDefaultRequestListener (requestListener);
        return updated;
    }

    /**
     * Appends the {@link RequestOptions} from {@code requestOptions} to the default request options.
     */
    @Override
    public synchronized GlideAdsRequests applyDefaultRequestOptions (
            @NonNull RequestOptions requestOptions) {
        // Options are merged into the current defaults rather than replacing them, as they are in
        // setDefaultRequestOptions.
        GlideAdsRequests updated = (GlideAdsRequests) super.applyDefaultRequestOptions (requestOptions);
        return updated;
    }

    /** Stores the options, wrapping plain ones in {@link GlideRequestOptions} first. */
    @Override
    @SuppressWarnings("unchecked")
    public void setRequestOptions (@NonNull RequestOptions requestOptions) {
        // Options that are already GlideRequestOptions are stored as they are, so repeated calls
        // never wrap them twice.
        if (requestOptions instanceof GlideRequestOptions ) {
            super.setRequestOptions (requestOptions);
        } else {
            // Plain options are copied into a fresh GlideRequestOptions, so later changes to the
            // caller's object do not reach the stored defaults.
            super.setRequestOptions (new GlideRequestOptions ().applyOptions (requestOptions));
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param bitmap {@inheritDoc}
     * @return {@inheritDoc}
     */
    @SuppressWarnings("JavadocReference")
    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load (@Nullable Bitmap bitmap) {
        // Each load overload narrows the superclass builder; the cast holds because asDrawable
        // goes through as() here.
        return (GlideRequestBuilder<Drawable>) super.load (bitmap);
    }

    /**
     * {@inheritDoc}
     *
     * @param drawable {@inheritDoc}
     * @return {@inheritDoc}
     */
    @SuppressWarnings("JavadocReference")
    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load (@Nullable Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load (drawable);
    }

    /**
     * {@inheritDoc}
     *
     * @param string {@inheritDoc}
     * @return {@inheritDoc}
     */
    @SuppressWarnings("JavadocReference")
    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load (@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.load (string);
    }

    /**
     * {@inheritDoc}
     *
     * @param uri {@inheritDoc}
     * @return {@inheritDoc}
     */
    @SuppressWarnings("JavadocReference")
    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load (@Nullable Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load (uri);
    }

    /**
     * {@inheritDoc}
     *
     * @param file {@inheritDoc}
     * @return {@inheritDoc}
     */
    @SuppressWarnings("JavadocReference")
    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load (@Nullable File file) {
        return (GlideRequestBuilder<Drawable>) super.load (file);
    }

    /**
     * {@inheritDoc}
     *
     * @param resourceId {@inheritDoc}
     * @return {@inheritDoc}
     */
    @SuppressWarnings("JavadocReference")
    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load (@DrawableRes @RawRes Integer resourceId) {
        // The id may name either a drawable or a raw resource.
        return (GlideRequestBuilder<Drawable>) super.load (resourceId);
    }

    /**
     * {@inheritDoc}
     *
     * @param url {@inheritDoc}
     * @return {@inheritDoc}
     */
    @SuppressWarnings("JavadocReference")
    @NonNull
    @Override
    @CheckResult
    @Deprecated
    public GlideRequestBuilder<Drawable> load (@Nullable URL url) {
        // Kept only as an override of the superclass method, which is deprecated.
        return (GlideRequestBuilder<Drawable>) super.load (url);
    }

    /**
     * {@inheritDoc}
     *
     * @param model {@inheritDoc}
     * @return {@inheritDoc}
     */
    @SuppressWarnings("JavadocReference")
    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> load (@Nullable Object model) {
        // Glide picks the loader from the model's runtime type; a null model still returns a
        // builder.
        return (GlideRequestBuilder<Drawable>) super.load (model);
    }

    /**
     * {@inheritDoc}
     *
     * @param bytes {@inheritDoc}
     * @return {@inheritDoc}
     */
    @SuppressWarnings("JavadocReference")
    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load (@Nullable byte[] bytes) {
        return (GlideRequestBuilder<Drawable>) super.load (bytes);
    }

    /**
     * Creates a request builder that loads the resource as a {@link File}.
     *
     * @see #download(Object)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<File> downloadOnly () {
        // Returns File results, so the cast depends on as(File.class) producing a
        // GlideRequestBuilder.
        return (GlideRequestBuilder<File>) super.downloadOnly ();
    }

    /**
     * Creates a {@link File} request builder for the given model.
     *
     * @see #downloadOnly()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<File> download (@Nullable Object model) {
        return (GlideRequestBuilder<File>) super.download (model);
    }

}
