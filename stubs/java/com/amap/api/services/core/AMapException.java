/*
 * Replacement for AMap reverse geocoding (com.amap.api.services), which asks an AMap web service
 * that can't be had: it answers from a small table of places, the nearest one within 20 km.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
