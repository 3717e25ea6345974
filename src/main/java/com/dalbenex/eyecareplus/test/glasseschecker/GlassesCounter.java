package com.dalbenex.eyecareplus.test.glasseschecker;

/**
 * Net count of the glasses checker's answers: each answer that says the glasses over- or
 * under-correct moves it by one; 0 means they fit.
 */
public class GlassesCounter {

    public static int count;
}
