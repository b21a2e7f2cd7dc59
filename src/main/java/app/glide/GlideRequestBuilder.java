/*
 * Wraps Glide's RequestBuilder so that chained option and load calls keep returning
 * GlideRequestBuilder. Each override passes its arguments unchanged to the same superclass method
 * and casts the result, so all request state lives in the inherited builder and none is added
 * here. The cast holds only while the superclass returns this builder or a copy with the same
 * runtime class; a plain RequestBuilder would make it throw ClassCastException. Some overrides
 * still declare RequestBuilder as their return type, so chaining after them needs a cast, while
 * the alias methods declare the subtype.
 */
package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * TranscodeType is the type the finished load yields, for example File for the builder that
 * getDownloadOnlyRequest makes.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    public GlideRequestBuilder(Class<TranscodeType> cls, RequestBuilder<?> builder) {
        // Takes its state from an existing builder but uses a new result class;
        // getDownloadOnlyRequest relies on this to derive a File-typed builder from this one.
        super(cls, builder);
    }

    /**
     * Declares GlideRequestBuilder as the return type so callers can chain without casting; the
     * work is the same as apply.
     */
    public GlideRequestBuilder<TranscodeType> applyOptions(BaseRequestOptions<?> options) {
        // Calls super.apply directly rather than the apply override below, so both routes end in
        // the same library call.
        return (GlideRequestBuilder) super.apply(options);
    }

    @Override
    public RequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        // The declared return type is RequestBuilder, so a chain continuing after addListener sees
        // only the supertype, although the object is still a GlideRequestBuilder.
        return (GlideRequestBuilder) super.addListener(listener);
    }

    @Override
    public RequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        // The given options are merged over the ones already set; applyOptions gives the same
        // result with the narrower return type.
        return (GlideRequestBuilder) super.apply(options);
    }

    public GlideRequestBuilder<TranscodeType> asCenterCrop() {
        // Same library call as centerCrop below, under a second name.
        return (GlideRequestBuilder) super.centerCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The cast holds as long as the superclass clone keeps the runtime class, as Object.clone
        // does.
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> centerInside() {
        return (GlideRequestBuilder) super.centerInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> circleCrop() {
        return (GlideRequestBuilder) super.circleCrop();
    }

    public GlideRequestBuilder<TranscodeType> withDiskCacheStrategy(DiskCacheStrategy strategy) {
        // Alias of diskCacheStrategy that goes straight to the library method.
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> cls) {
        return (GlideRequestBuilder) super.decode(cls);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> disallowHardwareConfig() {
        return (GlideRequestBuilder) super.disallowHardwareConfig();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> dontTransform() {
        return (GlideRequestBuilder) super.dontTransform();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.downsample(strategy);
    }

    /**
     * A typed alias of load(File).
     */
    public GlideRequestBuilder<TranscodeType> loadFile(File file) {
        // super.load calls the library's load(File) directly, skipping this class's load(File)
        // override further down; both paths end in the same cast.
        return (GlideRequestBuilder) super.load(file);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> encodeFormat(Bitmap.CompressFormat compressFormat) {
        return (GlideRequestBuilder) super.encodeFormat(compressFormat);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> encodeQuality(int quality) {
        // The value becomes the Bitmap.compress quality, which Android accepts from 0 to 100.
        return (GlideRequestBuilder) super.encodeQuality(quality);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> error(Drawable drawable) {
        return (GlideRequestBuilder) super.error(drawable);
    }

    /**
     * A typed alias of load(Integer); the Integer is passed on unchanged.
     */
    public GlideRequestBuilder<TranscodeType> loadResourceId(Integer num) {
        return (GlideRequestBuilder) super.load(num);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> fallback(Drawable drawable) {
        return (GlideRequestBuilder) super.fallback(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder) super.fitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> format(DecodeFormat format) {
        return (GlideRequestBuilder) super.format(format);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> frame(long frameTime) {
        // The frame time is read in microseconds, so 2000000 picks the video frame at two seconds.
        return (GlideRequestBuilder) super.frame(frameTime);
    }

    /**
     * A typed alias of load(String).
     */
    public GlideRequestBuilder<TranscodeType> loadString(String str) {
        return (GlideRequestBuilder) super.load(str);
    }

    @Override
    public RequestBuilder<File> getDownloadOnlyRequest() {
        // The download-only options go onto the new File-typed builder, not onto this one, so this
        // builder keeps its own settings.
        return new GlideRequestBuilder<>(File.class, this).applyOptions(DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        // Unlike addListener, which adds to the listeners already set, listener replaces them.
        return (GlideRequestBuilder) super.listener(listener);
    }

    @Override
    public RequestBuilder<TranscodeType> load(Object obj) {
        // Which loader handles the model depends on its runtime type; the typed load overloads
        // below cover the common model types.
        return (GlideRequestBuilder) super.load(obj);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean enabled) {
        // With true, a load that misses the caches fails instead of fetching the source.
        return (GlideRequestBuilder) super.onlyRetrieveFromCache(enabled);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (GlideRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalTransform(Transformation transformation) {
        return (GlideRequestBuilder) super.optionalTransform(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Sizes are in pixels and replace the size the target would otherwise report.
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> set(com.bumptech.glide.load.Option option, Object value) {
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> signature(Key key) {
        // The key becomes part of the cache key, so a changed signature makes earlier cached
        // results miss.
        return (GlideRequestBuilder) super.signature(key);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float multiplier) {
        // The library accepts only 0 to 1 and throws IllegalArgumentException outside it; 0.5 on a
        // 200×100 target loads 100×50.
        return (GlideRequestBuilder) super.sizeMultiplier(multiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean enabled) {
        // With true, the memory cache is bypassed for this load, while disk caching is left to
        // diskCacheStrategy.
        return (GlideRequestBuilder) super.skipMemoryCache(enabled);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> theme(Resources.Theme theme) {
        return (GlideRequestBuilder) super.theme(theme);
    }

    @Override
    public RequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
        // The thumbnail request runs alongside the main one and is shown until the main result
        // arrives.
        return (GlideRequestBuilder) super.thumbnail(thumbnailRequest);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> timeout(int timeoutMs) {
        // The timeout is in milliseconds.
        return (GlideRequestBuilder) super.timeout(timeoutMs);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation transformation) {
        return (GlideRequestBuilder) super.transform(transformation);
    }

    @Override
    @Deprecated
    public GlideRequestBuilder<TranscodeType> transforms(Transformation[] transformations) {
        return (GlideRequestBuilder) super.transforms(transformations);
    }

    @Override
    public RequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder) super.transition(transitionOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean enabled) {
        return (GlideRequestBuilder) super.useAnimationPool(enabled);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean enabled) {
        return (GlideRequestBuilder) super.useUnlimitedSourceGeneratorsPool(enabled);
    }

    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> cls, Context context) {
        // Starts a fresh builder bound to a Glide instance and request manager, for loads that
        // yield cls.
        super(glide, requestManager, cls, context);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> error(int resourceId) {
        return (GlideRequestBuilder) super.error(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> fallback(int resourceId) {
        return (GlideRequestBuilder) super.fallback(resourceId);
    }


    @Override
    public <Y> GlideRequestBuilder<TranscodeType> optionalTransform(Class<Y> cls, Transformation<Y> transformation) {
        return (GlideRequestBuilder) super.optionalTransform(cls, transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(int size) {
        // One value serves as both width and height, so override(100) asks for 100×100.
        return (GlideRequestBuilder) super.override(size);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (GlideRequestBuilder) super.placeholder(resourceId);
    }

    @Override
    @SafeVarargs
    public final RequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType>... thumbnails) {
        // Java allows @SafeVarargs on an instance method only when it is final or private, which
        // is why this override is final.
        return (GlideRequestBuilder) super.thumbnail(thumbnails);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap>[] transformations) {
        // The Bitmap transformations are applied one after another in array order.
        return (GlideRequestBuilder) super.transform(transformations);
    }

    @Override
    public RequestBuilder error(RequestBuilder requestBuilder) {
        // The error request starts only when the main load fails.
        return (GlideRequestBuilder) super.error(requestBuilder);
    }

    @Override
    public RequestBuilder load(Bitmap bitmap) {
        // For Bitmap models the library turns off disk caching, so the bitmap is not written to
        // disk.
        return (GlideRequestBuilder) super.load(bitmap);
    }

    @Override
    public RequestBuilder thumbnail(float sizeMultiplier) {
        // The thumbnail loads the same model at a fraction of the target size: 0.25 on a 400×400
        // target gives 100×100. Values outside 0 to 1 throw IllegalArgumentException.
        return (GlideRequestBuilder) super.thumbnail(sizeMultiplier);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> transform(Class<Y> cls, Transformation<Y> transformation) {
        return (GlideRequestBuilder) super.transform(cls, transformation);
    }


    @Override
    public RequestBuilder load(Drawable drawable) {
        // As with Bitmap, the library turns off disk caching for Drawable models.
        return (GlideRequestBuilder) super.load(drawable);
    }


    @Override
    public RequestBuilder load(String str) {
        return (GlideRequestBuilder) super.load(str);
    }


    @Override
    public RequestBuilder load(Uri uri) {
        return (GlideRequestBuilder) super.load(uri);
    }


    @Override
    public RequestBuilder load(File file) {
        return (GlideRequestBuilder) super.load(file);
    }


    @Override
    public RequestBuilder load(Integer num) {
        // The Integer is read as an Android resource id.
        return (GlideRequestBuilder) super.load(num);
    }


    @Override
    @Deprecated
    public RequestBuilder load(URL url) {
        // Deprecated in the same way as RequestBuilder.load(URL).
        return (GlideRequestBuilder) super.load(url);
    }


    @Override
    public RequestBuilder load(byte[] bytes) {
        // Unless they were set earlier, the library turns off disk caching and skips the memory
        // cache for byte-array models.
        return (GlideRequestBuilder) super.load(bytes);
    }

}
