/*
 * Runs the main screen: a left drawer holds the user's profile, wave-hand counts and a reorderable
 * feature menu, beside a pager of five fragments that cannot be swiped. The presenter returns menu
 * data through getMenuData. Type 1 builds the drawer list and the pager, and any other type only
 * refreshes the counts. In edit mode the user can drag items and toggle their isDelete flag.
 * Leaving edit mode with changes submits the whole list, and changeMenuData then switches the mode
 * back and selects the page of the first visible feature. mDatas (the full feature list) and
 * isChange (set by any drag or toggle, cleared when fresh data is applied) are shared by these
 * paths, while event-bus messages drive language, profile, drawer and token-error handling.
 */
package com.rj.parallelworld.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.wrapper.NimMessageRevokeObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.rj.parallelworld.R;
import com.rj.parallelworld.adapter.DrawerAdapter;
import com.rj.parallelworld.base.EventBusBean;
import com.rj.parallelworld.base.MEventBus;
import com.rj.parallelworld.base.ToolbarActivity;
import com.rj.parallelworld.bean.FeatureWallBean;
import com.rj.parallelworld.bean.MenuBean;
import com.rj.parallelworld.bean.MenuSubmitBean;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.ui.contract.MainContract;
import com.rj.parallelworld.ui.fragment.ChatFragment;
import com.rj.parallelworld.ui.fragment.FriendsFragment;
import com.rj.parallelworld.ui.fragment.MapFragment;
import com.rj.parallelworld.ui.fragment.NullFragment;
import com.rj.parallelworld.ui.fragment.SettingFragment;
import com.rj.parallelworld.ui.presenter.MainPresenter;
import com.rj.parallelworld.utils.DiaLogUtils;
import com.rj.parallelworld.utils.EventBusUtils;
import com.rj.parallelworld.utils.ImageUtil;
import com.rj.parallelworld.utils.LogUtils;
import com.rj.parallelworld.utils.SPManager;
import com.softgarden.baselibrary.base.FragmentBasePagerAdapter;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.network.RxCallback;
import com.softgarden.baselibrary.utils.AppUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ScreenUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.NoScrollViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends ToolbarActivity<MainPresenter> implements MainContract.Display {


    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.vView)
    View vView;
    @BindView(R.id.llLeftLayout)
    LinearLayout llLeftLayout;
    @BindView(R.id.mRootView)
    FrameLayout mRootView;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    @BindView(R.id.civHead)
    CircleImageView civHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    @BindView(R.id.tvHelpCenter)
    TextView tvHelpCenter;
    @BindView(R.id.tvText1)
    TextView tvText1;
    @BindView(R.id.tvText2)
    TextView tvText2;
    @BindView(R.id.tvTodayCount)
    TextView tvTodayCount;
    @BindView(R.id.tvAllCount)
    TextView tvAllCount;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tvContact)
    TextView mContact;
    @BindView(R.id.et_lng)
    AppCompatEditText etLng;
    @BindView(R.id.et_lat)
    AppCompatEditText etLat;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.llHandCount)
    LinearLayout llHandCount;
    /**
     * Read from SPManager in initViews and again in changeDatas, so the drawer header follows the
     * stored profile.
     */
    UserInfoBean mUserInfo;
    //左侧拖拽菜单Adapter
    DrawerAdapter mAdapter;
    /**
     * Created and registered once, on the first getMenuData callback, and unregistered in
     * onDestroy.
     */
    NimMessageRevokeObserver mRevokeObserver;
    LocationManager mLocationManager;
    /**
     * Full feature list from the server, deleted items included, in priority order. In normal mode
     * the adapter shows only the getShowDatas subset of it; in edit mode it is given this list
     * itself.
     */
    List<MenuBean.FeatureSettingsBean> mDatas = new ArrayList<>();


    /**
     * Static so start(Context, boolean) can record it before any instance exists; it keeps the
     * value of the most recent such call.
     */
    public static boolean mIsCloseActs;

    /**
     * True once the user drags or toggles an item in edit mode; it decides whether leaving edit
     * mode submits to the server. Cleared on each type 1 load and in changeMenuData.
     */
    boolean isChange;

    /**
     * Receives install wake-up data both for the launching intent, in initialize, and for later
     * intents, in onNewIntent; the values are only read and logged.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            String channelCode = appData.getChannel(); //获取渠道编号
            String bindData = appData.getData();     //获取自定义数据
            Log.d("OpenInstall", "getWakeUp : wakeupData = " + appData.toString());
        }
    };

    /**
     * True while the dimming overlay is shown, which onDrawerSlide keeps the case for any nonzero
     * slide offset.
     */
    public boolean getViewVisible() {
        return vView.getVisibility() == View.VISIBLE ? true : false;
    }

    public static void start(Context context, boolean isCloseActs) {
        Intent intent = new Intent(context, MainActivity.class);
        mIsCloseActs = isCloseActs;
        // NEW_TASK with CLEAR_TASK finishes every activity in the task, leaving this one as its
        // only screen.
        if (isCloseActs) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // its caller is the push receiver, whose context is no activity: a new task is required
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An activity already running gets later launches here rather than in initialize, so
        // wake-up data must be read from this intent too.
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    @Override
    protected void initialize() {
        isOpen2Back = true;
        // Fetched before anything else so openAddress can query providers.
        mLocationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
        // initViews ends by requesting type 1 menu data, which in turn builds the menu and the
        // pager.
        initViews();
    }

    private void openAddress() {
        // Only the network location provider is checked; when it is enabled no dialog is shown.
        boolean network = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!network) {
            DiaLogUtils.showTipDialog(getContext(), getString(R.string.dialog_title), getString(R.string.dialog_address)
                    , getString(R.string.dialog_cancel), getString(R.string.dialog_ok), new PromptDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(PromptDialog dialog, boolean confirm) {
                            // Confirm opens the system location settings with request code 0; the
                            // dialog is dismissed on either button.
                            if (confirm) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, 0);
                            }
                            dialog.dismiss();

                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        mUserInfo = SPManager.getUserInfo();
        tvName.setText(mUserInfo.getNickname());
        tvAccount.setText(mUserInfo.getAccount());
        // A long press copies the account text to the clipboard; returning true consumes the press
        // so no click follows.
        tvAccount.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(tvAccount.getText().toString());
                ToastUtil.s(getString(R.string.copy_success));
                return true;
            }
        });
        ImageUtil.loadImageNone(civHead, mUserInfo.getHeaderImg());

        // The scrim is made transparent because the dimming comes from vView, whose alpha follows
        // the slide offset.
        mDrawerLayout.setScrimColor(ContextUtil.getColor(R.color.transparent));
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Lays the content out starting at the drawer's right edge, screen-wide, so the
                // drawer pushes it aside instead of covering it. For a drawer right edge of 600 px
                // on a 1080 px screen the content spans 600 to 1680.
                mRootView.layout(llLeftLayout.getRight(), 0, llLeftLayout.getRight() + ScreenUtil.getScreenWidth(getContext()), ScreenUtil.getScreenHeight(getContext()));
                if (vView.getVisibility() == View.GONE) {
                    vView.setVisibility(View.VISIBLE);
                }
                // At offset 0 the drawer is fully closed, so the overlay shown just above is
                // hidden again.
                if (slideOffset == 0) {
                    vView.setVisibility(View.GONE);
                }
                // Alpha grows with the offset: 0.5 gives (int)(255 * 0.5) = 127, fully open gives
                // 255.
                vView.getBackground().setAlpha((int) (255 * slideOffset));
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // The profile may have been edited elsewhere, so it is reloaded from storage each
                // time the drawer opens.
                changeDatas();
                AppUtil.hideSoftKeyboard(tvName);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Type 2 makes initMenuViews refresh only the wave-hand counts, leaving the menu
                // and the pager untouched.
                getPresenter().getMenuData(2);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // The first load uses type 1, the only type that builds the adapter, the touch helper and
        // the pager.
        getPresenter().getMenuData(1);
    }

    private void initViewPager() {
        // Page order is fixed: feature ids 1 to 4 go to pages 0 to 3, and page 4 is shown when no
        // feature is visible.
        FragmentBasePagerAdapter adapter = new FragmentBasePagerAdapter(getSupportFragmentManager(), MapFragment.newInstance(), ChatFragment.newInstance(), FriendsFragment.newInstance(), SettingFragment.newInstance(), NullFragment.newInstance());
        mViewPager.setAdapter(adapter);
        // A limit of 5 keeps every page alive, so switching features does not recreate fragments.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                LogUtils.i("onPageSelected", "i = " + i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the page of the first visible feature: first visible id 3 gives page 2, while
        // no visible item (0) or an id outside 1 to 4 gives page 4.
        mViewPager.setCurrentItem(judgeRightView(mDatas) == 1 ? 0 : judgeRightView(mDatas) == 2 ? 1 : judgeRightView(mDatas) == 3 ? 2 : judgeRightView(mDatas) == 4 ? 3 : 4);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    /**
     * Returns a new list of the items whose isDelete is 0, in their original order; null or empty
     * input gives an empty list.
     */
    public List<MenuBean.FeatureSettingsBean> getShowDatas(List<MenuBean.FeatureSettingsBean> datas) {
        List<MenuBean.FeatureSettingsBean> mListDatas = new ArrayList<>();
        if (datas == null || datas.size() == 0) {
            return mListDatas;
        }
        for (MenuBean.FeatureSettingsBean data : datas) {
            if (data.getIsDelete() == 0) {
                mListDatas.add(data);
            }
        }
        return mListDatas;
    }

    @Override
    public void getMenuData(int type, MenuBean bean) {
        // The menu is applied before the observer check, so every callback, of any type, reaches
        // initMenuViews.
        initMenuViews(type, bean);
        //注册消息撤回通知 (once; released in onDestroy)
        if (mRevokeObserver == null) {
            mRevokeObserver = new NimMessageRevokeObserver();
            NIMClient.getService(MsgServiceObserve.class).
                    observeRevokeMessage(mRevokeObserver, true);
        }
    }


    /**
     * 初始化左侧菜单
     *
     * @param type 1:初始化数据，其他：只刷新招手次数
     */
    public void initMenuViews(int type, MenuBean bean) {
        // Refresh calls only update the two counters and return before mDatas or the adapter are
        // touched.
        if (type != 1) {
            tvTodayCount.setText(bean.getWaveHandCountToday() + "");
            tvAllCount.setText(bean.getWaveHandCountTotal() + "");
            return;
        }
        // Fresh server data replaces any unsaved edits, so nothing is pending to submit.
        isChange = false;
        if (bean == null) {
            return;
        }
        mDatas = bean.getFeatureSettings();
        for (final MenuBean.FeatureSettingsBean itemBean : mDatas) {
            // Only feature id 1 controls the map's visibility; its isDelete value of 0 means
            // shown.
            if (itemBean.getUserFeatureId() == 1) {
                // The map item posts event 36 after 500 ms on the main thread. Its
                // visibility flag is read when the timer fires, not when it is scheduled.
                Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxCallback<Long>() {
                    @Override
                    public void onSuccess(Long data) {
                        EventBusUtils.post(MEventBus.IS_SHOW_MAP, itemBean.getIsDelete() == 0);
                    }
                });
            }
        }
        // The adapter starts in normal mode, so it gets only the visible items.
        mAdapter = new DrawerAdapter(getContext(), getShowDatas(mDatas), this);
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        final ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        // Swipe flags are set in both directions; whether swiping is active depends on the
        // adapter.
        mItemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        // 开启拖拽
        mAdapter.enableDragItem(mItemTouchHelper);
        mAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
                // A 50 ms vibration signals that the item has been picked up.
                Vibrator myVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                myVibrator.vibrate(50);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                // Re-applies the pushed-aside layout while items move, so the content stays beside
                // the drawer during the drag.
                mRootView.layout(llLeftLayout.getRight(), 0, llLeftLayout.getRight() + ScreenUtil.getScreenWidth(getContext()), ScreenUtil.getScreenHeight(getContext()));
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
                // Priorities are renumbered from mDatas' current order, first item 1; three items
                // get 1, 2 and 3. A new list holding the same items then becomes both mDatas and
                // the adapter data.
                isChange = true;
                List<MenuBean.FeatureSettingsBean> newList = new ArrayList<>();
                for (int index = 0; index < mDatas.size(); index++) {
                    mDatas.get(index).setPriority(index + 1);
                    newList.add(mDatas.get(index));
                }
                mDatas = newList;
                mAdapter.setNewData(mDatas);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        //子条目点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the switch view inside a row toggles an item; other child clicks are
                // ignored.
                if (view.getId() == R.id.vSwitch)
                    //开关点击
                {
                    // isDelete flips 1 to 0 and 0 to 1; any other value ends up as 0, since the
                    // default is kept.
                    int deleteData = 0;
                    if (mAdapter.getData().get(position).getIsDelete() == 1) {
                        deleteData = 0;
                    } else if (mAdapter.getData().get(position).getIsDelete() == 0) {
                        deleteData = 1;
                    }
                    mAdapter.getData().get(position).setIsDelete(deleteData);
                    mAdapter.notifyDataSetChanged();
                    // Marks the list dirty so leaving edit mode will submit it.
                    isChange = true;

                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.i("onItemClick","currentitem = " + mViewPager.getCurrentItem() + "\nposition = " + position);
                int curType = mAdapter.getmType();
                MenuBean.FeatureSettingsBean mItemData = mAdapter.getData().get(position);
                // Item taps navigate only in normal mode (type 0); in edit mode they do nothing.
                if (curType == 0)//当前模式为非编辑模式
                {
                    //判断用户是否点击相同模块
                    if (mItemData.getUserFeatureId() == mViewPager.getCurrentItem() + 1) {
                        mDrawerLayout.closeDrawer(Gravity.LEFT);
                        return;
                    }
                    //条目点击事件
                    switch (mItemData.getUserFeatureId()) {
                        case 1:
                            mViewPager.setCurrentItem(0);
                            break;
                        case 2:
                            mViewPager.setCurrentItem(1);
                            break;
                        case 3:
                            mViewPager.setCurrentItem(2);
                            break;
                        case 4:
                            mViewPager.setCurrentItem(3);
                            break;
                    }
                    // Ids outside 1 to 4 leave the page unchanged, but the drawer still closes.
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }
            }
        });
        //设置长按是否可以拖拽
        mAdapter.setToggleDragOnLongPress(false);
        // Called after mDatas is set, because the starting page is taken from the first visible
        // item.
        initViewPager();
        tvTodayCount.setText(bean.getWaveHandCountToday() + "");
        tvAllCount.setText(bean.getWaveHandCountTotal() + "");
    }

    /**
     * Returns the feature id of the first item whose isDelete is 0, in list order, or 0 for a null
     * or empty list or when every item is deleted.
     */
    private int judgeRightView(List<MenuBean.FeatureSettingsBean> datas) {
        if (datas == null || datas.size() == 0) {
            return 0;
        }
        for (MenuBean.FeatureSettingsBean data : datas) {
            if (data.getIsDelete() == 0) {
                return data.getUserFeatureId();
            }
        }
        return 0;
    }

    @Override
    public void changeMenuData(MenuBean bean) {
        // Arrives after a submit, so the server's list replaces mDatas and no change is left
        // pending.
        this.isChange = false;
        this.mDatas = bean.getFeatureSettings();
        int type = mAdapter.getmType();
        // Flips whatever mode is current; after a submit from edit mode (1) this returns to normal
        // mode, showing the visible subset with the edit icon and drag off.
        mAdapter.setmType(type == 0 ? 1 : 0);
        mAdapter.setNewData(type == 0 ? mDatas : getShowDatas(mDatas));
        ImageUtil.loadImage(ivEdit, type != 0 ? R.mipmap.drawer_edit : R.mipmap.drawer_submit);
        mAdapter.setToggleDragOnLongPress(type == 0 ? true : false);
        // The map's event is posted at once here, without the 500 ms delay used on first
        // load.
        for (MenuBean.FeatureSettingsBean itemBean : mDatas) {
            if (itemBean.getUserFeatureId() == 1) {
                EventBusUtils.post(MEventBus.IS_SHOW_MAP, itemBean.getIsDelete() == 0);
            }
        }
        // Same page mapping as initViewPager, except that an id outside 0 to 4 leaves the current
        // page unchanged rather than going to page 4.
        switch (judgeRightView(mDatas)) {
            case 1:
                mViewPager.setCurrentItem(0);
                break;
            case 2:
                mViewPager.setCurrentItem(1);
                break;
            case 3:
                mViewPager.setCurrentItem(2);
                break;
            case 4:
                mViewPager.setCurrentItem(3);
                break;
            case 0:
                mViewPager.setCurrentItem(4);
                break;
        }
    }

    @Override
    public void getMyFeatureWall(FeatureWallBean bean) {
        // The feature wall data is handed to the next activity as a Gson JSON string.
        FeatureWallActivity.start(getContext(), new Gson().toJson(bean));
    }

    @OnClick({R.id.ivEdit, R.id.civHead, R.id.tvLogout, R.id.tvContact, R.id.tvSubmit, R.id.llHandCount, R.id.tvHelpCenter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civHead:
                getPresenter().getMyFeatureWall();
                break;
            case R.id.ivEdit:
                // Leaving edit mode with changes sends the whole list, deleted items included. The
                // mode switch then waits for changeMenuData. With no changes, the switch happens
                // here. Before the menu has loaded there is nothing to edit.
                if (mAdapter == null) {
                    break;
                }
                // 0 is normal mode and 1 is edit mode, as set by the adapter's setmType.
                int type = mAdapter.getmType();
                if (type == 1)//当前为编辑模式
                {
                    Vibrator myVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    myVibrator.vibrate(50);
                    if (isChange == true) {
                        // The whole of mDatas is wrapped and sent as JSON, so the server receives
                        // every item's priority and isDelete.
                        MenuSubmitBean mSubmitBean = new MenuSubmitBean(mDatas);
                        getPresenter().changeMenuData(new Gson().toJson(mSubmitBean));

                    } else {
                        // With nothing changed, edit mode (1) ends locally: visible subset, edit
                        // icon, drag off.
                        mAdapter.setmType(type == 0 ? 1 : 0);
                        mAdapter.setNewData(type == 0 ? mDatas : getShowDatas(mDatas));
                        ImageUtil.loadImage(ivEdit, type == 0 ? R.mipmap.drawer_submit : R.mipmap.drawer_edit);
                        mAdapter.setToggleDragOnLongPress(type == 0 ? true : false);
                    }
                } else {
                    // Normal mode (0) enters edit mode: the full list, the submit icon and drag on
                    // long press.
                    mAdapter.setmType(type == 0 ? 1 : 0);
                    mAdapter.setNewData(type == 0 ? mDatas : getShowDatas(mDatas));
                    ImageUtil.loadImage(ivEdit, type == 0 ? R.mipmap.drawer_submit : R.mipmap.drawer_edit);
                    mAdapter.setToggleDragOnLongPress(type == 0 ? true : false);
                }
                // A 1 ns timer observed on the main thread runs the relayout in a later
                // main-thread pass, after the list swap above, so the content is put back beside
                // the open drawer.
                Observable.timer(1, TimeUnit.NANOSECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxCallback<Long>() {
                    @Override
                    public void onSuccess(Long data) {
                        mRootView.layout(llLeftLayout.getRight(), 0, llLeftLayout.getRight() + ScreenUtil.getScreenWidth(getContext()), ScreenUtil.getScreenHeight(getContext()));
                    }
                });
                break;
            case R.id.llHandCount:
                MyHandsActivity.start(getContext());
                break;
            case R.id.tvContact://消息反馈
                // The drawer is closed as feedback opens, so it is shut on return.
                FeedbackActivity.start(this);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                break;
            case R.id.tvHelpCenter://帮助中心
                WebViewWithUrlActivity.start(getContext(), "https://prod-app.example:12101/app/report/helpCenter/getInfo");
                break;
            case R.id.tvLogout://注销登录
                DiaLogUtils.showTipDialog(getContext(), "", getString(R.string.drawer_text_9)
                        , getString(R.string.drawer_text_10), getString(R.string.drawer_text_11), new PromptDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(PromptDialog dialog, boolean confirm) {
                                // On confirm the IM session is logged out and the stored user
                                // removed before the login screen opens; cancel does nothing.
                                if (confirm) {
                                    NimUIKit.logout();
                                    SPManager.removeUserInfo();
                                    LoginActivity.start(getContext(), true);
                                }
                            }
                        });
                break;
            case R.id.tvSubmit://更改地图经纬度
                String latStr = etLat.getText().toString();
                String lngStr = etLng.getText().toString();
                // Empty fields fall back to fixed default coordinates, each field on its own.
                if (TextUtils.isEmpty(latStr)) {
                    latStr = "23.13072373142635";
                }
                if (TextUtils.isEmpty(lngStr)) {
                    lngStr = "113.39605451957492";
                }
                // Latitude comes first in the posted string: lat 10 and lng 20 give "10,20".
                String lnglat = latStr + "," + lngStr;
                EventBusUtils.post(MEventBus.CHANGE_LATLNG, lnglat);
                break;
        }

    }
    public void setRight(){
    }

    /**
     * 接收事件总线消息
     */
    @Override
    public void onEventBus(EventBusBean event) {
        // The base class handles the event first, then the codes this screen cares about.
        super.onEventBus(event);
        switch (event.getCode()) {
            case MEventBus.CHANGE_LANGUAGE:
                // After the language changes, REFRESH_TEXT is posted, which reaches this method
                // and runs refreshText.
                changeLanguage((int) event.getData());
                EventBusUtils.post(MEventBus.REFRESH_TEXT, null);
                break;
            case MEventBus.CHANGE_USERINFO:
                changeDatas();
                break;
            case MEventBus.OPEN_DRAWER:
                mDrawerLayout.openDrawer(Gravity.LEFT);
                break;
            case MEventBus.TOKEN_ERROR:
                showTokenErrorDialog();
                break;
            case MEventBus.REFRESH_TEXT:
                refreshText();
                break;
        }
    }
    private void refreshText() {
        tvText1.setText(getString(R.string.drawer_text_1));
        tvText2.setText(getString(R.string.drawer_text_2));
        // Rows are rebound so the menu labels also pick up the new language.
        mAdapter.notifyDataSetChanged();
        tvLogout.setText(getString(R.string.drawer_text_7));
        tvHelpCenter.setText(getString(R.string.drawer_text_8));
    }

    /**
     * Reloads the profile from SPManager and rebinds name, account and avatar; the avatar goes
     * through loadImageNone, as in initViews.
     */
    private void changeDatas() {
        mUserInfo = SPManager.getUserInfo();
        tvName.setText(mUserInfo.getNickname());
        tvAccount.setText(mUserInfo.getAccount());
        ImageUtil.loadImageNone(civHead, mUserInfo.getHeaderImg());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Notifications are turned off and the revoke observer registered in getMenuData is
        // released when the screen is destroyed.
        NIMClient.toggleNotification(false);
        if (mRevokeObserver != null) {
            NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(mRevokeObserver, false);
        }
        wakeUpAdapter=null;
    }
}
