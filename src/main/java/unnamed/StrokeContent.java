/*
 * Strokes Lottie shape paths with animated opacity, width, dash pattern and dash offset, plus an
 * optional blur and a color filter set through a value callback. It can also cut each group of
 * paths to an individually applied trim range. The constructor turns the animatable values into
 * animations added to the layer, and a change in any of them invalidates the drawable. setContents
 * sorts path contents into groups by trim path. getBounds and draw then walk those groups, sharing
 * the scratch path, pathCopy, pathMeasure and bounds fields.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.AsyncUpdates;
import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public abstract class StrokeContent implements AnimationListener, KeyPathElement, DrawingContent {

    /**
     * Scratch objects reused by getBounds and draw. Each use resets or replaces their contents
     * first, so nothing carries over from one call to the next.
     */
    public final PathMeasure pathMeasure = new PathMeasure();
    public final Path path = new Path();
    public final Path pathCopy = new Path();
    public final RectF bounds = new RectF();

    /**
     * PathGroup entries built by setContents. Each holds path contents and the trim path that
     * applies to them, which may be null.
     */
    public final ArrayList contentGroups = new ArrayList<>();

    public final StrokePaint paint = new StrokePaint(1, 0);
    public final IntegerAnimation opacityAnimation;
    public final FloatAnimation widthAnimation;
    public final ArrayList dashAnimations;
    public final FloatAnimation dashOffsetAnimation;
    public final BaseLayer layer;

    public ValueCallbackKeyframeAnimation colorFilterAnimation;
    public KeyframeAnimation blurAnimation;
    public final LottieDrawable drawable;

    /**
     * Reused buffer sized to the dash pattern and refilled on each draw. dashAnimations keeps the
     * same order, so index i of one matches index i of the other.
     */
    public final float[] dashArray;
    /**
     * Blur radius seen in the previous draw, compared so the mask filter only changes when the
     * radius does.
     */
    public float previousBlur = 0.0f;

    public StrokeContent(LottieDrawable lottieDrawable, BaseLayer layer, Paint.Cap capType, Paint.Join joinType, float miterLimit, AnimatableIntegerValue opacity, AnimatableValueHolder width, ArrayList dashPattern, AnimatableValueHolder offset) {
        super();
        this.drawable = lottieDrawable;
        this.layer = layer;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(capType);
        paint.setStrokeJoin(joinType);
        paint.setStrokeMiter(miterLimit);
        this.opacityAnimation = (IntegerAnimation) opacity.createAnimation();
        this.widthAnimation = width.createAnimation();
        // The dash offset is optional; when it is null, draw uses an offset of 0.
        if (offset == null) {
            dashOffsetAnimation = null;
        } else {
            dashOffsetAnimation = offset.createAnimation();
        }
        dashAnimations = new ArrayList<>(dashPattern.size());
        dashArray = new float[dashPattern.size()];
        for (int i = 0; i < dashPattern.size(); i++) {
            dashAnimations.add(((AnimatableValueHolder) dashPattern.get(i)).createAnimation());
        }

        // Every animation is added to the layer and gets this as listener, so a change in any of
        // them reaches onValueChanged.
        this.layer.addAnimation(this.opacityAnimation);
        this.layer.addAnimation(this.widthAnimation);
        for (int i = 0; i < dashAnimations.size(); i++) {
            this.layer.addAnimation((KeyframeAnimation) dashAnimations.get(i));
        }
        if (this.dashOffsetAnimation != null) {
            this.layer.addAnimation(this.dashOffsetAnimation);
        }

        this.opacityAnimation.addListener(this);
        this.widthAnimation.addListener(this);
        for (int i = 0; i < dashPattern.size(); i++) {
            ((KeyframeAnimation) dashAnimations.get(i)).addListener(this);
        }
        if (this.dashOffsetAnimation != null) {
            this.dashOffsetAnimation.addListener(this);
        }

        // A blur animation exists only when the layer has a blur effect. Otherwise it stays null
        // until addValueCallback supplies one for the blur property.
        if (this.layer.getBlurEffect() != null) {
            blurAnimation = ((AnimatableValueHolder) this.layer.getBlurEffect().blurriness).createAnimation();
            blurAnimation.addListener(this);
            this.layer.addAnimation(blurAnimation);
        }
    }

    @Override
    public final void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        TrimPathContent currentTrimPathContentGroup = null;
        // Scanning from the end and overwriting keeps the earliest individually applied trim path
        // in contentsBefore. It becomes the trim for paths that no later trim path covers, and
        // this listens to it.
        for (int i = contentsBefore.size() - 1; i >= 0; i--) {
            Content content = (Content) contentsBefore.get(i);
            if (content instanceof TrimPathContent &&
                    ((TrimPathContent) content).type == ShapeTrimPath.Type.INDIVIDUALLY) {
                currentTrimPathContentGroup = (TrimPathContent) content;
            }
        }
        if (currentTrimPathContentGroup != null) {
            currentTrimPathContentGroup.addListener(this);
        }

        PathGroup currentPathGroup = null;
        // Walked from the end, each individually applied trim path closes the current group and
        // opens one of its own, and each path content joins the open group. Example: [P1, T, P2]
        // gives a group with the inherited trim holding P2, then a group with T holding P1.
        for (int i = contentsAfter.size() - 1; i >= 0; i--) {
            Content content = (Content) contentsAfter.get(i);
            if (content instanceof TrimPathContent &&
                    ((TrimPathContent) content).type ==
                            ShapeTrimPath.Type.INDIVIDUALLY) {
                if (currentPathGroup != null) {
                    contentGroups.add(currentPathGroup);
                }
                currentPathGroup = new PathGroup((TrimPathContent) content);
                ((TrimPathContent) content).addListener(this);
            } else if (content instanceof PathContent) {
                if (currentPathGroup == null) {
                    currentPathGroup =
                            new PathGroup(currentTrimPathContentGroup);
                }
                currentPathGroup.paths.add((PathContent) content);
            }
        }
        // The last open group is added here, since the loop only adds a group when a new trim path
        // starts.
        if (currentPathGroup != null) {
            contentGroups.add(currentPathGroup);
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        ContentUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // L.a is read here and below without being used
        AsyncUpdates sectionStart = L.a;
        // All group paths are merged through parentMatrix. The box is then widened by half the
        // stroke width on every side, and by 1 more. Example: a box from 0 to 100 with width 4
        // becomes -2 to 102, then -3 to 103.
        path.reset();
        for (int i = 0; i < contentGroups.size(); i++) {
            PathGroup pathGroup = (PathGroup) contentGroups.get(i);
            for (int j = 0; j < pathGroup.paths.size(); j++) {
                path.addPath(((PathContent) pathGroup.paths.get(j)).getPath(),
                        parentMatrix);
            }
        }
        path.computeBounds(bounds, false);
        float width = widthAnimation.getFloatValue();
        bounds.set(bounds.left - width / 2f, bounds.top - width / 2f,
                bounds.right + width / 2f, bounds.bottom + width / 2f);
        outBounds.set(bounds);
        outBounds.set(outBounds.left - 1f, outBounds.top - 1f,
                outBounds.right + 1f, outBounds.bottom + 1f);
        AsyncUpdates sectionEnd = L.a;
    }

    @Override
    public void addValueCallback(final LottieValueCallback callback, Object property) {
        PointF anchorPoint = LottieProperty.a;
        // The key 4 selects the opacity animation
        if (property == Integer.valueOf(4)) {
            opacityAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.q) {
            widthAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.I) {
            // The previous color-filter animation is removed from the layer before the new one is
            // added, so only one stays registered.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            // draw reads this animation's value as the paint's ColorFilter.
            colorFilterAnimation =
                    new ValueCallbackKeyframeAnimation(callback, null);
            colorFilterAnimation.addListener(this);
            layer.addAnimation(colorFilterAnimation);
        } else if (property == LottieProperty.e) {
            // An existing blur animation only gets the callback. Otherwise a new one is made,
            // listened to and added to the layer, like the color filter.
            if (blurAnimation != null) {
                blurAnimation.setValueCallback(callback);
            } else {
                blurAnimation = new ValueCallbackKeyframeAnimation(callback, null);
                blurAnimation.addListener(this);
                layer.addAnimation(blurAnimation);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, DrawCallback callback) {
        AsyncUpdates sectionStart = L.a;

        // Skip drawing when the matrix flattens either axis
        float[] boundsPoints = (float[]) FrameRateProvider.pointsBuffer.get();
        boundsPoints[0] = 0;
        boundsPoints[1] = 0;
        boundsPoints[2] = 37394.73f;
        boundsPoints[3] = 39575.234f;
        parentMatrix.mapPoints(boundsPoints);
        if (boundsPoints[0] == boundsPoints[2] || boundsPoints[1] == boundsPoints[3]) {
            return;
        }

        // Opacity is a percentage. Opacity 50 and parent alpha 255 give 0.5, and (int) 127.5 = 127
        // before ContentUtils.clamp.
        float alpha = ((Integer) opacityAnimation.getValue()).intValue() / 100f;
        int computedAlpha = ContentUtils.clamp((int) (parentAlpha * alpha));
        paint.setAlpha(computedAlpha);
        paint.setStrokeWidth(widthAnimation.getFloatValue());

        // A zero or negative width ends drawing before any dash, filter or blur work.
        if (paint.getStrokeWidth() <= 0) {
            return;
        }

        // Even entries are dash lengths, raised to at least 1; odd entries are gaps, raised to at
        // least 0.1. For example, animated values [0, 0, 3, 0.05] become [1, 0.1, 3, 0.1]. A new
        // DashPathEffect is built from the refreshed array on every draw.
        if (!dashAnimations.isEmpty()) {
            for (int i = 0; i < dashAnimations.size(); i++) {
                dashArray[i] = (Float) ((KeyframeAnimation) dashAnimations.get(i)).getValue();

                if (i % 2 == 0) {
                    if (dashArray[i] < 1f) {
                        dashArray[i] = 1f;
                    }
                } else {
                    if (dashArray[i] < 0.1f) {
                        dashArray[i] = 0.1f;
                    }
                }
            }
            float dashOffset = dashOffsetAnimation == null ? 0f : ((Float) dashOffsetAnimation.getValue()).floatValue();
            paint.setPathEffect(new DashPathEffect(dashArray, dashOffset));
            AsyncUpdates dashSection = L.a;
        }
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }
        if (blurAnimation != null) {
            float blur = (Float) blurAnimation.getValue();
            // Blur 0 clears the mask filter, and a radius equal to the previous draw's leaves the
            // current filter in place. A new radius reuses the layer's filter if it was built for
            // that radius; otherwise a filter with half the radius is built and stored on the
            // layer.
            if (blur == 0) {
                paint.setMaskFilter(null);
            } else if (blur != previousBlur) {
                // The layer caches one mask filter per blur radius
                BlurMaskFilter blurFilter;
                if (layer.blurMaskFilterRadius == blur) {
                    blurFilter = layer.blurMaskFilter;
                } else {
                    blurFilter = layer.blurMaskFilter = new BlurMaskFilter(blur / 2f, BlurMaskFilter.Blur.NORMAL);
                    layer.blurMaskFilterRadius = blur;
                }
                paint.setMaskFilter(blurFilter);
            }
            previousBlur = blur;
        }
        if (callback != null) {
            // The callback gets the stroke's own opacity scaled to 0-255, without parentAlpha, so
            // opacity 50 gives 127.
            callback.applyTo((int) (alpha * 255), paint);
        }

        // Paths are drawn in their own coordinates under parentMatrix, and restore at the end
        // removes the matrix again.
        canvas.save();
        canvas.concat(parentMatrix);
        for (int i = 0; i < contentGroups.size(); i++) {
            PathGroup pathGroup = (PathGroup) contentGroups.get(i);
            if (pathGroup.trimPath != null) {
                AsyncUpdates buildSection = L.a;
                path.reset();
                for (int j = pathGroup.paths.size() - 1; j >= 0; j--) {
                    path.addPath(((PathContent) pathGroup.paths.get(j)).getPath());
                }

                // Start and end are percentages and the offset is in degrees, so an offset of 90
                // shifts the range by a quarter of the length.
                float start = (Float) pathGroup.trimPath.startAnimation.getValue() / 100f;
                float end = (Float) pathGroup.trimPath.endAnimation.getValue() / 100f;
                float offset = (Float) pathGroup.trimPath.offsetAnimation.getValue() / 360f;
                // A range covering nearly all of the path, with start under 1% and end over 99%,
                // draws the combined path untrimmed.
                if (start < 0.01f && end > 0.99f) {
                    canvas.drawPath(path, paint);
                    AsyncUpdates drawSection = L.a;
                    continue;
                }

                pathMeasure.setPath(path, false);
                // The total sums every contour of the combined path: the first from getLength, the
                // rest after each nextContour.
                float totalLength = pathMeasure.getLength();
                while (pathMeasure.nextContour()) {
                    totalLength += pathMeasure.getLength();
                }
                // The offset shifts both ends, and the end is held below start + total - 1.
                // Example: total 200, start 0.5, end 1 and offset 90 give offsetLength 50, start
                // 150 and end min(250, 349) = 250, so 50 units wrap past the path's end.
                float offsetLength = totalLength * offset;
                float absoluteStartLength = totalLength * start + offsetLength;
                float absoluteEndLength =
                        Math.min(totalLength * end + offsetLength, absoluteStartLength +
                                totalLength - 1f);

                float currentLength = 0f;
                // Paths are visited last first, in the order they were combined, with
                // currentLength as each one's running start. Continuing the example with two paths
                // of 100: the first is under the wrapped part and draws 0 to 0.5 of itself, and
                // the second falls to the last case and draws 0.5 to 1.
                for (int j = pathGroup.paths.size() - 1; j >= 0; j--) {
                    pathCopy.set(((PathContent) pathGroup.paths.get(j)).getPath());
                    pathMeasure.setPath(pathCopy, false);
                    float length = pathMeasure.getLength();

                    // isUnder is true when the part that wrapped past totalLength overlaps this
                    // path. Its trim then ends at the wrapped length divided by this path's
                    // length, capped at 1.
                    boolean isUnder = absoluteEndLength > totalLength &&
                            absoluteEndLength - totalLength < currentLength + length &&
                            currentLength < absoluteEndLength - totalLength;
                    if (isUnder) {
                        float endTrimValue =
                                Math.min((absoluteEndLength - totalLength) / length, 1f);
                        float startTrimValue =
                                absoluteStartLength > totalLength ?
                                        ((absoluteStartLength - totalLength) / length) : 0f;
                        FrameRateProvider.applyTrimPath(pathCopy, startTrimValue,
                                endTrimValue, 0f);
                        canvas.drawPath(pathCopy, paint);
                    } else if (currentLength + length < absoluteStartLength ||
                            currentLength > absoluteEndLength) {
                        // This path lies outside the trimmed range
                    } else if (currentLength + length <= absoluteEndLength &&
                            absoluteStartLength < currentLength) {
                        // A path that lies fully inside the range and starts after the range start
                        // is drawn whole.
                        canvas.drawPath(pathCopy, paint);
                    } else {
                        // Partly covered: the fractions of this path's length mark where the range
                        // starts and ends on it, using 0 or 1 when the range runs past that side.
                        float startTrimValue =
                                absoluteStartLength < currentLength ? 0f
                                        : (
                                                absoluteStartLength - currentLength) / length;
                        float endTrimValue =
                                absoluteEndLength > currentLength + length ? 1f
                                        : (
                                                absoluteEndLength - currentLength) / length;
                        FrameRateProvider.applyTrimPath(pathCopy, startTrimValue,
                                endTrimValue, 0f);
                        canvas.drawPath(pathCopy, paint);
                    }
                    // currentLength advances for every path, drawn or not, so later paths keep
                    // their place along the total.
                    currentLength += length;
                }
                AsyncUpdates trimSection = L.a;
            } else {
                AsyncUpdates buildSection = L.a;
                // Without a trim path, the group's paths are combined and drawn in one call.
                path.reset();
                for (int j = pathGroup.paths.size() - 1; j >= 0; j--) {
                    path.addPath(((PathContent) pathGroup.paths.get(j)).getPath());
                }
                AsyncUpdates drawSection = L.a;
                canvas.drawPath(path, paint);
            }
        }
        canvas.restore();
        AsyncUpdates sectionEnd = L.a;
    }
}
