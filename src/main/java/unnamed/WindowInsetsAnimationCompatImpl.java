/*
 * Wraps a platform WindowInsetsAnimation, forwarding each getter and the fraction setter to static
 * helpers in hd4 and m2 together with the wrapped animation. kd4's constructor gets only 0, null
 * and 0L, and every override reads from or writes to the wrapped animation instead.
 */
package unnamed;

import android.view.WindowInsetsAnimation;

public final class WindowInsetsAnimationCompatImpl extends kd4 {
    public final WindowInsetsAnimation animation;

    public WindowInsetsAnimationCompatImpl(WindowInsetsAnimation animation) {
        super(0, null, 0L);
        this.animation = animation;
    }

    @Override
    public final float a() {
        return hd4.q(animation);
    }

    @Override
    public final long b() {
        return m2.e(animation);
    }

    @Override
    public final float c() {
        return hd4.a(animation);
    }

    @Override
    public final int d() {
        return m2.c(animation);
    }

    @Override
    public final void e(float fraction) {
        hd4.n(animation, fraction);
    }
}
