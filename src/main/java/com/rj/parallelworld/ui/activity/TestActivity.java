/*
 * Hosts the main screen: a left drawer of user details and a reorderable feature menu, beside a
 * non-swipeable pager of feature pages. On creation it reads the stored user, asks the presenter
 * for the menu (type 1), and the presenter's reply in getMenuData builds the menu adapter and the
 * pager. The menu list mDatas, the isChange flag and the adapter's mType mode are shared by the
 * click handlers, the drag listener and changeMenuData, which together decide both the visible
 * menu and the selected page. Event-bus messages refresh the user details, strings and token
 * state, and onDestroy unregisters the revoke observer that the first menu reply registered.
 */
package com.rj.parallelworld.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.wrapper.NimMessageRevokeObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.rj.parallelworld.R;
import com.rj.parallelworld.adapter.TestAdapter;
import com.rj.parallelworld.base.EventBusBean;
import com.rj.parallelworld.base.MEventBus;
import com.rj.parallelworld.base.ToolbarActivity;
import com.rj.parallelworld.bean.FeatureWallBean;
import com.rj.parallelworld.bean.MenuBean;
import com.rj.parallelworld.bean.MenuSubmitBean;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.ui.contract.TestContract;
import com.rj.parallelworld.ui.fragment.ChatFragment;
import com.rj.parallelworld.ui.fragment.FriendsFragment;
import com.rj.parallelworld.ui.fragment.MapFragment;
import com.rj.parallelworld.ui.fragment.NullFragment;
import com.rj.parallelworld.ui.fragment.SettingFragment;
import com.rj.parallelworld.ui.presenter.TestPresenter;
import com.rj.parallelworld.utils.DiaLogUtils;
import com.rj.parallelworld.utils.EventBusUtils;
import com.rj.parallelworld.utils.ImageUtil;
import com.rj.parallelworld.utils.LogUtils;
import com.rj.parallelworld.utils.SPManager;
import com.softgarden.baselibrary.base.FragmentBasePagerAdapter;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.network.RxCallback;
import com.softgarden.baselibrary.utils.ScreenUtil;
import com.softgarden.baselibrary.widget.NoScrollViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TestActivity extends ToolbarActivity<TestPresenter> implements TestContract.Display {


    @BindView(R.id.civHead)
    CircleImageView civHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    @BindView(R.id.llLeftLayout)
    LinearLayout llLeftLayout;
    @BindView(R.id.mRootView)
    FrameLayout mRootView;
    @BindView(R.id.llHandCount)
    LinearLayout llHandCount;
    @BindView(R.id.tvText1)
    TextView tvText1;
    @BindView(R.id.tvTodayCount)
    TextView tvTodayCount;
    @BindView(R.id.tvText2)
    TextView tvText2;
    @BindView(R.id.tvAllCount)
    TextView tvAllCount;
    @BindView(R.id.tvHelpCenter)
    TextView tvHelpCenter;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.vView)
    View vView;
    /**
     * Neither field is bound by an annotation, unlike the views above.
     */
    AppCompatEditText etLat;
    AppCompatEditText etLng;


    /**
     * Set in initialize and read on every onResume by openAddress.
     */
    LocationManager mLocationManager;

    /**
     * Null until the first type-1 menu reply, so handlers that touch it guard or run only after
     * that reply.
     */
    TestAdapter mAdapter;
    NimMessageRevokeObserver mRevokeObserver;
    /**
     * The full menu including hidden entries (isDelete != 0); the adapter is shown either this
     * list or its filtered copy, depending on mode.
     */
    List<MenuBean.FeatureSettingsBean> mDatas=new ArrayList<>();
    /**
     * Set by a drag or a visibility toggle, cleared by each new menu; it decides whether leaving
     * edit mode submits to the server.
     */
    boolean isChange;
    UserInfoBean mUserInfo;


    /**
     * Static, so it is written before the activity exists and keeps the value of the last start
     * call.
     */
    public static boolean mIsCloseActs;//是否要关闭其他的所有Activity

    /**
     * 跳转TestActivity
     */
    public static void start(Context context, boolean isCloseActs) {
        // With isCloseActs true, NEW_TASK plus CLEAR_TASK removes the existing task so this
        // activity starts a fresh one; with false it is pushed onto the caller's task.
        Intent starter = new Intent(context, TestActivity.class);
        mIsCloseActs = isCloseActs;
        if (mIsCloseActs) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(starter);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, TestActivity.class));
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }


    @Override
    protected void initialize() {
        // Must be set before the first onResume, because openAddress reads it there.
        mLocationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        initViews();

    }
    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    public void setRight() {

    }

    /**
     * Checks only the network location provider; a dialog appears only when it is off, and it does
     * nothing when it is on.
     */
    private void openAddress() {
        //判断是否打开网络定位
        boolean isOpen = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!isOpen) {//若未打开弹出对话框
            DiaLogUtils.showTipDialog(getContext(),
                    getString(R.string.dialog_title),
                    getString(R.string.dialog_address),
                    getString(R.string.dialog_cancel),
                    getString(R.string.dialog_ok),
                    new PromptDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(PromptDialog promptDialog, boolean confirm) {
                            // Confirm opens the system location settings; cancel finishes the
                            // activity, so the screen is not used without network location.
                            if (confirm) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, 0);
                            } else {
                                finish();
                            }
                            promptDialog.dismiss();
                        }
                    });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the check each time the activity returns to the foreground, including on return
        // from the settings screen.
        openAddress();
    }



    private void initViews() {

        // The menu request below returns through getMenuData with the same type 1, which takes the
        // full-build branch of initMenuViews.
        mUserInfo = SPManager.getUserInfo();
        tvName.setText(mUserInfo.getNickname());
        tvAccount.setText(mUserInfo.getAccount());
        ImageUtil.loadImageNone(civHead, mUserInfo.getHeaderImg());

        getPresenter().getMenuData(1);
    }


    private void initViewPager() {
        // Page order matters: page index i shows the feature whose userFeatureId is i + 1 (1 map,
        // 2 chat, 3 friends, 4 settings), and index 4 is the blank page used when no menu entry is
        // visible.
        FragmentBasePagerAdapter pagerAdapter = new FragmentBasePagerAdapter(getSupportFragmentManager(),
                MapFragment.newInstance(),
                ChatFragment.newInstance(),
                FriendsFragment.newInstance(),
                SettingFragment.newInstance(),
                NullFragment.newInstance());
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 5 covers all four neighbours of any of the five pages, so no page is torn
        // down when switching.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                LogUtils.i("onPageSelected","i = "+i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Opens on the page of the first visible menu entry: for example, if the first entry with
        // isDelete 0 has userFeatureId 3, page 2 is shown; judgeRightView returns 0 when nothing
        // is visible, which falls through to page 4.
        mViewPager.setCurrentItem(judgeRightView(mDatas)==1?0:
                judgeRightView(mDatas)==2?1:
                        judgeRightView(mDatas)==3?2:
                                judgeRightView(mDatas)==4?3:4);

    }


    /**
     * Returns a new list of only the entries with isDelete 0, keeping their order; a null or empty
     * input gives an empty list.
     */
    public List<MenuBean.FeatureSettingsBean> getShowDatas(List<MenuBean.FeatureSettingsBean> datas) {
        List<MenuBean.FeatureSettingsBean> selectDatas = new ArrayList<>();
        if (datas!=null && datas.size() != 0) {
            for (MenuBean.FeatureSettingsBean data : datas) {
                if (data.getIsDelete() == 0) {
                    selectDatas.add(data);
                }
            }
        }
        return selectDatas;
    }

    @OnClick({R.id.civHead,R.id.ivEdit, R.id.tvLogout,R.id.tvSubmit,
            R.id.llHandCount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civHead:
                // The reply arrives in getMyFeatureWall, which opens the feature wall screen.
                getPresenter().getMyFeatureWall();
                break;
            case R.id.ivEdit:
                // mType 1 is edit mode. Leaving edit mode with changes sends the full list to the
                // server. The mode switch then waits for the changeMenuData callback. Before the
                // menu has loaded there is nothing to edit.
                if (mAdapter == null) {
                    break;
                }
                // mType 0 is the normal mode showing only visible entries; mType 1 is edit mode
                // showing every entry with drag enabled.
                int mType= mAdapter.getmType(); //获取当前mType
                if (mType == 1) { // 当前编辑状态 提交
                    //震动提示用户
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(50);
                    // With changes, the whole list, including hidden entries and new priorities,
                    // is sent as JSON; mode, data and icon stay unchanged until changeMenuData
                    // runs.
                    if (isChange){
                        MenuSubmitBean bean=new MenuSubmitBean(mDatas);
                        getPresenter().changeMenuData(new Gson().toJson(bean));
                    }else {
                        // Unchanged edit mode: mType 1 becomes 0, the adapter gets the filtered
                        // list, the icon returns to edit, and long-press drag turns off.
                        mAdapter.setmType(mType == 0 ? 1 : 0);
                        mAdapter.setNewData(mType != 0 ? getShowDatas(mDatas) : mDatas);
                        ImageUtil.loadImage(ivEdit, mType != 0 ? R.mipmap.drawer_edit : R.mipmap.drawer_submit);
                        mAdapter.setToggleDragOnLongPress(mType == 0);
                    }
                }else {
                    // From normal mode: mType 0 becomes 1, the adapter gets the full list so
                    // hidden entries can be re-enabled, the icon shows submit and long-press drag
                    // turns on.
                    mAdapter.setmType(mType == 0 ? 1 : 0);
                    mAdapter.setNewData(mType != 0 ? getShowDatas(mDatas) : mDatas);
                    ImageUtil.loadImage(ivEdit, mType != 0 ? R.mipmap.drawer_edit : R.mipmap.drawer_submit);
                    mAdapter.setToggleDragOnLongPress(mType == 0);
                }
                //重新布局右侧主视图
                Observable.timer(1, TimeUnit.NANOSECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxCallback<Long>() {
                            @Override
                            public void onSuccess(Long aLong) {
                                // Runs after the 1 ns timer fires on the main thread, so it comes
                                // after this click's adapter change; it pins the right view to
                                // start at the drawer's right edge and span one full screen width
                                // and height.
                                mRootView.layout(llLeftLayout.getRight() , 0, llLeftLayout.getRight() + ScreenUtil.getScreenWidth(getContext()), ScreenUtil.getScreenHeight(getContext()));
                            }
                        });
                break;
            case R.id.llHandCount:
                //挥手统计
                MyHandsActivity.start(getContext());

                break;
            case R.id.tvLogout:
                DiaLogUtils.showTipDialog(getContext(),
                        "",
                        getString(R.string.drawer_text_9),
                        getString(R.string.drawer_text_10),
                        getString(R.string.drawer_text_11),
                        new PromptDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(PromptDialog promptDialog, boolean confirm) {
                                // Confirm clears the NIM session and the stored user info, then
                                // opens the login screen, passing true.
                                if (confirm) {
                                    NimUIKit.logout();
                                    SPManager.removeUserInfo();
                                    LoginActivity.start(getContext(),true);
                                }
                            }
                        });
                break;
            case R.id.tvSubmit:
                String lat=etLat.getText().toString();
                String lng=etLng.getText().toString();
                // Posts one "lat,lng" string; each empty field is replaced by its fixed fallback,
                // so entering only a lat of 10 posts "10," followed by the fallback lng.
                EventBusUtils.post(MEventBus.CHANGE_LATLNG,(TextUtils.isEmpty(lat)?"23.13072373142635":lat)+","+(TextUtils.isEmpty(lng)?"113.39605451957492":lng));
                break;
        }
    }

    @Override
    public void onEventBus(EventBusBean eventBusBean) {
        super.onEventBus(eventBusBean);
        int code=eventBusBean.getCode();
        switch (code) {
            case MEventBus.OPEN_DRAWER:

                break;
            case MEventBus.CHANGE_USERINFO://重置页面
                changeDatas();
                break;
            case MEventBus.TOKEN_ERROR://token过期
                showTokenErrorDialog();
                break;
            case MEventBus.CHANGE_LANGUAGE://改变语言
                // The payload is cast to int, so CHANGE_LANGUAGE must carry an Integer.
                int language = (int) eventBusBean.getData();
                changeLanguage(language);
                // The REFRESH_TEXT case of this same switch reloads the drawer strings in the new
                // language.
                EventBusUtils.post(MEventBus.REFRESH_TEXT, null);
                break;
            case MEventBus.REFRESH_TEXT://刷新字段
                refreshText();
                break;

        }
    }
    private void refreshText() {
        tvText1.setText(getString(R.string.drawer_text_1));
        tvText2.setText(getString(R.string.drawer_text_2));
        // Rebinds the menu rows so they pick up strings in the new language; it needs mAdapter,
        // which exists only after the first menu reply.
        mAdapter.notifyDataSetChanged();
        tvLogout.setText(getString(R.string.drawer_text_7));
        tvHelpCenter.setText(getString(R.string.drawer_text_8));

    }
    private void changeDatas() {
        // Rereads the stored user, so any change saved before CHANGE_USERINFO was posted shows
        // here.
        mUserInfo = SPManager.getUserInfo();
        tvName.setText(mUserInfo.getNickname());
        tvAccount.setText(mUserInfo.getAccount());
        ImageUtil.loadImageNone(civHead, mUserInfo.getHeaderImg());
    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

    @Override
    public void getMenuData(int mtype, MenuBean menuBean) {
        // Builds or updates the drawer first; the observer below is added whatever the type.
        initMenuViews(mtype,menuBean);

        // Registered on the first menu response only, and released in onDestroy.
        if (mRevokeObserver == null) {
            mRevokeObserver = new NimMessageRevokeObserver();
            NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(mRevokeObserver, true);
        }
    }

    /**
     * 成功 获取菜单列表
     */
    public void initMenuViews(int mtype, MenuBean menuBean) {
        // Type 1 rebuilds the whole menu, adapter and pager; any other type only refreshes the two
        // wave counters.
        if (mtype==1){
            isChange=false;
            // With no menu, isChange is still reset, but no adapter or pager is made.
            if (menuBean==null) return;
            // menu
            mDatas = menuBean.getFeatureSettings(); //每次获取到菜单就重新赋值一遍影响

            // Starts in normal mode, so the adapter gets only visible entries while mDatas keeps
            // the full list.
            mAdapter = new TestAdapter(getContext(), getShowDatas(mDatas), this);
            //设置单个拖曳
            ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(mAdapter);
            ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(mRecyclerView);
            // Swipe flags are set, but the adapter only enables dragging, and
            // setToggleDragOnLongPress(false) below keeps long press from starting a drag until
            // edit mode turns it on.
            callback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
            mAdapter.enableDragItem(helper);
            mAdapter.setOnItemDragListener(new OnItemDragListener() {
                @Override
                public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
                    //震动提示用户
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(50);
                }
                @Override
                public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {
                    // Each drag step may shift the layout, so the right view is pinned beside the
                    // drawer again on every move.
                    mRootView.layout(llLeftLayout.getRight() , 0, llLeftLayout.getRight() + ScreenUtil.getScreenWidth(getContext()), ScreenUtil.getScreenHeight(getContext()));
                }

                @Override
                public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
                    // Renumbers priority from 1 in the current order of mDatas: for three entries
                    // they become 1, 2, 3; the new list is then handed back to the adapter.
                    isChange=true;
                    List<MenuBean.FeatureSettingsBean> newDatas=new ArrayList<>();
                    for (int j=0;j<mDatas.size();j++){
                        MenuBean.FeatureSettingsBean data=mDatas.get(j);
                        data.setPriority(j+1);
                        newDatas.add(data);
                    }
                    mDatas=newDatas;
                    mAdapter.setNewData(mDatas);

                }
            });
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.vSwitch) {
                        // Flips visibility on the row that was tapped, 0 to 1 or 1 to 0; the entry
                        // object is changed in place, and it is only sent when edit mode is left
                        // with changes.
                        int isDelete = mAdapter.getData().get(position).getIsDelete() == 0 ? 1 : 0;
                        mAdapter.getData().get(position).setIsDelete(isDelete);
                        mAdapter.notifyDataSetChanged();
                        isChange=true;
                    }
                }
            });
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    LogUtils.i("onItemClick","currentitem = "+mViewPager.getCurrentItem()+"\nposition = "+position);
                    int mType = mAdapter.getmType();
                    MenuBean.FeatureSettingsBean featureSettingsBean = mAdapter.getData().get(position);
                    // Switches only in normal mode and only when the tapped feature is not the
                    // current page (page index + 1 equals userFeatureId); the switch waits 500 ms
                    // behind a progress dialog.
                    if (mType == 0 && featureSettingsBean.getUserFeatureId() != mViewPager.getCurrentItem()+1) {
                        showProgressDialog();
                        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new RxCallback<Long>() {
                                    @Override
                                    public void onSuccess(Long aLong) {
                                        hideProgressDialog();
                                        // Reads the entry again by position when the timer fires;
                                        // ids other than 1 to 4 leave the page unchanged.
                                        int userFeatureId = mAdapter.getData().get(position).getUserFeatureId();
                                        switch (userFeatureId) {
                                            case 1:
                                                mViewPager.setCurrentItem(0); // 共享地图
                                                break;
                                            case 2:
                                                mViewPager.setCurrentItem(1); // 聊天室
                                                break;
                                            case 3:
                                                mViewPager.setCurrentItem(2); // 朋友
                                                break;
                                            case 4:
                                                mViewPager.setCurrentItem(3); // 设置
                                                break;

                                        }
                                    }
                                });

                    }
                }
            });
            mAdapter.setToggleDragOnLongPress(false);
            initViewPager();
            // Both counters are written with string concatenation, so an int of 0 shows as "0".
            tvTodayCount.setText(""+menuBean.getWaveHandCountToday());
            tvAllCount.setText(""+menuBean.getWaveHandCountTotal());
        }else {
            tvTodayCount.setText(""+menuBean.getWaveHandCountToday());
            tvAllCount.setText(""+menuBean.getWaveHandCountTotal());
        }


    }
    /**
     * 成功 修改菜单列表
     */
    @Override
    public void changeMenuData(MenuBean data) {
        // The server's reply replaces mDatas, and the new list is the one shown.
        isChange=false;
        mDatas = data.getFeatureSettings(); //每次获取到菜单就重新赋值一遍影响
        // Only edit mode submits changes, so mType is normally 1 here: it becomes 0, the adapter
        // gets the filtered list, the edit icon is shown and long-press drag turns off.
        int mType = mAdapter.getmType(); //获取当前mType
        mAdapter.setmType(mType == 0 ? 1 : 0);
        mAdapter.setNewData(mType != 0 ? getShowDatas(mDatas) : mDatas);
        ImageUtil.loadImage(ivEdit, mType == 0 ? R.mipmap.drawer_submit : R.mipmap.drawer_edit);
        mAdapter.setToggleDragOnLongPress(mType == 0);
        // Moves the pager to the first visible entry after the save, with the same id-to-page rule
        // as initViewPager; 0 means nothing is visible.
        int rightUserFeatureId = judgeRightView(mDatas);
        if (rightUserFeatureId != 0) {
            switch (rightUserFeatureId) {
                case 1:
                    mViewPager.setCurrentItem(0); // 共享地图
                    break;
                case 2:
                    mViewPager.setCurrentItem(1); // 聊天室
                    break;
                case 3:
                    mViewPager.setCurrentItem(2); // 朋友
                    break;
                case 4:
                    mViewPager.setCurrentItem(3); // 设置
                    break;

            }
        } else { // 没有显示的菜单则主页面为空白页
            mViewPager.setCurrentItem(4);
        }
    }

    @Override
    public void getMyFeatureWall(FeatureWallBean featureWallBean) {
        // The wall data is passed as a JSON string made by Gson.
        FeatureWallActivity.start(getContext(),new Gson().toJson(featureWallBean));
    }

    /**
     * 功能描述：判断显示menu列表第一项
     */
    private int judgeRightView(List<MenuBean.FeatureSettingsBean> menus) {
        if (menus!=null && menus.size() != 0) {
            for (MenuBean.FeatureSettingsBean menu : menus) {
                if (menu.getIsDelete() == 0) {
                    return menu.getUserFeatureId();
                }
            }

        } else return 0;
        return 0;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turns NIM notifications off whenever this activity is destroyed.
        NIMClient.toggleNotification(false);
        if (mRevokeObserver != null) {
            // Passing false removes the observer that getMenuData registered, which pairs with
            // that one registration.
            NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(mRevokeObserver, false);
        }
    }

}
