/*
 * Shows the signed-in user's recent conversations from the NIM SDK as a searchable list, with a
 * broadcast header row above it and two notice footers below it. getData queries recent contacts
 * and sorts each one either into a list row (contacts and ordinary teams) or into the broadcast
 * team ids (teams whose invite mode is NoAuth). The ids decide whether the header is shown, and
 * clicking the header opens one of those teams. Reloads are triggered by the SDK recent-contact
 * observer, by two EventBus handlers, and by a delayed timer. Server calls go through
 * ChatPresenter, whose results come back through the Display callbacks at the end of the class.
 * Those callbacks often re-post EventBus codes to the uikit side.
 */
package com.rj.parallelworld.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.netease.nim.uikit.EventBusBean;
import com.netease.nim.uikit.IsShowBean;
import com.netease.nim.uikit.LinesBean;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.rj.parallelworld.R;
import com.rj.parallelworld.adapter.ChatAdapter;
import com.rj.parallelworld.base.MEventBus;
import com.rj.parallelworld.base.RefreshFragment;
import com.rj.parallelworld.bean.BroadcastTeamBean;
import com.rj.parallelworld.bean.ChatMsgBean;
import com.rj.parallelworld.bean.CustomNotificationBean;
import com.rj.parallelworld.bean.MyBroadCastBean;
import com.rj.parallelworld.bean.MyGreenDaoBean;
import com.rj.parallelworld.bean.NearByFeatureWallBean;
import com.rj.parallelworld.bean.P2PDetailBean;
import com.rj.parallelworld.bean.UidsBean;
import com.rj.parallelworld.ui.activity.FeatureWallOtherActivity;
import com.rj.parallelworld.ui.activity.FriendApplyListActivity;
import com.rj.parallelworld.ui.activity.FriendsOrGroupsActivity;
import com.rj.parallelworld.ui.activity.LinesActivity;
import com.rj.parallelworld.ui.activity.MyHandsActivity;
import com.rj.parallelworld.ui.activity.P2PDetailActivity;
import com.rj.parallelworld.ui.activity.TeamDetailActivity;
import com.rj.parallelworld.ui.contract.ChatContract;
import com.rj.parallelworld.ui.presenter.ChatPresenter;
import com.rj.parallelworld.utils.DiaLogUtils;
import com.rj.parallelworld.utils.EventBusUtils;
import com.rj.parallelworld.utils.GreenDaoUtils;
import com.rj.parallelworld.utils.LogUtils;
import com.rj.parallelworld.utils.SPManager;
import com.rj.parallelworld.utils.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.network.RxCallback;
import com.softgarden.baselibrary.utils.SPUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFragment extends RefreshFragment<ChatPresenter> implements ChatContract.Display {

    LinearLayout  mRootView;
    RecyclerView  mRecyclerView;
    AppCompatEditText    etSearch;
    TextView      tvText1;
    SmartRefreshLayout    mRefreshLayout;
    ImageView ivBack;
    /**
     * Full, unfiltered row list rebuilt by getData. Searching filters it into a new list and never
     * changes it, so clearing the search can restore every row.
     */
    List<ChatMsgBean> mDatas   = new ArrayList<>();
    /**
     * Ids of broadcast (NoAuth) teams found by the last getData, kept in query order. The header
     * is visible only while this list is non-empty. getBroadcastTeam moves the chosen id to the
     * front and persists the list.
     */
    List<String> brocastDatas = new ArrayList<>();
    /**
     * The same instance must be passed to observeRecentContact for both the register call in
     * initEventAndData and the unregister call in onDestroyView.
     */
    Observer<List<RecentContact>> messageObserver;
    ChatAdapter mAdapter;
    View mHandFooter;
    View mApplyFooter;
    LinearLayout mLlClick;
    CircleImageView mCivIsRead;
    View mBrocastHeader;
    HeadImageView mHivHead;
    TextView mTvName;
    TextView mTvTime;
    TextView mTvContent;
    TextView tvContentHands;
    TextView tvContentApply;
    View mLlDelete1;
    View mLlDelete2;
    CircleImageView mCivIsReadHands;
    CircleImageView mCivIsReadApply;
    /**
     * Profile cached from a SAVE_DETAIL_BEAN event. Event 10001 reuses it only when its account id
     * matches the requested one. Event 10013 drops it for that id.
     */
    P2PDetailBean mP2pBean;

    /**
     * The arguments Bundle is created empty; the fragment reads nothing from it.
     */
    public static ChatFragment newInstance() {
        Bundle bundle = new Bundle();
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_chat;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        initRecyclerView();

        mAdapter = new ChatAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);

        // Child clicks are dispatched first by the clicked view id, then by the row type: 1 is a
        // contact and 2 is a team, the same values getData writes into each ChatMsgBean.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read once, before the dialog or SDK callbacks run; the later
                // callbacks still use this captured bean and position.
                ChatMsgBean bean = mAdapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.llClick:
                        switch (bean.getType()) {
                            case 1:
                                // 联系人
                                NimUIKit.startP2PSession(getContext(), bean.getSenderId());
                                break;

                            case 2:
                                // 群组
                                Team t = NimUIKit.getTeamProvider().getTeamById(bean.getSenderId());
                                if (t != null) {
                                    enterGroupActivity(t);
                                } else {
                                    NimUIKit.getTeamProvider().fetchTeamById(bean.getSenderId(), new SimpleCallback<Team>() {
                                        @Override
                                        public void onResult(boolean success, Team result, int code) {
                                            if (success && result != null) {
                                                enterGroupActivity(result);
                                            }
                                        }
                                    });
                                }

                                break;
                            default:
                                break;
                        }
                        break;

                    case R.id.llDelete:
                        // The delete action only runs after the user confirms in the dialog; a
                        // negative button press leaves the row and the session untouched.
                        DiaLogUtils.showTipDialog(getContext(), getString(R.string.dialog_title),
                                getString(R.string.delete_message),
                                getString(R.string.dialog_cancel),
                                getString(R.string.dialog_ok), new PromptDialog.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick(PromptDialog dialog, boolean isPositive) {
                                        if (isPositive) {
                                            // Contact rows first send the peer a custom
                                            // notification whose JSON content carries type 6. This
                                            // happens before the local session is removed, and
                                            // team rows skip it.
                                            if(bean.getType() == 1) {
                                                CustomNotification notification = new CustomNotification();
                                                notification.setSessionId(bean.getSenderId());
                                                notification.setSessionType(SessionTypeEnum.P2P);
                                                CustomNotificationBean bean1 = new CustomNotificationBean();
                                                bean1.setType(6);
                                                notification.setContent(new Gson().toJson(bean1));
                                                NIMClient.getService(MsgService.class).sendCustomNotification(notification);
                                            }

                                            // Removes both the recent-contact entry and the stored
                                            // history for the session. Any row type other than 1
                                            // is treated as a Team session here.
                                            NIMClient.getService(MsgService.class).deleteRecentContact2(bean.getSenderId(), bean.getType() == 1
                                                    ? SessionTypeEnum.P2P
                                                    : SessionTypeEnum.Team);
                                            NIMClient.getService(MsgService.class).clearChattingHistory(bean.getSenderId(), bean.getType() == 1
                                                    ? SessionTypeEnum.P2P
                                                    : SessionTypeEnum.Team);
                                            mAdapter.remove(position);
                                            mAdapter.notifyDataSetChanged();

                                        }
                                    }
                                });
                        break;

                    case R.id.llNoDisturbing1:
                    case R.id.llNoDisturbing2:
                        // Holds the state from before the toggle. Both SDK callbacks below read
                        // this old value to choose the toast and the icon flag, so it must not be
                        // re-read after the request.
                        boolean isNotify = bean.isNotify();
                        // 点击开启勿扰
                        if (bean.getType() == 1) {
                            // 联系人开启勿扰
                            NIMClient.getService(FriendService.class)
                                    .setMessageNotify(bean.getSenderId(), !isNotify)
                                    .setCallback(new RequestCallback<Void>() {
                                        @Override
                                        public void onSuccess(Void param) {
                                            // After a successful toggle, onRefresh rebuilds the
                                            // rows from the SDK's notify state, so the setShowIcon
                                            // change only matters until that reload lands.
                                            if (!isNotify) { // 若原先是关闭，则提示开启
                                                ToastUtil.s(getString(R.string.open_notify));
                                                // 此时该条消息是开启的
                                                mAdapter.getData().get(position).setShowIcon(false);
                                            } else {
                                                ToastUtil.s(getString(R.string.close_notify));
                                                mAdapter.getData().get(position).setShowIcon(true);
                                            }
                                            onRefresh();
                                        }

                                        @Override
                                        public void onFailed(int code) {
                                            ToastUtil.s(getString(R.string.open_notify_faile));
                                        }

                                        @Override
                                        public void onException(Throwable exception) {
                                            ToastUtil.s(getString(R.string.open_notify_faile));
                                        }
                                    });
                        } else if (bean.getType() == 2) {
                            //群组开启勿扰
                            LogUtils.i("isNotify", "isNotify = " + isNotify);
                            // Same flip for teams, expressed through the enum. A row that
                            // currently notifies (isNotify true) is set to Mute, and a muted row
                            // is set to All. Example: isNotify false leads to All and the "open"
                            // toast.
                            NIMClient.getService(TeamService.class).muteTeam(bean.getSenderId(), isNotify
                                    ? TeamMessageNotifyTypeEnum.Mute
                                    : TeamMessageNotifyTypeEnum.All)
                                    .setCallback(new RequestCallback<Void>() {
                                        @Override
                                        public void onSuccess(Void param) {
                                            if (!isNotify) { // 若原先是关闭，则提示开启
                                                ToastUtil.s(getString(R.string.open_notify));
                                                // 此时该条消息是开启的
                                                mAdapter.getData().get(position).setShowIcon(false);
                                            } else {
                                                ToastUtil.s(getString(R.string.close_notify));
                                                mAdapter.getData().get(position).setShowIcon(true);
                                            }
                                            onRefresh();
                                        }

                                        @Override
                                        public void onFailed(int code) {
                                            ToastUtil.s(getString(R.string.open_notify_faile));
                                        }

                                        @Override
                                        public void onException(Throwable exception) {
                                            ToastUtil.s(getString(R.string.open_notify_faile));
                                        }
                                    });
                        }

                        break;

                    default:
                        break;
                }
            }
        });

        // The header is inflated without a parent; its layout params come from the adapter when
        // addHeaderView attaches it.
        mBrocastHeader = LayoutInflater.from(getContext()).inflate(R.layout.item_broadcast_header,
                null);
        LinearLayout llDelete = mBrocastHeader.findViewById(R.id.llDelete);
        mLlClick = mBrocastHeader.findViewById(R.id.llClick);
        mCivIsRead = mBrocastHeader.findViewById(R.id.civIsRead);
        mHivHead = mBrocastHeader.findViewById(R.id.hivHead);
        mTvName = mBrocastHeader.findViewById(R.id.tvName);
        mTvTime = mBrocastHeader.findViewById(R.id.tvTime);
        mTvContent = mBrocastHeader.findViewById(R.id.tvContent);
        // This delete only hides the header. The next getData sets its visibility again from
        // brocastDatas, so it comes back whenever broadcast teams still exist.
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBrocastHeader.setVisibility(View.GONE);
            }
        });

        // Clears the red dot and asks the presenter for the broadcast team to open; the answer
        // arrives in getBroadcastTeam.
        mLlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCivIsRead.setVisibility(View.INVISIBLE);
                getPresenter().getBroadcastTeam();
            }
        });
        mAdapter.addHeaderView(mBrocastHeader);
        // Fills the header once from the saved broadcast summary, starting with no red dot.
        refreshHeader(false);


        // The two notice footers; RECEIVE_HAND_MSG and RECEIVE_APPLY_MSG show them again after the
        // user hides them.
        mHandFooter = LayoutInflater.from(getContext()).inflate(R.layout.item_hand, null);
        mApplyFooter = LayoutInflater.from(getContext()).inflate(R.layout.item_apply, null);
        LinearLayout llMyHands         = mHandFooter.findViewById(R.id.llMyHands);
        tvContentHands = mHandFooter.findViewById(R.id.tvContentHands);
        mLlDelete1 = mHandFooter.findViewById(R.id.llDelete);
        LinearLayout llMyApply = mApplyFooter.findViewById(R.id.llMyApply);
        tvContentApply = mApplyFooter.findViewById(R.id.tvContentApply);
        mLlDelete2 = mApplyFooter.findViewById(R.id.llDelete);
        mCivIsReadHands = mHandFooter.findViewById(R.id.civIsReadHands);
        mCivIsReadApply = mApplyFooter.findViewById(R.id.civIsReadApply);
        mLlDelete1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandFooter.setVisibility(View.GONE);
            }
        });
        mLlDelete2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mApplyFooter.setVisibility(View.GONE);
            }
        });

        llMyHands.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyHandsActivity.start(getContext());
                mCivIsReadHands.setVisibility(View.INVISIBLE);
            }
        });

        llMyApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 好友申请列表
                FriendApplyListActivity.start(getContext());
                mCivIsReadApply.setVisibility(View.INVISIBLE);
            }
        });

        // Footers stay below every row in the order they are added: hands first, then
        // applications.
        mAdapter.addFooterView(mHandFooter);
        mAdapter.addFooterView(mApplyFooter);

        // Typing does not filter the list. Only emptying the box matters here, and it reloads the
        // full list through getData.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence,
                                      int i,
                                      int i1,
                                      int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    getData();
                }
            }
        });

        // Runs only for the keyboard's search action. Keywords are trimmed, so input made only of
        // spaces counts as empty and reloads everything.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywords = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keywords)) {
                        getData();
                    } else {
                        getOtherData(keywords);
                    }
                    // Returning true consumes the search action; other actions return false and
                    // keep their default handling.
                    return true;
                }
                return false;
            }
        });
        // Reloads the whole list whenever the SDK reports changed recent contacts; an empty batch
        // is ignored.
        messageObserver = new Observer<List<RecentContact>>() {
            @Override
            public void onEvent(List<RecentContact> messages) {
                if (messages.size() > 0) {
                    onRefresh();
                }
            }
        };
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageObserver, true);

        // Loads once right away. A one-shot RxJava timer then emits a single value after 4000 ms
        // on the main thread, and its callback reloads the list again.
        onRefresh();

        Observable.timer(4000, TimeUnit.MILLISECONDS).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new RxCallback<Long>() {
            @Override
            public void onSuccess(Long o) {
                onRefresh();
            }
        });
    }

    /**
     * Resets the header's icon and title, sets the red dot from the argument, and fills time and
     * text from the saved MyBroadCastBean. When nothing is saved, the time and content views keep
     * their previous text.
     */
    private void refreshHeader(boolean isRedShow) {
        mHivHead.setImageResource(R.mipmap.logo); // 应用icon
        mTvName.setText(getString(R.string.boardcast_text_1));

        // VISIBLE when isRedShow is true and INVISIBLE (not GONE) otherwise, so the dot's space
        // stays in the layout.
        mCivIsRead.setVisibility(isRedShow
                ? View.VISIBLE
                : View.INVISIBLE); // 红点

        MyBroadCastBean broadCastBean = SPManager.getMyBroadcastBean();
        if (broadCastBean != null) {
            mTvTime.setText(TimeUtil.getTimeShowString(broadCastBean.getLongTime(), true));
            mTvContent.setText(broadCastBean.getName() + ":" + broadCastBean.getContent());
        }
    }

    /**
     * Same as refreshHeader, but the summary comes from the uikit MyBroadCastBean via
     * getMyBroadcastBean2; uikit event 10018 uses this variant.
     */
    private void refreshHeader1(boolean isRedShow) {
        mHivHead.setImageResource(R.mipmap.logo); // 应用icon
        mTvName.setText(getString(R.string.boardcast_text_1));

        mCivIsRead.setVisibility(isRedShow
                ? View.VISIBLE
                : View.INVISIBLE); // 红点

        com.netease.nim.uikit.MyBroadCastBean broadCastBean = SPManager.getMyBroadcastBean2();
        if (broadCastBean != null) {
            mTvTime.setText(TimeUtil.getTimeShowString(broadCastBean.getLongTime(), true));
            mTvContent.setText(broadCastBean.getName() + ":" + broadCastBean.getContent());
        }
    }

    /**
     * Uses the same NoAuth rule as getData: NoAuth teams open the broadcast chat screen, and every
     * other team opens a normal team session.
     */
    private void enterGroupActivity(Team t) {
        if (t.getTeamBeInviteMode() == TeamBeInviteModeEnum.NoAuth) {
            // 广播
            NimUIKitImpl.startBroadChatting(getContext(), t.getId());
        } else {
            NimUIKit.startTeamSession(getContext(), t.getId());
        }
    }

    /**
     * The first lazy load fills the list through getData.
     */
    @Override
    protected void lazyLoad() {
        getData();
    }

    @Override
    public void onDestroyView() {
        // Unregisters the observer before the view goes away, matching the register call with true
        // in initEventAndData.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageObserver, false);
        super.onDestroyView();
    }

    /**
     * Keeps rows whose name or content contains the keywords. The match is a plain, case-sensitive
     * substring match: "ab" matches "xabc" but not "AB". No match shows an empty list.
     */
    private void getOtherData(String keywords) {
        List<ChatMsgBean> datas = new ArrayList<>();
        for (ChatMsgBean data : mDatas) {
            if (data.getmName().contains(keywords) || data.getmContent().contains(keywords)) {
                datas.add(data);
            }
        }

        setLoadData(mAdapter, datas);
    }

    /**
     * Queries recent contacts asynchronously and rebuilds mDatas and brocastDatas from them. It
     * then shows the rows, sets the header's visibility and updates the launcher badge.
     */
    private void getData() {


        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> contacts, Throwable exception) {
                // A null result leaves the list, the header and the badge exactly as they were.
                if (contacts != null) {
                    // Both lists are cleared before rebuilding, so repeated reloads do not
                    // duplicate rows or broadcast ids.
                    mDatas.clear();
                    brocastDatas.clear();
                    if (contacts.size() > 0) {
                        for (RecentContact bean : contacts) {
                            switch (bean.getSessionType()) {
                                case P2P:
                                    // The SDK's per-contact notify flag is passed to the row
                                    // twice: once as is and once negated.
                                    boolean isNeedMessageNotify = NIMClient.getService(FriendService.class)
                                            .isNeedMessageNotify(bean.getContactId()); // 是否开启勿扰
                                    // Tip messages show the uikit default digest instead of raw
                                    // content. The boolean after the notify flag records which
                                    // form was used: true for tips, false otherwise.
                                    if (bean.getMsgType() == MsgTypeEnum.tip) {
                                        mDatas.add(new ChatMsgBean(bean.getContactId(), 1, "", "", NimUIKitImpl.getRecentCustomization()
                                                        .getDefaultDigest(bean),
                                                TimeUtil.getTimeShowString(bean.getTime(), true),
                                                bean.getUnreadCount() > 0
                                                        ? 0
                                                        : 1, isNeedMessageNotify, true, !isNeedMessageNotify));
                                    } else {
                                        mDatas.add(new ChatMsgBean(bean.getContactId(), 1, "", "", bean.getContent(), TimeUtil.getTimeShowString(bean.getTime(),
                                                true), bean.getUnreadCount() > 0
                                                ? 0
                                                : 1, isNeedMessageNotify, false, !isNeedMessageNotify));
                                    }

                                    break;
                                case Team:
                                    // Cached team first. On a miss, the row or broadcast id is
                                    // added only inside the fetch callback, after the server
                                    // answers.
                                    Team team = NimUIKit.getTeamProvider().getTeamById(bean.getContactId());
                                    if (team == null) {
                                        // This callback can arrive after setLoadData and the
                                        // header visibility below have already run, so it shows
                                        // the list and the header again.
                                        NimUIKit.getTeamProvider().fetchTeamById(bean.getContactId(), new SimpleCallback<Team>() {
                                            @Override
                                            public void onResult(boolean success, Team result, int code) {
                                                // Only the null check gates this branch; the success
                                                // flag is not consulted, and a null result adds
                                                // nothing.
                                                if (result != null) {
                                                    boolean isTeamNotify = isTeamNotify(result.getMessageNotifyType());
                                                    if (result.getTeamBeInviteMode() == TeamBeInviteModeEnum.NoAuth) {
                                                        // 广播
                                                        brocastDatas.add(bean.getContactId());
                                                    } else {
                                                        if (bean.getMsgType() == MsgTypeEnum.tip) {
                                                            mDatas.add(new ChatMsgBean(bean.getContactId(), 2, "",
                                                                    bean.getFromAccount(), NimUIKitImpl.getRecentCustomization()
                                                                    .getDefaultDigest(bean),
                                                                    TimeUtil.getTimeShowString(bean
                                                                                    .getTime(),
                                                                            true),
                                                                    bean.getUnreadCount() >
                                                                    0
                                                                            ? 0
                                                                            : 1, isTeamNotify,
                                                                    true, !isTeamNotify));
                                                        } else {
                                                            mDatas.add(new ChatMsgBean(bean.getContactId(),
                                                                    2,
                                                                    "", bean.getFromAccount(),
                                                                    bean.getContent(),
                                                                    TimeUtil.getTimeShowString(bean.getTime(), true),
                                                                    bean.getUnreadCount() > 0
                                                                            ? 0
                                                                            : 1,
                                                                    isTeamNotify, false,
                                                                    !isTeamNotify));
                                                        }
                                                    }
                                                    // If the callback runs after the loop, its row is
                                                    // appended after every row built synchronously.
                                                    setLoadData(mAdapter, mDatas);
                                                    mBrocastHeader.setVisibility(brocastDatas.size() > 0
                                                            ? View.VISIBLE
                                                            : View.GONE);
                                                }
                                            }
                                        });
                                    } else {
                                        // Known team: the same classification runs immediately, so
                                        // the row lands in query order.
                                        boolean isTeamNotify = isTeamNotify(team.getMessageNotifyType());
                                        if (team.getTeamBeInviteMode() == TeamBeInviteModeEnum.NoAuth) {
                                            // 广播
                                            brocastDatas.add(bean.getContactId());
                                        } else {
                                            if (bean.getMsgType() == MsgTypeEnum.tip) {
                                                mDatas.add(new ChatMsgBean(bean.getContactId(), 2,
                                                        "", bean.getFromAccount(), NimUIKitImpl.getRecentCustomization()
                                                        .getDefaultDigest(bean),
                                                        TimeUtil.getTimeShowString(bean.getTime(),
                                                                true),
                                                        bean.getUnreadCount() > 0
                                                                ? 0
                                                                : 1, isTeamNotify, true,
                                                        !isTeamNotify));
                                            } else {
                                                mDatas.add(new ChatMsgBean(bean.getContactId(),
                                                        2,
                                                        "", bean.getFromAccount(),
                                                        bean.getContent(),
                                                        TimeUtil.getTimeShowString(bean.getTime(), true),
                                                        bean.getUnreadCount() > 0
                                                                ? 0
                                                                : 1, isTeamNotify,
                                                        false, !isTeamNotify));
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    // Shows the rows built synchronously and sets the header from the broadcast
                    // ids found so far.
                    setLoadData(mAdapter, mDatas);
                    mBrocastHeader.setVisibility(brocastDatas.size() > 0
                            ? View.VISIBLE
                            : View.GONE);

                    // The SDK's total unread count across all sessions is applied as the launcher
                    // badge on each successful query.
                    int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
                    LogUtils.i("unreadNum", "unreadNum = " + unreadNum);
                    //角标添加
                    ShortcutBadger.applyCount(getContext(), unreadNum);
                }
            }
        });
    }


    /**
     * Returns false for every contact.
     */
    private boolean judgeIsValueTeam(RecentContact contact) {
        return false;

    }

    /**
     * Only the All notify type counts as notifying. For example, Mute gives false, so the row is
     * treated as muted.
     */
    private boolean isTeamNotify(TeamMessageNotifyTypeEnum type) {
        return type == TeamMessageNotifyTypeEnum.All;
    }


    /**
     * Returns the contact with the largest getTime, logging each one. On a tie, the earlier entry
     * in the list is kept because the comparison is strict. An empty list returns null.
     */
    private RecentContact getLast(List<RecentContact> contacts) {
        RecentContact result = null;
        for (RecentContact contact : contacts) {
            LogUtils.i("getTime",
                    "getTime = " + contact.getTime() + "\ngetContactId = " + contact.getContactId() + "\ngetContent = " + contact.getContent());
            if (result == null) {
                result = contact;
                continue;
            }
            if (result.getTime() < contact.getTime()) {
                result = contact;
            }
        }

        return result;
    }

    /**
     * 点击事件
     *
     * @param v
     */
    public void onClick(View v) {
        // The back icon posts OPEN_DRAWER with no data.
        switch (v.getId()) {
            case R.id.ivBack:
                EventBusUtils.post(MEventBus.OPEN_DRAWER, null);

                break;

            default:
                break;
        }
    }

    /**
     * Returns the seconds since the record's createTime, capped at 900 (15 minutes). For example,
     * 90 000 ms elapsed gives 90, and 20 minutes elapsed gives 900. A createTime in the future
     * gives a negative value.
     */
    private int getTimeInt(MyGreenDaoBean bean) {
        long createTime = bean.getCreateTime();
        long elapsed = System.currentTimeMillis() - createTime;
        int timeInt;
        // Exactly 900 000 ms is not greater than the limit and divides to 900, so the cap and the
        // division agree at the boundary.
        if (elapsed > 1000 * 60 * 15) {
            timeInt = 900;
        } else {
            timeInt = (int) (elapsed / 1000);
        }
        return timeInt;
    }

    /**
     * Shared between events 10024 and 10028 and read later by the 10024 timer; -1 means no record
     * was found.
     */
    int timeInt = -1;

    /**
     * 接收EventBus通知
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean bean) {
        // Codes here come from the uikit EventBus; their payload types differ by code and are cast
        // without checks.
        int code = bean.getCode();
        switch (code) {
            case 10001: // 跳转到个人详情
                String detailAccId = (String) bean.getData();
                //获取传入的参数
                if (mP2pBean != null && mP2pBean.getAccId().equals(detailAccId)) {
                    P2PDetailActivity.start(getContext(), "", new Gson().toJson(mP2pBean));
                } else {
                    P2PDetailActivity.start(getContext(), detailAccId);
                }
                break;

            case 10004: // 跳转到好友或群组列表
                ArrayList list = (ArrayList) bean.getData();
                FriendsOrGroupsActivity.start(getContext(), list);

                break;

            case 10009: // 跳转到群聊详情页
                // 跳转操作
                String id = (String) bean.getData();
                TeamDetailActivity.start(getContext(), id);
                break;

            case 10013: // 是否开启勿扰和双时光按钮刷新

                // Asks the presenter with the current user's accid, the type as a string, and the
                // target id. The answer reaches judgeIsShow, which posts 10014.
                IsShowBean isShowBean = (IsShowBean) bean.getData();
                getPresenter().judgeIsShow(SPManager.getUserInfo()
                        .getAccid(), isShowBean.getType() + "", isShowBean.getId());
                // Drops the cached profile for this id, so the next 10001 for it starts the detail
                // screen with the id only.
                if (mP2pBean != null && mP2pBean.getAccId().equals(isShowBean.getId())) {
                    mP2pBean = null;
                }
                break;

            case 10016: // 消除广播红点
                mCivIsRead.setVisibility(View.INVISIBLE);
                break;

            case 10019: // 开启双时光
                String accId = (String) bean.getData();
                // The presenter's answer reaches isOpenButton, which posts 10020 with the value
                // negated.
                getPresenter().isOpenButton(accId);
                break;

            case 10024: // 双放存入数据库，判断按钮置灰
                String savedAccId = (String) bean.getData();
                MyGreenDaoBean savedRecord = GreenDaoUtils.queryById(getActivity(), SPManager.getUserInfo()
                        .getAccid(), savedAccId);
                // Records are keyed by the current user's accid plus the other account. The first
                // time, a record stamped with now is inserted with isCanChat false.
                if (savedRecord == null) {
                    MyGreenDaoBean greenDaoBean = new MyGreenDaoBean();
                    greenDaoBean.setMYxId("" + SPManager.getUserInfo()
                            .getAccid());
                    greenDaoBean.setYxId(savedAccId);
                    greenDaoBean.setCreateTime(System.currentTimeMillis());
                    greenDaoBean.setIsCanChat(false);
                    GreenDaoUtils.insertAData(getActivity(), greenDaoBean);
                    // A new record reports -1 rather than 0, so receivers can tell "just created"
                    // from "created zero seconds ago".
                    timeInt = -1;
                } else {
                    // An existing record reports elapsed seconds capped at 900, computed by
                    // getTimeInt.
                    timeInt = getTimeInt(savedRecord);

                }


                // 发送通知
                Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(
                        AndroidSchedulers.mainThread()).subscribe(new RxCallback<Long>() {
                    @Override
                    public void onSuccess(Long o) {
                        com.netease.nim.uikit.EventBusUtils.post(10027, timeInt); // 开启双时光

                    }
                });

                break;
            case 10025: // 双放3次以后调双时光，将返回的双时光判断返回为可用并创建
                String deletedAccId = (String) bean.getData();
                // Deleting the record makes the next 10024 or 10028 for this account see no record
                // and report -1.
                GreenDaoUtils.deleteById(getActivity(), SPManager.getUserInfo()
                        .getAccid(), deletedAccId);
                break;
            case 10026: // 双放3次以后调双时光，将创建时间修改为150分钟以前
                String expiredAccId = (String) bean.getData();
                MyGreenDaoBean expiredRecord = GreenDaoUtils.queryById(getActivity(), SPManager.getUserInfo()
                        .getAccid(), expiredAccId);

                if (expiredRecord != null) {
                    // Pushes createTime 150 minutes into the past, so getTimeInt afterwards
                    // returns the 900 cap and 10028 will not post.
                    expiredRecord.setCreateTime(System.currentTimeMillis() - 1000 * 60 * 150);
                    GreenDaoUtils.updateAData(getActivity(), expiredRecord);
                }
                break;
            case 10018:
                // The payload is unboxed to boolean; a null payload would throw
                // NullPointerException here.
                refreshHeader1((boolean) bean.getData());
                break;
            case 10028: // 判断是否可以开启双时光
                String checkedAccId = (String) bean.getData();
                MyGreenDaoBean checkedRecord = GreenDaoUtils.queryById(getActivity(), SPManager.getUserInfo()
                        .getAccid(), checkedAccId);
                // Same elapsed-seconds lookup as 10024, but without inserting a record when none
                // exists.
                if (checkedRecord == null) {
                    timeInt = -1;
                } else {
                    timeInt = getTimeInt(checkedRecord);

                }
                // Posts 10001 only below the cap. No record (-1) posts, and a record 5 minutes old
                // (300) posts. A record 15 minutes old or more, or one shifted by 10026 (900),
                // does not post.
                if (timeInt < 900) {
                    com.netease.nim.uikit.EventBusUtils.post(10001, checkedAccId);
                }
                break;
            case 10011: // 发送双时光消息
                // 跳转操作
                LinesBean b = (LinesBean) bean.getData();
                // Opens LinesActivity with the type and id carried by the LinesBean.
                LinesActivity.start(getContext(), b.getType(), b.getId());

                break;
            default:
                break;
        }
    }

    /**
     * 接收EventBus通知
     *
     * @param bean
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(com.rj.parallelworld.base.EventBusBean bean) {
        // Codes here come from the app's own EventBus (MEventBus constants), which is separate
        // from the uikit bus above.
        int code = bean.getCode();
        switch (code) {
            case MEventBus.CHANGE_USERINFO: // 刷新
                onRefresh();
                break;

            case MEventBus.SHOW_FEATURE_WALL: // 搜索附近
                String idsJson = (String) bean.getData();
                // The payload is a JSON list: index 0 is the user id and index 1 is the team id. A
                // list shorter than two throws IndexOutOfBoundsException.
                List<String> ids = new Gson().fromJson(idsJson, new TypeToken<List<String>>() {}.getType());
                String userId = ids.get(0);
                String teamId = ids.get(1);
                // With an empty team id nothing happens at all.
                if (!TextUtils.isEmpty(teamId)) {
                    NIMClient.getService(TeamService.class)
                            .queryTeamMember(teamId, userId)
                            .setCallback(new RequestCallbackWrapper<TeamMember>() {
                                @Override
                                public void onResult(int code, TeamMember result, Throwable exception) {
                                    LogUtils.i("onResult", "code = " + code);
                                    // A successful member query means the user is in the team.
                                    // Otherwise the wall is opened only for a friend. Both paths
                                    // send the single id as a UidsBean and parse it to int, so a
                                    // non-numeric id throws NumberFormatException.
                                    if (code == ResponseCode.RES_SUCCESS) { // 该用户已在群内
                                        List<String> list = new ArrayList<>();
                                        list.add(userId);
                                        UidsBean bean1 = new UidsBean();
                                        bean1.setUserIds(list);
                                        getPresenter().getNearByFeatureWalls(Integer.parseInt(userId), new Gson().toJson(bean1));

                                    } else {
                                        if (NIMClient.getService(FriendService.class).isMyFriend(userId)) {
                                            List<String> list = new ArrayList<>();
                                            list.add(userId);
                                            UidsBean bean1 = new UidsBean();
                                            bean1.setUserIds(list);
                                            getPresenter().getNearByFeatureWalls(Integer.parseInt(userId), new Gson().toJson(bean1));
                                        }
                                    }
                                }
                            });
                }
                break;

            case MEventBus.REFRESH_BROADCAST_MESSAGE: // 刷新头部 红点处理
                // Redraws the header from the saved summary; the boolean payload decides the red
                // dot.
                refreshHeader((boolean) bean.getData());
                break;

            case MEventBus.SHOW_FEATUREWALL: // 搜索附近
                String userId1 = (String) bean.getData();
                List<String> userIds = new ArrayList<>();
                userIds.add(userId1);
                UidsBean uidsBean = new UidsBean();
                uidsBean.setUserIds(userIds);
                // Unlike SHOW_FEATURE_WALL, this opens the wall for the given id with no team or
                // friend check.
                getPresenter().getNearByFeatureWalls(Integer.parseInt(userId1), new Gson().toJson(uidsBean));
                break;

            case MEventBus.RECEIVE_HAND_MSG: // 新消息提醒
                if (mHandFooter != null) {
                    // Shows the footer again even if the user hid it, then lights its red dot.
                    mHandFooter.setVisibility(View.VISIBLE);
                }

                mCivIsReadHands.setVisibility(View.VISIBLE);
                break;

            case MEventBus.RECEIVE_APPLY_MSG: // 新消息提醒
                if (mApplyFooter != null) {
                    // Shows the applications footer again and lights its red dot.
                    mApplyFooter.setVisibility(View.VISIBLE);
                }

                mCivIsReadApply.setVisibility(View.VISIBLE);
                break;

            case MEventBus.REFRESH_TEXT: // 切换语言
                // Rebinds the translated strings after a language change.
                refreshText();

                break;
            case MEventBus.REFRESH_BROADCAST: // 开启广播
                // Shows the header whether or not broadcast ids exist; the next getData recomputes
                // its visibility.
                mBrocastHeader.setVisibility(View.VISIBLE);
                break;

            case MEventBus.SAVE_DETAIL_BEAN: // 缓存的个人主页
                // Caches the profile parsed from the JSON payload, to be reused by event 10001.
                mP2pBean = new Gson().fromJson((String) bean.getData(), P2PDetailBean.class);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新语言
     */
    private void refreshText() {
        // Also redraws the header, which clears its red dot as a side effect.
        tvText1.setText(getString(R.string.chat_text_1));
        etSearch.setHint(getString(R.string.setting_black_list_text_2));
        refreshHeader(false);

        tvContentHands.setText(getString(R.string.my_hands_text_1));
        tvContentApply.setText(getString(R.string.my_hands_text_9));
    }

    /**
     * Maps members to their account ids; a null or empty list yields an empty, non-null list.
     */
    private List<String> getIds(List<TeamMember> teams) {
        List<String> teamNums = new ArrayList<>();
        if (teams == null || teams.size() == 0) {
            return teamNums;
        }

        for (TeamMember bean : teams) {
            teamNums.add(bean.getAccount());
        }

        return teamNums;
    }

    @Override//监听可见状态
    public void onUserVisible() {
        super.onUserVisible();
        // While the list is visible, the SDK's chatting account is set to "all" with session type
        // None. onUserInvisible resets it to MSG_CHATTING_ACCOUNT_NONE, so the two calls must stay
        // paired.
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);

    }

    @Override//监听不可见状态
    public void onUserInvisible() {
        super.onUserInvisible();
        // Restores the chatting account to none when the list is hidden.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);

    }

    @Override
    public ChatPresenter createPresenter() {
        return new ChatPresenter();
    }

    @Override
    public void judgeIsShow(Integer result) {
        // 刷新勿扰和双时光按钮
        com.netease.nim.uikit.EventBusUtils.post(10014, result);
    }

    @Override
    public void getNearByFeatureWalls(int userId, NearByFeatureWallBean result) {
        // Opens the other user's wall with the result serialized to JSON and the mode value 3.
        FeatureWallOtherActivity.start(getContext(), userId, new Gson().toJson(result), 3);
    }

    @Override
    public void getBroadcastTeam(BroadcastTeamBean result) {
        // With a result, its id is moved to the front of brocastDatas if present. For example, [a,
        // b, c] with id b becomes [b, a, c]. An id not in the list leaves the order unchanged but
        // is still opened.
        if (result != null) {
            long id = result.getId();
            if (brocastDatas.contains(id + "")) {
                brocastDatas.remove(id + "");
                brocastDatas.add(0, id + ""); // 放第一个，前面
            }
            // The ordered id list is saved as JSON under "teamIds" before the broadcast chat
            // opens.
            SPUtil.put("teamIds", new Gson().toJson(brocastDatas));
            NimUIKitImpl.startBroadChatting(getContext(), id + "");
        } else {
            // 取默认群
            if (brocastDatas != null && brocastDatas.size() > 0) {
                SPUtil.put("teamIds", new Gson().toJson(brocastDatas));
                NimUIKitImpl.startBroadChatting(getContext(), brocastDatas.get(0));
            }
        }
        LogUtils.logBean("会话广播群IDS", brocastDatas);
    }

    @Override
    public void isOpenButton(Boolean isOpen) {
        // Posts the negation of the presenter's answer; a null Boolean would throw
        // NullPointerException when unboxed.
        com.netease.nim.uikit.EventBusUtils.post(10020, !isOpen);

    }

    @Override
    public void getRealation(String accId, Integer result) {
        // Only a result of exactly 0 opens the wall for accId; any other value does nothing. A
        // null Integer throws when unboxed.
        if (result == 0) {
            List<String> list = new ArrayList<>();
            list.add(accId);
            UidsBean bean1 = new UidsBean();
            bean1.setUserIds(list);
            getPresenter().getNearByFeatureWalls(Integer.parseInt(accId), new Gson().toJson(bean1));
        }
    }
}
