/*
 * Configures an ImageDecoder once the image header is known. It keeps the decoder so the caller
 * can close it, scales the output toward the size in the parent decoder's options, and applies the
 * allocator, memory policy, color space and alpha settings from those options. Whether the image
 * was downsampled is written back through the shared sampledRef.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import kotlin.jvm.internal.Ref

class ImageHeaderDecodedListener(
    val decoderRef: Ref.ObjectRef<ImageDecoder>,
    val parentDecoder: coil.decode.b,
    val sampledRef: Ref.BooleanRef,
) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(imageDecoder: ImageDecoder, imageInfo: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        // Stored so the caller can close the decoder after decodeDrawable returns or throws.
        decoderRef.element = imageDecoder
        val width = imageInfo.size.width
        val height = imageInfo.size.height

        // Update the output size if required.
        val options: DecodeOptions = parentDecoder.b_2
        val widthSize: TargetSize = options.size
        val widthScale = options.scale
        // An ORIGINAL size keeps the source dimension; any other size is converted to pixels using
        // the options' scale.
        val dstWidth: Int = if (widthSize == TargetSize.ORIGINAL) width else DimensionUtils.toPx(widthSize.width, widthScale)
        val heightSize: TargetSize = options.size
        val heightScale = options.scale
        val dstHeight: Int = if (heightSize == TargetSize.ORIGINAL) height else DimensionUtils.toPx(heightSize.height, heightScale)
        // Nothing is resized when the header reports a zero or negative dimension, or when the
        // source already matches the target exactly.
        if (width > 0 && height > 0 && (width != dstWidth || height != dstHeight)) {
            // Scale the output size towards the requested size.
            val multiplier =
                ArgChecks.sizeMultiplier(width, height, dstWidth, dstHeight, options.scale)
            // A multiplier below 1 means downscaling, and the target size is always applied in
            // that case. Upscaling is applied only when inexact sizes are not allowed. For
            // example, a 4000x3000 source with multiplier 0.25 gets a 1000x750 target.
            val isSampled = multiplier < 1.0
            sampledRef.element = isSampled
            if (isSampled || !options.allowInexactSize) {
                imageDecoder.setTargetSize(
                    ArgChecks.roundToInt(multiplier * width),
                    ArgChecks.roundToInt(multiplier * height)
                )
            }
        }

        // Set the allocator to software or hardware.
        val isHardware: Boolean = options.config === Bitmap.Config.HARDWARE
        imageDecoder.setAllocator(if (isHardware) 3 else 1)

        // Set the memory size policy.
        val useDefaultPolicy = !options.lowRamPolicy
        imageDecoder.setMemorySizePolicy(if (useDefaultPolicy) 1 else 0)

        // Set the target color space.
        val colorSpace = options.colorSpace
        // Without a color space in the options, the decoder keeps its own default.
        colorSpace?.let { imageDecoder.setTargetColorSpace(it) }

        // Set whether to require unpremultiplied color.
        imageDecoder.setUnpremultipliedRequired(!options.premultipliedAlpha)

        // Set the post processor.
        if (options.parameters.entries.get("coil#animated_transformation") != null) {
            throw ClassCastException()
        }

        imageDecoder.setPostProcessor(null)
    }
}
