package com.dalbenex.eyecareplus.graphics;

import android.graphics.Bitmap;

/**
 * Draws Gabor patches: a grey sine grating under a round Gaussian envelope, on mid grey.
 */
public class GaborGenerator {

    /**
     * sigma: envelope width in px; wavelength: grating period in px; theta: orientation in
     * radians; phase: grating phase in degrees; gamma: envelope aspect ratio; size: side in px.
     */
    public Bitmap generate(double sigma, double wavelength, double theta, double phase, double gamma, int size) {
        return draw(sigma, wavelength, theta, phase, gamma, size, 1.0, false);
    }

    public Bitmap createGabor(double sigma, double wavelength, double theta, double phase, double gamma, int size) {
        return generate(sigma, wavelength, theta, phase, gamma, size);
    }

    /**
     * The same patch at 1/step of the contrast; inverted swaps light and dark.
     */
    public Bitmap createGaborVariant(double sigma, double wavelength, double theta, double phase, double gamma,
                                     int size, int step, boolean inverted) {
        return draw(sigma, wavelength, theta, phase, gamma, size, 1.0 / Math.max(step, 1), inverted);
    }

    private Bitmap draw(double sigma, double wavelength, double theta, double phase, double gamma, int size,
                        double contrast, boolean inverted) {
        int[] pixels = new int[size * size];
        double cos = Math.cos(theta);
        double sin = Math.sin(theta);
        double psi = Math.toRadians(phase);
        double half = size / 2.0;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                double dx = x - half;
                double dy = y - half;
                double xr = dx * cos + dy * sin;
                double yr = -dx * sin + dy * cos;
                double envelope = Math.exp(-(xr * xr + gamma * gamma * yr * yr) / (2 * sigma * sigma));
                double value = envelope * Math.cos(2 * Math.PI * xr / wavelength + psi) * contrast;
                int grey = (int) Math.round(128 + 127 * (inverted ? -value : value));
                pixels[y * size + x] = 0xFF000000 | grey << 16 | grey << 8 | grey;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
