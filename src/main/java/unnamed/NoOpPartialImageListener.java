package unnamed;

import android.graphics.ImageDecoder;

/**
 * An {@link android.graphics.ImageDecoder.OnPartialImageListener} that always returns false,
 * so incomplete images are not accepted.
 */
public final class NoOpPartialImageListener implements ImageDecoder.OnPartialImageListener {
  @Override
  public final boolean onPartialImage(ImageDecoder.DecodeException e) {
    // Returning false makes decoding fail with the exception instead of keeping a partial image.
    return false;
  }
}
