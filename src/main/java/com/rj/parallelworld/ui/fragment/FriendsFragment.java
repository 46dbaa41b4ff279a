/*
 * Friends list screen. It loads the logged-in account's friends, filtered by the trimmed search
 * text, moves the user's own entry to the top and hands the rows to the adapter. Row child clicks
 * are routed by the row's stranger value (3, 0 or 4) to presenter requests, chat sessions or the
 * remark screen. Results come back through the Display callbacks, which open feature-wall
 * activities, show toasts or reload the list with the current search text. mUserInfo is assigned
 * only in getData, and the delete, rename and remark-reload paths read it afterwards.
 */
package com.rj.parallelworld.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.rj.parallelworld.R;
import com.rj.parallelworld.adapter.FriendsAdapter;
import com.rj.parallelworld.base.EventBusBean;
import com.rj.parallelworld.base.MEventBus;
import com.rj.parallelworld.base.RefreshFragment;
import com.rj.parallelworld.bean.FeatureWallBean;
import com.rj.parallelworld.bean.FriendsBean;
import com.rj.parallelworld.bean.NearByFeatureWallBean;
import com.rj.parallelworld.bean.UidsBean;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.ui.activity.ChangeRemarkActivity;
import com.rj.parallelworld.ui.activity.FeatureWallActivity;
import com.rj.parallelworld.ui.activity.FeatureWallOtherActivity;
import com.rj.parallelworld.ui.contract.FriendsContract;
import com.rj.parallelworld.ui.presenter.FriendsPresenter;
import com.rj.parallelworld.utils.DiaLogUtils;
import com.rj.parallelworld.utils.EventBusUtils;
import com.rj.parallelworld.utils.SPManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 好友列表
 */

public class FriendsFragment extends RefreshFragment<FriendsPresenter> implements FriendsContract.Display {

    /**
     * Bound from frag_friends by the view binding.
     */
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.tvText1)
    TextView tvText1;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    FriendsAdapter mAdapter;
    /**
     * After handleDatas runs, the current user's own entry, if present, sits at index 0.
     */
    List<FriendsBean> mDatas = new ArrayList<>();
    /**
     * Refreshed from SPManager on every getData call.
     */
    UserInfoBean mUserInfo;


    public static FriendsFragment newInstance() {
        Bundle args = new Bundle();
        FriendsFragment fragment = new FriendsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        initRecyclerView();
        initRefreshLayout();

        // The adapter is attached before the click listener and the first refresh, so the listener
        // always reads the adapter's current data.
        mAdapter = new FriendsAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes the adapter's data, so the row clicked is the bean used below.
                // Any stranger value other than 3, 0 or 4 ignores the click.
                FriendsBean friendsBean = mAdapter.getData().get(position);
                int stranger = friendsBean.getStranger();
                switch (stranger) {
                    case 3: //是陌生人
                        switch (view.getId()) {
                            case R.id.civHead:
                            case R.id.tvName:
                                // A list with a single account id is wrapped in UidsBean and sent
                                // as JSON. The result arrives in getNearByFeatureWalls, which
                                // opens that user's wall.
                                List<String> list = new ArrayList<>();
                                list.add(friendsBean.getAccId());
                                UidsBean uidsBean = new UidsBean();
                                uidsBean.setUserIds(list);
                                getPresenter().getNearByFeatureWalls(SPManager.getUserInfo().getId(),
                                        new Gson().toJson(uidsBean));
                                break;
                            case R.id.llBtnThree:
                                NimUIKit.startP2PSession(getContext(), friendsBean.getAccId());
                                break;
                            // llBtnFour has no body and falls through, so it also sends a friend
                            // request.
                            case R.id.llBtnFour:

                            case R.id.tvAdd: //加为好友（陌生人）
                                UserInfoBean userInfo = SPManager.getUserInfo();
                                if (userInfo != null) {
                                    // The row position travels with the request so the addFriend
                                    // callback can redraw just that row. No request is sent when
                                    // no user info is stored.
                                    getPresenter().addFriend(position, userInfo.getAccid(),
                                            friendsBean.getAccId(), 2, "", "3");
                                }
                                break;
                            case R.id.llBtnFive: //打招呼
                                // Uses the row's numeric id with source type 2.
                                getPresenter().sendHandMessage(friendsBean.getId(), 2);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 0: //不是陌生人
                        switch (view.getId()) {
                            case R.id.civHead: //跳转到对方特征墙
                                List<String> list = new ArrayList<>();
                                list.add(friendsBean.getAccId());
                                UidsBean uidsBean = new UidsBean();
                                uidsBean.setUserIds(list);
                                getPresenter().getNearByFeatureWalls(SPManager.getUserInfo().getId(),
                                        new Gson().toJson(uidsBean));
                                break;
                            case R.id.tvName:
                                NimUIKit.startP2PSession(getContext(), friendsBean.getAccId());
                                break;
                            case R.id.llBtnOne:
                                // The delete request is sent only when the user confirms. On
                                // success, deleteFriend reloads the list.
                                DiaLogUtils.showTipDialog(getContext(), getString(R.string.dialog_title),
                                        getString(R.string.dialog_content_delete_friend),
                                        getString(R.string.dialog_cancel), getString(R.string.dialog_ok), new PromptDialog.OnButtonClickListener() {
                                            @Override
                                            public void onButtonClick(PromptDialog dialog, boolean confirmed) {
                                                if (confirmed) {
                                                    getPresenter().deleteFriend(mUserInfo.getAccid(), friendsBean.getAccId());
                                                }
                                            }
                                        });
                                break;
                            case R.id.llBtnTwo: //设置昵称
                                // The CHANGE_REMARK event handled in onEventBus reloads the list.
                                ChangeRemarkActivity.start(getContext(), SPManager.getUserInfo().getAccid(),
                                        friendsBean.getAccId(), friendsBean.getAlias());
                                break;
                            case R.id.llBtnThree:
                                NimUIKit.startP2PSession(getContext(), friendsBean.getAccId());
                                break;
                            default:
                                break;
                        }
                        break;
                    case 4: //自己
                        switch (view.getId()) {
                            case R.id.civHead: //跳转到我的特征墙
                                // The result comes back in getMyFeatureWall.
                                getPresenter().getMyFeatureWall();
                                break;
                            case R.id.tvName: //打开与自己的会话
                                NimUIKit.startP2PSession(getContext(), SPManager.getUserInfo().getAccid());
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The search key resets the adapter's position marker to -1 and reloads with the
                // typed text. Other editor actions return false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mAdapter.setPosi(-1);
                    getData();
                    return true;
                }
                return false;
            }
        });

        // Called last so the adapter and listeners are in place before data arrives.
        onRefresh();
    }

    @Override
    protected void lazyLoad() {
        getData();
    }

    /**
     * Reads the stored user info on each call. The trimmed search text is the filter, and an empty
     * box sends an empty string.
     */
    private void getData() {
        mUserInfo = SPManager.getUserInfo();
        getPresenter().getFriends(mUserInfo.getAccid(),etSearch.getText().toString().trim());
    }

    @OnClick({R.id.ivBack, R.id.ivRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // The back button posts an OPEN_DRAWER event with no payload instead of leaving
                // the screen.
                EventBusUtils.post(MEventBus.OPEN_DRAWER, null);
                break;
            case R.id.ivRight:
                // Nothing is sent when no row but the user's own is listed.
                if (mDatas == null || getNearByIds().isEmpty()) {
                    return;
                }
                UidsBean bean = new UidsBean();
                bean.setUserIds(getNearByIds());
                getPresenter().getNearByFeatureWalls(SPManager.getUserInfo().getId(), new Gson().toJson(bean));
                break;
        }
    }

    /**
     * Returns the ids of every row except the user's own, as strings. For example, rows [self,
     * A(id 5), B(id 9)] give ["5", "9"].
     */
    private List<String> getNearByIds() {
        List<String> arrayList = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            FriendsBean friendsBean = mDatas.get(i);
            // The user's own row is recognised by matching account id.
            if (SPManager.getUserInfo().getAccid().equals(friendsBean.getAccId())) {
                continue;
            }
            arrayList.add(friendsBean.getId() + "");
        }
        return arrayList;
    }

    @Override
    public FriendsPresenter createPresenter() {
        return new FriendsPresenter();
    }

    // 获取好友列表
    @Override
    public void getFriends(List<FriendsBean> list) {
        // mDatas is replaced here, so getNearByIds and the clicks see the latest load.
        mDatas = handleDatas(list);
        setLoadData(mAdapter, mDatas);
    }

    /**
     * Makes two passes, keeping other rows in order, then inserting the user's own rows at index
     * 0. For example, [A, self, B] becomes [self, A, B]. If self appears twice, the copies end up
     * in reverse order at the front.
     */
    private List<FriendsBean> handleDatas(List<FriendsBean> list) {
        List<FriendsBean> arrayList = new ArrayList<>();
        for (FriendsBean friendsBean : list) {
            if (!SPManager.getUserInfo().getAccid().equals(friendsBean.getAccId())) {
                arrayList.add(friendsBean);
                continue;
            }
        }
        for (FriendsBean friendsBean : list) {
            if (SPManager.getUserInfo().getAccid().equals(friendsBean.getAccId())) {
                arrayList.add(0, friendsBean);
                continue;
            }
        }
        return arrayList;
    }

    @Override
    public void deleteFriend(String result) {
        // Reloads with the current search text so the deleted row disappears.
        ToastUtil.s(getString(R.string.delete_success));
        getPresenter().getFriends(mUserInfo.getAccid(),etSearch.getText().toString().trim());
    }

    @Override
    public void editFriendName(String result) {
        ToastUtil.s(getString(R.string.set_success));
        getPresenter().getFriends(mUserInfo.getAccid(),etSearch.getText().toString().trim());
    }

    // 获取附近人的特征墙
    @Override
    public void getNearByFeatureWalls(int userId, NearByFeatureWallBean bean) {
        // userId comes from the presenter and is passed on unchanged.
        FeatureWallOtherActivity.start(getContext(), userId, new Gson().toJson(bean),2);
    }

    // 获取我自己的特征墙
    @Override
    public void getMyFeatureWall(FeatureWallBean bean) {
        // The bean is serialized back to JSON for the activity.
        FeatureWallActivity.start(getContext(),new Gson().toJson(bean));
    }

    // 给陌生人发送招呼
    @Override
    public void sendHandMessage(String result) {
        ToastUtil.s(getString(R.string.send_success));
    }

    // 添加好友
    @Override
    public void addFriend(int posi, String result) {
        // Only the row at posi is redrawn after the adapter records it. A later search resets the
        // marker to -1.
        mAdapter.setPosi(posi);
        mAdapter.notifyItemChanged(posi);
        ToastUtil.s(getString(R.string.send_success));
    }

    @Override
    public void onEventBus(EventBusBean busBean) {
        super.onEventBus(busBean);
        // CHANGE_REMARK reloads with the current filter, CHANGE_USERINFO runs a full refresh and
        // REFRESH_TEXT reloads the static texts. Other codes are left to the base class.
        switch (busBean.getCode()) {
            case MEventBus.CHANGE_REMARK:
                ToastUtil.s(getString(R.string.set_success));
                getPresenter().getFriends(mUserInfo.getAccid(),etSearch.getText().toString().trim());
                break;
            case MEventBus.CHANGE_USERINFO:
                onRefresh();
                break;
            case MEventBus.REFRESH_TEXT:
                refreshText();
                break;

        }
    }

    private void refreshText() {
        // Reads both strings from resources again, replacing the text set when the layout was
        // inflated.
        tvText1.setText(getString(R.string.friends_text_1));
        etSearch.setHint(getString(R.string.setting_black_list_text_2));
    }

    private void getOtherData(String key) {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_friends;
    }
}
