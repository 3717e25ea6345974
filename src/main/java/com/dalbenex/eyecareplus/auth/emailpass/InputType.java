/*
 * Declares two input kinds, EMAIL and PASSWORD, with no attached data.
 */
package com.dalbenex.eyecareplus.auth.emailpass;

public enum InputType {
    EMAIL, PASSWORD
}
