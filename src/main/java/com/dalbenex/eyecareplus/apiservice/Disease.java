/*
 * Lists eye conditions, plus NONE and OTHER, used for example in Food's disease list.
 */
package com.dalbenex.eyecareplus.apiservice;

public enum Disease {

    NONE,
    LONGSIGHTEDNESS,
    SHORTSIGHTEDNESS,
    AMD,
    CATARACTS,
    ACCOMMODATION_SPASM,
    DRYEYE,
    REDEYE,
    PINKEYE,
    GLAUCOMA,
    RETINITIS_PIGMENTOSA,
    LAZY_EYE,
    NISTAGMUS,
    STRABISMUS,
    OTHER
}
