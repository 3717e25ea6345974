/*
 * Holds two JSON name option sets, one for the key "ef" and one for "nm" and "v". It also has
 * mutable slots for transform, rotation, position, scale and opacity values.
 */
package unnamed;

public final class JsonKeys {
    public static final JsonOptions EFFECTS_NAMES = JsonOptions.of("ef");
    public static final JsonOptions INNER_EFFECT_NAMES = JsonOptions.of("nm", "v");
    public TransformValue transform;
    public AnimatableValue rotation;
    public AnimatableValue position;
    public AnimatableValue scale;
    public AnimatableValue opacity;
}
