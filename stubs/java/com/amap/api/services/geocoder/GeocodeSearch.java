/*
 * Replacement for AMap reverse geocoding (com.amap.api.services), which asks an AMap web service
 * that can't be had: it answers from a small table of places, the nearest one within 20 km.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private static final Object[][] PLACES = {
            {"北京市东城区东长安街天安门", 39.908823, 116.397470},
            {"北京市海淀区中关村大街", 39.983424, 116.322987},
            {"上海市黄浦区人民大道人民广场", 31.230416, 121.473701},
            {"上海市浦东新区陆家嘴环路", 31.239703, 121.499718},
            {"广东省广州市天河区花城广场", 23.119600, 113.327400},
            {"广东省深圳市福田区深南大道市民中心", 22.543096, 114.057865},
            {"浙江省杭州市西湖区西湖风景区", 30.242489, 120.148894},
            {"四川省成都市锦江区天府广场", 30.657420, 104.065840},
            {"湖北省武汉市江汉区江汉路", 30.580500, 114.289000},
            {"陕西省西安市碑林区钟楼", 34.261100, 108.942300},
            {"江苏省南京市玄武区新街口", 32.041500, 118.784000},
            {"重庆市渝中区解放碑", 29.557200, 106.577100},
    };
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        // Unlike AMap's service, which gives an address for any point, this gives a null address
        // beyond 20 km of every listed place.
        final String address = addressOf(query.getPoint().getLatitude(), query.getPoint().getLongitude(), query.getRadius());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(address)),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /**
     * The nearest place of the table within 20 km ("附近" beyond the search radius), or null.
     */
    public static String addressOf(double latitude, double longitude, float radius) {
        String best = null;
        double bestMeters = 20000;
        for (Object[] place : PLACES) {
            double meters = meters(latitude, longitude, (Double) place[1], (Double) place[2]);
            if (meters < bestMeters) {
                bestMeters = meters;
                best = (String) place[0];
            }
        }
        return best == null || bestMeters <= radius ? best : best + "附近";
    }

    private static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
