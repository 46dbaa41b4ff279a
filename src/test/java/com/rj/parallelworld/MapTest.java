/*
 * Drives the app's map page under Robolectric against the test server that AppRun runs. Most tests
 * first create other accounts with other(), each of which registers and posts a position through
 * api(). The device user is then logged in at a simulated GPS fix with loginAt(), and the test
 * polls until the map fragment's markers or message feed match what the server holds. Markers are
 * the MapView children whose tag is a Marker carrying a NearByPeopleItemBean, so ids(), marker(),
 * markers() and lines() all read that same child list. Server state is also checked directly
 * through nearIds() and api(), which post as a given account by putting its token in the appHead
 * header.
 */
package com.rj.parallelworld;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.rj.parallelworld.app.Constants;
import com.rj.parallelworld.bean.NearByPeopleItemBean;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.ui.activity.FeatureWallActivity;
import com.rj.parallelworld.ui.activity.FeatureWallOtherActivity;
import com.rj.parallelworld.ui.activity.LinesActivity;
import com.rj.parallelworld.ui.activity.MainActivity;
import com.rj.parallelworld.ui.fragment.ChatFragment;
import com.rj.parallelworld.ui.fragment.MapFragment;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map page: me and the people near me, marker actions, broadcasts, the feed, day/night, tracks. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    /**
     * These are the base coordinates that every position in the tests is offset from. One degree
     * of latitude is about 111 km, so +0.01 puts a neighbour about 1.1 km away and +0.2 about 22
     * km away, well outside the 5 km radius the first test probes.
     */
    static final double LAT = 23.1300, LNG = 113.3960;

    /**
     * This runs before each test, so every test gets the server, location permissions and a new
     * event bus from AppRun before any activity starts.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.server();
        // Granting Constants.map_permissions up front lets the map read the simulated location
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.map_permissions);
        AppRun.newEventBus();
    }

    @Test
    public void mapShowsPeopleNearbyAndUploadsMyPosition() throws Exception {
        // This neighbour is about 1.1 km north, inside the radius.
        UserInfoBean near = other(LAT + 0.01, LNG);
        // 0.044 and 0.046 degrees of latitude: 4.9 and 5.1 km, either side of the 5 km radius.
        UserInfoBean inside = other(LAT - 0.044, LNG), outside = other(LAT, LNG), far = other(LAT + 0.2, LNG);
        // This account was first placed exactly at my position, then moved 0.046 degrees south.
        // The assertion below expects it to be absent, so the test relies on the server using only
        // the latest upload.
        api(outside, "app/map/userCoordinate/UploadTrajectoryCoordinates", "longitude", LNG, "latitude", LAT - 0.046);
        // The login comes after the other accounts' uploads, so their positions are already on the
        // server when the map first asks for neighbours.
        MainActivity main = loginAt(LAT, LNG);
        ViewGroup map = mapView(main);
        // ids(map) is re-read on every poll because markers are added as the server's answer
        // arrives.
        AppRun.waitFor(() -> ids(map).contains(near.getId()) && ids(map).contains(inside.getId()));
        // This is checked only after the wait, so the map has loaded: far (about 22 km) and
        // outside (about 5.1 km) must both be missing.
        assertFalse(ids(map).contains(far.getId()) || ids(map).contains(outside.getId()));
        // My own marker is on my map, and the server lists me near the neighbour's position, which
        // shows my login position was uploaded.
        assertTrue(ids(map).contains(me().getId()) && nearIds(near, LAT + 0.01, LNG).contains(me().getId()));

        // The drawer's position fields move me next to the other one.
        AppRun.type(main, R.id.etLat, String.valueOf(LAT + 0.2));
        AppRun.type(main, R.id.etLng, String.valueOf(LNG));
        // Submitting the drawer fields replaces the GPS position with LAT + 0.2, about 21 km north
        // of the neighbour.
        AppRun.tap(main, R.id.tvSubmit);
        // The map refreshes for the new position: far appears and the earlier neighbour, now about
        // 21 km off, is dropped.
        AppRun.waitFor(() -> ids(map).contains(far.getId()) && !ids(map).contains(near.getId()));
        // The typed position was also uploaded, since the server now places me near far.
        assertTrue(nearIds(far, LAT + 0.2, LNG).contains(me().getId()));
    }

    @Test
    public void markerOpensChatAndCards() throws Exception {
        UserInfoBean near = other(LAT + 0.01, LNG);
        MainActivity main = loginAt(LAT, LNG);
        ViewGroup map = mapView(main);
        AppRun.waitFor(() -> ids(map).contains(near.getId()));

        // Tapping a marker shows the panel that holds tvUserInfo and tvChat. It is tapped again
        // before each action below.
        AppRun.tap(marker(map, near.getId()));
        AppRun.tap(main, R.id.tvUserInfo);
        // follow returns the activity the tap started.
        FeatureWallOtherActivity cards = AppRun.follow(FeatureWallOtherActivity.class);
        // The default of 0 makes this fail if the userId extra is missing.
        assertEquals(near.getId(), cards.getIntent().getIntExtra("userId", 0));
        // jsonStr carries the tapped person's data as JSON, so it contains their nickname.
        assertTrue(cards.getIntent().getStringExtra("jsonStr").contains(near.getNickname()));

        AppRun.tap(marker(map, near.getId()));
        AppRun.tap(main, R.id.tvChat);
        MessageActivity chat = AppRun.follow(MessageActivity.class);
        // The chat is opened for the neighbour's messaging account, whose accid appears among the
        // intent extras.
        assertTrue(chat.getIntent().getExtras().toString().contains(near.getAccid()));

        // My own marker has no wave and opens my own cards.
        AppRun.tap(marker(map, me().getId()));
        // tvHand is the wave control; the test expects it hidden for my own marker.
        assertEquals(View.GONE, main.findViewById(R.id.tvHand).getVisibility());
        AppRun.tap(main, R.id.tvUserInfo);
        FeatureWallActivity mine = AppRun.follow(FeatureWallActivity.class);
        // My own cards screen is a different activity from the other person's, and its jsonStr
        // holds my account.
        assertTrue(mine.getIntent().getStringExtra("jsonStr").contains(me().getAccount()));
    }

    @Test
    public void broadcastFromMapShowsInChatHeader() throws Exception {
        UserInfoBean near = other(LAT + 0.01, LNG);
        MainActivity main = loginAt(LAT, LNG);
        ViewGroup map = mapView(main);
        AppRun.waitFor(() -> ids(map).contains(near.getId()));

        // The neighbour is 1.1 km away, so it can see the broadcast group that this message
        // creates.
        broadcast(main, "anyone for tea?");
        // The broadcast appears in the chat fragment as nickname, a colon, then the text, with no
        // space.
        AppRun.waitFor(() -> chatTexts(main).contains(me().getNickname() + ":anyone for tea?"));
        assertTrue(mapTexts(main).toString().contains(me().getNickname() + ":anyone for tea?"));
        // Querying as the neighbour shows the group is visible to someone nearby; the data from
        // this call is kept for the comparison below.
        JsonObject team = api(near, "app/map/broadcastGroup/getCurrentBroadcast");
        assertEquals("200", team.get("status").getAsString());

        // A second one while the first group is open: status 1033, the same group takes it.
        broadcast(main, "or coffee");
        AppRun.waitFor(() -> chatTexts(main).contains(me().getNickname() + ":or coffee"));
        // Equal data from both queries means the second message joined the existing group instead
        // of opening a new one.
        assertEquals(team.get("data"), api(near, "app/map/broadcastGroup/getCurrentBroadcast").get("data"));
        // Nothing typed: nothing is sent.
        ShadowToast.reset();
        // The text is only whitespace.
        broadcast(main, "  ");
        // The sleep gives real time for any network answer; waitFor(() -> true) then only lets the
        // main looper run queued work.
        Thread.sleep(300);
        AppRun.waitFor(() -> true);
        // The test expects no toast at all, not even an error.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedShowsWavesAndBroadcastsFromNeighbours() throws Exception {
        UserInfoBean near = other(LAT + 0.01, LNG);
        MainActivity main = loginAt(LAT, LNG);
        ViewGroup map = mapView(main);
        AppRun.waitFor(() -> ids(map).contains(near.getId()));

        // The neighbour waves at me as if from its own app, with sourceType 1.
        api(near, "app/chat/userWaveRecord/updateWaveCountAndRecord", "recipientUserId", me().getId(), "sourceType", 1);
        // The feed line is the waver's nickname followed by the R.string.map_text_1 text.
        String waved = near.getNickname() + main.getString(R.string.map_text_1);
        AppRun.waitFor(() -> mapTexts(main).contains(waved));

        api(near, "app/map/broadcastGroup/sendBroadcastMessage", "content", "lost cat", "longitude", LNG, "latitude", LAT + 0.01);
        AppRun.waitFor(() -> mapTexts(main).toString().contains(near.getNickname() + ":lost cat"));
        // The same broadcast must also reach the chat fragment, not only the map feed.
        AppRun.waitFor(() -> chatTexts(main).contains(near.getNickname() + ":lost cat"));

        // A chat message from them, through the messaging service.
        JsonObject message = new JsonObject();
        // This is a flat list of name/value pairs, read two at a time below.
        String[] kv = {"accid", near.getAccid(), "token", near.getToken(), "sessionId", me().getAccid(), "sessionType", "P2P", "content", "seen it?"};
        for (int i = 0; i < kv.length; i += 2) message.addProperty(kv[i], kv[i + 1]);
        // The JSON is posted to the test server's nim/send path as the neighbour's messaging
        // account, and the response is closed unread.
        new OkHttpClient().newCall(new Request.Builder().url(AppRun.server().baseUrl() + "nim/send")
                .post(RequestBody.create(MediaType.parse("application/json"), message.toString())).build()).execute().close();
        // Only the newest feed entry is checked, so an earlier line with the same text would not
        // satisfy the wait.
        AppRun.waitFor(() -> {
            List<String> texts = mapTexts(main); // read once: finding the page lets the looper run
            return texts.get(texts.size() - 1).endsWith(":seen it?");
        });
    }

    @Test
    public void dayOrNightStyleFromServerTimeAtMyLongitude() throws Exception {
        // lngAt("12:00") picks the longitude whose local mean time is noon right now, so the first
        // style is day.
        MainActivity main = loginAt(LAT, lngAt("12:00"));
        MapView map = (MapView) mapView(main);
        // style() returns the trimmed text of the style asset, and the assets compare equal to the
        // words "day" and "night".
        AppRun.waitFor(() -> "day".equals(style(map)));
        // Alternating, so each step changes the style: night 22:00-05:59, dusk (night style) 19:31-21:59.
        String[][] steps = {{"05:50", "night"}, {"06:10", "day"}, {"19:45", "night"}, {"19:15", "day"}, {"20:10", "night"},
                {"12:00", "day"}, {"23:00", "night"}};
        // Each step keeps the latitude and moves only the longitude, so local time is all that
        // changes.
        for (String[] step : steps) {
            AppRun.type(main, R.id.etLat, String.valueOf(LAT));
            AppRun.type(main, R.id.etLng, String.valueOf(lngAt(step[0])));
            AppRun.tap(main, R.id.tvSubmit);
            // step is final per iteration, so the lambda reads the current pair.
            AppRun.waitFor(() -> step[1].equals(style(map)));
        }
    }

    @Test
    public void hidingTheMapStopsUploads() throws Exception {
        UserInfoBean near = other(LAT + 0.01, LNG);
        UserInfoBean far = other(LAT + 0.2, LNG);
        MainActivity main = loginAt(LAT, LNG);
        ViewGroup map = mapView(main);
        AppRun.waitFor(() -> ids(map).contains(near.getId()));

        // In the pager, index 0 is the map page; the waits below check which page is current.
        ViewPager pager = main.findViewById(R.id.mViewPager);
        // switchMap turns the map row off in the drawer's edit mode, and the pager then shows item
        // 1 first.
        switchMap(main);
        AppRun.waitFor(() -> pager.getCurrentItem() == 1);
        AppRun.type(main, R.id.etLat, String.valueOf(LAT + 0.2));
        AppRun.type(main, R.id.etLng, String.valueOf(LNG));
        AppRun.tap(main, R.id.tvSubmit);
        // The sleep gives a real second for any upload, then the looper is drained before the
        // server is read.
        Thread.sleep(1000);
        AppRun.waitFor(() -> true);
        // With the map hidden, submitting the fields did not upload: the server still has me at my
        // login position.
        assertFalse(nearIds(far, LAT + 0.2, LNG).contains(me().getId()));
        assertTrue(nearIds(near, LAT + 0.01, LNG).contains(me().getId()));

        // Shown again: the next position is uploaded.
        switchMap(main);
        AppRun.waitFor(() -> pager.getCurrentItem() == 0);
        // The position fields still hold LAT + 0.2 from before, so tapping submit alone sends that
        // position.
        AppRun.tap(main, R.id.tvSubmit);
        AppRun.waitFor(() -> nearIds(far, LAT + 0.2, LNG).contains(me().getId()));
    }

    @Test
    public void menuButtonOpensDrawer() throws Exception {
        MainActivity main = loginAt(LAT, LNG);
        mapView(main);
        DrawerLayout drawer = main.findViewById(R.id.mDrawerLayout);
        // The drawer starts closed.
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        AppRun.tap(main, R.id.ivMenu);
        // The drawer slides in as frames are drawn.
        View root = main.getWindow().getDecorView();
        // A bitmap the size of the decor view gives draw() a target; drawing frames is what
        // advances the slide.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // The loop runs at most 30 steps of 50 ms, which is 1.5 s of simulated time, and stops as
        // soon as the drawer reports open.
        for (int i = 0; i < 30 && !drawer.isDrawerOpen(Gravity.LEFT); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(canvas);
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void friendsTrackAndLastPositions() throws Exception {
        UserInfoBean friend = other(LAT + 0.01, LNG);
        // A second upload, 0.01 degrees east of the first, gives the friend more than one stored
        // point.
        api(friend, "app/map/userCoordinate/UploadTrajectoryCoordinates", "longitude", LNG + 0.01, "latitude", LAT + 0.01);
        MainActivity main = loginAt(LAT, LNG);
        ViewGroup map = mapView(main);
        AppRun.waitFor(() -> ids(map).contains(friend.getId()));
        // befriendSharing sets all three flags to 0 in both directions, which the helper treats as
        // sharing on; the update below changes only sharedLocation to 1.
        befriendSharing(me(), friend);
        // The friend shares the track with me, but not the last place.
        api(friend, "app/friend/friendRelationship/updateFriendSetting", "accId", friend.getAccid(), "faccId", me().getAccid(),
                "messageNotification", 0, "trajectorySharing", 0, "sharedLocation", 1);

        AppRun.tap(marker(map, friend.getId()));
        AppRun.tap(main, R.id.tvChat);
        // track() waits for the chat's track button and opens the tracks screen.
        LinesActivity lines = track(AppRun.follow(MessageActivity.class));
        ViewGroup linesMap = lines.findViewById(R.id.mMapView);
        // One line each for me and the friend, and a marker at the end of each.
        AppRun.waitFor(() -> lines(linesMap) == 2 && markers(linesMap) == 2);

        // After tvLocation is tapped, the map holds one non-marker child and one marker.
        AppRun.tap(lines, R.id.tvLocation);
        AppRun.waitFor(() -> lines(linesMap) == 1 && markers(linesMap) == 1);

        // A group of the two, where the friend shares with the group: the same from the group's chat.
        String tid = api(me(), "app/group/userGroup/createGroup", "owner", me().getAccid(), "tname", "walkers",
                "members", friend.getAccid()).getAsJsonObject("data").get("tid").getAsString();
        // In the group settings, the friend turns all three flags to 0 for this group.
        api(friend, "app/group/userGroup/updateUserGroupSetting", "tid", tid, "accid", friend.getAccid(),
                "messageNotification", 0, "trajectorySharing", 0, "sharedLocation", 0);
        // This opens the group's chat directly rather than through a marker.
        NimUIKit.startTeamSession(main, tid);
        ViewGroup groupMap = track(AppRun.follow(MessageActivity.class)).findViewById(R.id.mMapView);
        AppRun.waitFor(() -> lines(groupMap) == 2 && markers(groupMap) == 2);
    }

    /** The chat's track button, shown once the server says the other side shares: the tracks screen. */
    static LinesActivity track(MessageActivity chat) throws Exception {
        // The button is found by its text, which find() matches whether or not it is visible. The
        // next line waits until it is shown.
        View track = find(chat.getWindow().getDecorView(), "Track");
        AppRun.waitFor(() -> track.getVisibility() == View.VISIBLE);
        AppRun.tap(track);
        return AppRun.follow(LinesActivity.class);
    }

    // ---- helpers

    /** Logs me in with the device at (lat, lng). */
    static MainActivity loginAt(double lat, double lng) throws Exception {
        // The fix is set before the login, so the first location the app reads is (lat, lng).
        at(lat, lng);
        String phone = AppRun.newPhone();
        // The login name is "u" plus the phone; other accounts use "o", which keeps names from
        // clashing.
        AppRun.newUser("u" + phone, phone);
        return AppRun.login(phone);
    }

    static UserInfoBean me() {
        // This reads the user stored on the device, so it returns whoever is logged in at the time
        // of the call.
        return com.rj.parallelworld.utils.SPManager.getUserInfo();
    }

    /** Another account, whose device has uploaded (lat, lng). */
    static UserInfoBean other(double lat, double lng) throws Exception {
        String phone = AppRun.newPhone();
        UserInfoBean u = AppRun.newUser("o" + phone, phone);
        // The upload is sent with this account's token, so the server files the position under
        // this account.
        api(u, "app/map/userCoordinate/UploadTrajectoryCoordinates", "longitude", lng, "latitude", lat);
        return u;
    }

    /** Another account's device: posts to the server as that account, as its app does. */
    static JsonObject api(UserInfoBean as, String path, Object... kv) throws Exception {
        // kv alternates field names and values, and values go through String.valueOf, so doubles
        // and ints are sent as text. An odd count throws on kv[i + 1].
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add((String) kv[i], String.valueOf(kv[i + 1]));
        Request request = new Request.Builder().url(AppRun.server().baseUrl() + path)
                .header("appHead", "{\"token\":\"" + as.getToken() + "\"}").post(form.build()).build();
        // try-with-resources closes the response after its body has been read and parsed into a
        // JsonObject.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** The ids of the people the server finds near (lat, lng) for that account. */
    static List<Integer> nearIds(UserInfoBean as, double lat, double lng) throws Exception {
        List<Integer> out = new ArrayList<>();
        // This asks the server which people it finds near (lat, lng) for this account, and reads
        // data.nearByCoordinates.
        JsonObject data = api(as, "app/map/userCoordinate/getCoordinateNearBy", "longitude", lng, "latitude", lat).getAsJsonObject("data");
        data.getAsJsonArray("nearByCoordinates").forEach(e -> out.add(e.getAsJsonObject().get("userId").getAsInt()));
        return out;
    }

    /** Friends who share their track and place with each other. */
    static void befriendSharing(UserInfoBean a, UserInfoBean b) throws Exception {
        // b sends a request with type 2 and a message, then a answers with type 3.
        api(b, "app/friend/friendRelationship/addFriendInfo", "accId", b.getAccid(), "faccId", a.getAccid(), "type", 2, "msg", "hi");
        api(a, "app/friend/friendRelationship/addFriendInfo", "accId", a.getAccid(), "faccId", b.getAccid(), "type", 3);
        // Settings are written for all four ordered pairs, including each account with itself,
        // each posted by the first account of the pair.
        for (UserInfoBean[] p : new UserInfoBean[][]{{a, a}, {a, b}, {b, b}, {b, a}}) {
            api(p[0], "app/friend/friendRelationship/updateFriendSetting", "accId", p[0].getAccid(), "faccId", p[1].getAccid(),
                    "messageNotification", 0, "trajectorySharing", 0, "sharedLocation", 0);
        }
    }

    /** Sets the device position that the location providers report. */
    static void at(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // The fix has 5 m accuracy and the current time, so it is fresh and precise when read.
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        // The provider is enabled before the fix is simulated, so the fix is reported.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(l);
    }

    /** The longitude whose local mean time is now hh:mm, from the server's Beijing time. */
    static double lngAt(String hhmm) {
        // The current time is read in GMT+8, which is local mean time at 120° east.
        SimpleDateFormat f = new SimpleDateFormat("HH:mm", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        String[] now = f.format(new Date()).split(":"), at = hhmm.split(":");
        // minutes is the target time minus now. For example, if it is 10:00 now and the target is
        // 12:00, minutes is 120.
        int minutes = Integer.parseInt(at[0]) * 60 + Integer.parseInt(at[1]) - Integer.parseInt(now[0]) * 60 - Integer.parseInt(now[1]);
        // Local mean time moves 4 minutes per degree: 120 minutes gives 120 + 30 = 150°.
        double lng = 120 + minutes / 4.0;
        // The result is wrapped into range. For example, a target of 23:00 at 10:00 gives 780
        // minutes and 315°, which wraps to -45°.
        return lng >= 180 ? lng - 360 : lng < -180 ? lng + 360 : lng;
    }

    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) throws Exception {
        final List<T> found = new ArrayList<>();
        // This polls until a fragment of the type has a view. The first poll that adds anything
        // also ends the wait, so found.get(0) is from that poll.
        AppRun.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found.add(type.cast(f));
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    static ViewGroup mapView(MainActivity main) throws Exception {
        // The map lives in the map fragment's own view, so the lookup waits for that view first.
        return fragment(main, MapFragment.class).getView().findViewById(R.id.mMapView);
    }

    static List<String> mapTexts(MainActivity main) throws Exception {
        // The feed is the mMsgRecycler list; AppRun.texts gathers its texts.
        return AppRun.texts(fragment(main, MapFragment.class).getView().findViewById(R.id.mMsgRecycler));
    }

    static List<String> chatTexts(MainActivity main) throws Exception {
        // Every text under the chat fragment's view is collected, not a single list.
        return AppRun.texts(fragment(main, ChatFragment.class).getView());
    }

    static void broadcast(MainActivity main, String text) throws Exception {
        TextView message = main.findViewById(R.id.etMessage);
        // The field takes focus before typing, and the send is triggered as the keyboard's send
        // action.
        message.requestFocus();
        AppRun.type(main, R.id.etMessage, text);
        message.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The looper is drained so the send is handled before the caller checks anything.
        AppRun.waitFor(() -> true);
    }

    /** The drawer's edit mode: the map row's switch, then save. */
    static void switchMap(MainActivity main) throws Exception {
        ViewGroup drawer = main.findViewById(R.id.llLeftLayout);
        // The first tap on ivEdit enters edit mode; the idle lets the list rebuild before the row
        // is looked up.
        AppRun.tap(drawer.findViewById(R.id.ivEdit));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = find(drawer.findViewById(R.id.mRecyclerView), main.getString(R.string.drawer_text_3));
        // The switch is a sibling of the label, so it is found under the label's parent.
        AppRun.tap(((View) row.getParent()).findViewById(R.id.vSwitch));
        // Tapping ivEdit a second time saves the change.
        AppRun.tap(drawer.findViewById(R.id.ivEdit));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static List<View> markerViews(ViewGroup map) {
        List<View> out = new ArrayList<>();
        // Only children tagged with a Marker count; the map's other children are taken as lines.
        for (int i = 0; i < map.getChildCount(); i++) if (map.getChildAt(i).getTag() instanceof Marker) out.add(map.getChildAt(i));
        return out;
    }

    static int markers(ViewGroup map) {
        return markerViews(map).size();
    }

    /** The users whose markers the map shows. */
    static List<Integer> ids(ViewGroup map) {
        List<Integer> out = new ArrayList<>();
        // Each marker's object is the NearByPeopleItemBean it was added for.
        for (View v : markerViews(map)) out.add(((NearByPeopleItemBean) ((Marker) v.getTag()).getObject()).getUserId());
        return out;
    }

    static View marker(ViewGroup map, int userId) {
        // If the user has no marker, indexOf gives -1 and get throws.
        return markerViews(map).get(ids(map).indexOf(userId));
    }

    /** The lines: the map's children that are not markers. */
    static int lines(ViewGroup map) {
        // Every child that is not a marker is counted, so anything else added to the map is
        // counted too.
        return map.getChildCount() - markers(map);
    }

    /** The style the map was last given: the text of the asset. */
    static String style(MapView map) {
        // The options object is read by field name; null means no custom style has been set yet.
        Object options = ReflectionHelpers.getField(map.getMap(), "customMapStyle");
        return options == null ? null : new String((byte[]) ReflectionHelpers.getField(options, "styleData")).trim();
    }

    /** The visible view showing the text. */
    static View find(View root, String text) {
        // The search is depth-first and returns the first match in child order, or null if there
        // is none.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
