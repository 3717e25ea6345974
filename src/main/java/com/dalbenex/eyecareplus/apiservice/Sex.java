/*
 * The sex values a profile stores; PatientConditions starts its field at null.
 */
package com.dalbenex.eyecareplus.apiservice;

public enum Sex {
    MALE, FEMALE
}
