/*
 * Maps each splash target constant, by ordinal, to the case numbers 1 to 3 for int switches. A
 * constant the enum lacks leaves its slot at 0.
 */
package com.dalbenex.eyecareplus.splash;

public abstract class SplashTargetSwitchMap {
    public static final int[] $SwitchMap$com$dalbenex$eyecareplus$splash$SplashActivity$SplashTarget;

    static {
        // Sized from values().length so that every ordinal is in range.
        int[] targets = new int[SplashActivity.SplashTarget.values().length];
        try {
            targets[SplashActivity.SplashTarget.ONBOARDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            targets[SplashActivity.SplashTarget.MAIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            targets[SplashActivity.SplashTarget.AUTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dalbenex$eyecareplus$splash$SplashActivity$SplashTarget = targets;
    }
}
