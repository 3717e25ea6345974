package unnamed;

import android.graphics.Bitmap;

import coil.request.CachePolicy;
import coil.size.Precision;

/**
 * Default image request options. equals and hashCode cover every field, so two default instances
 * compare equal.
 */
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
        DefaultComponentHolder defaultHolder = ComponentHolders.defaultHolder;
        MainComponentHolder mainHolder = MainHolderProvider.mainHolder.immediate;
        FallbackComponentHolder fallbackHolder = FallbackComponentHolder.INSTANCE;
        Precision precision = Precision.AUTOMATIC;
        Bitmap.Config config = DefaultValues.bitmapConfig;
        CachePolicy cachePolicy = CachePolicy.ENABLED;
        // interceptors takes the main holder's immediate value. The other three holder fields all
        // share the one fallback instance.
        this.interceptors = mainHolder;
        this.decoderFactory = fallbackHolder;
        this.fetcher = this.decoderFactory;
        this.transformations = this.fetcher;
        this.scale = ScaleType.INSTANCE;
        this.precision = precision;
        this.bitmapConfig = config;
        this.allowRgb565 = true;
        this.memoryCachePolicy = cachePolicy;
        // All three cache policies start as ENABLED.
        this.diskCachePolicy = this.memoryCachePolicy;
        this.networkCachePolicy = this.diskCachePolicy;
    }

    @Override
    public final boolean equals(Object obj) {
        ImageRequestOptions imageRequestOptions;
        if (this == obj) {
            return true;
        }
        // Enum fields are compared by identity. Holders and scale are compared with areEqual.
        return (obj instanceof ImageRequestOptions) && Preconditions2.areEqual(this.interceptors, (imageRequestOptions = (ImageRequestOptions) obj).interceptors) && Preconditions2.areEqual(this.decoderFactory, imageRequestOptions.decoderFactory) && Preconditions2.areEqual(this.fetcher, imageRequestOptions.fetcher) && Preconditions2.areEqual(this.transformations, imageRequestOptions.transformations) && Preconditions2.areEqual(this.scale, imageRequestOptions.scale) && this.precision == imageRequestOptions.precision && this.bitmapConfig == imageRequestOptions.bitmapConfig && this.allowRgb565 == imageRequestOptions.allowRgb565 && this.memoryCachePolicy == imageRequestOptions.memoryCachePolicy && this.diskCachePolicy == imageRequestOptions.diskCachePolicy && this.networkCachePolicy == imageRequestOptions.networkCachePolicy;
    }

    @Override
    public final int hashCode() {
        // The chain multiplies by 31 per field, in the same order as equals. Overflow wraps
        // silently in int arithmetic.
        int i = this.interceptors.hashCode() * 31;
        int i1 = (this.decoderFactory.hashCode() + i) * 31;
        int i2 = (this.fetcher.hashCode() + i1) * 31;
        int i3 = (this.transformations.hashCode() + i2) * 31;
        // getClass() throws on a null scale. Only the constant ScaleType class hash is mixed in,
        // so every scale hashes alike and equal instances still hash equally.
        this.scale.getClass();
        int i4 = (ScaleType.class.hashCode() + i3) * 31;
        int i5 = (this.precision.hashCode() + i4) * 31;
        // 923521 is 31 to the fourth power.
        int combined = KeyBuilder.hashWithBoolean(KeyBuilder.hashWithBoolean((this.bitmapConfig.hashCode() + i5) * 31, 31, this.allowRgb565), 923521, false);
        int i6 = (this.memoryCachePolicy.hashCode() + combined) * 31;
        int i7 = (this.diskCachePolicy.hashCode() + i6) * 31;
        return this.networkCachePolicy.hashCode() + i7;
    }
}
