/*
 * Pairs each of two trackers with a fixed property string, which getProperty returns unchanged.
 */
package com.dalbenex.eyecareplus.apiservice;

public enum TrackerId {

    APP("UA-00000000-1"), BTEST("UA-00000000-2");

    private final String property;

    TrackerId(String property) {
        this.property = property;
    }

    public String getProperty() {
        return property;
    }
}
