/*
 * Maps each animation name to the animator class that performs it.
 */
package com.dalbenex.eyecareplus.game;

public enum Techniques {
    Pulse(PulseAnimator.class),
    Shake(ShakeAnimator.class),
    Tada(TadaAnimator.class);

    private Class animatorClazz;

    private Techniques(Class clazz) {
        animatorClazz = clazz;
    }

    /**
     * Builds a fresh animator by reflection on each call; any failure becomes an Error.
     */
    public BaseViewAnimator getAnimator() {
        try {
            return (BaseViewAnimator) animatorClazz.newInstance();
        } catch (Exception e) {
            throw new Error("Can not init animatorClazz instance");
        }
    }
}
