/*
 * Replacement for AMap reverse geocoding (com.amap.api.services), which asks an AMap web service
 * that can't be had: it answers from a small table of places, the nearest one within 20 km.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
