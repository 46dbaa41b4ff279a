/*
 * Shows one team's details and lets the user change them. On creation it asks the presenter for
 * the team's data, and each presenter callback either redraws the views from the returned
 * TeamDetailBean or reloads by requesting the data again. initViews fills the header, the three
 * switches and the member list. The switch listeners write all three settings back together, and
 * the path and location switches also send a team notification and post an event. Edits limited to
 * the owner (icon, name, intro) run only when the signed-in accid equals the team owner;
 * mDetailBean, mTeamId and mAccid are shared by the click and switch handlers.
 */
package com.rj.parallelworld.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.netease.nim.uikit.EventBusUtils;
import com.netease.nim.uikit.IsShowBean;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.rj.parallelworld.R;
import com.rj.parallelworld.adapter.TeamDetailAdapter;
import com.rj.parallelworld.base.EventBusBean;
import com.rj.parallelworld.base.MEventBus;
import com.rj.parallelworld.base.ToolbarActivity;
import com.rj.parallelworld.bean.FeatureWallBean;
import com.rj.parallelworld.bean.NearByFeatureWallBean;
import com.rj.parallelworld.bean.TeamDetailBean;
import com.rj.parallelworld.bean.UidsBean;
import com.rj.parallelworld.ui.contract.TeamDetailContract;
import com.rj.parallelworld.ui.presenter.TeamDetailPresenter;
import com.rj.parallelworld.utils.DiaLogUtils;
import com.rj.parallelworld.utils.ImageUtil;
import com.rj.parallelworld.utils.LogUtils;
import com.rj.parallelworld.utils.OtherUtils;
import com.rj.parallelworld.utils.SPManager;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.L;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.zhihu.matisse.Matisse;

import butterknife.BindView;
import butterknife.OnClick;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Display side of the team-detail contract: the presenter does the network work and calls back
 * into the overridden methods below with each result.
 */
public class TeamDetailActivity extends ToolbarActivity<TeamDetailPresenter> implements TeamDetailContract.Display {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.civHead)
    CircleImageView civHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.llCreateGroup)
    LinearLayout llCreateGroup;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvDescribition)
    TextView tvDescribition;
    @BindView(R.id.stvRemark)
    SuperTextView stvRemark;
    @BindView(R.id.stvNotify)
    SuperTextView stvNotify;
    @BindView(R.id.stvRembPath)
    SuperTextView stvRembPath;
    @BindView(R.id.stvShareAddress)
    SuperTextView stvShareAddress;
    @BindView(R.id.stvAddMember)
    SuperTextView stvAddMember;
    @BindView(R.id.stvCloseTeam)
    SuperTextView stvCloseTeam;
    @BindView(R.id.stvReport)
    SuperTextView stvReport;
    @BindView(R.id.stvClearCache)
    SuperTextView stvClearCache;
    @BindView(R.id.llRemark)
    LinearLayout llRemark;
    @BindView(R.id.llSwitchs)
    LinearLayout llSwitchs;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;

    /**
     * Opens the screen for one team; the id travels in the "teamId" extra, which initialize reads
     * back.
     */
    public static void start(Context context, String tid) {
        Intent intent = new Intent(context, TeamDetailActivity.class);
        intent.putExtra("teamId", tid);
        context.startActivity(intent);
    }


    /**
     * Team id from the launching intent and the signed-in user's accid; each detail reload in this
     * class passes both.
     */
    String mTeamId;
    String mAccid;
    /**
     * Last loaded team data; null until the first getTeamDetail callback, which is why the click
     * handlers check it before use.
     */
    TeamDetailBean mDetailBean;

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);

        mTeamId = getIntent().getStringExtra("teamId");
        mAccid = SPManager.getUserInfo().getAccid();
        // Loads the team; the result arrives in getTeamDetail, which draws the screen.
        getPresenter().getTeamDetail(mTeamId, mAccid);
    }

    @Override
    public TeamDetailPresenter createPresenter() {
        return new TeamDetailPresenter();
    }

    @Override
    public void getTeamDetail(TeamDetailBean teamDetailBean) {
        initViews(teamDetailBean);
    }

    @Override
    public void changeTeamSet(String result) {
        // The settings change succeeded, so the detail is reloaded instead of patched locally, and
        // the switches then show what the server returned.
        getPresenter().getTeamDetail(mTeamId, mAccid);
    }

    @Override
    public void uploadImages(List<String> imgUrls) {
        // Called after the chosen image is uploaded; only the first URL becomes the new icon, and
        // empty strings are passed for the three other fields.
        if (imgUrls != null && imgUrls.size() > 0) {
            if (mDetailBean != null) {
                String icon = imgUrls.get(0);
                getPresenter().changeTeamDetail(mDetailBean.getTid(), mDetailBean.getOwner(), "", "", "", icon);
            }
        }
    }

    @Override
    public void changeTeamDetail(String result) {
        getPresenter().getTeamDetail(mTeamId, mAccid);
    }

    @Override
    public void closeTeam(String result) {
        finish();
    }

    @Override
    public void leaveTeam(String result) {
        finish();
    }

    @Override
    public void kickOutTeam(String result, int position) {
        // Removes the kicked member from the list at the position captured when the delete was
        // confirmed, without reloading the team.
        mAdapter.remove(position);
    }

    @Override
    public void getNearByFeatureWalls(int userId, NearByFeatureWallBean bean) {
        // Opens another member's feature wall, handing over the fetched data as JSON.
        FeatureWallOtherActivity.start(getContext(), userId, new Gson().toJson(bean), 3);
    }

    @Override
    public void getMyFeatureWall(FeatureWallBean bean) {
        FeatureWallActivity.start(getContext(), new Gson().toJson(bean));
    }

    TeamDetailAdapter mAdapter;
    /**
     * Guards the switch listeners below so they are attached only on the first call to initViews,
     * not on every reload.
     */
    boolean isFirst = true;

    private void initViews(TeamDetailBean teamDetailBean) {
        mDetailBean = teamDetailBean;
        // A null or empty icon URL falls back to the bundled logo.
        boolean hasIcon = !TextUtils.isEmpty(teamDetailBean.getIcon());


        if (hasIcon) {
            ImageUtil.loadImage(civHead, teamDetailBean.getIcon());
        } else {
            ImageUtil.loadImage(civHead, R.mipmap.logo);
        }
        tvName.setText(teamDetailBean.getTname());
        // Member count followed by a localized label, e.g. a count of 5 gives "5 " plus the
        // team_text_9 string.
        tvCount.setText(teamDetailBean.getCount() + " " + getString(R.string.team_text_9));
        tvDescribition.setText(teamDetailBean.getIntro());
        stvRemark.setRightString(teamDetailBean.getAlias());
        // Server flags use 0 for on: a 0 checks the switch and any other value unchecks it.
        // Concatenating with "" turns the value into a string whatever the getter returns, so a
        // null gives "null" and an unchecked switch.
        stvNotify.setSwitchIsChecked("0".equals("" + teamDetailBean.getMessageNotification()));
        stvRembPath.setSwitchIsChecked("0".equals("" + teamDetailBean.getTrajectorySharing()));
        stvShareAddress.setSwitchIsChecked("0".equals("" + teamDetailBean.getSharedLocation()));
        stvRembPath.setLeftString(getString(R.string.p2p_text_16));
        // The label picked here matches the action onClick runs: closeTeam for the owner,
        // leaveTeam for anyone else.
        stvCloseTeam.setLeftString(isCreator(teamDetailBean.getOwner()) ? getString(R.string.team_text_7) : getString(R.string.team_text_12));

        // A new adapter is made on each reload and told whether the viewer owns the team before
        // its data is set.
        mAdapter = new TeamDetailAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setCreater(isCreator(mDetailBean.getOwner()));
        mAdapter.setNewData(teamDetailBean.getList());

        if (isFirst) {
            isFirst = false;
            stvNotify.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each switch sends all three settings at once, reading the other two from
                    // their switches and mapping checked to 0 and unchecked to 1. Example: turning
                    // notify off while the other two are on sends 1, 0, 0.
                    getPresenter().changeTeamSet(mTeamId, mAccid, isChecked ? 0 : 1, stvRembPath.getSwitchIsChecked() ? 0 : 1, stvShareAddress.getSwitchIsChecked() ? 0 : 1);
                }
            });

            stvRembPath.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    getPresenter().changeTeamSet(mTeamId, mAccid, stvNotify.getSwitchIsChecked() ? 0 : 1, isChecked ? 0 : 1, stvShareAddress.getSwitchIsChecked() ? 0 : 1);
                    // Besides saving the setting, tells the team session about the change through
                    // a custom notification that neither pushes nor raises unread counts; its JSON
                    // content carries type 5 and the new checked state.
                    CustomNotification notification = new CustomNotification();
                    notification.setSessionId(mDetailBean.getTid());
                    notification.setSessionType(SessionTypeEnum.Team);
                    CustomNotificationConfig config = new CustomNotificationConfig();
                    config.enablePush = false;
                    config.enableUnreadCount = false;
                    notification.setConfig(config);

                    JSONObject json = new JSONObject();
                    json.put("type", 5);
                    json.put("status", isChecked);
                    notification.setContent(json.toString());
                    NIMClient.getService(MsgService.class).sendCustomNotification(notification);

                    // Posts code 10013 with this team's id and type 2 through the UI kit's event
                    // bus.
                    IsShowBean bean = new IsShowBean();
                    bean.setId(mDetailBean.getTid());
                    bean.setType(2);
                    EventBusUtils.post(10013, bean);

                }
            });

            stvShareAddress.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Same steps as the path switch, except that the third setting is the one
                    // taken from isChecked; the notification is built the same way.
                    getPresenter().changeTeamSet(mTeamId, mAccid, stvNotify.getSwitchIsChecked() ? 0 : 1, stvRembPath.getSwitchIsChecked() ? 0 : 1, isChecked ? 0 : 1);
                    CustomNotification notification = new CustomNotification();
                    notification.setSessionId(mDetailBean.getTid());
                    notification.setSessionType(SessionTypeEnum.Team);
                    CustomNotificationConfig config = new CustomNotificationConfig();
                    config.enablePush = false;
                    config.enableUnreadCount = false;
                    notification.setConfig(config);

                    JSONObject json = new JSONObject();
                    json.put("type", 5);
                    json.put("status", isChecked);
                    notification.setContent(json.toString());
                    NIMClient.getService(MsgService.class).sendCustomNotification(notification);

                    IsShowBean bean = new IsShowBean();
                    bean.setId(mDetailBean.getTid());
                    bean.setType(2);
                    EventBusUtils.post(10013, bean);

                }
            });
        }

        // the adapter is recreated on every refresh, so its listener has to be set each time
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Member on the tapped row; the delete dialog below captures it, so the kick uses
                // this member's accid and position.
                TeamDetailBean.ListBean bean = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.llClick:
                        // Tapping yourself loads your own feature wall; tapping anyone else loads
                        // the walls of all other members, using the ids from getNearByIds.
                        if (bean.getAccid().equals(SPManager.getUserInfo().getAccid())) {
                            getPresenter().getMyFeatureWall();
                        } else {
                            UidsBean uidsBean = new UidsBean();
                            uidsBean.setUserIds(getNearByIds());
                            getPresenter().getNearByFeatureWalls(SPManager.getUserInfo().getId(), new Gson().toJson(uidsBean));
                        }
                        break;
                    case R.id.llDelete:
                        DiaLogUtils.showTipDialog(getContext(), getString(R.string.dialog_title), getString(R.string.team_text_18), getString(R.string.dialog_cancel), getString(R.string.dialog_ok), new PromptDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(PromptDialog dialog, boolean confirm) {
                                if (confirm) {
                                    getPresenter().kickOutTeam(mTeamId, mAccid, bean.getAccid(), position);
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Collects, as strings, each member accid in the adapter except the signed-in user's; a null
     * or empty list gives an empty result.
     */
    private List<String> getNearByIds() {
        List<String> list = new ArrayList<>();
        List<TeamDetailBean.ListBean> beans = mAdapter.getData();
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                if (!beans.get(i).getAccid().equals(SPManager.getUserInfo().getAccid())) {
                    // Example: members A, me and B give [A, B].
                    list.add(beans.get(i).getAccid() + "");
                }
            }
        }
        return list;
    }

    @Override
    public void mEventBus(EventBusBean event) {
        // Reloads the team when CHANGE_TEAM_DETAIL arrives; other codes are ignored.
        switch (event.getCode()) {
            case MEventBus.CHANGE_TEAM_DETAIL:
                getPresenter().getTeamDetail(mTeamId, mAccid);
                break;
        }
    }


    /**
     * True when the given accid is the signed-in user's; passing the team owner tells whether the
     * viewer owns the team.
     */
    public boolean isCreator(String accid) {
        return SPManager.getUserInfo().getAccid().equals(accid);
    }

    @OnClick({R.id.ivBack, R.id.tvName, R.id.tvDescribition, R.id.stvRemark, R.id.stvReport, R.id.stvAddMember, R.id.stvCloseTeam, R.id.stvClearCache,
            R.id.civHead})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civHead:
                // Only the owner may pick a new icon; one image is requested and the result comes
                // back in onActivityResult.
                if (mDetailBean != null) {
                    if (isCreator(mDetailBean.getOwner())) {
                        OtherUtils.selectImages(getActivity(), 1);
                    }
                }
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvName:
                if (mDetailBean != null) {
                    if (isCreator(mDetailBean.getOwner())) {
                        // The numbers 1, 2 and 3 are paired with the name, the intro and the
                        // remark, and each edit starts from the text currently shown.
                        ChangeTeamTextActivity.start(getContext(), 1, tvName.getText().toString(), mTeamId, mDetailBean.getOwner());
                    }
                }
                break;
            case R.id.tvDescribition:
                if (mDetailBean != null) {
                    if (isCreator(mDetailBean.getOwner())) {
                        ChangeTeamTextActivity.start(getContext(), 2, tvDescribition.getText().toString(), mTeamId, mDetailBean.getOwner());
                    }
                }
                break;
            case R.id.stvRemark:
                if (mDetailBean != null) {
                    // Unlike the name and intro, the remark is opened for any member, not only the
                    // owner.
                    ChangeTeamTextActivity.start(getContext(), 3, stvRemark.getRightString(), mTeamId, mDetailBean.getOwner());
                }
                break;
            case R.id.stvReport:
                ReportActivity.start(getContext(), mTeamId, 2);
                break;
            case R.id.stvAddMember:
                if (mDetailBean != null) {
                    // Current member accids are passed as a JSON array, e.g. ["a","b"].
                    CreateGroupActivity.start(getContext(), "", 2, mTeamId, mDetailBean.getOwner(), new Gson().toJson(getHasIds()));
                }
                break;
            case R.id.stvCloseTeam:
                // Owners are asked to confirm closing the team and others to confirm leaving;
                // either success finishes the screen through closeTeam or leaveTeam.
                if (mDetailBean != null) {
                    if (isCreator(mDetailBean.getOwner())) {
                        DiaLogUtils.showTipDialog(getContext(), getString(R.string.dialog_title), getString(R.string.team_text_16), getString(R.string.dialog_cancel), getString(R.string.dialog_ok), new PromptDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(PromptDialog dialog, boolean confirm) {
                                if (confirm) {
                                    getPresenter().closeTeam(mTeamId, SPManager.getUserInfo().getAccid());
                                }
                            }
                        });
                    } else {
                        DiaLogUtils.showTipDialog(getContext(), getString(R.string.dialog_title), getString(R.string.team_text_17), getString(R.string.dialog_cancel), getString(R.string.dialog_ok), new PromptDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(PromptDialog dialog, boolean confirm) {
                                if (confirm) {
                                    getPresenter().leaveTeam(mTeamId, SPManager.getUserInfo().getAccid());
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.stvClearCache:
                // Asks first; nothing is cleared when the dialog is cancelled.
                DiaLogUtils.showTipDialog(getContext(), getString(R.string.dialog_title), getString(R.string.p2p_text_13), getString(R.string.dialog_cancel), getString(R.string.dialog_ok), new PromptDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(PromptDialog dialog, boolean confirm) {
                        if (confirm) {
                            //清理缓存
                            NIMClient.getService(MsgService.class).clearChattingHistory(mTeamId, SessionTypeEnum.Team);
                            //清除消息界面记录
                            MessageListPanelHelper.getInstance().notifyClearMessages(mTeamId);

                            ToastUtil.s(getString(R.string.delete_success));
                        }
                    }
                });
                break;
        }
    }


    /**
     * Collects every member accid from the last loaded detail, the viewer's included, unlike
     * getNearByIds, which reads the adapter and skips the viewer; returns an empty list before the
     * first load.
     */
    public List<String> getHasIds() {
        List<String> list = new ArrayList<>();
        if (mDetailBean != null) {
            List<TeamDetailBean.ListBean> beans = mDetailBean.getList();
            if (beans != null && beans.size() > 0) {
                for (TeamDetailBean.ListBean bean : beans) {
                    list.add(bean.getAccid());
                }
            }
        }
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("onActivityResult", "key = value");
        // Handles only a successful pick from the request made by the icon click; the first chosen
        // path is uploaded, and uploadImages then sets the result as the icon.
        if (requestCode == OtherUtils.REQUEST_CODE_IMAGES && resultCode == RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            L.i("Matisse", "mSelected: " + mSelected);
            List<String> imgUrls = new ArrayList<>();
            imgUrls.add(mSelected.get(0));
            getPresenter().uploadImages(imgUrls);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_detial;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        // No toolbar builder is returned; the layout has its own back button, bound as ivBack.
        return null;
    }
}
