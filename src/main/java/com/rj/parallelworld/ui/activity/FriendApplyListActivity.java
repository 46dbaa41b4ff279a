/*
 * Shows one list that merges friend applications loaded through the presenter with group-invite
 * system messages queried from the NIM SDK, and lets the user accept, delete or batch-delete them.
 * initialize wires the adapter listeners and calls onRefresh. loadData asks the presenter for the
 * friend list, and its callback getFriendApplyList replaces the adapter data and then appends the
 * team invites. Presenter callbacks either refresh the list (agreeApply, deleteApply) or remove a
 * single row (agreeGroupApply). A long press on a row switches to edit mode, where taps toggle
 * selection and the bottom bar's select-all and delete act on the selected rows.
 */
package com.rj.parallelworld.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.model.TeamInviteNotify;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.rj.parallelworld.R;
import com.rj.parallelworld.adapter.FriendApplyListAdapter;
import com.rj.parallelworld.base.RefreshActivity;
import com.rj.parallelworld.bean.FriendApplyBean;
import com.rj.parallelworld.bean.NearByFeatureWallBean;
import com.rj.parallelworld.bean.UidsBean;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.ui.contract.FriendApplyListContract;
import com.rj.parallelworld.ui.presenter.FriendApplyListPresenter;
import com.rj.parallelworld.utils.DiaLogUtils;
import com.rj.parallelworld.utils.LogUtils;
import com.rj.parallelworld.utils.SPManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FriendApplyListActivity extends RefreshActivity<FriendApplyListPresenter> implements FriendApplyListContract.Display {
    LinearLayout mRootView;
    ImageView ivBack;
    ImageView ivRight;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    TextView tvCancel;
    TextView tvAllSelect;
    TextView tvAllDelete;
    LinearLayout llBottomLayout;
    FriendApplyListAdapter mAdapter;


    /**
     * Holds the list last delivered to getFriendApplyList, which is also handed to the adapter;
     * the ivRight action reads account ids from it.
     */
    List<FriendApplyBean> mDatas = new ArrayList<>();
    int mEditType;  //0 为列表模式   1是编辑模式

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, FriendApplyListActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_apply_list;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initialize() {
        // Pads the root view by the status bar height because the layout draws its own top bar
        // with ivBack and ivRight.
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        initRecyclerView();
        initRefreshLayout();
        mAdapter = new FriendApplyListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index the adapter data, which includes the group-invite rows appended
                // by getTeamInviteMessages, not just mDatas.
                FriendApplyBean model = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.llAgree:
                        // An empty team id marks a friend application, which is accepted directly.
                        // A non-empty one marks a group invite, which first goes through
                        // judgeIsJoin to check membership.
                        if (TextUtils.isEmpty(model.getTeamId())) {
                            getPresenter().agreeApply(SPManager.getUserInfo().getAccid(), model.getAccId(), 3, "", "");
                        } else {
                            getPresenter().judgeIsJoin(model, position);
                        }
                        break;
                    case R.id.llDelete:
                        if (TextUtils.isEmpty(model.getTeamId())) {
                            DiaLogUtils.showTipDialog(getContext(), getString(R.string.dialog_title), getString(R.string.friend_apply_text_3), getString(R.string.dialog_cancel), getString(R.string.dialog_ok), new PromptDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(PromptDialog dialog, boolean confirm) {
                                    if (confirm) {
                                        // The id is sent as a one-element comma list in the same
                                        // format getIds builds; the deleteApply callback then
                                        // refreshes the whole list.
                                        getPresenter().deleteApply("" + model.getId());
                                    }
                                }
                            });
                        } else {
                            DiaLogUtils.showTipDialog(getContext(), getString(R.string.dialog_title), getString(R.string.group_invite_text_2), getString(R.string.dialog_cancel), getString(R.string.dialog_ok), new PromptDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(PromptDialog dialog, boolean confirm) {
                                    if (confirm) {
                                        //删除系统消息
                                        NIMClient.getService(SystemMessageService.class).deleteSystemMessage(model.getMessageId());
                                        // Group invites exist only as local system messages, so
                                        // they are removed locally at the clicked position with no
                                        // server call and no refresh.
                                        mAdapter.remove(position);

                                    }
                                }
                            });
                        }
                        break;
                    case R.id.llItem:
                        LogUtils.i("mEditType", "mEditType = " + mEditType);
                        // In list mode, tapping a friend application whose dealWith is not 2
                        // requests the requester's feature wall; the getNearByFeatureWalls
                        // callback then opens it. Tapping a group invite does nothing here.
                        if (mEditType == 0) {
                            if (TextUtils.isEmpty(model.getTeamId())) {
                                if (model.getDealWith() != 2) {
                                    List<String> uids = new ArrayList<>();
                                    uids.add(model.getAccId());
                                    UidsBean uidsBean = new UidsBean();
                                    uidsBean.setUserIds(uids);
                                    getPresenter().getNearByFeatureWalls(SPManager.getUserInfo().getId(), new Gson().toJson(uidsBean));
                                }
                            }
                        } else {
                            // In edit mode a tap only flips this row's flag; mAllSelect is not
                            // updated, so it reflects only the last select-all action.
                            mAdapter.getData().get(position).setSelect(!mAdapter.getData().get(position).isSelect());
                            mAdapter.notifyItemChanged(position);
                        }
                        break;
                    case R.id.tvState:
                    case R.id.tvFromAndTime:
                        // The view's selected state gates friend applications: only a selected
                        // state sends an accept. Group invites go to judgeIsJoin whatever the
                        // state.
                        boolean status = view.isSelected();
                        if (TextUtils.isEmpty(model.getTeamId())) {
                            if (status) {
                                getPresenter().agreeApply(SPManager.getUserInfo().getAccid(), model.getAccId(), 3, "", "");
                            }
                        } else {
                            getPresenter().judgeIsJoin(model, position);
                        }

                        break;
                }
            }
        });
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press on any child view enters edit mode; returning true consumes the
                // event so no click follows.
                changeEditType(1);
                return true;
            }
        });
        onRefresh();
    }

    /**
     * Type 1 enters edit mode: it shows the bottom bar, disables pull-to-refresh, clears every
     * selection and mAllSelect so select-all starts by selecting, and swaps the back icon for the
     * cancel text. Any other value returns to list mode and leaves the selection flags as they
     * are.
     */
    private void changeEditType(int type) {
        if (type == 1) {
            mEditType = 1;
            llBottomLayout.setVisibility(View.VISIBLE);
            setEnableRefresh(false);
            for (int j = 0; j < mAdapter.getData().size(); j++) {
                mAdapter.getData().get(j).setSelect(false);
            }
            mAllSelect = false;
            mAdapter.setmType(1);
            mAdapter.notifyDataSetChanged();
            tvCancel.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.GONE);
        } else {
            mEditType = 0;
            llBottomLayout.setVisibility(View.GONE);
            setEnableRefresh(true);
            mAdapter.setmType(0);
            mAdapter.notifyDataSetChanged();
            tvCancel.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the list for the saved user's accid. The result arrives asynchronously in
     * getFriendApplyList, which also triggers the team-invite query.
     */
    private void getData() {
        UserInfoBean user = SPManager.getUserInfo();
        getPresenter().getFriendApplyList(user.getAccid());
    }

    @Override
    public void loadData() {
        getData();
    }


    /**
     * Receives the clicks bound by the view binding for ivBack, ivRight, tvCancel, tvAllSelect and
     * tvAllDelete.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivRight:
                // In list mode, collects the distinct account ids of mDatas and requests their
                // feature walls in a single call.
                if (mEditType == 0) {
                    // Does nothing when mDatas is null or empty.
                    if (mDatas == null || mDatas.isEmpty()) {
                        return;
                    }
                    UidsBean bean = new UidsBean();
                    bean.setUserIds(getNearByIds());
                    getPresenter().getNearByFeatureWalls(SPManager.getUserInfo().getId(), new Gson().toJson(bean));
                }
                break;
            case R.id.tvCancel:
                if (mEditType == 1) {
                    changeEditType(0);
                }
                break;
            case R.id.tvAllSelect:
                if (mEditType == 1) {
                    // Toggles on the flag rather than on the rows. From false, it selects every
                    // row and sets true. From true, it clears every row and sets false.
                    if (mAllSelect) {
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getData().get(i).setSelect(false);
                        }
                        mAdapter.notifyDataSetChanged();
                        mAllSelect = false;
                    } else {
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getData().get(i).setSelect(true);
                        }
                        mAdapter.notifyDataSetChanged();
                        mAllSelect = true;
                    }
                }
                break;
            case R.id.tvAllDelete:
                if (mEditType == 1) {
                    // Splits the selection. Friend applications (type other than 1) go to the
                    // server as one comma-joined id string, and the list refreshes afterwards.
                    // Group invites (type 1) have their system messages deleted and are removed
                    // from the adapter data locally. Edit mode stays on afterwards.
                    String ids = getIds();
                    if (!TextUtils.isEmpty(ids)) {
                        getPresenter().deleteApply(ids);
                    }
                    List<FriendApplyBean> list = getTeamIds();
                    if (list.size() > 0) {
                        for (FriendApplyBean model : list) {
                            //删除系统消息
                            NIMClient.getService(SystemMessageService.class).deleteSystemMessage(model.getMessageId());
                        }
                        for (FriendApplyBean model : list) {
                            if (mAdapter.getData().contains(model)) {
                                mAdapter.getData().remove(model);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Returns the selected rows whose type is 1, which getTeamInviteMessages assigns to every
     * group invite.
     */
    private List<FriendApplyBean> getTeamIds() {
        List<FriendApplyBean> ids = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            FriendApplyBean model = mAdapter.getData().get(i);
            if (model.isSelect() && model.getType() == 1) {
                ids.add(model);
            }
        }
        return ids;
    }

    /**
     * Joins the ids of selected non-invite rows with commas and drops the trailing one. For
     * example, selected ids 5 and 9 give "5,9," and then "5,9". With nothing selected it returns
     * an empty string, so the caller sends no request.
     */
    private String getIds() {
        String ids = "";
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            FriendApplyBean model = mAdapter.getData().get(i);
            if (model.isSelect() && model.getType() != 1) {
                ids = ids + model.getId() + ",";
            }
        }
        if (!TextUtils.isEmpty(ids)) {
            return ids.substring(0, ids.length() - 1);
        } else {
            return ids;
        }
    }

    /**
     * Deduplicates account ids while keeping first-seen order. For example, accIds a, b, a yield
     * [a, b].
     */
    private List<String> getNearByIds() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            if (ids.size() > 0) {
                if (!ids.contains("" + mDatas.get(i).getAccId())) {
                    ids.add("" + mDatas.get(i).getAccId());
                }
            } else {
                ids.add("" + mDatas.get(i).getAccId());
            }
        }
        return ids;
    }

    /**
     * Set true only by select-all selecting every row. It is reset by tvAllSelect clearing the
     * rows or by entering edit mode.
     */
    boolean mAllSelect;

    @Override
    public FriendApplyListPresenter createPresenter() {
        return new FriendApplyListPresenter();
    }

    /**
     * Each load rebuilds the list: the friend applications replace the adapter data, then the
     * invite query appends its rows after them.
     */
    @Override
    public void getFriendApplyList(List<FriendApplyBean> list) {
        mDatas = list;
        mAdapter.setNewData(mDatas);
        getTeamInviteMessages();

    }

    private void getTeamInviteMessages() {
        //查询群邀请系统消息
        List<SystemMessageType> types = new ArrayList<>();
        types.add(SystemMessageType.TeamInvite);
        // Fetches up to 100 TeamInvite system messages starting at offset 0. The result is
        // delivered through this callback, after the friend rows are already shown.
        NIMClient.getService(SystemMessageService.class).querySystemMessageByType(types, 0, 100).setCallback(new RequestCallback<List<SystemMessage>>() {
            @Override
            public void onSuccess(List<SystemMessage> param) {
                LogUtils.i("系统消息查询", "onSuccess = " + param.size());
                if (param != null && param.size() > 0) {
                    List<FriendApplyBean> mTeamInviteDatas = new ArrayList<>();
                    for (SystemMessage message : param) {
                        // The cast depends on the query asking only for TeamInvite messages.
                        TeamInviteNotify notify = (TeamInviteNotify) message.getAttachObject();
                        FriendApplyBean fModel = new FriendApplyBean();
                        // Type 1 is what getTeamIds and getIds use to tell invites from friend
                        // applications. The team name stands in for the nickname, and no header
                        // image is set.
                        fModel.setType(1);
                        fModel.setHeaderImg("");
                        fModel.setNickName(notify.getTeam().getName());
                        // The text is the inviter's display name, a fixed phrase, then the team
                        // name.
                        fModel.setMsg(NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount()).getName() + getString(R.string.group_invite_text_1) + notify.getTeam().getName());
                        // The team id, inviter account and message id are what acceptInvite,
                        // agreeGroupApply and deleteSystemMessage need later.
                        fModel.setTeamId(notify.getTeam().getId());
                        fModel.setAccId(message.getFromAccount());
                        fModel.setMessageId(message.getMessageId());
                        mTeamInviteDatas.add(fModel);
                    }
                    // Appended, not set, so the friend applications already in the adapter stay
                    // first.
                    mAdapter.addData(mTeamInviteDatas);
                }
            }

            @Override
            public void onFailed(int code) {
                LogUtils.i("系统消息查询", "onFailed = " + code);

            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.i("系统消息查询", "onException = " + exception);
            }
        });
    }

    @Override
    public void agreeApply(String result) {
        onRefresh();
    }

    @Override
    public void agreeGroupApply(String teamId, long messageID, int position) {
        //删除系统消息
        NIMClient.getService(SystemMessageService.class).deleteSystemMessage(messageID);
        mAdapter.remove(position);
    }


    @Override
    public void deleteApply(String result) {
        onRefresh();
    }

    @Override
    public void getNearByFeatureWalls(int userId, NearByFeatureWallBean bean) {
        // Serializes the fetched bean to JSON and opens FeatureWallOtherActivity with it and the
        // mode value 4.
        FeatureWallOtherActivity.start(getContext(), userId, new Gson().toJson(bean), 4);
    }

    @Override
    public void judgeIsJoin(String result, FriendApplyBean model, int position) {
        // A result of "N" leads to accepting the invite through the SDK with the team id and
        // inviter account. Only a successful accept reports to the presenter. Any other result
        // shows the has_in toast, and a failed accept shows nothing.
        if (!TextUtils.isEmpty(result) && "N".equals(result)) {
            NIMClient.getService(TeamService.class).acceptInvite(model.getTeamId(), model.getAccId()).setCallback(new RequestCallbackWrapper<Void>() {
                @Override
                public void onResult(int code, Void result, Throwable exception) {
                    if (ResponseCode.RES_SUCCESS == code) {
                        getPresenter().agreeGroupApply(model.getTeamId(), SPManager.getUserInfo().getAccid(), model.getMessageId(), position);
                    }
                }
            });
        } else {
            ToastUtil.s(getString(R.string.has_in));
        }
    }
}
