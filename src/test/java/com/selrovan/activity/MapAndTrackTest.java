package com.selrovan.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.DatePicker;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.app.controller.AppController;
import com.app.share.FriendTrackParam;
import com.app.share.LocationForm;
import com.cyrino.app.oledu.AppHarness;
import com.cyrino.app.oledu.MainActivity;
import com.cyrino.app.oledu.R;
import com.selrovan.frament.LocationMapFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import apiserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Locations are fed through the LocationManager shadow. Addresses containing "天安门" are expected
 * for the coordinates 39.9088, 116.3975.
 */
@RunWith(RobolectricTestRunner.class)
public class MapAndTrackTest extends AppHarness {

    @Test
    public void theRouteShowsAFriendsPositionWithItsAddress() throws Exception {
        AppController.getRouter().openUrl("app://friend/current_position?lat=39.9088&lon=116.3975&nickname=小明");
        UserLocationActivity screen = (UserLocationActivity) next();
        // The address is filled in some time after the screen opens, hence the wait.
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_adress)).getText().toString().contains("天安门"));
        assertEquals("小明", ((TextView) screen.findViewById(R.id.txt_top_center)).getText().toString());
        TextureMapView map = screen.findViewById(R.id.amap);
        // One circle of radius 500 around the position, compared with a tolerance of 0.1.
        assertEquals(500, map.getMap().getCircles().get(0).getRadius(), 0.1);
    }

    @Test
    public void withoutLatTheScreenOpensWithADefaultForm() throws Exception {
        // Without lat the screen still opens, with a default form: latitude 0 and no city.
        AppController.getRouter().openUrl("app://friend/current_position?nickname=小明");
        UserLocationActivity screen = (UserLocationActivity) next();
        assertFalse(screen.isFinishing());
        LocationForm form = (LocationForm) screen.getParam();
        assertEquals(0, form.latitude, 0);
        assertNull(form.city);
        // Built directly, without the route's param, the screen finishes at once.
        assertTrue(Robolectric.buildActivity(UserLocationActivity.class).setup().get().isFinishing());
    }

    @Test
    public void aTrackNeedsLoginAndAtMost24Hours() throws Exception {
        // Logged out, the screen only shows a toast.
        Robolectric.buildActivity(TrackSearchActivity.class).setup();
        assertEquals("您还未登录，无法使用此功能", ShadowToast.getTextOfLatestToast());

        login("13800000001");
        TrackSearchActivity screen = Robolectric.buildActivity(TrackSearchActivity.class).setup().get();
        screen.findViewById(R.id.layout_start_time).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        Calendar twoDaysAgo = Calendar.getInstance();
        twoDaysAgo.add(Calendar.DAY_OF_MONTH, -2);
        // Calendar.MONTH is 0-based, the same as DatePicker, so the values pass straight through.
        find(root(picker), DatePicker.class).updateDate(twoDaysAgo.get(Calendar.YEAR),
                twoDaysAgo.get(Calendar.MONTH), twoDaysAgo.get(Calendar.DAY_OF_MONTH));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the dialog's chosen date reach the screen before the search.
        idle(20);
        screen.findViewById(R.id.tv_track_search).performClick();
        // Two days back to now is about 48 hours, over the 24-hour limit.
        assertEquals("轨迹查询间隔必须在24小时内", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTrackMapLocatesOnlyWhileItsScreenIsInFront() throws Exception {
        // Permission and an enabled GPS provider are needed before any listener is registered.
        host().grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        login("13800000001");
        ActivityController<TrackSearchActivity> screen = Robolectric.buildActivity(TrackSearchActivity.class).setup();
        // Listening runs from resume to pause: on after setup, off after pause, on again after
        // resume, and off after destroy.
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        screen.pause();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        screen.resume();
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        screen.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    /** The device moves to a place after the 30 s between fixes; the main screen reports it. */
    private static void moveTo(ApiServer.User user, double latitude, double longitude) throws Exception {
        // Advances 30 s first, so this fix comes after the interval since the previous one.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // Both the wall clock and the elapsed-realtime clock are stamped after the advance, so
        // each fix is later than the last.
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
        // Exact double comparison holds because the server stores the very values passed here.
        waitFor(() -> user.lat == latitude && user.lon == longitude);
    }

    /** The latitudes of the track the screen draws for its default window. */
    private static List<Double> track(TrackSearchActivity screen) throws Exception {
        screen.findViewById(R.id.tv_track_search).performClick();
        TextureMapView map = screen.findViewById(R.id.activity_track_map);
        waitFor(() -> map.getMap().getPolylines().size() == 1);
        // Repeated points are dropped, leaving each reported latitude once, in order.
        return map.getMap().getPolylines().get(0).getPoints().stream().map(p -> p.latitude).distinct().collect(Collectors.toList());
    }

    @Test
    public void positionsReportedByTwoUsersBecomeTheirOwnTracks() throws Exception {
        MMKV.defaultMMKV().putBoolean("first_run", false);
        host().grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        ApiServer.User me = server.addUser("13800000001", "我");
        ApiServer.User friend = server.addUser("13800000002", "小红");
        login("13800000002");
        ActivityController<MainActivity> friendsPhone = Robolectric.buildActivity(MainActivity.class).setup();
        moveTo(friend, 31.23, 121.47);
        moveTo(friend, 31.24, 121.48);
        // The friend's screen is destroyed so it stops reporting before the other user logs in.
        friendsPhone.pause().stop().destroy();

        login("13800000001");
        Robolectric.buildActivity(MainActivity.class).setup();
        moveTo(me, 39.90, 116.39);
        moveTo(me, 39.92, 116.41);
        AppController.getRouter().openUrl("app://my_track");
        // Only the user's own two fixes appear, not the friend's.
        assertEquals(Arrays.asList(39.90, 39.92), track((TrackSearchActivity) next()));

        FriendTrackParam param = new FriendTrackParam();
        // The friend's id must be numeric for parseLong. The service id is the logged-in user's,
        // not the friend's.
        param.terminalId = Long.parseLong(friend.id);
        param.serviceId = AppController.getInstance().getCurrentUser().getTrack_service_id();
        assertEquals(Arrays.asList(31.23, 31.24), track(Robolectric.buildActivity(TrackSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrackSearchActivity.class).putExtra("param", param)).setup().get()));
    }

    @Test
    public void theMapTabShowsTheOwnAddressAfterALocationUpdate() throws Exception {
        MMKV.defaultMMKV().putBoolean("first_run", false);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_map).performClick();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9088);
        here.setLongitude(116.3975);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
        // The map tab's fragment is found by type among the main screen's fragments.
        TextView address = main.getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof LocationMapFragment).findFirst().get().getView().findViewById(R.id.tv_address);
        waitFor(() -> address.getText().toString().contains("天安门"));
        assertTrue(address.isShown());
    }
}
