/*
 * Shows the user's current position on an AMap map with a marker, a fixed-radius circle, the
 * report time and a street address. Positions come from three sources: the map's own my-location
 * callback (which also starts a reverse-geocode lookup), EventBus-delivered AMapLocation events,
 * and a one-shot AMapLocationClient started by activate. Every source ends in showLocation, which
 * recentres the camera and redraws the marker, so only one marker and one circle exist at a time.
 * lastLocation is the shared state: the locate button needs it, and the first event or client fix
 * that sets it also centres the map.
 */
package com.selrovan.frament;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.app.camera.BaseFragment2;
import com.app.controller.AddressController;
import com.app.controller.AppController;
import com.app.controller.impl.ReportController;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter;
import com.app.util.Logger;
import com.app.utils.TimeUtils;
import com.cyrino.app.oledu.AppConfig;
import com.cyrino.app.oledu.R;
import com.selrovan.activity.AddFriendActvity;
import com.selrovan.activity.TrackSearchActivity;
import com.selrovan.dialog.AddFriendHandlePopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The address label is written by the reverse-geocode result, by the location client and by
 * EventBus events, so whichever of them arrives last wins.
 */
public class LocationMapFragment extends BaseFragment2 implements View.OnClickListener, AMapLocationListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener {
    private TextureMapView mapView;
    private AddressController userController;
    /**
     * Holds the newest fix from an EventBus event or the location client. While it is null the
     * locate button does nothing, and the first event to fill it centres the map through that
     * button.
     */
    private Location lastLocation;
    private ImageView locationButton, zoomInButton, zoomOutButton, makeMoneyButton;
    private TextView addFriendButton, timeText, addressText;
    private Activity activity;
    private GeocodeSearch geocodeSearch;
    private View trackView;

    /**
     * Non-null only between activate and deactivate; onLocationChanged ignores fixes while it is
     * null.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    private Circle accuracyCircle;//精确度
    private Marker locationMarker;
    private AddFriendHandlePopup tipPopup;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location, container, false);
        mapView = view.findViewById(R.id.amap);
        addressText = view.findViewById(R.id.tv_address);
        timeText = view.findViewById(R.id.tv_time);
        locationButton = view.findViewById(R.id.img_location);
        trackView = view.findViewById(R.id.tv_track);
        zoomInButton = view.findViewById(R.id.img_zoom_add);
        zoomOutButton = view.findViewById(R.id.img_zoom_minus);
        addFriendButton = view.findViewById(R.id.img_add_friend);
        makeMoneyButton = view.findViewById(R.id.img_make_money);
        //闪烁动画
        startPulseAnimation(makeMoneyButton);
        timeText.setText(TimeUtils.formatTime(System.currentTimeMillis()));
        setRootView(view);
        if (AppConfig.showMakeMoney) {
            view.findViewById(R.id.view_make_money).setVisibility(View.VISIBLE);
        }
        userController = AppController.getUserController();
        makeMoneyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route string is handed as is to the app's function router.
                AppController.getFunctionRouter().openUrl("url://m/ad/sign_in");
            }
        });
        tipPopup = new AddFriendHandlePopup(requireContext());
        //添加好友提示框
        addFriendButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipPopup != null) {
                    tipPopup.showAtRightCenter(addFriendButton, -50, 0);
                }
            }
        }, 500);


        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so the back button can finish the host screen; onDetach clears it again.
        this.activity = activity;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // Any arguments bundle turns on the top bar with a back button and title, even an empty
        // one. Without arguments the bar keeps its layout visibility.
        if (arguments != null) {
            view.findViewById(R.id.layout_top).setVisibility(View.VISIBLE);
            setLeftImage(R.drawable.icon_back_finish, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            });
            setTitleText("我的轨迹");
        }
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(17f));
        mapView.onCreate(savedInstanceState);//此方法必须重写
        mapView.getMap().setMyLocationEnabled(true);
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        // The SDK's own location dot is turned off; showLocation draws the marker and circle
        // instead.
        mapView.getMap().setMyLocationStyle(new MyLocationStyle().myLocationType(1).showMyLocation(false));
        mapView.getMap().addOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Each SDK location change recentres the map, updates the time label and the
                // cached user's last-report text, and then asks for the address near the point.
                // The answer arrives later in onRegeocodeSearched.
                showLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                //更新上报时间
                timeText.setText(TimeUtils.formatTime(location.getTime()));
                if (AppController.getUserController().getCurrentUser() != null) {
                    AppController.getUserController().getCurrentUser().setLast_at_text(TimeUtils.formatTime(location.getTime()));
                }
                LatLonPoint point = new LatLonPoint(location.getLatitude(), location.getLongitude());
                RegeocodeQuery query = new RegeocodeQuery(point, 200, "autonavi");// 第一个参数表示一个Latlng 第二参数表示范围多少米 第三个参数表示是火系坐标系还是GPS原生坐标系
                geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
            }
        });
        // This fragment is the geocode listener, so results come back to onRegeocodeSearched and
        // onGeocodeSearched.
        geocodeSearch = new GeocodeSearch(getContext());
        geocodeSearch.setOnGeocodeSearchListener(this);

        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        addFriendButton.setOnClickListener(this);
        trackView.setOnClickListener(this);
        locationButton.setOnClickListener(this);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers for EventBus delivery of AMapLocation events, which are handled in
        // onEventAction. The registration is undone in onDestroy, so a recreated view finds it
        // still in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        UserDetailP userDetailP = AppController.getUserController().getCurrentUser();
        // Shows the cached user's address until a location event or geocode result replaces it.
        // The null check on addressText covers the case where no view exists.
        if (userDetailP != null && addressText != null) {
            addressText.setText(userDetailP.getAddress());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map view's resources; it pairs with mapView.onCreate in onViewCreated.
        mapView.onDestroy();
        if (tipPopup != null) {
            tipPopup.dismiss();
        }
        EventBus.getDefault().unregister(this);
        // Clears every sticky event on the default bus, not only those this fragment received.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Subscribe
    public void onEventAction(AMapLocation event) {
        //接收到上报位置成功消息
        if (event != null) {
            if (event.getAddress() != null && addressText != null) {
                addressText.setText(event.getAddress());
            }
            if (timeText != null) {
                timeText.setText(TimeUtils.formatTime(event.getTime()));
            }
            // The first event goes through the locate button's click path and later ones call
            // showLocation directly. Both paths centre on the same point.
            if (lastLocation == null) {
                lastLocation = event;
                locationButton.performClick();
            } else {
                lastLocation = event;
                showLocation(new LatLng(event.getLatitude(), event.getLongitude()));
            }
            Logger.e(TAG, ("onEventAction   "));

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        Logger.e("onRegeocodeSearched", "code==" + i);
        // A failed search, a missing address or an empty formatted address leaves the previous
        // address text on screen.
        if (i == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null
                && regeocodeResult.getRegeocodeAddress() != null && !TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getFormatAddress())) {
            addressText.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
            Logger.e("onRegeocodeSearched", "adress==" + regeocodeResult.getRegeocodeAddress());
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Only logs. This fragment sends reverse queries through getFromLocationAsyn and nothing
        // else.
        Logger.e("Ljx", "geocodeResult=" + geocodeResult.toString());
    }


    //[start] 事件
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_zoom_add) {
            // Steps the zoom by one level only while it is at most 18. For example 17 becomes 18
            // and 18 becomes 19, but 18.5 is left unchanged.
            float now = mapView.getMap().getCameraPosition().zoom;
            if (now <= 18) {
                now = now + 1;
            }
            mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(now));

        } else if (v.getId() == R.id.img_zoom_minus) {
            // Steps down by one only while the zoom is at least 4. For example 4 becomes 3, while
            // 3.5 stays at 3.5.
            float now = mapView.getMap().getCameraPosition().zoom;
            if (now >= 4) {
                now = now - 1;
            }
            mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(now));
        } else if (v.getId() == R.id.img_add_friend) {
            if (tipPopup != null) {
                tipPopup.dismiss();
            }
            //添加好友
            goTo(AddFriendActvity.class);

        } else if (v.getId() == R.id.img_location) {
            // Does nothing until an EventBus event or a location-client fix has set lastLocation;
            // the SDK my-location callback does not set it.
            if (lastLocation != null) {
                showLocation(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
            }
        } else if (v.getId() == R.id.tv_track) {
            //轨迹
            if (!ReportController.getInstance().isLogin()) {
                AppController.getAppManager().getLoginRouter().toLogin("", "");
            } else {
                goTo(TrackSearchActivity.class);
            }


        }


    }
    //[end] 事件

    //[start]位置更新事件
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Builds and starts the client only once, in high-accuracy mode. A call while a client
        // already exists, or while the fragment has no activity, just replaces the listener.
        locationListener = listener;
        if (locationClient == null && getActivity() != null) {
            locationClient = new AMapLocationClient(getActivity());
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        locationListener = null;
        // Stops and destroys the client and then drops it, so a later activate builds a fresh one.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Acts only on a successful fix (error code 0) that arrives while a listener is set. It
        // stores the fix, centres the map through the locate button and then stops the client, so
        // each activation yields one position.
        if (locationListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                addressText.setText(amapLocation.getAddress());
                lastLocation = amapLocation;
                //陈述到当前位置
                locationButton.performClick();
                //每次用了就销毁，不然会不断更新位置
                deactivate();
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            }
        }
    }
    //[end]位置更新事件

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards state saving to the map view; mapView is null if no view was ever created.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    private void showLocation(LatLng latLng) {
        // Removing the old marker and circle first keeps a single pair on the map.
        if (locationMarker != null) {
            locationMarker.remove();
        }
        if (accuracyCircle != null) {
            accuracyCircle.remove();
        }
        //位置矫正
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLng(latLng));
        MarkerOptions markerOption = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_marker));
        locationMarker = mapView.getMap().addMarker(markerOption);
        // The circle radius is a fixed 100 metres; it does not come from the fix's accuracy.
        accuracyCircle = mapView.getMap().addCircle(new CircleOptions()
                .center(latLng)
                .radius(100)
                .fillColor(0x4D37B7FF)
                .strokeColor(Color.TRANSPARENT)
                .strokeWidth(2));

    }

    /**
     * 开始脉冲动画
     */
    void startPulseAnimation(ImageView view) {
        // Scales from 1.1 down to 1.0 and back to 1.1 with linear timing. A repeat count of -1
        // repeats without end.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.1F, 1.0F, 1.1F);
        scaleX.setInterpolator(new LinearInterpolator());
        scaleX.setRepeatCount(-1);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.1F, 1.0F, 1.1F);
        scaleY.setRepeatCount(-1);
        scaleY.setInterpolator(new LinearInterpolator());

        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.play(scaleX).with(scaleY);
        // The set's duration applies to both animators, so one pulse lasts 1000 ms: about 500 ms
        // shrinking and 500 ms growing, since the three values are evenly spaced.
        scaleSet.setDuration(1000);
        scaleSet.start();
    }


}
