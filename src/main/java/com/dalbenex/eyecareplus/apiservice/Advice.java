package com.dalbenex.eyecareplus.apiservice;

/**
 * A doctor's answer to a question asked from the app: a question and its answer, as an FAQ entry.
 */
public class Advice extends FAQ {

    public enum Gender {m, f}
}
