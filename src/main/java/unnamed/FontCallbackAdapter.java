/*
 * Adapts font-load callbacks for two kinds of target, chosen by callbackType. Code 0 treats the
 * target as a Chip that is re-texted and redrawn when a font arrives. Any other code treats it as
 * a TextMeasureHelper whose width is marked dirty and whose listener is notified. The target is
 * cast on every call, so it must match the type code.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class FontCallbackAdapter extends FontLoadCallback {
    public final int callbackType;
    public final Object target;

    public FontCallbackAdapter(Object obj, int i) {
        this.callbackType = i;
        this.target = obj;
    }

    private void ignoreIndex(int i) {
    }

    @Override // unnamed.FontLoadCallback
    public final void onFontLoadTimeout(int i) {
        switch (this.callbackType) {
            // Chip targets ignore timeouts.
            case 0:
                return;
            default:
                TextMeasureHelper textHelper = (TextMeasureHelper) this.target;
                textHelper.widthDirty = true;
                // The listener reference may return null; in that case only the dirty flag is set.
                TextSizeListener listener = (TextSizeListener) textHelper.delegateRef.get();
                if (listener != null) {
                    listener.onTextSizeChanged();
                    return;
                }
                return;
        }
    }

    @Override // unnamed.FontLoadCallback
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        switch (this.callbackType) {
            case 0:
                Chip chip = (Chip) this.target;
                // The text is taken from the chip drawable when it shows text, otherwise from the
                // view itself. The chip is then laid out and redrawn again.
                chip.setText(chip.chipDrawable.showsText ? chip.chipDrawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // For measure targets, a retrieved font triggers the update only when the flag is
                // false; when it is true, nothing happens.
                if (!z) {
                    TextMeasureHelper textHelper = (TextMeasureHelper) this.target;
                    textHelper.widthDirty = true;
                    TextSizeListener listener = (TextSizeListener) textHelper.delegateRef.get();
                    if (listener != null) {
                        listener.onTextSizeChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
