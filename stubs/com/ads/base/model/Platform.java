// Stand-in for the in-house ads SDK (com.ads.base): the ad network an ad came from. The stand-in
// never fills, so no ad carries a network and every platform id maps to UNKNOWN.
package com.ads.base.model;

public enum Platform {
    UNKNOWN("Unknown");

    private final String text;

    Platform(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
