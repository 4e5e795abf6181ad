// Stand-in for the in-house ads SDK (com.ads.base): how an ad was shown, with its report name.
package com.ads.base.model;

public enum ShowType {
    Inter("interstitial"), Mix("native"), Banner("banner");

    private final String report;

    ShowType(String report) {
        this.report = report;
    }

    public String getReport() {
        return report;
    }
}
