package com.dalbenex.eyecareplus.game;

import core.app.game.base.BaseViewAnimator;
import core.app.game.base.PulseAnimator;
import core.app.game.base.ShakeAnimator;
import core.app.game.base.effects.TadaAnimator;

/**
 * Maps each effect name to an animator class built on demand.
 */
public enum Techniques {
    Pulse(PulseAnimator.class),
    Shake(ShakeAnimator.class),
    Tada(TadaAnimator.class);

    private Class animatorClazz;

    private Techniques(Class clazz) {
        animatorClazz = clazz;
    }

    public BaseViewAnimator getAnimator() {
        try {
            // Needs a public no-arg constructor; any failure becomes an unchecked Error.
            return (BaseViewAnimator) animatorClazz.newInstance();
        } catch (Exception e) {
            throw new Error("Can not init animatorClazz instance");
        }
    }
}
