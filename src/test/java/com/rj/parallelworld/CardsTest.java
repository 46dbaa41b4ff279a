/*
 * Drives the image-card screens end to end under Robolectric against the stub backend. Each test
 * registers fresh accounts through the app's API client, logs in through the login screen, opens a
 * card wall and acts on it with taps and typed text. It then checks both the views and what the
 * server reports back. The helpers chain together: myWall logs in and taps the drawer avatar, wall
 * follows the started FeatureWallActivity to its first fragment, and card scrolls the list until
 * the holder at a position is bound. Server state is set directly with as and json. setUp must run
 * first so the server URL is set and nothing of an earlier test lingers.
 */
package com.rj.parallelworld;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.rj.parallelworld.adapter.FeatureWallAdapter;
import com.rj.parallelworld.app.Constants;
import com.rj.parallelworld.bean.FeatureWallBean;
import com.rj.parallelworld.bean.UserImageCardsBean;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.bean.UserInfoStateDataBean;
import com.rj.parallelworld.ui.activity.FeatureWallActivity;
import com.rj.parallelworld.ui.activity.FeatureWallOtherActivity;
import com.rj.parallelworld.ui.activity.MainActivity;
import com.rj.parallelworld.ui.activity.TeamDetailActivity;
import com.rj.parallelworld.ui.fragment.FeatureWallFragment;
import com.rj.parallelworld.ui.fragment.FeatureWallOtherFragment;
import com.rj.parallelworld.ui.fragment.FriendsFragment;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.rj.parallelworld.FriendsTest.API;
import static com.rj.parallelworld.FriendsTest.at;
import static com.rj.parallelworld.FriendsTest.find;
import static com.rj.parallelworld.FriendsTest.toast;
import static com.rj.parallelworld.FriendsTest.as;
import static com.rj.parallelworld.FriendsTest.befriend;
import static com.rj.parallelworld.FriendsTest.list;
import static com.rj.parallelworld.FriendsTest.names;
import static com.rj.parallelworld.FriendsTest.page;
import static com.rj.parallelworld.FriendsTest.str;
import static com.rj.parallelworld.FriendsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Image cards: my cards, my profile, adding, replacing and deleting cards, other people's cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class CardsTest {

    /**
     * Runs before every test; the three steps are independent, but all must happen before any
     * screen is built.
     */
    @Before
    public void setUp() throws Exception {
        // server() sets the base-URL property on every call, not only the first, so each test
        // starts pointed at the stub server even if an earlier one changed it.
        AppRun.server();
        // Clears the default EventBus and cancels running OkHttp calls, so screens left from
        // earlier tests neither receive this test's events nor deliver late answers into it.
        AppRun.newEventBus();
        // Grants every permission in Constants.map_permissions up front, so the app's permission
        // checks succeed without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.map_permissions);
    }

    /** My cards from the drawer, from my row on the friends page and from my row in a group. */
    @Test
    public void myCardsFromDrawerFriendsPageAndGroup() throws Exception {
        UserInfoBean me = user(), b = user();
        befriend(me, b);
        // The group is created directly on the server with me as owner and b as member; its tid is
        // needed later to open the team chat.
        String tid = as(me, () -> API.createGroup2(json("{\"owner\":\"" + me.getAccid() + "\",\"tname\":\"Walkers\",\"members\":[\""
                + b.getAccid() + "\"]}"))).getTid();
        MainActivity main = AppRun.login(me.getPhone());

        // The avatar inside the drawer layout opens my own wall; wall() then waits for the started
        // FeatureWallActivity.
        AppRun.tap(main.findViewById(R.id.llLeftLayout).findViewById(R.id.civHead));
        FeatureWallFragment wall = wall();
        assertEquals(1, cards(wall).size());
        assertEquals(2, ((RecyclerView) wall.getView().findViewById(R.id.mPageRecycler)).getAdapter().getItemCount());
        // Tapping vOutSide finishes the wall activity; isFinishing shows finish() was called,
        // since Robolectric does not destroy it on its own.
        AppRun.tap(wall.getActivity(), R.id.vOutSide);
        assertTrue(wall.getActivity().isFinishing());

        RecyclerView friends = list(page(main, 3, FriendsFragment.class));
        // Rows come from the server asynchronously, so this waits for both names, mine and b's,
        // before tapping my own row.
        AppRun.waitFor(() -> names(friends).size() == 2);
        AppRun.tap(at(friends, me, R.id.civHead));
        assertEquals(1, cards(wall()).size());

        // Opens the group chat through the UI kit directly; follow then picks up the
        // MessageActivity it starts.
        NimUIKit.startTeamSession(main, tid);
        MessageActivity chat = AppRun.follow(MessageActivity.class);
        // tapText searches the chat window for a visible text view reading exactly "Team" and
        // clicks it, which starts the team detail screen.
        AppRun.tapText(chat.getWindow().getDecorView(), "Team");
        TeamDetailActivity team = AppRun.follow(TeamDetailActivity.class);
        RecyclerView members = team.findViewById(R.id.mRecyclerView);
        AppRun.waitFor(() -> names(members).contains(me.getNickname()));
        // llClick in my own member row opens my wall a third time, again with one entry.
        AppRun.tap(at(members, me, R.id.llClick));
        assertEquals(1, cards(wall()).size());
    }

    /** Name, area, mood, about, gender and age are saved (an age over 100 is refused); gender and age only once. */
    @Test
    public void editProfileAndSave() throws Exception {
        UserInfoBean me = user();
        FeatureWallFragment wall = myWall(me);
        // ivSetting switches the wall into editing; the profile fields are then in the row at
        // adapter position 1.
        AppRun.tap(wall.getView().findViewById(R.id.ivSetting));
        RecyclerView list = wall.getView().findViewById(R.id.mRecyclerView);
        View info = card(list, 1);
        // 150 is typed first only to trigger the refusal toast; the age is overwritten with 30
        // before saving.
        typeIn(info, R.id.etAge, "150");
        toast(R.string.age_text_2);
        typeIn(info, R.id.etNickName, "Nina");
        typeIn(info, R.id.etArea, "Harbour");
        typeIn(info, R.id.etMood, "sunny");
        typeIn(info, R.id.etAbout, "Walks by the sea");
        typeIn(info, R.id.etAge, "30");
        // The gender tap opens a NumberPicker in the activity's window; its value is set directly
        // and tvOk confirms it, giving the sex 1 seen in the saved string.
        AppRun.tap(info.findViewById(R.id.tvGender));
        ((NumberPicker) find(wall.getActivity().getWindow().getDecorView(), NumberPicker.class)).setValue(1);
        AppRun.tap(wall.getActivity(), R.id.tvOk);
        AppRun.tap(wall.getView().findViewById(R.id.tvSave));
        toast(R.string.save_success);

        // The saved values are read back from the server, not from the screen, so the check covers
        // what the save request actually sent.
        UserInfoStateDataBean saved = mine(me).getUserInfoStateData();
        // Joining the six fields into one string lets a failure show every saved value at once.
        assertEquals("Nina|Harbour|sunny|Walks by the sea|30|1", saved.getNickName() + "|" + saved.getArea() + "|"
                + saved.getMood() + "|" + saved.getAboutDescribe() + "|" + saved.getAge() + "|" + saved.getSex());
        assertEquals("Walks by the sea", ((TextView) wall.getView().findViewById(R.id.tvIntro)).getText().toString());
        assertEquals(1, cards(wall).size());

        // Editing again: the age field is disabled and the gender tap opens no picker, because
        // both may be set only once.
        AppRun.tap(wall.getView().findViewById(R.id.ivSetting));
        View again = card(list, 1);
        assertFalse(again.findViewById(R.id.etAge).isEnabled());
        AppRun.tap(again.findViewById(R.id.tvGender));
        assertNull(find(wall.getActivity().getWindow().getDecorView(), NumberPicker.class));
        assertEquals(2, mine(me).getUserImageCards().size());
    }

    /** The profile row bound again reports a typed value once, and not the values it loads. */
    @Test
    public void reboundProfileRowReportsAnEditOnce() throws Exception {
        FeatureWallFragment wall = myWall(user());
        AppRun.tap(wall.getView().findViewById(R.id.ivSetting));
        RecyclerView list = wall.getView().findViewById(R.id.mRecyclerView);
        FeatureWallAdapter adapter = (FeatureWallAdapter) list.getAdapter();
        // A holder of view type 2 is built by hand and bound twice to position 1, as a reused row
        // would be.
        BaseViewHolder row = adapter.createViewHolder(list, 2);
        adapter.bindViewHolder(row, 1);
        adapter.bindViewHolder(row, 1);
        // The toast count is taken after both binds, so values loaded by binding do not count; one
        // typed out-of-range age must raise exactly one toast.
        int toasts = ShadowToast.shownToastCount();
        typeIn(row.itemView, R.id.etAge, "150");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    /** With a video as the first card, a saved profile can be edited again. */
    @Test
    public void profileSavedBehindAVideoCardStaysEditable() throws Exception {
        UserInfoBean me = user();
        String files = AppRun.server.baseUrl() + "files/";
        // Three cards are stored directly: first the .mp4 entry with cardType 3, then a type 2
        // entry with no URI, then a picture.
        as(me, () -> API.changeFeatureWall(json("{\"userImageCards\":[{\"cardType\":3,\"imageUri\":\"" + files
                + "clip.mp4\",\"priority\":1},{\"cardType\":2,\"imageUri\":\"\",\"priority\":2},{\"cardType\":1,\"imageUri\":\""
                + files + "avatar.png\",\"priority\":3}]}")));
        FeatureWallFragment wall = myWall(me);
        RecyclerView list = wall.getView().findViewById(R.id.mRecyclerView);
        AppRun.tap(wall.getView().findViewById(R.id.ivSetting));
        typeIn(card(list, 1), R.id.etMood, "calm");
        AppRun.tap(wall.getView().findViewById(R.id.tvSave));
        toast(R.string.save_success);
        AppRun.tap(wall.getView().findViewById(R.id.ivSetting));
        // After a save and a second entry into editing, the profile row at position 1 still shows
        // the typed mood, though a video card comes first.
        assertEquals("calm", ((TextView) card(list, 1).findViewById(R.id.etMood)).getText().toString());
    }

    /** A picture card and a video card through the picker, uploaded, then saved. */
    @Test
    public void addPictureAndVideoCards() throws Exception {
        UserInfoBean me = user();
        FeatureWallFragment wall = myWall(me);
        FeatureWallActivity activity = (FeatureWallActivity) wall.getActivity();
        AppRun.tap(wall.getView().findViewById(R.id.ivSetting));
        RecyclerView list = wall.getView().findViewById(R.id.mRecyclerView);

        // The row at position 2 carries the add button (rlAdd); the dialog entry with text
        // R.string.frag_add_8 is chosen, and the picker is answered with a picture.
        AppRun.tap(card(list, 2).findViewById(R.id.rlAdd));
        chooseInDialog(R.string.frag_add_8);
        pick(activity, picture());
        // Adding the picked picture grows the list from three to four rows, so the next add button
        // is now at position 3.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 4);
        AppRun.tap(card(list, 3).findViewById(R.id.rlAdd));
        chooseInDialog(R.string.frag_add_9);
        pick(activity, video());
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 5);
        // toast() checks for the upload toast; video uploads go through the same path as pictures.
        toast(R.string.upload_success);
        assertTrue(card(list, 3).findViewById(R.id.mJZVideo).isShown());

        AppRun.tap(wall.getView().findViewById(R.id.tvSave));
        toast(R.string.save_success);
        List<UserImageCardsBean> saved = mine(me).getUserImageCards();
        // The two original types, then the picture and the video in the order they were added.
        assertEquals("[1, 2, 1, 3]", types(saved));
        // Both new URIs start with the stub server's files/ path, so the files were uploaded
        // rather than stored as local paths.
        assertTrue(saved.get(2).getImageUri().startsWith(AppRun.server.baseUrl() + "files/"));
        assertTrue(saved.get(3).getImageUri().startsWith(AppRun.server.baseUrl() + "files/"));
        assertEquals(3, cards(wall).size());
    }

    /** The first card's picture is replaced (it offers no delete). */
    @Test
    public void replaceCard() throws Exception {
        UserInfoBean me = user();
        FeatureWallFragment wall = myWall(me);
        // The first card's URI on the server before the replacement.
        String before = mine(me).getUserImageCards().get(0).getImageUri();
        AppRun.tap(wall.getView().findViewById(R.id.ivSetting));
        RecyclerView list = wall.getView().findViewById(R.id.mRecyclerView);
        // A long press on the first card's image opens its menu dialog; waitFor(() -> true) runs
        // the main looper once so the dialog is shown.
        card(list, 0).findViewById(R.id.ivImage).performLongClick();
        AppRun.waitFor(() -> true);
        // One text in the dialog means only the replace entry exists, so the first card cannot be
        // deleted.
        assertEquals(1, dialogItems());
        chooseInDialog(R.string.frag_add_2);
        pick((FeatureWallActivity) wall.getActivity(), picture());
        toast(R.string.upload_success);
        AppRun.tap(wall.getView().findViewById(R.id.tvSave));
        toast(R.string.save_success);
        String after = mine(me).getUserImageCards().get(0).getImageUri();
        // The picked picture has a new file name each call, so the uploaded URI must differ from
        // the old one.
        assertNotEquals(before, after);
        assertTrue(after.startsWith(AppRun.server.baseUrl() + "files/"));
    }

    /** A card after the first is deleted on the server. */
    @Test
    public void deleteCard() throws Exception {
        UserInfoBean me = user();
        String avatar = AppRun.server.baseUrl() + "files/avatar.png";
        // Three cards are stored so that the picture at position 2 is one that may be deleted.
        as(me, () -> API.changeFeatureWall(json("{\"userImageCards\":[{\"cardType\":1,\"imageUri\":\"" + avatar
                + "\",\"priority\":1},{\"cardType\":2,\"imageUri\":\"\",\"priority\":2},{\"cardType\":1,\"imageUri\":\""
                + avatar + "\",\"priority\":3}]}")));
        FeatureWallFragment wall = myWall(me);
        AppRun.tap(wall.getView().findViewById(R.id.ivSetting));
        RecyclerView list = wall.getView().findViewById(R.id.mRecyclerView);
        card(list, 2).findViewById(R.id.ivImage).performLongClick();
        AppRun.waitFor(() -> true);
        // Two texts this time: the replace entry and the delete entry (R.string.frag_add_3).
        assertEquals(2, dialogItems());
        chooseInDialog(R.string.frag_add_3);
        toast(R.string.delete_success);
        assertEquals(3, list.getAdapter().getItemCount());
        // The server keeps the first two types in order; the deleted picture is gone.
        assertEquals("[1, 2]", types(mine(me).getUserImageCards()));
    }

    /** A friend's cards from the friends page, with send-message and wave. */
    @Test
    public void otherUsersCardsWithMessageAndWave() throws Exception {
        UserInfoBean me = user(), b = user();
        befriend(me, b);
        // Tapping b's avatar on my friends page opens b's cards in FeatureWallOtherActivity.
        AppRun.tap(at(FriendsTest.friendsPage(me, 2), b, R.id.civHead));
        FeatureWallOtherActivity other = AppRun.follow(FeatureWallOtherActivity.class);
        ViewPager pager = other.findViewById(R.id.mViewPager);
        assertEquals(1, pager.getAdapter().getCount());
        FeatureWallOtherFragment card = null;
        // The last FeatureWallOtherFragment in the fragment manager is used; if none is found,
        // card stays null and the tap below fails.
        for (Fragment f : other.getSupportFragmentManager().getFragments()) {
            if (f instanceof FeatureWallOtherFragment) {
                card = (FeatureWallOtherFragment) f;
            }
        }
        AppRun.tap(card.getView().findViewById(R.id.ivHand));
        // The wave is checked on the server: b's total wave count seen by me becomes 1.
        AppRun.waitFor(() -> FriendsTest.detail(me, b).getWaveHandCountTotal() == 1);
        AppRun.tap(card.getView().findViewById(R.id.ivSend));
        MessageActivity chat = AppRun.follow(MessageActivity.class);
        // ivSend opens a one-to-one chat whose sessionId extra is b's accid.
        assertEquals(b.getAccid(), chat.getIntent().getStringExtra("sessionId"));
        AppRun.tap(other, R.id.vOutSide);
        assertTrue(other.isFinishing());
    }

    // ---- helpers

    static FeatureWallFragment myWall(UserInfoBean me) throws Exception {
        // Logs in through the login screen, so every call starts a new MainActivity.
        MainActivity main = AppRun.login(me.getPhone());
        AppRun.tap(main.findViewById(R.id.llLeftLayout).findViewById(R.id.civHead));
        return wall();
    }

    /**
     * Takes the first fragment of the wall activity; any other fragment there fails the cast.
     */
    static FeatureWallFragment wall() throws Exception {
        FeatureWallActivity activity = AppRun.follow(FeatureWallActivity.class);
        return (FeatureWallFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Fetches my wall from the server as me; the stored user is restored afterwards.
     */
    static FeatureWallBean mine(UserInfoBean me) throws Exception {
        return as(me, () -> API.getMyFeatureWall());
    }

    /**
     * The adapter's data list, which holds entries not on screen as well.
     */
    static List<MultiItemEntity> cards(FeatureWallFragment wall) {
        RecyclerView list = wall.getView().findViewById(R.id.mRecyclerView);
        return ((FeatureWallAdapter) list.getAdapter()).getData();
    }

    /**
     * RecyclerView binds only rows in view, so it scrolls to the position first and waits until a
     * holder is bound there; waitFor throws after ten seconds if none appears.
     */
    static View card(RecyclerView list, int i) throws Exception {
        list.scrollToPosition(i);
        AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Unlike AppRun.type it does not run the main looper afterwards; callers check the results
     * themselves.
     */
    static void typeIn(View card, int id, String text) {
        ((TextView) card.findViewById(id)).setText(text);
    }

    /**
     * Turns the card types, in server order, into one string such as "[1, 2]" so a single
     * assertEquals compares the whole list.
     */
    static String types(List<UserImageCardsBean> cards) {
        List<Integer> out = new ArrayList<>();
        for (UserImageCardsBean c : cards) {
            out.add(c.getCardType());
        }
        return out.toString();
    }

    /**
     * Counts every visible text or hint in the newest dialog's window, so a title or other label
     * would be counted as an entry.
     */
    static int dialogItems() {
        return AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).size();
    }

    static void chooseInDialog(int text) {
        AppRun.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), str(text));
    }

    /** Answers the picker as a user does: the picker opens the system's, which returns the file. */
    static void pick(Activity activity, File file) throws Exception {
        // The app's activity must have started the Matisse picker for a result; this is taken from
        // the activity's queue.
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), open.intent.getComponent().getClassName());
        // The picker is built with that intent, and it in turn must start a system
        // ACTION_GET_CONTENT request.
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, open.intent).setup().get();
        ShadowActivity.IntentForResult system = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, system.intent.getAction());
        // The system request is answered with RESULT_OK and the file URI, as a chosen file would
        // be.
        shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The picker's own result code and intent are handed back to the app's activity, as if the
        // picker had finished.
        shadowOf(activity).receiveResult(open.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.waitFor(() -> true);
    }

    static File picture() throws Exception {
        // nanoTime in the name gives each call its own file, so a replaced card gets a different
        // URI.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + System.nanoTime() + ".png");
        // A plain 40 by 30 red bitmap written as PNG into the app's cache directory.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static File video() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip" + System.nanoTime() + ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a fixed twelve-byte sequence; only this and the .mp4 name are supplied.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        return file;
    }

    static RequestBody json(String body) {
        // The JSON body for API methods that take a raw RequestBody.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
    }
}
