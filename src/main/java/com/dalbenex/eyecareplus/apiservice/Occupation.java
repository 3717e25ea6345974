package com.dalbenex.eyecareplus.apiservice;

/**
 * Occupation types.
 */

public enum Occupation {
    /**
     * Declares no constants, so values() returns an empty array.
     */
    ;

}
