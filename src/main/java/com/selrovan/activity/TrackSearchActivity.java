/*
 * Searches a terminal's recorded track for a chosen time window and replays it on a map. The two
 * window bounds default to the last three hours and can be changed with a date-time picker.
 * searchTrack sends them with the serviceId and terminalId chosen in onCreateContent. Those ids
 * belong to the logged-in user, or come from a passed FriendTrackParam. A result with points goes
 * to drawTrack, which adds markers, a polyline and a moving replay marker, all kept in lists so
 * clearOverlays can remove them before each redraw and on destroy. An empty or failed result goes
 * to showNoTrackDialog, which shows a help dialog or draws a small random track around
 * LastLocation.
 */
package com.selrovan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.track.a.a.e_2;
import com.amap.api.track.a.a.j;
import com.amap.api.track.a.a.o;
import com.amap.api.track.a.b.h_2;
import com.amap.api.track.a.b.i;
import com.amap.trackdemo.a.LastLocation;
import com.amap.trackdemo.a.SimpleOnTrackListener;
import com.app.activity.YWBaseActivity;
import com.app.controller.AppController;
import com.app.controller.impl.ReportController;
import com.app.share.FriendTrackParam;
import com.app.utils.Navigator;
import com.app.widget.AlertHelper;
import com.cyrino.app.oledu.R;
import com.bigkoo.pickerview.d_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 轨迹搜索
 */
public class TrackSearchActivity extends YWBaseActivity implements View.OnClickListener {
    private static final String TAG = "TrackSearchActivity";

    private TextureMapView mapView;
    /**
     * A new instance replaces this on every searchTrack call.
     */
    private com.amap.api.track.a_2 trackClient;
    private long serviceId; //绑定轨迹服务的服务Id
    private long terminalId; //绑定轨迹服务的终端Id
    //地图上已绘制的轨迹线
    private List<Polyline> polylines = new LinkedList<>();
    /**
     * Every marker drawn by drawTrack, including the replay marker, is kept here so clearOverlays
     * can remove them all.
     */
    private List<Marker> markers = new LinkedList<>();

    private View startTimeLayout, endTimeLayout;
    private TextView startTimeText, endTimeText;
    private TextView searchButton;
    /**
     * The two bounds may end up in either order, because searchTrack and showNoTrackDialog both
     * take the min and max of them.
     */
    private Date startDate, endDate;//需要转换成传入接口的时间戳类型
    /**
     * Null until the first drawTrack and replaced by each later one; kept so clearOverlays can
     * stop the replay.
     */
    private MovingPointOverlay movingOverlay;//轨迹回放的点

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_track_search_map);
        super.onCreateContent(savedInstanceState);
        mapView = (TextureMapView) findViewById(R.id.activity_track_map);
        startTimeLayout = (View) findViewById(R.id.layout_start_time);
        endTimeLayout = (View) findViewById(R.id.layout_end_time);
        startTimeText = (TextView) findViewById(R.id.tv_start_time);
        endTimeText = (TextView) findViewById(R.id.tv_end_time);
        searchButton = (TextView) findViewById(R.id.tv_track_search);

        // The default window is the last three hours, 3 * 60 * 60 * 1000 = 10,800,000 ms before
        // now. The labels and the Date fields below read the clock separately, so they can differ
        // by a few milliseconds.
        endTimeText.setText(formatTime(System.currentTimeMillis()));
        startTimeText.setText(formatTime(System.currentTimeMillis() - 3 * 60 * 60 * 1000));

        startDate = new Date(System.currentTimeMillis() - 3 * 60 * 60 * 1000);
        endDate = new Date();

        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(14));

        // The map view must get each lifecycle step: onCreate here, and onResume, onPause and
        // onDestroy in the overrides below.
        mapView.onCreate(savedInstanceState);
        mapView.getMap().setMyLocationEnabled(true); //开启定位（显示定位点）

        //自定义定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Uses locate mode with a 5000 ms interval and draws the app's own icon in place of the
        // default dot.
        myLocationStyle.
                interval(5000).
                myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE).
                myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_marker));
        mapView.getMap().setMyLocationStyle(myLocationStyle); //定位相关设置

        // A null param means the user's own track; otherwise both ids come from the passed
        // FriendTrackParam.
        FriendTrackParam param = (FriendTrackParam) getParam();
        if (param == null) {//用户自己的轨迹搜索
            setTitle("我的轨迹");
            if (AppController.getInstance().getCurrentUser() != null) {
                terminalId = AppController.getInstance().getCurrentUser().getTrack_terminal_id();
                serviceId = AppController.getInstance().getCurrentUser().getTrack_service_id();
            } else {
                // With no current user, terminalId and serviceId keep their default 0 and the
                // listeners below are still attached.
                showToast("您还未登录，无法使用此功能");
            }
        } else {//好友的轨迹搜索
            terminalId = param.terminalId;
            serviceId = param.serviceId;
            setTitle("好友轨迹");
            searchButton.setText("查\t看\n轨\t迹");
        }
        // Both time layouts and the search button are routed through onClick.
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        setLeftFinishIcon();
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
        clearOverlays();
        mapView.onDestroy();
    }

    /**
     * 点击查询按钮开始查询
     */
    private void searchTrack() {
        clearOverlays();
        trackClient = new com.amap.api.track.a_2(getApplicationContext());
        // The 24 * 60 * 60 * 1000 = 86,400,000 ms limit applies to the absolute difference, so a
        // start later than the end is accepted; start 10:00 with end 08:00 is a 2 h gap and
        // passes.
        if (Math.abs(endDate.getTime() - startDate.getTime()) > 24 * 60 * 60 * 1000) {
            showToast("轨迹查询间隔必须在24小时内");
            return;
        }
        // min and max put the bounds in ascending order, so the example above is requested as
        // 08:00 to 10:00. serviceId and terminalId come first and the remaining arguments are
        // fixed values.
        h_2 historyTrackRequest = new h_2(serviceId, terminalId,
                Math.min(startDate.getTime(), endDate.getTime()), Math.max(startDate.getTime(), endDate.getTime()),
                0, 0, 1000, 0, 1, 999, "");

        trackClient.a(historyTrackRequest, new SimpleOnTrackListener() {
            @Override
            public void a(i historyTrackResponse) {
                // The list from e() is drawn only when g() is true and a() returns a non-null
                // value whose own a() is nonzero; c() and d() are passed as the two end infos.
                // Every other outcome goes to showNoTrackDialog.
                if (historyTrackResponse.g()) {
                    e_2 historyTrack = historyTrackResponse.a();
                    if (historyTrack == null || historyTrack.a() == 0) {
                        //无轨迹，模拟轨迹
                        showNoTrackDialog();
                    } else {
                        ArrayList<j> list = historyTrack.e();
                        drawTrack(list, historyTrack.c(), historyTrack.d());//绘制轨迹
                    }
                } else {
                    showNoTrackDialog();//无轨迹
                }

            }
        });
    }


    /**
     * 绘制轨迹
     *
     * @param trackList 轨迹list
     * @param startInfo 开始点info
     * @param endInfo   结束点info
     */
    private void drawTrack(List<j> trackList, o startInfo, o endInfo) {
        clearOverlays();//重新绘制前先把之前绘制的清除

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        PolylineOptions polylineOptions = new PolylineOptions();
        // One options object with width 25 in mainColor collects every point in the loop below.
        polylineOptions.color(getResources().getColor(R.color.mainColor)).width(25);
        //打点
        if (startInfo != null && startInfo.a() != null) {
            // Each j is read as LatLng(a(), b()), the same mapping toLatLngList uses.
            LatLng latLng = new LatLng(startInfo.a().a(), startInfo.a().b());
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.start));
            markers.add(mapView.getMap().addMarker(markerOptions));
        }

        if (endInfo != null && endInfo.a() != null) {
            LatLng latLng = new LatLng(endInfo.a().a(), endInfo.a().b());
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).
                    icon(BitmapDescriptorFactory.fromResource(R.drawable.end));
            markers.add(mapView.getMap().addMarker(markerOptions));
        }

        // Points run start, then trackList in order, then end. With the simulated data from
        // showNoTrackDialog that makes 1 + 11 + 1 = 13 points, starting and ending at the same
        // spot.
        List<j> paintPoints = new ArrayList<>();
        // Each end is placed only when its info carries a point.
        if (startInfo != null && startInfo.a() != null) {
            paintPoints.add(startInfo.a());
        }
        paintPoints.addAll(trackList);
        if (endInfo != null && endInfo.a() != null) {
            paintPoints.add(endInfo.a());
        }
        //打点轨迹
        for (j point : paintPoints) {
            LatLng latLng = new LatLng(point.a(), point.b());
            polylineOptions.add(latLng);
            // Each point widens the bounds, so the camera move below fits the whole line.
            builder.include(latLng);
        }
        Polyline polyline = mapView.getMap().addPolyline(polylineOptions);
        polylines.add(polyline);
        LatLngBounds latLngBounds = builder.build();
        mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 50));
        // The replay follows the same ordered points as the polyline.
        List<LatLng> latLonPoints = toLatLngList(paintPoints);
        //轨迹回放
        MarkerOptions movingMarker = new MarkerOptions();
        // The marker is flat with a centred anchor, so the icon sits on the path while it moves.
        movingMarker.setFlat(true);
        movingMarker.anchor(0.5f, 0.5f);
        movingMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_track_running_hisoty));
        Marker marker = mapView.getMap().addMarker(movingMarker);
        // Adding it to markers lets clearOverlays remove the replay marker too.
        markers.add(marker);
        movingOverlay = new MovingPointOverlay(mapView.getMap(), marker);
        movingOverlay.setPoints(latLonPoints);
        // The whole path is replayed over the duration 10, however many points it has.
        movingOverlay.setTotalDuration(10); //设置轨迹回放总时间
        movingOverlay.startSmoothMove();
    }

    /**
     * 清理地图上所有覆盖物
     */
    private void clearOverlays() {
        // Each overlay is removed from the map before both lists are emptied, so the next draw
        // starts empty. This also works when nothing has been drawn and movingOverlay is null.
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        polylines.clear();
        // movingOverlay stays assigned after stopping, so a later call stops it again.
        if (null != movingOverlay) {
            movingOverlay.stopMove();
        }
    }

    /**
     * 轨迹点转LatLng
     */
    private List<LatLng> toLatLngList(List<j> trackPoint) {
        // Keeps the input order; an empty list gives an empty result.
        List<LatLng> latLonPoints = new ArrayList<>();
        for (int i = 0; i < trackPoint.size(); i++) {
            latLonPoints.add(new LatLng(trackPoint.get(i).a(),
                    trackPoint.get(i).b()));
        }
        return latLonPoints;
    }

    /**
     * 时间选择器
     */
    private void showTimePicker(final int viewId) {
        Calendar selectedDate = Calendar.getInstance();
        // These locals shadow the startDate and endDate fields, which is why the callback writes
        // the fields through TrackSearchActivity.this.
        Calendar startDate = Calendar.getInstance();//起始时间
        Calendar endDate = Calendar.getInstance();//终止时间
        //设置可选择的日期范围
        selectedDate.setTime(new Date());
        new Date();

        // Calendar months start at 0, so the 0 here is the first month of that year.
        startDate.set(2020, 0, 1);

        // set(year, month, day) leaves the time of day unchanged, so the upper bound stays at the
        // current moment.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        new d_2.a_2(this, new d_2.b_2() {
            @Override
            public void a(Date date, View v) {//选中事件回调

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                // viewId is the clicked layout's id, captured when the picker opened, and it picks
                // which label and field get the chosen date. The label pattern matches formatTime.
                if (viewId == R.id.layout_start_time) {
                    startTimeText.setText(simpleDateFormat.format(date));
                    TrackSearchActivity.this.startDate = date;
                } else if (viewId == R.id.layout_end_time) {
                    endTimeText.setText(simpleDateFormat.format(date));
                    TrackSearchActivity.this.endDate = date;
                }

            }

        }).a(d_2.c_2.YEAR_MONTH_DAY_HOUR_MIN)
                .j(Color.DKGRAY)
                .i(20)
                .a(selectedDate)//设置选中时间
                .a(startDate, endDate)//时间范围
                .a("年", "月", "日", "时", "分", "")
                .c("设置时间")
                .a().e();

    }

    /**
     * 格式化时间
     */
    private String formatTime(long time) {
        // Uses the same yyyy-MM-dd HH:mm pattern as the picker callback, so labels set at start
        // and after picking look alike.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date(time));
    }

    /**
     * 普通点击点击事件回调方法
     */
    @Override
    public void onClick(View v) {
        // Both time layouts share one picker, and the passed id tells its callback which bound to
        // set.
        switch (v.getId()) {
            case R.id.layout_start_time:
            case R.id.layout_end_time:
                showTimePicker(v.getId());
                break;
            case R.id.tv_track_search:
                searchTrack();
                break;
            default:
                break;
        }
    }

    private void showNoTrackDialog() {
        AppController.getInstance().getCurrentUser();
        boolean showSimulatedTrack = false;
        long max, min;
        // Orders the two bounds the same way searchTrack does.
        if (startDate.getTime() >= endDate.getTime()) {
            max = startDate.getTime();
            min = endDate.getTime();
        } else {
            max = endDate.getTime();
            min = startDate.getTime();
        }

        // Simulation is allowed only when now is inside the window or within 180 * 1000 = 180,000
        // ms of its later end. A window that ended 2 minutes ago qualifies; one that ended 5
        // minutes ago does not.
        if (System.currentTimeMillis() >= min && System.currentTimeMillis() <= max) {
            showSimulatedTrack = true;
        } else if (Math.abs(System.currentTimeMillis() - max) < 180 * 1000) {
            showSimulatedTrack = true;
        }

        // A terminalId other than the current user's, such as one taken from a FriendTrackParam,
        // turns simulation off whatever the window.
        if (terminalId != ReportController.getInstance().getCurrentUser().getTrack_terminal_id()) {
            showSimulatedTrack = false;
        }


        // Without a positive LastLocation.latitude, or when the window is not current, only the
        // help dialog is shown. Its negative button opens the guide page.
        if (LastLocation.latitude <= 0 || !showSimulatedTrack) {//无轨迹，没有定位

            // Only the negative button has an action; the positive and cancel handlers are empty.
            AlertHelper.getInstance().showDialog(this, "当前时段未收录位置信息", "请查看其它时段或等几分钟", "知道了", "查看教程", new AlertHelper.AlertListener() {
                @Override
                public void onPositiveClick(Object obj) {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onNegativeClick() {
                    Navigator.openUrl("/m/help/guide");
                }
            });

        } else { //无轨迹，有定位，模拟轨迹

            // The same info is passed to drawTrack as both ends, so the start and end markers
            // share the LastLocation point.
            o startInfo = new o();
            j currentPoint = new j();
            currentPoint.a(LastLocation.latitude);
            currentPoint.b(LastLocation.longitude);
            startInfo.a(currentPoint);

            List<j> points = new ArrayList<>();
            // i runs from 0 to 10, giving 11 points, each moved by random amounts below 0.0001. i
            // % 3 sets the signs: 0 adds to both coordinates, 1 subtracts from both, and 2 adds to
            // latitude and subtracts from longitude.
            for (int i = 0; i <= 10; i++) {
                j p = new j();
                if (i % 3 == 0) {
                    p.a(LastLocation.latitude + Math.random() * 0.0001);
                    p.b(LastLocation.longitude + Math.random() * 0.0001);
                    points.add(p);
                } else if (i % 3 == 1) {
                    p.a(LastLocation.latitude - Math.random() * 0.0001);
                    p.b(LastLocation.longitude - Math.random() * 0.0001);
                    points.add(p);
                } else {
                    p.a(LastLocation.latitude + Math.random() * 0.0001);
                    p.b(LastLocation.longitude - Math.random() * 0.0001);
                    points.add(p);
                }
            }

            drawTrack(points, startInfo, startInfo);
        }

    }
}
