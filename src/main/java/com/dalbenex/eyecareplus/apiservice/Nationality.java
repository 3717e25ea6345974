/*
 * Lists nationality groups, each owning a disease set filled from its constructor arguments;
 * getVulnerability returns that set itself, not a copy.
 */
package com.dalbenex.eyecareplus.apiservice;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Types of nationalities with disease vulnerability.
 */

public enum Nationality {
    AMERICAN, HISPANIC, AFRICAN, ASIAN, EUROPEAN, CAUCASIAN, OTHER;

    private final Set<Disease> vulnerability = new HashSet<Disease>();

    private Nationality(Disease... diseases) {
        this.vulnerability.addAll(Arrays.asList(diseases));
    }

    public Set<Disease> getVulnerability() {
        return vulnerability;
    }
}
