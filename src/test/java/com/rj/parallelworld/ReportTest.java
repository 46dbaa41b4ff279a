/*
 * Drives the report, full-size picture and feedback screens end to end against the AppRun stub
 * server and checks what the server receives. Screens are built with Robolectric, and taps and
 * typing go through AppRun. pickImages simulates choosing pictures by answering the Matisse picker
 * and then the system picker with PNG files written by png. The last test checks the HTTP clients
 * directly: a multipart upload, a non-JSON body that must fail, and the signature that
 * ParameterInterceptor1 adds to the JSON it posts.
 */
package com.rj.parallelworld;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.rj.parallelworld.app.Constants;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.network.ParameterInterceptor1;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.network.RetrofitClient1;
import com.rj.parallelworld.ui.activity.FeedbackActivity;
import com.rj.parallelworld.ui.activity.MainActivity;
import com.rj.parallelworld.ui.activity.P2PDetailActivity;
import com.rj.parallelworld.ui.activity.ReportActivity;
import com.rj.parallelworld.ui.activity.ShowBigImageActivity;
import com.rj.parallelworld.ui.activity.TeamDetailActivity;
import com.softgarden.baselibrary.utils.MD5Util;
import com.zhihu.matisse.ui.MatisseActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Reports of a user or a group with screenshots, a screenshot full size, and feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ReportTest {

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        AppRun.newEventBus();
        // Grants Constants.map_permissions before any screen is built, so permission checks pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.map_permissions);
    }

    @Test
    public void reportAUserWithScreenshots() throws Exception {
        String phone = AppRun.newPhone();
        // The nickname is "b" plus the fresh phone number, so it differs on every run.
        UserInfoBean bad = AppRun.newUser("b" + phone, phone);
        MainScreenTest.loggedIn();
        P2PDetailActivity detail = Robolectric.buildActivity(P2PDetailActivity.class,
                new Intent().putExtra("accId", bad.getAccid())).setup().get();
        // The report button is shown only once the detail has loaded, so the test waits for it
        // before tapping.
        AppRun.waitFor(() -> detail.findViewById(R.id.stvReport).getVisibility() == View.VISIBLE);
        AppRun.tap(detail, R.id.stvReport);
        ReportActivity report = AppRun.follow(ReportActivity.class);
        // Each category has its own row, description field and picture grid; category 3 uses
        // llClick3, etDesc3 and mRecycler3 and is sent as "type":3.
        AppRun.tap(report, R.id.llClick3);
        AppRun.type(report, R.id.etDesc3, "asked me for money");
        RecyclerView grid = report.findViewById(R.id.mRecycler3);
        AppRun.tap(tile(grid, 0).findViewById(R.id.ivImage));
        pickImages(report, png("a"), png("b"));
        // Two pictures plus the trailing add tile make 3 items.
        assertEquals(3, grid.getAdapter().getItemCount());
        AppRun.tap(report, R.id.tvSubmit);
        AppRun.waitFor(report::isFinishing);
        assertEquals(report.getString(R.string.report_success), ShadowToast.getTextOfLatestToast());
        String received = AppRun.server.received();
        // For a user the report carries the accid as target and form "1", then the category type
        // and the description, in that key order.
        assertTrue(received, received.contains("\"target\":\"" + bad.getAccid() + "\",\"form\":\"1\",\"type\":3,\"content\":\"asked me for money\""));
        // The regex (with DOTALL) keeps only the first URL of the images array; fetching it and
        // comparing its size with PNG shows that the upload kept the file intact.
        String image = received.replaceAll("(?s).*\"images\":\\[\"([^\"]+)\".*", "$1");
        assertEquals(PNG.length, new URL(image).openStream().readAllBytes().length);
    }

    @Test
    public void reportAGroup() throws Exception {
        MainScreenTest.loggedIn();
        // The group is created through the API rather than the UI; its tid is what the detail
        // screen and the report use.
        String tid = RetrofitClient.getMService().createGroup2(RequestBody.create(MediaType.parse("application/json"), "{\"tname\":\"Loud\"}"))
                .blockingFirst().getData().getTid();
        TeamDetailActivity detail = Robolectric.buildActivity(TeamDetailActivity.class, new Intent().putExtra("teamId", tid)).setup().get();
        AppRun.tap(detail, R.id.stvReport);
        ReportActivity report = AppRun.follow(ReportActivity.class);
        AppRun.tap(report, R.id.llClick6);
        AppRun.type(report, R.id.etDesc6, "spam every minute");
        AppRun.tap(tile(report.findViewById(R.id.mRecycler6), 0).findViewById(R.id.ivImage));
        pickImages(report, png("c"));
        AppRun.tap(report, R.id.tvSubmit);
        AppRun.waitFor(report::isFinishing);
        // A group report carries form "2"; category 6 is sent as type 6.
        assertTrue(AppRun.server.received().contains("\"target\":\"" + tid + "\",\"form\":\"2\",\"type\":6,\"content\":\"spam every minute\""));
    }

    @Test
    public void submitNeedsCategoryDescriptionAndPicture() throws Exception {
        // No one logs in here; validation stops every submit in this test before any request.
        ReportActivity report = reportScreen();
        AppRun.tap(report, R.id.tvSubmit);
        // Checks run in order: category first (report_text_10), then the description, where three
        // spaces count as empty (report_text_11), then at least one picture (report_text_12).
        assertEquals(report.getString(R.string.report_text_10), ShadowToast.getTextOfLatestToast());
        AppRun.tap(report, R.id.llClick1);
        AppRun.type(report, R.id.etDesc1, "   ");
        AppRun.tap(report, R.id.tvSubmit);
        assertEquals(report.getString(R.string.report_text_11), ShadowToast.getTextOfLatestToast());
        AppRun.type(report, R.id.etDesc1, "rude");
        RecyclerView grid = report.findViewById(R.id.mRecycler1);
        AppRun.tap(tile(grid, 0).findViewById(R.id.ivImage));
        pickImages(report, png("d"));
        // One picture is chosen and then removed with ivClose, so the grid holds no picture and
        // the picture check fails.
        AppRun.tap(tile(grid, 0).findViewById(R.id.ivClose));
        AppRun.tap(report, R.id.tvSubmit);
        assertEquals(report.getString(R.string.report_text_12), ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
    }

    @Test
    public void gridHoldsNinePictures() throws Exception {
        ReportActivity report = reportScreen();
        AppRun.tap(report, R.id.llClick2);
        RecyclerView grid = report.findViewById(R.id.mRecycler2);
        AppRun.tap(tile(grid, 0).findViewById(R.id.ivImage));
        pickImages(report, png("e1"), png("e2"), png("e3"), png("e4"), png("e5"), png("e6"), png("e7"));
        // Seven pictures fill positions 0 to 6, and position 7 is the add tile that opens the
        // picker again.
        AppRun.tap(tile(grid, 7).findViewById(R.id.ivImage));
        // Two slots are left, so the picker keeps two of the three chosen.
        pickImages(report, png("e8"), png("e9"), png("e10"));
        assertEquals(9, grid.getAdapter().getItemCount());
        // With nine pictures the grid has no add tile, and tile 8 shows its close button. Removing
        // that picture leaves 8 pictures plus the add tile, so the count stays 9 and tile 8 loses
        // its close button.
        assertEquals(View.VISIBLE, tile(grid, 8).findViewById(R.id.ivClose).getVisibility());
        AppRun.tap(tile(grid, 8).findViewById(R.id.ivClose));
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, tile(grid, 8).findViewById(R.id.ivClose).getVisibility());
    }

    @Test
    public void screenshotOpensFullSize() throws Exception {
        ReportActivity report = reportScreen();
        AppRun.tap(report, R.id.llClick4);
        RecyclerView grid = report.findViewById(R.id.mRecycler4);
        AppRun.tap(tile(grid, 0).findViewById(R.id.ivImage));
        File shot = png("f");
        pickImages(report, shot);
        // A tile that holds a picture opens the full-size view instead of the picker, passing the
        // file's absolute path as "path".
        AppRun.tap(tile(grid, 0).findViewById(R.id.ivImage));
        ShowBigImageActivity big = AppRun.follow(ShowBigImageActivity.class);
        assertEquals(shot.getAbsolutePath(), big.getIntent().getStringExtra("path"));
        AppRun.waitFor(() -> ((ImageView) big.findViewById(R.id.mPhotoView)).getDrawable() != null);
        // A tap on the photo closes the full-size screen.
        AppRun.tap(big, R.id.mPhotoView);
        assertTrue(big.isFinishing());
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        MainActivity main = MainScreenTest.loggedIn();
        AppRun.tap(main, R.id.tvContact);
        FeedbackActivity feedback = AppRun.follow(FeedbackActivity.class);
        // Backing out of the picture picker chooses nothing.
        AppRun.tap(tile(feedback.findViewById(R.id.pictrue_file), 0));
        ShadowActivity.IntentForResult picker = shadowOf(feedback).getNextStartedActivityForResult();
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        AppRun.type(feedback, R.id.tv_comment, "the map is slow at night");
        AppRun.tap(feedback, R.id.btn_submit);
        AppRun.waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.server.received().contains("\"description\":\"the map is slow at night\""));
        // An empty comment sends nothing, and the screen stays.
        String before = AppRun.server.received();
        AppRun.tap(main, R.id.tvContact);
        FeedbackActivity empty = AppRun.follow(FeedbackActivity.class);
        AppRun.tap(empty, R.id.btn_submit);
        // The short sleep and the looper drain give any stray request time to reach the server;
        // the log matching "before" shows nothing was sent.
        Thread.sleep(300);
        AppRun.waitFor(() -> true);
        assertFalse(empty.isFinishing());
        assertEquals(before, AppRun.server.received());
        // With the server out of reach the screen says the comment was not sent, and stays.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, "http://127.0.0.1:1/");
        AppRun.type(empty, R.id.tv_comment, "lost words");
        AppRun.tap(empty, R.id.btn_submit);
        AppRun.waitFor(() -> empty.getString(R.string.send_faile).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(empty.isFinishing());
        AppRun.server();
    }

    /** Uploads keep their files through the API client; a body that is not JSON fails instead of going out empty. */
    @Test
    public void requestBodiesReachTheServerAsMade() throws Exception {
        MainScreenTest.loggedIn();
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "a.png", RequestBody.create(MediaType.parse("image/png"), PNG));
        // One file part goes up and the server answers with one URL per file.
        List<String> urls = RetrofitClient.getMService().uploadImages(Collections.singletonList(file), text("1"), text("1")).blockingFirst().getData();
        assertEquals(1, urls.size());
        try {
            // A text/plain "not json" body must fail before it goes out. blockingFirst wraps the
            // checked IOException in a RuntimeException, so the cause is checked.
            RetrofitClient1.getMService(RuntimeEnvironment.getApplication()).report(text("not json")).blockingFirst();
            fail("sent");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof IOException);
        }
        // The upload client signs the JSON that it posts.
        Request[] sent = new Request[1];
        // The second interceptor answers the call itself with a 200 and "{}", after capturing the
        // request as ParameterInterceptor1 rewrote it; nothing reaches the network.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ParameterInterceptor1()).addInterceptor(chain -> {
            sent[0] = chain.request();
            return new Response.Builder().request(sent[0]).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
        }).build();
        // A form body a=1 is posted; the interceptor turns it into the JSON {"a":"1"}.
        client.newCall(new Request.Builder().url(AppRun.server.baseUrl()).post(new FormBody.Builder().add("a", "1").build()).build()).execute();
        // The appHead header holds JSON with the time and the sign.
        JSONObject head = new JSONObject(sent[0].header("appHead"));
        Buffer body = new Buffer();
        sent[0].body().writeTo(body);
        assertEquals("{\"a\":\"1\"}", body.readUtf8());
        // The sign is recomputed with MD5Util.ToMD51 from the key string, the header's time and
        // the exact JSON body; any change to the body changes the sign.
        assertEquals(MD5Util.ToMD51("SIGN_SECRET_PLACEHOLDER", head.getLong("time"), "{\"a\":\"1\"}"), head.getString("sign"));
    }

    // ---- helpers

    private static RequestBody text(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    /** The report screen as a user's detail page opens it. */
    private static ReportActivity reportScreen() {
        // Opens as a user's detail page does, with id "10001" and type 1.
        return Robolectric.buildActivity(ReportActivity.class, new Intent().putExtra("id", "10001").putExtra("type", 1)).setup().get();
    }

    private static View tile(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // that would throw here; the fixed w360dp-h760dp screen gives the grid room for its tiles.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A PNG held as bytes; its length is the size compared after the upload round trip.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** A small PNG file, as a picture on the device. */
    private static File png(String name) throws Exception {
        // Written to the app's cache dir; a second call with the same name overwrites the file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        return file;
    }

    /** Answers the picker that the activity opened, as the system picker does when the user chooses these files. */
    private static void pickImages(Activity from, File... files) throws Exception {
        // The screen must have started the Matisse picker for a result; any other activity fails
        // the assertion.
        ShadowActivity.IntentForResult open = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), open.intent.getComponent().getClassName());
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, open.intent).setup().get();
        // Matisse in turn starts the system picker, which is answered with ClipData holding one
        // file URI per chosen file.
        ShadowActivity.IntentForResult system = shadowOf(picker).getNextStartedActivityForResult();
        // The first file creates the ClipData and the others are added as items, so at least one
        // file is required; with none, files[0] throws.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent chosen = new Intent();
        chosen.setClipData(clip);
        shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, chosen);
        assertTrue(picker.isFinishing());
        // Matisse's own result code and intent are delivered back to the calling screen, as the
        // system would pass them on.
        shadowOf(from).receiveResult(open.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.waitFor(() -> true);
    }
}
