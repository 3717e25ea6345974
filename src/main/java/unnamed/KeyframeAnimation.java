/*
 * Tracks an animation's progress across a list of keyframes and turns it into a value that
 * subclasses compute in computeValue. setProgress clamps the requested progress between the
 * keyframes' start and end, stores it, and notifies listeners only when the keyframe list reports
 * a change. getValue then derives a linear progress within the current keyframe, eases it through
 * the keyframe's interpolators and caches the result. Setting a value callback, or a subclass that
 * reports itself dynamic, forces the value to be recomputed on every read.
 */
package unnamed;

import android.animation.TimeInterpolator;

import com.airbnb.lottie.AsyncUpdates;
import com.airbnb.lottie.L;

import java.util.ArrayList;
import java.util.List;

public abstract class KeyframeAnimation {
    public final KeyframeList keyframes;

    public ValueCallback valueCallback;
    public final ArrayList listeners = new ArrayList(1);

    /**
     * Returned by getValue without recomputation when no callback is set, the animation is not
     * dynamic and the keyframe list contains the current linear progress.
     */
    public Object cachedValue = null;
    public boolean discrete = false;

    public float progress = 0.0f;
    public float cachedStartProgress = -1.0f;
    public float cachedEndProgress = -1.0f;

    public KeyframeAnimation(List list) {
        super();
        // Picks the keyframe list by size: an empty list, exactly one keyframe, or two or more.
        this.keyframes = list.isEmpty() ? new EmptyKeyframeList(12) : list.size() == 1 ? new SingleKeyframeList(list) : new MultiKeyframeList(list);
    }

    public final void addListener(AnimationListener listener) {
        this.listeners.add(listener);
    }

    public final Keyframe getCurrentKeyframe() {
        AsyncUpdates asyncUpdates = L.a;
        return this.keyframes.getCurrentKeyframe();
    }

    /**
     * Reads the end progress from the keyframes once and reuses it afterwards.
     */
    public float getEndProgress() {
        // -1 marks a value that has not been read yet
        if (this.cachedEndProgress == -1.0f) {
            this.cachedEndProgress = this.keyframes.getEndProgress();
        }

        return this.cachedEndProgress;
    }

    /**
     * Gives 0 for a missing or empty keyframe, or for a keyframe without an interpolator;
     * otherwise the interpolator eases the linear progress.
     */
    public final float getInterpolatedProgress() {
        Keyframe keyframe = this.getCurrentKeyframe();
        if (keyframe == null || keyframe.isEmpty()) {
            return 0f;
        }
        TimeInterpolator interpolator = keyframe.interpolator;
        return interpolator != null ? interpolator.getInterpolation(this.getLinearProgress()) : 0f;
    }

    /**
     * A discrete animation always reports 0, so it stays at the start of its keyframe.
     */
    public final float getLinearProgress() {
        if (this.discrete) {
            return 0f;
        }

        Keyframe keyframe = this.getCurrentKeyframe();
        if (keyframe.isEmpty()) {
            return 0f;
        }

        // Maps overall progress into the current keyframe's span. For example, a keyframe from 0.2
        // to 0.6 with progress 0.4 gives (0.4 - 0.2) / (0.6 - 0.2) = 0.5.
        return (this.progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

    public Object getValue() {
        float linearProgress = this.getLinearProgress();
        if (this.valueCallback != null || !this.keyframes.containsProgress(linearProgress) || this.isDynamic()) {
            Keyframe keyframe = this.getCurrentKeyframe();
            TimeInterpolator xInterpolator = keyframe.xInterpolator;
            TimeInterpolator yInterpolator = keyframe.yInterpolator;
            // When both x and y interpolators are present, each dimension is eased separately
            // through computeSplitValue; otherwise a single interpolated progress goes to
            // computeValue.
            Object value = xInterpolator == null || yInterpolator == null ? this.computeValue(keyframe, this.getInterpolatedProgress()) : this.computeSplitValue(keyframe, linearProgress, xInterpolator.getInterpolation(linearProgress), yInterpolator.getInterpolation(linearProgress));
            this.cachedValue = value;
            return value;
        }

        return this.cachedValue;
    }

    public abstract Object computeValue(Keyframe keyframe, float progress);

    /**
     * Subclasses that support separate x and y easing must override this; the base version always
     * throws.
     */
    public Object computeSplitValue(Keyframe keyframe, float linearProgress, float xProgress, float yProgress) {
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    public void notifyListeners() {
        AsyncUpdates asyncUpdates = L.a;
        int index;
        for (index = 0; true; ++index) {
            ArrayList listeners = this.listeners;
            if (index >= listeners.size()) {
                break;
            }

            ((AnimationListener) listeners.get(index)).onAnimationUpdate();
        }

        AsyncUpdates asyncUpdatesAfter = L.a;
    }

    /**
     * Subclasses returning true make getValue recompute on every call.
     */
    public boolean isDynamic() {
        return false;
    }

    /**
     * Does nothing for an empty keyframe list. Otherwise it clamps the progress, so with start 0.1
     * and end 0.9 a request of 0.05 becomes 0.1 and a request of 1.2 becomes 0.9.
     */
    public void setProgress(float progress) {
        AsyncUpdates asyncUpdates = L.a;
        KeyframeList keyframes = this.keyframes;
        if (keyframes.isEmpty()) {
            return;
        }

        if (this.cachedStartProgress == -1.0f) {
            this.cachedStartProgress = keyframes.getStartProgress();
        }

        float startProgress = this.cachedStartProgress;
        if (progress < startProgress) {
            // Reads the start again if the cached value is still the -1 marker.
            if (startProgress == -1.0f) {
                this.cachedStartProgress = keyframes.getStartProgress();
            }

            progress = this.cachedStartProgress;
        } else if (progress > this.getEndProgress()) {
            progress = this.getEndProgress();
        }

        // An unchanged progress returns early, so listeners are not notified again.
        if (progress == this.progress) {
            return;
        }

        this.progress = progress;
        // Listeners are notified only when the keyframe list reports that the new progress changed
        // it.
        if (keyframes.setProgress(progress)) {
            this.notifyListeners();
        }
    }

    /**
     * A non-null callback makes getValue skip the cache and recompute on every read.
     */
    public final void setValueCallback(ValueCallback callback) {
        this.valueCallback = callback;
    }
}
