/*
 * Holds a fixed set of image request defaults and compares them by value, so two instances built
 * by the no-argument constructor are equal and share a hash code.
 */
package unnamed;

import android.graphics.Bitmap;

import coil.request.CachePolicy;
import coil.size.Precision;

public final class ImageRequestOptions {
    public final ComponentHolder interceptors;
    public final ComponentHolder decoderFactory;
    public final ComponentHolder fetcher;
    public final ComponentHolder transformations;
    public final ScaleType scale;
    public final Precision precision;
    public final Bitmap.Config bitmapConfig;
    public final boolean allowRgb565;
    public final CachePolicy memoryCachePolicy;
    public final CachePolicy diskCachePolicy;
    public final CachePolicy networkCachePolicy;

    public ImageRequestOptions() {
        // defaultHolder is read but never assigned to a field.
        DefaultComponentHolder defaultHolder = ComponentHolders.defaultHolder;
        MainComponentHolder mainHolder = MainHolderProvider.mainHolder.immediate;
        FallbackComponentHolder fallbackHolder = FallbackComponentHolder.INSTANCE;
        Precision precision = Precision.AUTOMATIC;
        Bitmap.Config config = DefaultValues.bitmapConfig;
        CachePolicy cachePolicy = CachePolicy.ENABLED;
        this.interceptors = mainHolder;
        // decoderFactory, fetcher and transformations all refer to the same
        // FallbackComponentHolder.INSTANCE, and the three cache policies all end up ENABLED.
        this.decoderFactory = fallbackHolder;
        this.fetcher = this.decoderFactory;
        this.transformations = this.fetcher;
        this.scale = ScaleType.INSTANCE;
        this.precision = precision;
        this.bitmapConfig = config;
        this.allowRgb565 = true;
        this.memoryCachePolicy = cachePolicy;
        this.diskCachePolicy = this.memoryCachePolicy;
        this.networkCachePolicy = this.diskCachePolicy;
    }

    @Override
    public final boolean equals(Object other) {
        ImageRequestOptions that;
        if (this == other) {
            return true;
        }
        // Holder fields and scale are compared through Preconditions2.areEqual; the enum and
        // boolean fields are compared with ==, which is enough because each enum constant exists
        // only once.
        return (other instanceof ImageRequestOptions) && Preconditions2.areEqual(this.interceptors, (that = (ImageRequestOptions) other).interceptors) && Preconditions2.areEqual(this.decoderFactory, that.decoderFactory) && Preconditions2.areEqual(this.fetcher, that.fetcher) && Preconditions2.areEqual(this.transformations, that.transformations) && Preconditions2.areEqual(this.scale, that.scale) && this.precision == that.precision && this.bitmapConfig == that.bitmapConfig && this.allowRgb565 == that.allowRgb565 && this.memoryCachePolicy == that.memoryCachePolicy && this.diskCachePolicy == that.diskCachePolicy && this.networkCachePolicy == that.networkCachePolicy;
    }

    @Override
    public final int hashCode() {
        // Builds the hash by folding each field in with a multiplier of 31, in the same field
        // order that equals checks.
        int result = this.interceptors.hashCode() * 31;
        result = (this.decoderFactory.hashCode() + result) * 31;
        result = (this.fetcher.hashCode() + result) * 31;
        result = (this.transformations.hashCode() + result) * 31;
        // getClass() throws NullPointerException if scale is null; after that only ScaleType's
        // class hash is mixed in, so any two ScaleType values add the same amount.
        this.scale.getClass();
        result = (ScaleType.class.hashCode() + result) * 31;
        result = (this.precision.hashCode() + result) * 31;
        // Mixes in bitmapConfig and then allowRgb565 through KeyBuilder.hashWithBoolean, with a
        // further false passed in on the outer call.
        result = KeyBuilder.hashWithBoolean(KeyBuilder.hashWithBoolean((this.bitmapConfig.hashCode() + result) * 31, 31, this.allowRgb565), 923521, false);
        result = (this.memoryCachePolicy.hashCode() + result) * 31;
        result = (this.diskCachePolicy.hashCode() + result) * 31;
        return this.networkCachePolicy.hashCode() + result;
    }
}
