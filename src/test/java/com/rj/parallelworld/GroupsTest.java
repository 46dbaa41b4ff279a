/*
 * Robolectric tests that drive the group screens end to end: every test makes fresh accounts,
 * befriends them, often builds a group through the API client, then logs one account in and taps
 * through chat, detail, edit and request screens. Results are checked on the screens and against
 * NIM's own view of the team through team and member, which turn NIM callbacks into plain return
 * values by polling with waitFor. Names the app shows are rebuilt by teamName and inviteText, so
 * rows can be found by their text.
 */
package com.rj.parallelworld;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.rj.parallelworld.bean.CreateGroupBean;
import com.rj.parallelworld.bean.InviteTeamBean;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.ui.activity.ChangeTeamTextActivity;
import com.rj.parallelworld.ui.activity.CreateGroupActivity;
import com.rj.parallelworld.ui.activity.FeatureWallActivity;
import com.rj.parallelworld.ui.activity.FeatureWallOtherActivity;
import com.rj.parallelworld.ui.activity.FriendApplyListActivity;
import com.rj.parallelworld.ui.activity.MainActivity;
import com.rj.parallelworld.ui.activity.P2PDetailActivity;
import com.rj.parallelworld.ui.activity.TeamDetailActivity;
import com.rj.parallelworld.ui.fragment.ChatFragment;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.rj.parallelworld.AppRun.*;
import static com.rj.parallelworld.ChatTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Groups: made, joined, shown, changed and left through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    /** Screens of other tests in this JVM get no events of this one, and the next test none of these. */
    @Before
    @After
    public void freshBus() throws Exception {
        server();
        newEventBus();
    }

    @Test
    public void createGroupFromProfileOpensItsChat() throws Exception {
        UserInfoBean a = user(), b = user(), c = user();
        // a is a friend of both b and c, but b and c are not friends with each other.
        friends(a, b);
        friends(a, c);
        MainActivity main = login(a.getPhone());
        MessageActivity chat = openChat(main, b);
        tap(button(chat, "Profile"));
        P2PDetailActivity profile = follow(P2PDetailActivity.class);
        waitShows(profile, b.getNickname());
        // Adding a member from a one-to-one profile starts a new group, so the picker opens with b
        // already selected, as the next asserts check.
        tap(profile, R.id.stvAddMember);
        CreateGroupActivity pick = follow(CreateGroupActivity.class);
        RecyclerView list = pick.findViewById(R.id.mRecyclerView);
        View rowC = waitRow(list, c.getNickname());
        assertTrue(row(list, b.getNickname()).findViewById(R.id.vSelect).isSelected());
        tap(rowC);
        assertTrue(row(list, c.getNickname()).findViewById(R.id.vSelect).isSelected());
        // Submit creates the group and moves straight into its chat. The picker must be finishing,
        // and the count reads 3 for a, b and c.
        tap(pick, R.id.tvSubmit);
        TeamDetailActivity detail = detailOf(follow(MessageActivity.class));
        assertTrue(pick.isFinishing());
        assertEquals("3 " + main.getString(R.string.team_text_9), text(detail, R.id.tvCount));
    }

    @Test
    public void ownerInvitesFriendsWhoAreNotMembersYet() throws Exception {
        UserInfoBean a = user(), b = user(), c = user();
        friends(a, b);
        friends(a, c);
        // group makes a the owner and b a member; c is only a's friend and not in the group.
        String tid = group(a, b);
        MainActivity main = login(a.getPhone());
        tap(detail(main, tid), R.id.stvAddMember);
        CreateGroupActivity pick = follow(CreateGroupActivity.class);
        RecyclerView list = pick.findViewById(R.id.mRecyclerView);
        tap(waitRow(list, c.getNickname()));
        // b is already in the group, so the picker lists no row for b at all.
        assertNull(row(list, b.getNickname()));
        tap(pick, R.id.tvSubmit);
        // The picker closing is the sign that the request has finished, so logging out cannot cut
        // it short.
        waitFor(pick::isFinishing);
        logout(main);

        // Seen as c, the invitation row names a as the inviter and the group by its name "a,b" in
        // nickname form.
        FriendApplyListActivity requests = requests(login(c.getPhone()));
        waitRow(requests.findViewById(R.id.mRecyclerView), inviteText(main, a, teamName(a, b)));
    }

    @Test
    public void detailMarksTheOwnerAndLetsOnlyTheOwnerEdit() throws Exception {
        UserInfoBean a = user(), b = user();
        friends(a, b);
        String tid = group(a, b);
        // Logged in as b, a plain member; a is the owner.
        TeamDetailActivity detail = detail(login(b.getPhone()), tid);
        RecyclerView members = detail.findViewById(R.id.mRecyclerView);
        View owner = waitRow(members, a.getNickname()), me = row(members, b.getNickname());
        // Only the owner's row carries the creator tag. A member sees no delete control, not even
        // on the owner's row.
        assertEquals(View.VISIBLE, owner.findViewById(R.id.tvIsCreater).getVisibility());
        assertNotEquals(View.VISIBLE, me.findViewById(R.id.tvIsCreater).getVisibility());
        assertNotEquals(View.VISIBLE, owner.findViewById(R.id.llDelete).getVisibility());
        // A member sees the team_text_12 wording on the close row; ownerDissolvesTheGroup checks
        // the owner's team_text_7 wording there.
        assertTrue(texts(detail.findViewById(R.id.stvCloseTeam)).contains(detail.getString(R.string.team_text_12)));
        assertEquals(teamName(a, b), text(detail, R.id.tvName));
        // Name, intro and icon taps from a member must start no activity: no edit screen and no
        // picker.
        tap(detail, R.id.tvName);
        tap(detail, R.id.tvDescribition);
        tap(detail, R.id.civHead);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void ownerRenamesTheGroupAndEditsItsIntro() throws Exception {
        UserInfoBean a = user(), b = user();
        friends(a, b);
        String tid = group(a, b);
        TeamDetailActivity detail = detail(login(a.getPhone()), tid);
        // edit checks the title team_text_13 and submits. The detail text changes only after the
        // save returns, so it is waited for.
        ChangeTeamTextActivity edit = edit(detail, R.id.tvName, R.string.team_text_13, "Hikers");
        waitFor(() -> "Hikers".equals(text(detail, R.id.tvName)));
        // The success toast and the finishing edit screen confirm the whole round trip.
        assertEquals(edit.getString(R.string.change_success), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        edit(detail, R.id.tvDescribition, R.string.team_text_14, "Walks on Sundays");
        waitFor(() -> "Walks on Sundays".equals(text(detail, R.id.tvDescribition)));
        // Editing the intro must leave the new name in place.
        assertEquals("Hikers", text(detail, R.id.tvName));
    }

    @Test
    public void memberSetsTheirNicknameInTheGroupButNoEmptyOne() throws Exception {
        UserInfoBean a = user(), b = user();
        friends(a, b);
        String tid = group(a, b);
        TeamDetailActivity detail = detail(login(b.getPhone()), tid);
        tap(detail, R.id.stvRemark);
        ChangeTeamTextActivity edit = follow(ChangeTeamTextActivity.class);
        assertEquals(edit.getString(R.string.team_text_15), text(edit, R.id.tvTitle));
        // Whitespace alone counts as empty, so submit stays disabled.
        type(edit, R.id.etContent, "   ");
        assertFalse(edit.findViewById(R.id.tvSubmit).isEnabled());
        type(edit, R.id.etContent, "Bee");
        tap(edit, R.id.tvSubmit);
        SuperTextView nick = detail.findViewById(R.id.stvRemark);
        // The new nickname shows on the remark row's right text and replaces b's name in the
        // member list.
        waitFor(() -> "Bee".equals(nick.getRightString()));
        waitRow(detail.findViewById(R.id.mRecyclerView), "Bee");
    }

    @Test
    public void ownerChangesTheGroupIcon() throws Exception {
        UserInfoBean a = user(), b = user();
        friends(a, b);
        String tid = group(a, b);
        TeamDetailActivity detail = detail(login(a.getPhone()), tid);
        // The icon before the change, so the wait below can tell when NIM's record has a new one.
        String before = team(tid).getIcon();
        tap(detail, R.id.civHead);
        // The intent that opened the picker is kept so that the picker's result can be handed back
        // to detail as the answer to that request.
        Intent toPicker = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        MatisseActivity picker = follow(MatisseActivity.class);
        // A small file named icon.png is written to the app cache for the picker to return.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Results are passed by hand. The picker first gets its own inner request answered with
        // the file's URI, then its result code and intent are delivered to detail as the answer to
        // toPicker.
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(detail).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // NIM's team record must show a changed icon whose value ends in .png.
        waitFor(() -> !team(tid).getIcon().equals(before));
        assertTrue(team(tid).getIcon().endsWith(".png"));
    }

    @Test
    public void ownerRemovesAMember() throws Exception {
        UserInfoBean a = user(), b = user(), c = user();
        friends(a, b);
        friends(a, c);
        // Three members, so removing b leaves c to show that only b was removed.
        String tid = group(a, b, c);
        TeamDetailActivity detail = detail(login(a.getPhone()), tid);
        RecyclerView members = detail.findViewById(R.id.mRecyclerView);
        View rowB = waitRow(members, b.getNickname());
        // The owner cannot remove themselves: there is no delete control on a's own row.
        assertNotEquals(View.VISIBLE, row(members, a.getNickname()).findViewById(R.id.llDelete).getVisibility());
        tap(rowB.findViewById(R.id.llDelete));
        // Removal goes through a confirm dialog; nothing changes until OK is tapped.
        dialogTap(detail.getString(R.string.dialog_ok));
        waitFor(() -> row(members, b.getNickname()) == null);
        // After removal NIM answers 404 for b and still 200 for c.
        assertEquals(404, member(tid, b.getAccid()));
        assertEquals(200, member(tid, c.getAccid()));
    }

    @Test
    public void memberLeavesTheGroup() throws Exception {
        UserInfoBean a = user(), b = user();
        friends(a, b);
        String tid = group(a, b);
        TeamDetailActivity detail = detail(login(b.getPhone()), tid);
        // For a member the close row leaves the group. After the confirm, the screen finishes and
        // b is no longer a member.
        tap(detail, R.id.stvCloseTeam);
        dialogTap(detail.getString(R.string.dialog_ok));
        waitFor(detail::isFinishing);
        assertEquals(404, member(tid, b.getAccid()));
    }

    @Test
    public void ownerDissolvesTheGroup() throws Exception {
        UserInfoBean a = user(), b = user();
        friends(a, b);
        String tid = group(a, b);
        TeamDetailActivity detail = detail(login(a.getPhone()), tid);
        // For the owner the close row carries team_text_7, and confirming deletes the team, so
        // team returns null.
        assertTrue(texts(detail.findViewById(R.id.stvCloseTeam)).contains(detail.getString(R.string.team_text_7)));
        tap(detail, R.id.stvCloseTeam);
        dialogTap(detail.getString(R.string.dialog_ok));
        waitFor(detail::isFinishing);
        assertNull(team(tid));
    }

    @Test
    public void switchesAreSavedForTheMember() throws Exception {
        UserInfoBean a = user(), b = user();
        friends(a, b);
        String tid = group(a, b);
        MainActivity main = login(b.getPhone());
        TeamDetailActivity detail = detail(main, tid);
        SuperTextView notify = detail.findViewById(R.id.stvNotify), track = detail.findViewById(R.id.stvRembPath);
        // The starting states are read rather than assumed, so the checks hold whichever way each
        // switch starts.
        boolean wasNotify = notify.getSwitchIsChecked(), wasTrack = track.getSwitchIsChecked();
        RecyclerView members = detail.findViewById(R.id.mRecyclerView);
        // The test waits for a different adapter object as the sign that the change was saved and
        // the list rebuilt.
        Object loaded = members.getAdapter();
        // find picks the Switch inside the SuperTextView, so the tap reaches the real control.
        tap(find(notify, v -> v instanceof Switch));
        waitFor(() -> members.getAdapter() != loaded);
        // A notify switch that was on and is now off means Mute; one that was off and is now on
        // means All.
        assertEquals(wasNotify ? TeamMessageNotifyTypeEnum.Mute : TeamMessageNotifyTypeEnum.All, team(tid).getMessageNotifyType());
        Object reloaded = members.getAdapter();
        tap(find(track, v -> v instanceof Switch));
        waitFor(() -> members.getAdapter() != reloaded);
        // A new detail screen reads both switches back, which proves they were stored and not only
        // flipped on screen.
        TeamDetailActivity again = detail(main, tid);
        assertEquals(!wasTrack, ((SuperTextView) again.findViewById(R.id.stvRembPath)).getSwitchIsChecked());
        assertEquals(!wasNotify, ((SuperTextView) again.findViewById(R.id.stvNotify)).getSwitchIsChecked());
    }

    @Test
    public void clearingTheHistoryEmptiesTheGroupChat() throws Exception {
        UserInfoBean a = user(), b = user();
        friends(a, b);
        String tid = group(a, b);
        MainActivity main = login(a.getPhone());
        MessageActivity chat = teamChat(main, tid);
        // A message is sent so there is history to clear.
        say(chat, "first words");
        TeamDetailActivity detail = detailOf(chat);
        tap(detail, R.id.stvClearCache);
        dialogTap(detail.getString(R.string.dialog_ok));
        // The toast confirms the clear, and the open chat no longer shows the message.
        assertEquals(detail.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertFalse(texts(root(chat)).contains("first words"));
        // Reopening the chat and letting it load shows the message is also gone from what the chat
        // loads.
        MessageActivity reopened = teamChat(main, tid);
        settle();
        assertFalse(texts(root(reopened)).contains("first words"));
    }

    /** A member, not the owner, invites: the invitation names that member and is accepted from them. */
    @Test
    public void invitedAccountAcceptsOnceThenIsAlreadyIn() throws Exception {
        UserInfoBean a = user(), b = user(), c = user();
        friends(a, b);
        friends(b, c);
        String tid = group(a, b);
        // b invites c, while the request still names a as the owner.
        invite(a, b, tid, c);
        MainActivity main = login(c.getPhone());
        // Two request lists are opened one over the other. second is used to accept, and first
        // keeps a row that is out of date once c has joined.
        FriendApplyListActivity first = requests(main), second = requests(main);
        String name = inviteText(main, b, teamName(a, b));
        View stale = waitRow(first.findViewById(R.id.mRecyclerView), name);
        // Accepting removes the row from second and makes c a member, as NIM's 200 shows.
        tap(waitRow(second.findViewById(R.id.mRecyclerView), name).findViewById(R.id.llAgree));
        waitFor(() -> row(second.findViewById(R.id.mRecyclerView), name) == null);
        assertEquals(200, member(tid, c.getAccid()));
        // A tap on the out-of-date row, made after c joined, gives the has_in toast instead of
        // joining again.
        tap(stale.findViewById(R.id.tvState));
        waitFor(() -> first.getString(R.string.has_in).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void invitedAccountDeletesTheInvitation() throws Exception {
        UserInfoBean a = user(), c = user();
        friends(a, c);
        // A group of the owner alone; a is both owner and inviter.
        String tid = group(a);
        invite(a, a, tid, c);
        MainActivity main = login(c.getPhone());
        RecyclerView rows = requests(main).findViewById(R.id.mRecyclerView);
        String name = inviteText(main, a, teamName(a));
        // Deleting after the confirm removes the row at once.
        tap(waitRow(rows, name).findViewById(R.id.llDelete));
        dialogTap(main.getString(R.string.dialog_ok));
        assertNull(row(rows, name));
        // A newly opened list, once settled, still lacks the row, and c never became a member.
        RecyclerView again = requests(main).findViewById(R.id.mRecyclerView);
        settle();
        assertNull(row(again, name));
        assertEquals(404, member(tid, c.getAccid()));
    }

    @Test
    public void memberRowsOpenImageCards() throws Exception {
        UserInfoBean a = user(), b = user();
        friends(a, b);
        String tid = group(a, b);
        RecyclerView members = detail(login(b.getPhone()), tid).findViewById(R.id.mRecyclerView);
        // b's own row opens b's feature wall. The owner's row opens FeatureWallOtherActivity,
        // whose jsonStr extra carries a's account id.
        tap(waitRow(members, b.getNickname()).findViewById(R.id.llClick));
        follow(FeatureWallActivity.class);
        tap(row(members, a.getNickname()).findViewById(R.id.llClick));
        FeatureWallOtherActivity cards = follow(FeatureWallOtherActivity.class);
        assertTrue(cards.getIntent().getStringExtra("jsonStr").contains(a.getAccid()));
    }

    // ---- helpers

    /** A group of the owner and the friends, made through the app's API client as the owner. */
    static String group(UserInfoBean owner, UserInfoBean... friends) throws Exception {
        // Announcement, intro and icon are blank. The name is built by teamName, so screens can be
        // matched against it.
        CreateGroupBean bean = new CreateGroupBean();
        bean.setTname(teamName(owner, friends));
        bean.setOwner(owner.getAccid());
        bean.setAnnouncement("");
        bean.setIntro("");
        bean.setIcon("");
        bean.setMembers(accids(friends));
        // blockingFirst waits for the first response. Its tid is the id every other helper uses
        // for this group.
        return as(owner, () -> API.createGroup2(json(bean)).blockingFirst().getData().getTid());
    }

    /** The inviter, a member, invites the friends into the owner's group. */
    static void invite(UserInfoBean owner, UserInfoBean inviter, String tid, UserInfoBean... friends) throws Exception {
        InviteTeamBean bean = new InviteTeamBean();
        bean.setTid(tid);
        bean.setOwner(owner.getAccid());
        bean.setMembers(accids(friends));
        // The owner goes in the body, but the call is made as the inviter, so the invitation row
        // names the inviter.
        as(inviter, () -> API.inviteTeam(json(bean)).blockingFirst());
    }

    /**
     * Account ids in the order given; no users give an empty list, which group(a) relies on.
     */
    private static List<String> accids(UserInfoBean... users) {
        List<String> ids = new ArrayList<>();
        for (UserInfoBean u : users) {
            ids.add(u.getAccid());
        }
        return ids;
    }

    private static RequestBody json(Object bean) {
        // Gson turns the bean's fields into the JSON text of the request body.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(bean));
    }

    /** The names joined as the group screen joins them for a new group's name. */
    static String teamName(UserInfoBean owner, UserInfoBean... friends) {
        // Example: owner Ann with friends Bo and Cy gives "Ann,Bo,Cy"; with no friends it is just
        // "Ann".
        StringBuilder b = new StringBuilder(owner.getNickname());
        for (UserInfoBean f : friends) {
            b.append(',').append(f.getNickname());
        }
        return b.toString();
    }

    /** An invitation row's text: the inviter's name, a fixed phrase and the group's name. */
    static String inviteText(Activity activity, UserInfoBean inviter, String team) {
        // Example: inviter Bo and team "Ann,Bo" give "Bo", then the group_invite_text_1 phrase,
        // then "Ann,Bo".
        return inviter.getNickname() + activity.getString(R.string.group_invite_text_1) + team;
    }

    /** The team as the NIM kit fetches it for the logged-in account; null when there is none. */
    static Team team(String tid) throws Exception {
        // out[0] holds the team and out[1] marks that the callback ran. The mark is set whether or
        // not the fetch succeeded, so a missing team ends the wait with null.
        Object[] out = new Object[2];
        NimUIKit.getTeamProvider().fetchTeamById(tid, (success, t, code) -> {
            out[0] = t;
            out[1] = true;
        });
        waitFor(() -> out[1] != null);
        return (Team) out[0];
    }

    /** NIM's answer to "is the account a member of the team": 200 yes, 404 no. */
    static int member(String tid, String accid) throws Exception {
        // code[0] starts at 0, and the wait ends once the callback stores a non-zero result code.
        int[] code = new int[1];
        NIMClient.getService(TeamService.class).queryTeamMember(tid, accid).setCallback(new RequestCallbackWrapper<TeamMember>() {
            @Override
            public void onResult(int c, TeamMember result, Throwable exception) {
                code[0] = c;
            }
        });
        waitFor(() -> code[0] != 0);
        return code[0];
    }

    /** The group's chat, as a tap on its row in the chat list opens it. */
    static MessageActivity teamChat(MainActivity main, String tid) throws Exception {
        // The chat page is shown first, then the session is started from main.
        page(main, ChatFragment.class);
        NimUIKit.startTeamSession(main, tid);
        return follow(MessageActivity.class);
    }

    static TeamDetailActivity detail(MainActivity main, String tid) throws Exception {
        // Always goes through the group's chat, so the detail screen sits on top of a chat.
        return detailOf(teamChat(main, tid));
    }

    /** The group's detail page, from its chat's team button. */
    static TeamDetailActivity detailOf(MessageActivity chat) throws Exception {
        tap(button(chat, "Team"));
        TeamDetailActivity detail = follow(TeamDetailActivity.class);
        // tvCount is empty until the team has loaded, so later checks see loaded data.
        waitFor(() -> !text(detail, R.id.tvCount).isEmpty());
        return detail;
    }

    /** Opens a text of the detail page, checks the edit screen's title, types and submits. */
    static ChangeTeamTextActivity edit(TeamDetailActivity detail, int id, int title, String text) throws Exception {
        tap(detail, id);
        ChangeTeamTextActivity edit = follow(ChangeTeamTextActivity.class);
        // The title shows which field opened the shared edit screen.
        assertEquals(edit.getString(title), text(edit, R.id.tvTitle));
        type(edit, R.id.etContent, text);
        tap(edit, R.id.tvSubmit);
        return edit;
    }

    /** The request list, from the chat page's footer. */
    static FriendApplyListActivity requests(MainActivity main) throws Exception {
        // The footer is found in the chat list by its text; its llMyApply button opens the request
        // list.
        View footer = waitRow(chatList(main), main.getString(R.string.my_hands_text_9));
        tap(footer.findViewById(R.id.llMyApply));
        return follow(FriendApplyListActivity.class);
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException when the view is not a TextView, and NullPointerException when
        // the id is not on the screen.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
