/*
 * Declares an enum with no constants and no members.
 */
package com.dalbenex.eyecareplus.apiservice;

public enum AccompanyingCondition {

    ;

}
