/*
 * Shows the user's HandBean records in a pull-to-refresh list and lets the user wave to a sender,
 * delete records, open a sender's feature wall, or switch into a multi-select edit mode. Data goes
 * through MyHandsPresenter: loadData requests the records, getMyHands stores them in mDatas and
 * hands them to the adapter, and the deleteHand callback calls onRefresh to reload. mEditType
 * decides what a row tap does. In normal mode (0) the tap opens the sender's wall; in edit mode
 * (1) it toggles that row's selection. A long press on any row child enters edit mode, and
 * tvCancel leaves it.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.rj.parallelworld.R;
import com.rj.parallelworld.adapter.MyHandsAdapter;
import com.rj.parallelworld.base.RefreshActivity;
import com.rj.parallelworld.bean.HandBean;
import com.rj.parallelworld.bean.MyHandsBean;
import com.rj.parallelworld.bean.NearByFeatureWallBean;
import com.rj.parallelworld.bean.UidsBean;
import com.rj.parallelworld.ui.contract.MyHandsContract;
import com.rj.parallelworld.ui.presenter.MyHandsPresenter;
import com.rj.parallelworld.utils.DiaLogUtils;
import com.rj.parallelworld.utils.SPManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the Display callbacks that MyHandsPresenter calls with results. onRefresh,
 * setEnableRefresh and setLoadData are inherited rather than defined here.
 */
public class MyHandsActivity extends RefreshActivity<MyHandsPresenter> implements MyHandsContract.Display {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.tvAllSelect)
    TextView tvAllSelect;
    @BindView(R.id.tvAllDelete)
    TextView tvAllDelete;
    @BindView(R.id.llBottomLayout)
    LinearLayout llBottomLayout;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    String path_1 = "http://b.hiphotos.baidu.com/image/pic/item/908fa0ec08fa513db777cf78376d55fbb3fbd9b3.jpg";

    /**
     * Needs no extras, because the screen loads all of its data itself.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyHandsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_hands;
    }

    /**
     * Returns no builder; the layout's own ivBack, ivRight and tvCancel serve as header controls.
     */
    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    MyHandsAdapter mAdapter;

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        initRecyclerView();
        initRefreshLayout();
        mAdapter = new MyHandsAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // A single listener handles all three row children and branches on the id of the tapped
        // view.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                // item is captured by the dialog callback, so a confirmed delete targets the row that
                // was tapped.
                HandBean item = mAdapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.llHand:
                        // Waves to the row's sender; the value 5 is passed to the presenter as
                        // given.
                        getPresenter().sendHandMessage(item.getSenderUserId(), 5);
                        break;
                    case R.id.llDelete:
                        // Deletion waits for confirmation. Only the right-hand button (isRight
                        // true) sends this single record's id, and the list then reloads through
                        // the deleteHand callback.
                        DiaLogUtils.showTipDialog(getContext(), getString(R.string.dialog_title), getString(R.string.dialog_content_delete_hand), getString(R.string.dialog_cancel), getString(R.string.dialog_ok), new PromptDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(PromptDialog dialog, boolean isRight) {
                                if (isRight) {
                                    getPresenter().deleteHand("" + item.getId());
                                }
                            }
                        });
                        break;
                    case R.id.llClick:


                        // Any mode value other than 0 is treated as edit mode here.
                        if (mEditType == 0) {

                            // expired records can only be opened when their source type is 4
                            if (item.getOverdue() == 1 && item.getSourceType() != 4) {
                                return;
                            }
                            // The presenter takes user ids as a UidsBean serialized to JSON. Here
                            // it holds one id, which is the same shape ivRight sends for all
                            // senders.
                            UidsBean uidsBean = new UidsBean();
                            List<String> ids = new ArrayList<>();
                            ids.add("" + item.getSenderUserId());
                            uidsBean.setUserIds(ids);

                            getPresenter().getNearByFeatureWalls(SPManager.getUserInfo().getId(), new Gson().toJson(uidsBean));

                        } else {

                            // Flips this row in place and redraws only its position; mAllSelect is
                            // left unchanged.
                            mAdapter.getData().get(position).setSelect(!mAdapter.getData().get(position).isSelect());
                            mAdapter.notifyItemChanged(position);
                        }


                        break;
                }
            }
        });
        // Any long press on a row child enters edit mode, and the position is not used. Returning
        // true consumes the press, so no click follows it.
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                changeEditType(1);
                return true;
            }
        });
        onRefresh();
    }

    /**
     * 0是普通模式，1是编辑模式
     */
    int mEditType;
    /**
     * Records whether tvAllSelect last selected every row, so the next tap clears them all
     * instead. It is reset to false on entering edit mode.
     */
    boolean mAllSelect;

    /**
     * 0是普通模式，1是编辑模式
     *
     * @param type
     */
    private void changeEditType(int type) {

        if (type == 1) {
            mEditType = 1;
            llBottomLayout.setVisibility(View.VISIBLE);
            setEnableRefresh(false);
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setSelect(false);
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
     * The last record list from getMyHands. It stays null until the first load arrives, which the
     * ivRight branch checks for.
     */
    List<HandBean> mDatas;

    private void getData() {


        getPresenter().getMyHands();
    }

    @Override
    public void loadData() {
        getData();
    }

    @OnClick({R.id.ivBack, R.id.tvCancel, R.id.tvAllSelect, R.id.tvAllDelete, R.id.ivRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCancel:

                if (mEditType == 1) {
                    changeEditType(0);
                }

                break;
            case R.id.tvAllSelect:

                if (mEditType == 1) {
                    // Switches between all rows selected and none, whatever single rows were
                    // toggled in between.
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
                    // An empty string means nothing is selected, so no request is sent. Deleting
                    // does not leave edit mode.
                    String ids = getIds();
                    if (!TextUtils.isEmpty(ids)) {

                        getPresenter().deleteHand(ids);
                    }
                }
                break;
            case R.id.ivRight:
                if (mEditType == 0) {
                    // ivRight does nothing before records have loaded or when the list is empty.
                    if (mDatas == null || mDatas.size() == 0) {
                        return;
                    }
                    UidsBean uidsBean = new UidsBean();
                    uidsBean.setUserIds(getNearByIds());
                    getPresenter().getNearByFeatureWalls(SPManager.getUserInfo().getId(), new Gson().toJson(uidsBean));
                }
                break;
        }
    }

    /**
     * Joins the ids of selected rows with commas and removes the trailing comma. For example,
     * selected rows with ids 7 and 12 build "7,12," and return "7,12". With nothing selected, the
     * result is an empty string.
     */
    private String getIds() {
        String isSelectIds = "";
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            HandBean item = mAdapter.getData().get(i);
            if (item.isSelect()) {

                isSelectIds += item.getId() + ",";
            }
        }
        if (!TextUtils.isEmpty(isSelectIds)) {
            isSelectIds = isSelectIds.substring(0, isSelectIds.length() - 1);
        }
        return isSelectIds;
    }

    @Override
    public MyHandsPresenter createPresenter() {
        return new MyHandsPresenter();
    }

    @Override
    public void getMyHands(MyHandsBean bean) {
        // Keeps the list so that ivRight can later collect sender ids; setLoadData also fills
        // mAdapter with it.
        mDatas = bean.getWaveRecords();
        setLoadData(mAdapter, mDatas);
    }

    @Override
    public void getNearByFeatureWalls(int userId, NearByFeatureWallBean bean) {
        // userId and the value 5 are passed through unchanged. The wall data goes to the next
        // screen as JSON.
        FeatureWallOtherActivity.start(getContext(), userId, new Gson().toJson(bean), 5);
    }

    @Override
    public void sendHandMessage(String s) {
        ToastUtil.s(getString(R.string.send_success));
    }

    /**
     * Any successful delete, single or batch, reloads the whole list.
     */
    @Override
    public void deleteHand(String s) {
        onRefresh();
    }

    /**
     * Collects each distinct sender id as a string, in first-seen order. For example, senders 3,
     * 8, 3 give ["3", "8"]. The caller ensures mDatas is non-null and non-empty.
     */
    private List<String> getNearByIds() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            if (ids.contains("" + mDatas.get(i).getSenderUserId())) {

            } else {
                ids.add("" + mDatas.get(i).getSenderUserId());
            }
        }
        return ids;
    }
}
