// Stand-in for the in-house ads SDK (com.ads.base): ad format labels used in its logs.
package com.ads.base.model;

public enum AdType {
    OPEN("Open"), REWARD("Reward"), INTER("Interstitial"), MIX("Native"), BANNER("Banner");

    private final String text;

    AdType(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
