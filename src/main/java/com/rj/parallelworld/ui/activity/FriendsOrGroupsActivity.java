/*
 * Shows the logged-in user's friends and groups in two lists, lets the user filter them by
 * keyword, and forwards the IM messages handed in through start() to one chosen friend or group.
 * start() packs the messages into the launching Intent, and initialize() reads them back, wires
 * both adapters and the search box, then triggers the first load. loadData() asks the presenter
 * for the user's contacts, and the presenter answers through getFriendsOrGroups(), which keeps the
 * full friend and group lists that the keyword filter later narrows. Tapping an entry opens a
 * forward dialog; confirming it sends every message plus an optional note to that contact and
 * closes the screen.
 */
package com.rj.parallelworld.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.orhanobut.dialogplus.DialogPlus;
import com.rj.parallelworld.R;
import com.rj.parallelworld.adapter.FriendsOrGroupsAdapter;
import com.rj.parallelworld.base.RefreshActivity;
import com.rj.parallelworld.bean.FriendsOrGroupsBean;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.ui.contract.FriendsOrGroupsContract;
import com.rj.parallelworld.ui.presenter.FriendsOrGroupsPresenter;
import com.rj.parallelworld.utils.DiaLogUtils;
import com.rj.parallelworld.utils.LogUtils;
import com.rj.parallelworld.utils.SPManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class FriendsOrGroupsActivity extends RefreshActivity<FriendsOrGroupsPresenter> implements FriendsOrGroupsContract.Display {
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.mFriendRecycler)
    RecyclerView mFriendRecycler;
    @BindView(R.id.mGroupRecycler)
    RecyclerView mGroupRecycler;

    /**
     * Two instances of the same adapter type, one backing the friend list and one backing the
     * group list.
     */
    FriendsOrGroupsAdapter mFriendAdapter;
    FriendsOrGroupsAdapter mGroupAdapter;

    String mType;
    IMMessage mImMessage;

    /**
     * Latest presenter result, where index 0 holds the friends and index 1 holds the groups, as
     * split in getFriendsOrGroups().
     */
    List<List<FriendsOrGroupsBean>> mAllDatas = new ArrayList<>();
    /**
     * Full, unfiltered lists kept so a search can always filter from everything; they are replaced
     * by reference, not copied, when new data arrives.
     */
    List<FriendsOrGroupsBean> mFriendsDatas = new ArrayList<>();
    List<FriendsOrGroupsBean> mGroupDatas = new ArrayList<>();

    /**
     * Messages to forward; stays null when the activity is opened without the "bundle" extra, and
     * item taps then do nothing.
     */
    ArrayList<IMMessage> mDatas;


    /**
     * Puts the list as a Serializable under "mDatas" inside a Bundle stored as extra "bundle";
     * initialize() reads the same two keys, so both sides must change together.
     */
    public static void start(Context context, ArrayList<IMMessage> messages) {
        Intent intent = new Intent(context, FriendsOrGroupsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mDatas", messages);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends_or_groups;
    }

    @Override
    public FriendsOrGroupsPresenter createPresenter() {
        return new FriendsOrGroupsPresenter();
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);

        // The bundle is absent when the Intent was built elsewhere; mDatas then stays null and
        // only browsing and searching work.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mDatas = (ArrayList<IMMessage>) bundle.getSerializable("mDatas");

            if (mDatas != null) {
                LogUtils.i("mDatas", "mDatas = " + mDatas.size());
            }
        }


        mFriendAdapter = new FriendsOrGroupsAdapter(getContext());
        mGroupAdapter = new FriendsOrGroupsAdapter(getContext());

        mFriendRecycler.setAdapter(mFriendAdapter);
        mGroupRecycler.setAdapter(mGroupAdapter);

        // The position indexes the adapter's current data, which after a search is the filtered
        // list, so the tapped bean matches what is on screen.
        mFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FriendsOrGroupsBean fogBean = mFriendAdapter.getData().get(position);
                if (mDatas != null && mDatas.size() > 0) {

                    DiaLogUtils.showForwardDialog(getActivity(), fogBean, mDatas, new DiaLogUtils.OnForwardClickListener() {
                        @Override
                        public void onCancelClick(DialogPlus dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onSendClick(DialogPlus dialog, ArrayList<IMMessage> datas, String content) {

                            //发送message
                            boolean isTeam = TextUtils.isEmpty(fogBean.getUserId());

                            // Each message from the dialog's list is wrapped as a new forward
                            // message and sent one by one, in list order, before any note.
                            for (IMMessage imMessage : datas) {
                                IMMessage mMessage;
                                if (isTeam) {
                                    mMessage = MessageBuilder.createForwardMessage(imMessage, fogBean.getTid(), SessionTypeEnum.Team);
                                } else {
                                    mMessage = MessageBuilder.createForwardMessage(imMessage, fogBean.getAccid(), SessionTypeEnum.P2P);
                                }

                                NIMClient.getService(MsgService.class).sendMessage(mMessage, false);
                            }

                            // The note typed in the dialog is sent as a separate text message
                            // after the forwards, and only when it is non-empty.
                            if (!TextUtils.isEmpty(content)) {
                                IMMessage mMessage;
                                if (isTeam) {
                                    mMessage = MessageBuilder.createTextMessage(fogBean.getTid(), SessionTypeEnum.Team, content);
                                } else {
                                    mMessage = MessageBuilder.createTextMessage(fogBean.getAccid(), SessionTypeEnum.P2P, content);
                                }

                                NIMClient.getService(MsgService.class).sendMessage(mMessage, false);

                            }

                            // Sends are not awaited; the dialog closes and the activity finishes
                            // as soon as every send has been issued.
                            dialog.dismiss();
                            finish();
                        }
                    });

                }
            }
        });

        // Same flow as the friend list; the Team or P2P choice still depends on userId, not on
        // which list was tapped.
        mGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FriendsOrGroupsBean fogBean = mGroupAdapter.getData().get(position);
                if (mDatas != null && mDatas.size() > 0) {

                    DiaLogUtils.showForwardDialog(getActivity(), fogBean, mDatas, new DiaLogUtils.OnForwardClickListener() {
                        @Override
                        public void onCancelClick(DialogPlus dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onSendClick(DialogPlus dialog, ArrayList<IMMessage> datas, String content) {

                            //发送message
                            boolean isTeam = TextUtils.isEmpty(fogBean.getUserId());

                            for (IMMessage imMessage : datas) {
                                IMMessage mMessage;
                                if (isTeam) {
                                    mMessage = MessageBuilder.createForwardMessage(imMessage, fogBean.getTid(), SessionTypeEnum.Team);
                                } else {
                                    mMessage = MessageBuilder.createForwardMessage(imMessage, fogBean.getAccid(), SessionTypeEnum.P2P);
                                }

                                NIMClient.getService(MsgService.class).sendMessage(mMessage, false);
                            }

                            if (!TextUtils.isEmpty(content)) {
                                IMMessage mMessage;
                                if (isTeam) {
                                    mMessage = MessageBuilder.createTextMessage(fogBean.getTid(), SessionTypeEnum.Team, content);
                                } else {
                                    mMessage = MessageBuilder.createTextMessage(fogBean.getAccid(), SessionTypeEnum.P2P, content);
                                }

                                NIMClient.getService(MsgService.class).sendMessage(mMessage, false);

                            }

                            dialog.dismiss();
                            finish();
                        }
                    });

                }
            }
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing the box reloads both lists from the presenter instead of restoring the
                // cached ones; typing text does not filter until the search key is pressed.
                if (TextUtils.isEmpty(s.toString())) {
                    getData();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; the trimmed keyword must be
                // non-empty, so a query of only spaces is ignored but still returns true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) getOtherData(content);
                    return true;
                }
                return false;
            }
        });

        // Starts the first load; the lists stay empty until the presenter calls
        // getFriendsOrGroups().
        onRefresh();
    }

    //筛选数据
    private void getOtherData(String mKeyWord) {
        // Matching uses String.contains, so it is a case-sensitive substring test: friends match
        // on alias or nickname, groups on team name, e.g. keyword "an" matches nickname "Dan" but
        // not "DAN". A list whose full data is empty is left as it is.
        List<FriendsOrGroupsBean> mFriends = new ArrayList<>();
        List<FriendsOrGroupsBean> mGroups = new ArrayList<>();
        if (mFriendsDatas.size() > 0) {
            for (FriendsOrGroupsBean datas : mFriendsDatas) {
                if (datas.getAlias().contains(mKeyWord) || datas.getNickName().contains(mKeyWord)) {
                    mFriends.add(datas);
                }
            }
            // The filtered result replaces the adapter's contents even when nothing matched, which
            // shows an empty list.
            setLoadData(mFriendAdapter, mFriends);
        }

        if (mGroupDatas.size() > 0) {
            for (FriendsOrGroupsBean datas : mGroupDatas) {
                if (datas.getTname().contains(mKeyWord)) {
                    mGroups.add(datas);
                }
            }

            setLoadData(mGroupAdapter, mGroups);
        }
    }


    @Override
    public void loadData() {
        // Refresh path: always refetches from the presenter, discarding any active filter on the
        // screen.
        getData();
    }

    private void getData() {
        //加载本地登录用户信息
        UserInfoBean userInfoBean = SPManager.getUserInfo();
        //加载好友或者群组信息
        getPresenter().getFriendsOrGroups(userInfoBean.getAccid());
    }


    @OnClick({R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }


    @Override
    public void getFriendsOrGroups(List<List<FriendsOrGroupsBean>> fogBeans) {
        mAllDatas = fogBeans;
        // With fewer than two lists the previous friend and group lists are kept, so the adapters
        // are redrawn with old data or the initial empty lists.
        if (mAllDatas.size() >= 2) {
            mFriendsDatas = mAllDatas.get(0);
            mGroupDatas = mAllDatas.get(1);
        }

        //如果未有数据返回则展示为空
        setLoadData(mFriendAdapter, mFriendsDatas);
        setLoadData(mGroupAdapter, mGroupDatas);

    }


}
