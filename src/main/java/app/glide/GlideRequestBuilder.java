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

import d.d.a.c.b_2;
import d.d.a.c.f_2;
import d.d.a.c.l;
import d.d.a.c.n.k_2;
import d.d.a.g.a_2;
import d.d.a.g.g_2;

import java.io.File;
import java.net.URL;

/**
 * Each override forwards to RequestBuilder and casts the result to GlideRequestBuilder. Chained
 * calls therefore keep this subtype, but the cast fails at runtime if the superclass returns an
 * object that is not a GlideRequestBuilder.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Builds a request that takes its settings from an existing builder, with cls as the transcode
     * type.
     */
    public GlideRequestBuilder(Class<TranscodeType> cls, RequestBuilder<?> builder) {
        super(cls, builder);
    }

    /**
     * Declares GlideRequestBuilder as the return type so callers can chain without casting; the
     * work is the same as apply_2.
     */
    public GlideRequestBuilder<TranscodeType> applyOptions(a_2<?> options) {
        return (GlideRequestBuilder) super.apply_2(options);
    }

    @Override
    public RequestBuilder<TranscodeType> addListener(g_2<TranscodeType> listener) {
        return (GlideRequestBuilder) super.addListener(listener);
    }

    @Override
    public RequestBuilder<TranscodeType> apply_2(a_2<?> options) {
        return (GlideRequestBuilder) super.apply_2(options);
    }

    /**
     * A typed alias of centerCrop, so the result needs no cast by the caller.
     */
    public GlideRequestBuilder<TranscodeType> asCenterCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public a_2 centerCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }

    @Override
    public a_2 centerInside() {
        return (GlideRequestBuilder) super.centerInside();
    }

    @Override
    public a_2 circleCrop() {
        return (GlideRequestBuilder) super.circleCrop();
    }

    /**
     * A typed alias of diskCacheStrategy, returning GlideRequestBuilder directly.
     */
    public GlideRequestBuilder<TranscodeType> withDiskCacheStrategy(k_2 strategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public a_2 decode(Class<?> cls) {
        return (GlideRequestBuilder) super.decode(cls);
    }

    @Override
    public a_2 disallowHardwareConfig() {
        return (GlideRequestBuilder) super.disallowHardwareConfig();
    }

    @Override
    public a_2 diskCacheStrategy(k_2 strategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public a_2 dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    @Override
    public a_2 dontTransform() {
        return (GlideRequestBuilder) super.dontTransform();
    }

    @Override
    public a_2 downsample(d.d.a.c.p.b.k_2 strategy) {
        return (GlideRequestBuilder) super.downsample(strategy);
    }

    /**
     * A typed alias of load_7 for a File argument.
     */
    public GlideRequestBuilder<TranscodeType> loadFile(File file) {
        return (GlideRequestBuilder) super.load_7(file);
    }

    @Override
    public a_2 encodeFormat(Bitmap.CompressFormat compressFormat) {
        return (GlideRequestBuilder) super.encodeFormat(compressFormat);
    }

    @Override
    public a_2 encodeQuality(int quality) {
        return (GlideRequestBuilder) super.encodeQuality(quality);
    }

    @Override
    public a_2 error(Drawable drawable) {
        return (GlideRequestBuilder) super.error(drawable);
    }

    /**
     * A typed alias of load_8; the Integer is passed to load_8 unchanged.
     */
    public GlideRequestBuilder<TranscodeType> loadResourceId(Integer num) {
        return (GlideRequestBuilder) super.load_8(num);
    }

    @Override
    public a_2 fallback(Drawable drawable) {
        return (GlideRequestBuilder) super.fallback(drawable);
    }

    @Override
    public a_2 fitCenter() {
        return (GlideRequestBuilder) super.fitCenter();
    }

    @Override
    public a_2 format(b_2 format) {
        return (GlideRequestBuilder) super.format(format);
    }

    @Override
    public a_2 frame(long frameTime) {
        return (GlideRequestBuilder) super.frame(frameTime);
    }

    /**
     * A typed alias of load_5 for a String argument.
     */
    public GlideRequestBuilder<TranscodeType> loadString(String str) {
        return (GlideRequestBuilder) super.load_5(str);
    }

    @Override
    public RequestBuilder<File> getDownloadOnlyRequest() {
        // Builds a new File-typed builder from this one and then applies DOWNLOAD_ONLY_OPTIONS.
        // The builder is created first, so the download-only options are applied on top of the
        // settings copied from this builder.
        return new GlideRequestBuilder<>(File.class, this).applyOptions(DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    public RequestBuilder<TranscodeType> listener(g_2<TranscodeType> listener) {
        return (GlideRequestBuilder) super.listener(listener);
    }

    @Override
    public RequestBuilder<TranscodeType> load_2(Object obj) {
        return (GlideRequestBuilder) super.load_2(obj);
    }

    @Override
    public a_2 onlyRetrieveFromCache(boolean enabled) {
        return (GlideRequestBuilder) super.onlyRetrieveFromCache(enabled);
    }

    @Override
    public a_2 optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public a_2 optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public a_2 optionalCircleCrop() {
        return (GlideRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public a_2 optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public a_2 optionalTransform(l transformation) {
        return (GlideRequestBuilder) super.optionalTransform(transformation);
    }

    @Override
    public a_2 override(int width, int height) {
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public a_2 placeholder(Drawable drawable) {
        return (GlideRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public a_2 priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    public a_2 set(d.d.a.c.h_2 option, Object value) {
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override
    public a_2 signature(f_2 key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    @Override
    public a_2 sizeMultiplier(float multiplier) {
        return (GlideRequestBuilder) super.sizeMultiplier(multiplier);
    }

    @Override
    public a_2 skipMemoryCache(boolean enabled) {
        return (GlideRequestBuilder) super.skipMemoryCache(enabled);
    }

    @Override
    public a_2 theme(Resources.Theme theme) {
        return (GlideRequestBuilder) super.theme(theme);
    }

    @Override
    public RequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequestBuilder) super.thumbnail(thumbnailRequest);
    }

    @Override
    public a_2 timeout(int timeoutMs) {
        return (GlideRequestBuilder) super.timeout(timeoutMs);
    }

    @Override
    public a_2 transform(l transformation) {
        return (GlideRequestBuilder) super.transform(transformation);
    }

    @Override
    @Deprecated
    public a_2 transforms(l[] transformations) {
        return (GlideRequestBuilder) super.transforms(transformations);
    }

    @Override
    public RequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder) super.transition(transitionOptions);
    }

    @Override
    public a_2 useAnimationPool(boolean enabled) {
        return (GlideRequestBuilder) super.useAnimationPool(enabled);
    }

    @Override
    public a_2 useUnlimitedSourceGeneratorsPool(boolean enabled) {
        return (GlideRequestBuilder) super.useUnlimitedSourceGeneratorsPool(enabled);
    }

    /**
     * Creates a fresh builder tied to the given Glide instance, request manager, transcode class
     * and context.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public a_2 apply(a_2<?> options) {
        // apply routes to apply_2, so both names behave the same way.
        return (GlideRequestBuilder) super.apply_2(options);
    }

    @Override
    public a_2 error(int resourceId) {
        return (GlideRequestBuilder) super.error(resourceId);
    }

    @Override
    public a_2 fallback(int resourceId) {
        return (GlideRequestBuilder) super.fallback(resourceId);
    }

    @Override
    public Object load(Object obj) {
        // Each load overload routes to its numbered load_N method for the same argument type. For
        // example, load(Object) uses load_2 and load(byte[]) uses load_10. Any change to a load_N
        // method therefore also changes its matching load overload.
        return (GlideRequestBuilder) super.load_2(obj);
    }

    @Override
    public a_2 optionalTransform(Class<Bitmap> cls, l transformation) {
        return (GlideRequestBuilder) super.optionalTransform(cls, transformation);
    }

    @Override
    public a_2 override(int size) {
        return (GlideRequestBuilder) super.override(size);
    }

    @Override
    public a_2 placeholder(int resourceId) {
        return (GlideRequestBuilder) super.placeholder(resourceId);
    }

    @Override
    @SafeVarargs
    public final RequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType>... thumbnails) {
        // This method is final because @SafeVarargs requires it; the thumbnail builders are passed
        // to the superclass as one array.
        return (GlideRequestBuilder) super.thumbnail(thumbnails);
    }

    @Override
    public a_2 transform(l<Bitmap>[] transformations) {
        return (GlideRequestBuilder) super.transform(transformations);
    }

    @Override
    public RequestBuilder error(RequestBuilder requestBuilder) {
        // Forwards the error request builder to the superclass and returns the result cast to
        // GlideRequestBuilder.
        return (GlideRequestBuilder) super.error(requestBuilder);
    }

    @Override
    public RequestBuilder load_3(Bitmap bitmap) {
        return (GlideRequestBuilder) super.load_3(bitmap);
    }

    @Override
    public RequestBuilder thumbnail(float sizeMultiplier) {
        // Forwards the size multiplier for the thumbnail to the superclass without changing it.
        return (GlideRequestBuilder) super.thumbnail(sizeMultiplier);
    }

    @Override
    public <Y> a_2 transform(Class<Y> cls, l<Y> transformation) {
        return (GlideRequestBuilder) super.transform(cls, transformation);
    }

    @Override
    public Object load(Bitmap bitmap) {
        return (GlideRequestBuilder) super.load_3(bitmap);
    }

    @Override
    public RequestBuilder load_4(Drawable drawable) {
        return (GlideRequestBuilder) super.load_4(drawable);
    }

    @Override
    public Object load(Drawable drawable) {
        return (GlideRequestBuilder) super.load_4(drawable);
    }

    @Override
    public RequestBuilder load_5(String str) {
        return (GlideRequestBuilder) super.load_5(str);
    }

    @Override
    public Object load(String str) {
        return (GlideRequestBuilder) super.load_5(str);
    }

    @Override
    public RequestBuilder load_6(Uri uri) {
        return (GlideRequestBuilder) super.load_6(uri);
    }

    @Override
    public Object load(Uri uri) {
        return (GlideRequestBuilder) super.load_6(uri);
    }

    @Override
    public RequestBuilder load_7(File file) {
        return (GlideRequestBuilder) super.load_7(file);
    }

    @Override
    public Object load(File file) {
        return (GlideRequestBuilder) super.load_7(file);
    }

    @Override
    public RequestBuilder load_8(Integer num) {
        return (GlideRequestBuilder) super.load_8(num);
    }

    @Override
    public Object load(Integer num) {
        return (GlideRequestBuilder) super.load_8(num);
    }

    @Override
    @Deprecated
    public RequestBuilder load_9(URL url) {
        // This method is deprecated in the same way as the URL overload of load below, which also
        // routes here.
        return (GlideRequestBuilder) super.load_9(url);
    }

    @Override
    @Deprecated
    public Object load(URL url) {
        return (GlideRequestBuilder) super.load_9(url);
    }

    @Override
    public RequestBuilder load_10(byte[] bytes) {
        return (GlideRequestBuilder) super.load_10(bytes);
    }

    @Override
    public Object load(byte[] bytes) {
        return (GlideRequestBuilder) super.load_10(bytes);
    }
}
