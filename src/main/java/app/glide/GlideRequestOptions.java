package app.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

import d.d.a.c.b_2;
import d.d.a.c.f_2;
import d.d.a.c.l;
import d.d.a.c.n.k_2;
import d.d.a.g.a_2;

/**
 * Every override calls the same method on the superclass and casts the result to
 * GlideRequestOptions. Each chained call therefore keeps this subtype, even though the declared
 * return type is still a_2.
 */
public final class GlideRequestOptions extends d.d.a.g.h_2 implements Cloneable {
    @Override
    public a_2 apply(a_2 options) {
        // The cast throws ClassCastException if the superclass ever returns an object that is not
        // a GlideRequestOptions.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public a_2 autoClone() {
        // The same cast rule applies here: the result must still be a GlideRequestOptions or the
        // cast fails at runtime.
        return (GlideRequestOptions) super.autoClone();
    }

    /**
     * Unlike apply, this method declares GlideRequestOptions as its return type, so callers can
     * chain further calls without casting.
     */
    public GlideRequestOptions applyOptions(a_2<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public a_2 centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public a_2 centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    public a_2 circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    public a_2 clone() {
        // The clone must stay a GlideRequestOptions so that copies still return this subtype from
        // later calls.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public a_2 decode(Class cls) {
        return (GlideRequestOptions) super.decode(cls);
    }

    @Override
    public a_2 disallowHardwareConfig() {
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    public a_2 diskCacheStrategy(k_2 strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public a_2 dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    public a_2 dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    public a_2 downsample(d.d.a.c.p.b.k_2 strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public a_2 encodeFormat(Bitmap.CompressFormat compressFormat) {
        return (GlideRequestOptions) super.encodeFormat(compressFormat);
    }

    @Override
    public a_2 encodeQuality(int quality) {
        return (GlideRequestOptions) super.encodeQuality(quality);
    }

    @Override
    public a_2 error(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @Override
    public a_2 fallback(Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @Override
    public a_2 fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    public a_2 format(b_2 format) {
        return (GlideRequestOptions) super.format(format);
    }

    @Override
    public a_2 frame(long frameTime) {
        return (GlideRequestOptions) super.frame(frameTime);
    }

    @Override
    public a_2 lock() {
        // The returned object is cast in the same way; the locking itself is done entirely by the
        // superclass.
        return (GlideRequestOptions) super.lock();
    }

    @Override
    public a_2 onlyRetrieveFromCache(boolean enabled) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(enabled);
    }

    @Override
    public a_2 optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public a_2 optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public a_2 optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public a_2 optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public a_2 optionalTransform(l transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    public a_2 override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public a_2 placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    public a_2 priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public a_2 set(d.d.a.c.h_2 option, Object value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public a_2 signature(f_2 key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public a_2 sizeMultiplier(float multiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    public a_2 skipMemoryCache(boolean enabled) {
        return (GlideRequestOptions) super.skipMemoryCache(enabled);
    }

    @Override
    public a_2 theme(Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    public a_2 timeout(int timeoutMs) {
        return (GlideRequestOptions) super.timeout(timeoutMs);
    }

    @Override
    public a_2 transform(l transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public a_2 useAnimationPool(boolean enabled) {
        return (GlideRequestOptions) super.useAnimationPool(enabled);
    }

    @Override
    public a_2 useUnlimitedSourceGeneratorsPool(boolean enabled) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(enabled);
    }

    /**
     * This overload takes a resource id where the other takes a Drawable; both pass straight
     * through to the superclass.
     */
    @Override
    public a_2 error(int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @Override
    public a_2 fallback(int resourceId) {
        return (GlideRequestOptions) super.fallback(resourceId);
    }

    @Override
    public a_2 optionalTransform(Class cls, l transformation) {
        return (GlideRequestOptions) super.optionalTransform(cls, transformation);
    }

    @Override
    public a_2 override(int size) {
        return (GlideRequestOptions) super.override(size);
    }

    @Override
    public a_2 placeholder(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public a_2 transform(Class cls, l transformation) {
        return (GlideRequestOptions) super.transform(cls, transformation);
    }

    @Override
    @Deprecated
    @SafeVarargs
    public final a_2 transforms(l<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transforms(transformations);
    }

    @Override
    @SafeVarargs
    public final a_2 transform(l<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transform(transformations);
    }
}
