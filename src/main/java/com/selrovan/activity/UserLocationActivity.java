/*
 * Shows one location passed in as a LocationForm. The map is centred on it at zoom 15 with a 500 m
 * circle and a marker, and a reverse geocode request for the same point is started. When that
 * request returns, onRegeocodeSearched puts the formatted address into the address label. The
 * point is kept in a field so the locate button can centre the map on it again, and every activity
 * lifecycle call is passed on to the map view.
 */
package com.selrovan.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.app.activity.YWBaseActivity;
import com.app.share.LocationForm;
import com.app.util.Logger;
import com.cyrino.app.oledu.R;

/**
 * 用户自己的查看位置地图
 */
public class UserLocationActivity extends YWBaseActivity implements GeocodeSearch.OnGeocodeSearchListener {
    private TextureMapView mapView;
    private com.amap.api.services.geocoder.GeocodeSearch geocodeSearch;
    /**
     * Both this and markerOptions are set only by showMarker.
     */
    private com.amap.api.maps.model.Marker marker;
    private com.amap.api.maps.model.MarkerOptions markerOptions;
    /**
     * The passed-in point, read again each time the locate button is clicked.
     */
    private LatLng location;
    private TextView addressText;
    private ImageView locationButton;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_location);
        super.onCreateContent(savedInstanceState);
        mapView = (TextureMapView) findViewById(R.id.amap);
        addressText = findViewById(R.id.tv_adress);
        locationButton = (ImageView) findViewById(R.id.img_location);
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(15));

        // onCreate runs before the null check, so the view has been created even after an early
        // finish when onDestroy is passed on.
        mapView.onCreate(savedInstanceState);
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);//隐藏地图的缩放按钮
        LocationForm form = (LocationForm) getParam();
        // Without a form there is nothing to show, so the activity closes and nothing below runs.
        if (form == null) {
            finish();
            return;
        }
        setLeftIcon(R.drawable.icon_back_white_color, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setTitle(form.city);

        location = new LatLng(form.latitude, form.longitude);
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(form.latitude, form.longitude)));

        // Draws a 500 m radius around the point. The 0x4D alpha byte makes the fill see-through,
        // and stroke colour 0 is fully transparent, so the width-2 outline does not show.
        mapView.getMap().addCircle(new CircleOptions().center(location).radius(500).fillColor(0x4D37B7FF).strokeColor(0).strokeWidth(2));

        MarkerOptions markerOptions = new MarkerOptions().position(location).
                icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_locaiton_maker));
        mapView.getMap().addMarker(markerOptions);
        //逆地理编码获取地址
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        LatLonPoint latLonPoint = new LatLonPoint(form.latitude, form.longitude);
        // Asks for addresses within 500 m of the point, given in GeocodeSearch.AMAP coordinates;
        // the answer arrives later in onRegeocodeSearched.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 500,
                GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);

        //点击回到该位置按钮
        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mapView.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.latitude, location.longitude)));//回到该位置
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
        // The label changes only on CODE_AMAP_SUCCESS with a non-null formatted address; in any
        // other case it keeps what it showed.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                LatLonPoint latLonPoint = result.getRegeocodeQuery().getPoint();
                String addressName = result.getRegeocodeAddress().getFormatAddress() + "";
                addressText.setText(addressName);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Only reverse queries are made here, so this forward-geocode callback just logs the code.
        Logger.e(TAG, "code=" + i);
    }

    private void showMarker(LatLng location, String title, String detailAddress) {
        WindowManager manager = getWindowManager();
        Display display = manager.getDefaultDisplay();
        // The target screen point is the display centre raised by 80 pixels; a 1080 x 1920 display
        // gives (540, 880).
        int x = display.getWidth() / 2;
        int y = display.getHeight() / 2 - 80;

        markerOptions = new MarkerOptions();
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_locaiton_maker)).anchor(0.5f, 0.7f);
        marker = mapView.getMap().addMarker(markerOptions);
        marker.setPosition(location);
        marker.setTitle(title);
        marker.setSnippet(detailAddress);
        // Moves the marker to that screen point after setPosition has placed it at location.
        marker.setPositionByPixels(x, y);
        mapView.invalidate();
    }

}
