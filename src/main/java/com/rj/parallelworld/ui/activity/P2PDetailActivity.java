/*
 * Shows a chat account's profile, which may be the signed-in user's own, and lets the user manage
 * the one-to-one relationship: add friend, edit remark, blacklist, report, clear chat history,
 * open group creation and toggle three per-contact switches. Details arrive either as a JSON
 * string in the intent or through the presenter's getYunXinInfo callback. Both paths end in
 * initViews, which stores the bean in mDetailBean, fills the views and picks the visible sections
 * by comparing mAccid with mFaccId and by the stranger flag. Switch changes go to the presenter's
 * changeFriendSet, whose callback reloads the details, and a CHANGE_REMARK event reloads them too.
 */
package com.rj.parallelworld.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.netease.nim.uikit.IsShowBean;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.rj.parallelworld.R;
import com.rj.parallelworld.base.EventBusBean;
import com.rj.parallelworld.base.MEventBus;
import com.rj.parallelworld.base.ToolbarActivity;
import com.rj.parallelworld.bean.P2PDetailBean;
import com.rj.parallelworld.ui.contract.P2PDetailContract;
import com.rj.parallelworld.ui.presenter.P2PDetailPresenter;
import com.rj.parallelworld.utils.DiaLogUtils;
import com.rj.parallelworld.utils.EventBusUtils;
import com.rj.parallelworld.utils.ImageUtil;
import com.rj.parallelworld.utils.SPManager;
import com.softgarden.baselibrary.dialog.EditDialog;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements P2PDetailContract.Display, so the presenter reports results through getYunXinInfo,
 * addFriend, changeFriendSet and addBlackList. The view fields below are assigned by
 * P2PDetailActivity_ViewBinding, not by this class.
 */
public class P2PDetailActivity extends ToolbarActivity<P2PDetailPresenter> implements P2PDetailContract.Display {

    LinearLayout mRootView;
    ImageView ivBack;
    CircleImageView civHead;
    TextView tvName;
    TextView tvAccount;
    TextView tvTodayCount;
    TextView tvAllCount;
    LinearLayout llHandCount;
    TextView tvDescribition;
    SuperTextView stvRemark;
    SuperTextView stvAddFriend;
    LinearLayout llAddFriend;
    SuperTextView stvNotify;
    SuperTextView stvRembPath;
    SuperTextView stvShareAddress;
    SuperTextView stvClearCache;
    SuperTextView stvBlackList;
    SuperTextView stvReport;
    SuperTextView stvAddMember;
    LinearLayout llRemark;
    LinearLayout llSwitchs;
    LinearLayout llBlackList;
    LinearLayout llCreateGroup;

    /**
     * mAccid is the signed-in user's account from SPManager and mFaccId is the viewed account;
     * when the two are equal, initViews shows the own-profile layout.
     */
    String mAccid;
    String mFaccId;
    /**
     * Stays true until the first initViews call ends, so the stvRembPath label is set and the
     * switch listeners are attached only once. The first checked states are set before any
     * listener exists.
     */
    boolean isFirst = true;
    /**
     * Last bean shown; null until initViews runs, which the civHead click checks for.
     */
    P2PDetailBean mDetailBean;

    /**
     * Opens the screen by account id only; initialize then asks the presenter for the details.
     */
    public static void start(Context context, String activeId) {
        Intent intent = new Intent(context, P2PDetailActivity.class);
        intent.putExtra("accId", activeId);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with details already known, as JSON in P2PDetailBean form; activeId is not
     * put in the intent, because initialize takes the account id from the parsed bean.
     */
    public static void start(Context context, String activeId, String jsonStr) {
        Intent intent = new Intent(context, P2PDetailActivity.class);
        intent.putExtra("jsonStr", jsonStr);
        context.startActivity(intent);
    }

    /**
     * Chooses the data source. Without a jsonStr extra, the presenter loads details for the accId
     * extra and the result comes back through getYunXinInfo. With one, Gson parses the bean,
     * mFaccId is replaced by the bean's account id and the views are filled at once.
     */
    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        mAccid = SPManager.getUserInfo().getAccid();
        mFaccId = getIntent().getStringExtra("accId");
        String jsonStr = getIntent().getStringExtra("jsonStr");
        if (TextUtils.isEmpty(jsonStr)) {
            getPresenter().getYunXinInfo(mAccid, mFaccId);
        } else {
            P2PDetailBean bean = new Gson().fromJson(jsonStr, P2PDetailBean.class);
            mFaccId = bean.getAccId();
            mAccid = SPManager.getUserInfo().getAccid();
            initViews(bean);
        }
    }

    /**
     * Receives clicks forwarded by the view binding for eight views. Each case finishes the
     * screen, opens another screen, posts an event, or shows a confirm dialog whose OK button does
     * the work.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civHead:
                if (mDetailBean != null) {
                    // Posts the profile id as a string on SHOW_FEATUREWALL; before any details
                    // have loaded, a tap does nothing.
                    EventBusUtils.post(MEventBus.SHOW_FEATUREWALL, "" + mDetailBean.getId());
                }
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.stvAddFriend:
                DiaLogUtils.showEditDialog(getContext(), getString(R.string.p2p_text_15), "", getString(R.string.dialog_cancel), getString(R.string.dialog_ok), new EditDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(EditDialog dialog, boolean ok, String value) {
                        if (ok) {
                            // Sends the text typed in the dialog along with fixed arguments; a
                            // successful result comes back through addFriend(String) as a toast.
                            getPresenter().addFriend(mAccid, mFaccId, 2, value, "2");
                        }
                    }
                });
                break;
            case R.id.stvAddMember:
                CreateGroupActivity.start(getContext(), "" + mDetailBean.getId(), 1, "", "", "");
                break;
            case R.id.stvBlackList:
                DiaLogUtils.showTipDialog(getContext(), getString(R.string.dialog_title), getString(R.string.p2p_text_14), getString(R.string.dialog_cancel), getString(R.string.dialog_ok), new PromptDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(PromptDialog dialog, boolean ok) {
                        // Fixed arguments as given; the result comes back through
                        // addBlackList(String).
                        if (ok) getPresenter().addBlackList(mAccid, mFaccId, "1", "1");
                    }
                });
                break;
            case R.id.stvClearCache:
                DiaLogUtils.showTipDialog(getContext(), getString(R.string.dialog_title), getString(R.string.p2p_text_13), getString(R.string.dialog_cancel), getString(R.string.dialog_ok), new PromptDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(PromptDialog dialog, boolean ok) {
                        if (ok) {
                            // Clears locally stored P2P history with mFaccId, then passes the same
                            // account to MessageListPanelHelper.notifyClearMessages before showing
                            // the toast.
                            NIMClient.getService(MsgService.class).clearChattingHistory(mFaccId, SessionTypeEnum.P2P);
                            MessageListPanelHelper.getInstance().notifyClearMessages(mFaccId);
                            ToastUtil.s(getString(R.string.delete_success));
                        }
                    }
                });
                break;
            case R.id.stvRemark:
                // Passes the remark now shown on stvRemark; the CHANGE_REMARK event handled in
                // mEventBus reloads the details.
                ChangeRemarkActivity.start(getContext(), mAccid, mFaccId, stvRemark.getRightString());
                break;
            case R.id.stvReport:
                ReportActivity.start(getContext(), mFaccId, 1);
                break;
        }
    }

    @Override
    public P2PDetailPresenter createPresenter() {
        return new P2PDetailPresenter();
    }

    /**
     * Posts the bean as JSON on SAVE_DETAIL_BEAN before drawing it, in the same form the
     * three-argument start accepts.
     */
    @Override
    public void getYunXinInfo(P2PDetailBean bean) {
        EventBusUtils.post(MEventBus.SAVE_DETAIL_BEAN, new Gson().toJson(bean));
        initViews(bean);
    }

    @Override
    public void addFriend(String success) {
        ToastUtil.s(getString(R.string.p2p_text_12));
    }

    /**
     * Ignores the response string and fetches the details again, so the views show the stored
     * state after a switch change.
     */
    @Override
    public void changeFriendSet(String success) {
        getPresenter().getYunXinInfo(mAccid, mFaccId);
    }

    @Override
    public void addBlackList(String success) {
        ToastUtil.s(getString(R.string.set_success));
    }

    /**
     * Fills every view from bean and sets section visibility; it runs again on each reload, so
     * only the isFirst-guarded steps happen once.
     */
    private void initViews(P2PDetailBean bean) {
        this.mDetailBean = bean;
        ImageUtil.loadImage(civHead, bean.getHeaderImg());
        tvName.setText(bean.getNickName());
        tvAccount.setText(bean.getAccount());
        // A count of -1 shows as "**", anything else as its number: -1 gives "**", 7 gives "7".
        // The next line keeps the same rule with the condition reversed.
        tvTodayCount.setText(bean.getWaveHandCountToday()==-1?"**":""+bean.getWaveHandCountToday());
        tvAllCount.setText(bean.getWaveHandCountTotal()!=-1?""+bean.getWaveHandCountTotal():"**");
        tvDescribition.setText(bean.getAboutDescribe());
        // Posts an IsShowBean with the viewed account id and type 1 on the uikit EventBusUtils
        // with code 10013, on every fill.
        IsShowBean body = new IsShowBean();
        body.setId(bean.getAccId());
        body.setType(1);
        com.netease.nim.uikit.EventBusUtils.post(10013,body);
        // Own profile: remark, add-friend, blacklist, report and notify rows are hidden, while the
        // switches and the create-group row are shown.
        if (mAccid.equals(mFaccId)) {
            llRemark.setVisibility(View.GONE);
            llAddFriend.setVisibility(View.GONE);
            llSwitchs.setVisibility(View.VISIBLE);
            llBlackList.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
            llCreateGroup.setVisibility(View.VISIBLE);
            stvNotify.setVisibility(View.GONE);
            if (isFirst) {
                stvRembPath.setLeftString(getString(R.string.p2p_text_5));
            }
            // A switch is checked only when the field is exactly "0"; any other value, null
            // included, leaves it unchecked.
            stvRembPath.setSwitchIsChecked("0".equals(bean.getTrajectorySharing()));
            stvShareAddress.setSwitchIsChecked("0".equals(bean.getSharedLocation()));
            stvReport.setVisibility(View.GONE);
            stvNotify.setVisibility(View.GONE);
            stvRembPath.setVisibility(View.VISIBLE);
            stvShareAddress.setVisibility(View.VISIBLE);
        } else {
            int state = bean.getStranger();//用户关系，0 为好友，1为陌生人  为0是则说明是好友，不为0则是非好友
            // Every row follows state: 0 shows remark, switches, blacklist and create group and
            // hides add friend, while any other value flips all five and blanks the remark.
            llRemark.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
            llAddFriend.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
            llSwitchs.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
            llBlackList.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
            stvRemark.setRightString(state == 0 ? bean.getAlias() : "");
            llCreateGroup.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
            if (isFirst)
                stvRembPath.setLeftString(getString(R.string.p2p_text_16));
            stvNotify.setSwitchIsChecked("0".equals(bean.getMessageNotification()));
            stvRembPath.setSwitchIsChecked("0".equals(bean.getTrajectorySharing()));
            stvShareAddress.setSwitchIsChecked("0".equals(bean.getSharedLocation()));

        }
        // Listeners are attached after the first checked states were set above, so that first fill
        // does not call changeFriendSet.
        if (isFirst) {
            isFirst = false;
            stvNotify.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each of the three listeners sends all three states, mapping checked to 0 and
                    // unchecked to 1 and reading the other two switches as they are now. Turning
                    // notify on while the path switch is off and location sharing on sends 0, 1,
                    // 0.
                    getPresenter().changeFriendSet(mAccid, mFaccId, isChecked ? 0 : 1, stvRembPath.getSwitchIsChecked() ? 0 : 1, stvShareAddress.getSwitchIsChecked() ? 0 : 1);
                }
            });
            stvRembPath.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    getPresenter().changeFriendSet(mAccid, mFaccId, stvNotify.getSwitchIsChecked() ? 0 : 1, isChecked ? 0 : 1, stvShareAddress.getSwitchIsChecked() ? 0 : 1);
                    // Also tells the viewed account of the change with a P2P custom notification
                    // whose config turns off push and unread counting. Its content is a JSON
                    // object holding type 5 and the new switch state as status, for example type 5
                    // with status true.
                    CustomNotification notification = new CustomNotification();
                    notification.setSessionId(mDetailBean.getAccId());
                    notification.setSessionType(SessionTypeEnum.P2P);
                    CustomNotificationConfig config =  new CustomNotificationConfig();
                    config.enablePush = false;
                    config.enableUnreadCount = false;
                    notification.setConfig(config);
                    JSONObject json = new JSONObject();
                    json.put("type", 5);    // 通知类型
                    json.put("status", isChecked);
                    notification.setContent(json.toString());
                    NIMClient.getService(MsgService.class).sendCustomNotification(notification);
                }
            });
            stvShareAddress.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Same pattern as the path switch: all three states go to changeFriendSet,
                    // then the same type-5 notification goes out carrying this switch's new state.
                    getPresenter().changeFriendSet(mAccid, mFaccId, stvNotify.getSwitchIsChecked() ? 0 : 1, stvRembPath.getSwitchIsChecked() ? 0 : 1, isChecked ? 0 : 1);
                    CustomNotification notification = new CustomNotification();
                    notification.setSessionId(mDetailBean.getAccId());
                    notification.setSessionType(SessionTypeEnum.P2P);
                    CustomNotificationConfig config =  new CustomNotificationConfig();
                    config.enablePush = false;
                    config.enableUnreadCount = false;
                    notification.setConfig(config);
                    JSONObject json = new JSONObject();
                    json.put("type", 5);    // 通知类型
                    json.put("status", isChecked);
                    notification.setContent(json.toString());
                    NIMClient.getService(MsgService.class).sendCustomNotification(notification);
                }
            });
        }

    }

    /**
     * Only CHANGE_REMARK is handled, by reloading the details so the new alias appears on
     * stvRemark; other event codes are ignored.
     */
    @Override
    public void mEventBus(EventBusBean event) {
        switch (event.getCode()) {
            case MEventBus.CHANGE_REMARK:
                getPresenter().getYunXinInfo(mAccid, mFaccId);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_p2p_detial;
    }

    /**
     * Returns null instead of configuring the builder; back navigation on this screen comes from
     * ivBack.
     */
    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }
}
