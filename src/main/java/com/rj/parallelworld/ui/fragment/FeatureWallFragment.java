/*
 * Shows a user's feature wall as a horizontally snapping list of picture and video cards with a
 * page indicator, and lets the owner edit it in place. The JSON passed to newInstance is parsed
 * into mFeatureBean, and getDatas and getPageDatas turn it into the adapter lists. Pressing
 * ivSetting enters edit mode by inserting an info item at index 1 and, through the CAN_MOVE event,
 * an add tile at the end. Text, gender and media edits write into those adapter items, while
 * uploads, deletes and saves go through the presenter, and the Display methods at the end apply
 * their results. A save copies the adapter items back into mFeatureBean and then leaves edit mode
 * through tvCancel, which rebuilds the list from mFeatureBean.
 */
package com.rj.parallelworld.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.netease.nim.uikit.api.NimUIKit;
import com.rj.parallelworld.R;
import com.rj.parallelworld.adapter.FeatureWallAdapter;
import com.rj.parallelworld.adapter.PageAdapter;
import com.rj.parallelworld.base.EventBusBean;
import com.rj.parallelworld.base.MEventBus;
import com.rj.parallelworld.base.ToolbarFragment;
import com.rj.parallelworld.bean.FeatureWallBean;
import com.rj.parallelworld.bean.FeatureWallMutiItem;
import com.rj.parallelworld.bean.FeatureWallSubmitBean;
import com.rj.parallelworld.bean.PageBean;
import com.rj.parallelworld.bean.PictureChangeBean;
import com.rj.parallelworld.bean.SelectBean;
import com.rj.parallelworld.bean.UserImageCardsBean;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.bean.VideoChangeBean;
import com.rj.parallelworld.ui.contract.FeatureWallContract;
import com.rj.parallelworld.ui.presenter.FeatureWallPresenter;
import com.rj.parallelworld.utils.EventBusUtils;
import com.rj.parallelworld.utils.LogUtils;
import com.rj.parallelworld.utils.OtherUtils;
import com.rj.parallelworld.utils.SPManager;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class FeatureWallFragment extends ToolbarFragment<FeatureWallPresenter> implements FeatureWallContract.Display {

    /**
     * Codes naming which user-info field an edit targets; onTextChange and changeUserInfo both
     * switch on them and write into the info item at adapter index 1.
     */
    public static final int CHANGE_NICKNAME = 1;
    public static final int CHANGE_ACCOUNT = 2;
    public static final int CHANGE_GENDER = 3;
    public static final int CHANGE_AGE = 4;
    public static final int CHANGE_AREA = 5;
    public static final int CHANGE_HAND_COUNT = 6;
    public static final int CHANGE_MOOD = 7;
    public static final int CHANGE_ABOUT = 8;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;

    /**
     * Holds the cancel and save buttons. ivSetting makes it visible on entering edit mode, and
     * tvCancel hides it again on leaving.
     */
    @BindView(R.id.llHeadLayout)
    LinearLayout llHeadLayout;
    @BindView(R.id.tvCancel)
    ImageView tvCancel;
    @BindView(R.id.tvSave)
    ImageView tvSave;

    @BindView(R.id.tvIntro)
    TextView tvIntro;
    @BindView(R.id.ivSend)
    ImageView ivSend;

    @BindView(R.id.tvDescription)
    TextView mDescription;


    @BindView(R.id.pageRecycler)
    RecyclerView mPageRecycler;


    /**
     * Built by getDatas from mFeatureBean in initEventAndData and handed to mAdapter as its
     * starting items.
     */
    List<MultiItemEntity> mDatas = new ArrayList<>();
    /**
     * Backs the page indicator, with one entry per card in mFeatureBean.
     */
    List<PageBean> mPageDatas = new ArrayList<>();

    /**
     * Gender options, filled by getSelectData on the first gender click; mSelectDatas holds their
     * labels in the same order, because the picker takes plain strings.
     */
    List<SelectBean> mSelectBeans = new ArrayList<>();
    List<String> mSelectDatas = new ArrayList<>();

    FeatureWallAdapter mAdapter;

    PageAdapter mPageAdapter;


    OptionsPickerView mSelectOptions;

    /**
     * The wall as last parsed or saved. changeFeatureWall overwrites its cards and user info after
     * a save, and tvCancel rebuilds the list from it.
     */
    FeatureWallBean mFeatureBean;

    String path_1 = "http://p2.so.qhimgs1.com/sdr/400__/t01f9c101450ce4eace.jpg";

    /**
     * Reads the priority of the card behind an adapter position. posi must point at an item that
     * carries a card, and the add tile built in mEventBus carries none.
     */
    public int getAdapterDatas(int posi) {
        return ((FeatureWallMutiItem) mAdapter.getData().get(posi)).getImageBean().getPriority();
    }

    /**
     * The JSON goes into the arguments under "jsonStr", which initEventAndData reads back. A
     * fragment built any other way has no arguments to parse.
     */
    public static FeatureWallFragment newInstance(String param1) {
        FeatureWallFragment fragment = new FeatureWallFragment();
        Bundle args = new Bundle();
        args.putString("jsonStr", param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initEventAndData() {
        // Snapping settles the list on one whole card, so the first visible position after a
        // scroll is the card on screen.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);

        String jsonStr = getArguments().getString("jsonStr");
        mFeatureBean = new Gson().fromJson(jsonStr, FeatureWallBean.class);



        // The description view is only filled when the text is non-empty, while tvIntro below is
        // set in every case.
        if(!TextUtils.isEmpty(mFeatureBean.getUserInfoStateData().getAboutDescribe())){
            mDescription.setText(mFeatureBean.getUserInfoStateData().getAboutDescribe());
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops, the indicator moves to the card the snap helper settled
                // on. For example, stopping on the third card sets posi 2 and redraws the dots.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    int posi = manager.findFirstVisibleItemPosition();
                    LogUtils.i("ItemPosition", "posi = " + posi);
                    mPageAdapter.setPosi(posi);
                    mPageAdapter.notifyDataSetChanged();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mAdapter.setStop(true);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // Both lists come from the same parsed bean. getPageDatas counts every card, while
        // getDatas keeps only card types 1 and 3.
        mDatas = getDatas(mFeatureBean);
        mPageDatas = getPageDatas(mFeatureBean);

        mAdapter = new FeatureWallAdapter(getContext(), mDatas, new FeatureWallAdapter.OnFeatureWallListener() {
            @Override
            public void onAddCiick() {
                //添加选择类型
                EventBusUtils.post(MEventBus.SHOW_SELECT_DIALOG, null);
            }

            @Override
            public void onLongClick(int posi, int type) {
                // Long presses only open a dialog while ivSetting is selected, which marks edit
                // mode. Type 1 opens the picture dialog, and any other type opens the video
                // dialog, each with the adapter position.
                if (ivSetting.isSelected()) {
                    switch (type) {
                        case 1:
                            EventBusUtils.post(MEventBus.SHOW_PICTURE_DIALOG, posi);
                            break;
                        default:
                            EventBusUtils.post(MEventBus.SHOW_VIDEO_DIALOG, posi);
                            break;
                    }
                }
            }

            @Override
            public void onTextChange(int change, String text) {
                // Index 1 holds the info item only in edit mode, where ivSetting inserted it, so
                // text edits land on that item's info bean.
                FeatureWallMutiItem item = (FeatureWallMutiItem) mAdapter.getData().get(1);
                switch (change) {
                    case CHANGE_NICKNAME:
                        item.getInfoBean().setNickName(text);
                        break;
                    case CHANGE_ACCOUNT:
                        item.getInfoBean().setUserAccount(text);
                        break;
                    case CHANGE_AGE:
                        // Empty text counts as 0. For example, "120" shows a toast and leaves the
                        // stored age unchanged, while "35" is stored as 35.
                        int age = Integer.parseInt(TextUtils.isEmpty(text) ? "0" : text);
                        if (age > 100) {
                            ToastUtil.s(getString(R.string.age_text_2));
                            return;
                        } else {
                            item.getInfoBean().setAge(age);
                        }
                        break;
                    case CHANGE_AREA:
                        item.getInfoBean().setArea(text);
                        break;
                    case CHANGE_MOOD:
                        item.getInfoBean().setMood(text);
                        break;
                    case CHANGE_ABOUT:
                        item.getInfoBean().setAboutDescribe(text);
                        break;
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FeatureWallMutiItem item = (FeatureWallMutiItem) mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tvGender:
                        // The picker only opens while the stored sex is neither 0 nor 1, so once a
                        // gender has been chosen, this click does nothing.
                        if (item.getInfoBean().getSex() != 0 &&
                                item.getInfoBean().getSex() != 1) {
                            // 未设置
                            if (mSelectBeans.size() != 0) {
                                initSelectPicker();
                            } else {
                                getSelectData();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        tvIntro.setText(mFeatureBean.getUserInfoStateData().getAboutDescribe());

        mPageAdapter = new PageAdapter(getContext());

        mPageRecycler.setAdapter(mPageAdapter);

        mPageAdapter.setNewData(mPageDatas);
    }

    /**
     * Builds one empty PageBean per card of any type, so three cards give three indicator dots. A
     * null or empty card list gives none.
     */
    public List<PageBean> getPageDatas(FeatureWallBean mFeatureBean) {
        List<PageBean> list = new ArrayList<>();
        List<UserImageCardsBean> userImageCards = mFeatureBean.getUserImageCards();
        if (userImageCards != null && userImageCards.size() > 0) {
            for (UserImageCardsBean bean : userImageCards) {
                list.add(new PageBean());
            }
        }
        return list;
    }

    /**
     * Maps each card to an adapter item. Type 1 becomes a picture item that also carries the user
     * info, type 3 becomes a video item with no info, and type 2 or any other type is left out.
     */
    private List<MultiItemEntity> getDatas(FeatureWallBean featureBean) {
        List<MultiItemEntity> datas = new ArrayList<>();
        List<UserImageCardsBean> userImageCards = featureBean.getUserImageCards();
        if (userImageCards != null && userImageCards.size() > 0) {
            // As a side effect this replaces the mDatas field with a new empty list; the caller
            // receives the separate datas list instead.
            mDatas = new ArrayList<>();
            datas.clear();
            for (UserImageCardsBean bean : userImageCards) {
                switch (bean.getCardType()) {
                    case 1:
                        datas.add(new FeatureWallMutiItem(FeatureWallMutiItem.TYPE_PICTURE, featureBean.getUserInfoStateData(), bean));
                        break;
                    case 2:
                        break;
                    case 3:
                        datas.add(new FeatureWallMutiItem(FeatureWallMutiItem.TYPE_VIDEO, null, bean));
                        break;
                }
            }
        }
        return datas;
    }

    /**
     * Loads the two gender labels and then opens the picker. Since the picker reports list
     * indexes, the ids "1" and "2" are not what reaches setSex.
     */
    private void getSelectData() {
        mSelectBeans.add(new SelectBean("1", getString(R.string.setting_select_text_1)));
        mSelectBeans.add(new SelectBean("2", getString(R.string.setting_select_text_2)));
        mSelectDatas.clear();
        for (SelectBean bean : mSelectBeans) {
            mSelectDatas.add(bean.getTagName());
        }
        initSelectPicker();
    }


    private void initSelectPicker() {
        // The picker builds a fresh view on each call. onOptionsSelect gets the index of the
        // chosen label, so the first entry stores sex 0 and the second stores sex 1 through
        // changeUserInfo.
        mSelectOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                changeUserInfo(CHANGE_GENDER, options1);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvTitle = v.findViewById(R.id.tvTitle);
                        TextView tvOk = v.findViewById(R.id.tvOk);
                        TextView tvCancel = v.findViewById(R.id.tvCancel);
                        tvTitle.setText(getString(R.string.feature_gender));

                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel choice to the select
                                // listener above, and only then does the dialog close; Cancel
                                // closes it without reporting a choice.
                                mSelectOptions.returnData();
                                mSelectOptions.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mSelectOptions.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .build();
        // Labels are shown in the order of mSelectBeans, which fixes the index-to-sex mapping.
        mSelectOptions.setPicker(mSelectDatas);
        mSelectOptions.show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_feature_wall;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void lazyLoad() {

    }

    @OnClick({R.id.ivSetting, R.id.tvCancel, R.id.tvSave, R.id.ivSend})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSetting:
                // Edit mode is only entered when ivSetting is not yet selected, so a second press
                // adds no second info item.
                if (!ivSetting.isSelected()) {
                    // 编辑模式
                    mAdapter.addData(1, new FeatureWallMutiItem(FeatureWallMutiItem.TYPE_INFO,
                            mFeatureBean.getUserInfoStateData(), mFeatureBean.getUserImageCards().get(1)));
                    // mEventBus handles CAN_MOVE by appending the add tile and one more indicator
                    // dot.
                    EventBusUtils.post(MEventBus.CAN_MOVE, null);
                    LogUtils.logBean("数据总和", mAdapter.getData());
                    llHeadLayout.setVisibility(View.VISIBLE);
                    ivSetting.setSelected(true);

                    // The edit flag is sent as false while entering edit mode, and tvCancel sends
                    // true on leaving.
                    EventBusUtils.post(MEventBus.CHANGE_EDIT_TYPE, false);
                }
                break;
            // Leaves edit mode: drops the info item at index 1, then rebuilds the list from
            // mFeatureBean, discarding unsaved edits.
            case R.id.tvCancel:
                llHeadLayout.setVisibility(View.INVISIBLE);
                EventBusUtils.post(MEventBus.CANT_MOVE, null);
                ivSetting.setSelected(false);
                mAdapter.remove(1);
                mAdapter.setNewData(getDatas(mFeatureBean));
                EventBusUtils.post(MEventBus.CHANGE_EDIT_TYPE, true);
                break;
            case R.id.tvSave:
                // The request is built while the info item is still at index 1. It stays there
                // until the saved reply leaves edit mode through tvCancel.
                FeatureWallSubmitBean submitBean = getSubmitBean();
                getPresenter().changeFeatureWall(new Gson().toJson(submitBean));
                break;
            case R.id.ivSend:
                // Opens a chat session with the account id stored by SPManager, then switches the
                // send icon to its selected image.
                NimUIKit.startP2PSession(getContext(), SPManager.getUserInfo().getAccid());
                ivSend.setImageResource(R.drawable.send_selected);
                break;
        }
    }

    /**
     * Walks the adapter items in order to build the save request. The item at index 1 supplies the
     * user info, and every item walked contributes its card.
     */
    private FeatureWallSubmitBean getSubmitBean() {
        List<MultiItemEntity> newDatas = mAdapter.getData();
        List<UserImageCardsBean> mList = new ArrayList<>();
        FeatureWallSubmitBean submitBean = new FeatureWallSubmitBean();
        // The last item is left out, which in edit mode is the add tile. For example, [picture,
        // info, picture, video, add] gives four cards from indexes 0 to 3.
        for (int i = 0; i < newDatas.size() - 1; i++) {
            FeatureWallMutiItem item = (FeatureWallMutiItem) newDatas.get(i);
            if (i == 1) {
                submitBean.setUserInfoStateData(item.getInfoBean());
            }
            mList.add(item.getImageBean());
        }
        submitBean.setUserImageCards(mList);
        return submitBean;
    }

    /**
     * Same walk as getSubmitBean, for the saved reply while the info item is still at index 1.
     */
    private FeatureWallSubmitBean getSubmitBean1() {
        List<MultiItemEntity> newDatas = mAdapter.getData();
        List<UserImageCardsBean> mList = new ArrayList<>();
        FeatureWallSubmitBean submitBean = new FeatureWallSubmitBean();
        for (int i = 0; i < newDatas.size() - 1; i++) {
            FeatureWallMutiItem item = (FeatureWallMutiItem) newDatas.get(i);
            if (i == 1) {
                submitBean.setUserInfoStateData(item.getInfoBean());
            }
            mList.add(item.getImageBean());
        }
        submitBean.setUserImageCards(mList);
        return submitBean;
    }


    /**
     * Handles events from the bus. Several cases start presenter requests whose results come back
     * through the Display methods below, and the delete result comes back as another event.
     */
    @Override
    public void mEventBus(EventBusBean eventBusBean) {
        switch (eventBusBean.getCode()) {
            case MEventBus.CAN_MOVE:
                // 选择添加的类型
                mAdapter.addData(new FeatureWallMutiItem(FeatureWallMutiItem.TYPE_ADD, null, null));
                mAdapter.setCanEdit(true);
                mAdapter.notifyDataSetChanged();
                mPageAdapter.addData(new PageBean());
                mPageAdapter.notifyDataSetChanged();
                break;
            case MEventBus.CANT_MOVE:
                // CANT_MOVE undoes CAN_MOVE by removing the last item, the add tile, and the extra
                // indicator dot.
                mAdapter.remove(mAdapter.getData().size() - 1);
                mAdapter.setCanEdit(false);
                mAdapter.notifyDataSetChanged();
                // If the indicator sits on the dot about to be removed, it first goes back to 0.
                // For example, with four dots and posi 3, posi becomes 0 and three dots remain.
                if (mPageAdapter.getPosi() == mPageAdapter.getData().size() - 1) {
                    mPageAdapter.setPosi(0);
                }
                mPageAdapter.remove(mPageAdapter.getData().size() - 1);
                mPageAdapter.notifyDataSetChanged();
                break;
            case MEventBus.CHANGE_PICTURE:
                int posi = ((PictureChangeBean) eventBusBean.getData()).getPosi();
                String path = ((PictureChangeBean) eventBusBean.getData()).getUrl();
                List<String> listPaths = new ArrayList<>();
                // Pictures are first saved through OtherUtils.saveBitmap, and the path it returns
                // is what gets uploaded. Videos below are uploaded from their path as given.
                listPaths.add(OtherUtils.saveBitmap(path));
                getPresenter().uploadImages(1, posi, listPaths);
                break;
            case MEventBus.CHANGE_VIDEO:
                int videoPosi = ((VideoChangeBean) eventBusBean.getData()).getPosi();
                String videoPath = ((VideoChangeBean) eventBusBean.getData()).getUrl();
                List<String> videoPaths = new ArrayList<>();
                videoPaths.add(videoPath);
                getPresenter().uploadVideos(1, videoPosi, videoPaths);
                break;
            case MEventBus.ADD_PICTURE_2:
                String newPath = (String) eventBusBean.getData();
                List<String> listNewPaths = new ArrayList<>();
                listNewPaths.add(OtherUtils.saveBitmap(newPath));
                // Type 2 with position -1 selects the append branch of uploadImages, which ignores
                // the position. Type 1 with a real position above selects the replace branch.
                getPresenter().uploadImages(2, -1, listNewPaths);
                break;
            case MEventBus.ADD_VIDEO_2:
                String videoNewPath = (String) eventBusBean.getData();
                List<String> listNewVideoPath = new ArrayList<>();
                listNewVideoPath.add(videoNewPath);
                getPresenter().uploadVideos(2, -1, listNewVideoPath);
                break;
            case MEventBus.DELETE_FEATURE_WALL_SUCCESS:
                // The same index is removed from both the adapter list and mFeatureBean's cards.
                // The indicator always loses its last dot, whichever card was deleted.
                int deletePosi = (int) eventBusBean.getData();
                mAdapter.getData().remove(deletePosi);
                mAdapter.notifyDataSetChanged();
                List<UserImageCardsBean> userImageCards = mFeatureBean.getUserImageCards();
                userImageCards.remove(deletePosi);
                mFeatureBean.setUserImageCards(userImageCards);
                mPageAdapter.remove(mPageAdapter.getData().size() - 1);
                mPageAdapter.notifyDataSetChanged();
                ToastUtil.s(getString(R.string.delete_success));
                break;
            case MEventBus.DELETE_FEATURE:
                int childDelePosi = (int) eventBusBean.getData();
                FeatureWallMutiItem item = (FeatureWallMutiItem) mAdapter.getData().get(childDelePosi);
                // The delete request names the card by the current user id and the card's
                // priority. The adapter position is passed along and comes back through
                // deleteFeatureWall.
                getPresenter().deleteFeatureWall(SPManager.getUserInfo().getId(),
                        item.getImageBean().getPriority(), childDelePosi);
                break;
            case MEventBus.FINISH_FEATURE_WALL:
                // The adapter is stopped and redrawn before FINISH_FEATURE_WALL2 is posted for
                // whoever closes the wall.
                mAdapter.setStop(true);
                mAdapter.notifyDataSetChanged();
                EventBusUtils.post(MEventBus.FINISH_FEATURE_WALL2, null);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is stopped before the base class destroys the fragment.
        mAdapter.setStop(true);
        mAdapter.notifyDataSetChanged();
        super.onDestroy();
    }

    /**
     * Writes a field of the info item at index 1, so it needs edit mode. Gender expects an
     * Integer, age expects a numeric String that is parsed, and the other fields expect Strings.
     */
    public void changeUserInfo(int type, Object info) {
        FeatureWallMutiItem item = (FeatureWallMutiItem) mAdapter.getData().get(1);
        switch (type) {
            case CHANGE_NICKNAME:
                item.getInfoBean().setNickName((String) info);
                break;
            case CHANGE_ACCOUNT:
                item.getInfoBean().setUserAccount((String) info);
                break;
            case CHANGE_GENDER:
                item.getInfoBean().setSex((int) info);
                break;
            case CHANGE_AGE:
                item.getInfoBean().setAge(Integer.parseInt(((String) info)));
                break;
            case CHANGE_AREA:
                item.getInfoBean().setArea((String) info);
                break;
            case CHANGE_MOOD:
                item.getInfoBean().setMood((String) info);
                break;
            case CHANGE_ABOUT:
                item.getInfoBean().setAboutDescribe((String) info);
                break;
        }
        // Every call refreshes row 1, including when the type matches no case, as with
        // CHANGE_HAND_COUNT.
        mAdapter.notifyItemChanged(1);
    }

    /**
     * Points the card at the new uploaded address and redraws only that row; changeVideoData below
     * does the same for video cards.
     */
    private void changePictureData(int posi, String path) {
        FeatureWallMutiItem item = (FeatureWallMutiItem) mAdapter.getData().get(posi);
        item.getImageBean().setImageUri(path);
        mAdapter.notifyItemChanged(posi);
    }

    private void changeVideoData(int posi, String path) {
        FeatureWallMutiItem item = (FeatureWallMutiItem) mAdapter.getData().get(posi);
        item.getImageBean().setImageUri(path);
        mAdapter.notifyItemChanged(posi);
    }

    /**
     * Applies a successful save. The adapter items are copied into mFeatureBean before anything
     * else, because the tvCancel click at the end rebuilds the list from mFeatureBean.
     */
    @Override
    public void changeFeatureWall(UserInfoBean bean) {
        OtherUtils.changeFeatureWall(bean);
        LogUtils.i("changeFeatureWall", "changeFeatureWall = " + bean.getNickname());
        FeatureWallSubmitBean submit = getSubmitBean1();
        mFeatureBean.setUserImageCards(submit.getUserImageCards());
        mFeatureBean.setUserInfoStateData(submit.getUserInfoStateData());

        tvIntro.setText(bean.getAboutDescribe());
        mDescription.setText(bean.getAboutDescribe());
        ToastUtil.s(getString(R.string.save_success));

        EventBusUtils.post(MEventBus.CHANGE_USERINFO, null);
        // Leaving edit mode through the cancel button hides the header, removes the add tile and
        // the info item, and reloads the saved cards.
        tvCancel.performClick();

    }


    @Override
    public void uploadImages(int type, int posi, List<String> paths) {
        LogUtils.i("uploadImages", "type = " + type + "\nposi = " + posi + "\nUrl = " + paths.get(0));
        if (type == 1) {
            changePictureData(posi, paths.get(0));
        } else if (type == 2) {
            // The new picture goes just before the last item, so the add tile stays last. Both
            // size reads happen before the insert: with five items, it lands at index 4 with
            // priority 5.
            mAdapter.addData(mAdapter.getData().size() - 1, new FeatureWallMutiItem(FeatureWallMutiItem.TYPE_PICTURE, null,
                    new UserImageCardsBean(1, paths.get(0), mAdapter.getData().size(), SPManager.getUserInfo().getId())));
            mAdapter.notifyDataSetChanged();
        }
        ToastUtil.s(getString(R.string.upload_success));
    }

    @Override
    public void uploadVideos(int type, int posi, List<String> paths) {
        LogUtils.i("uploadVideos", "type = " + type + "\nposi = " + posi + "\nUrl = " + paths.get(0));
        if (type == 1) {
            changeVideoData(posi, paths.get(0));
        } else if (type == 2) {
            // Same placement as for pictures, but the new card has type 3, which getDatas maps to
            // a video item.
            mAdapter.addData(mAdapter.getData().size() - 1, new FeatureWallMutiItem(FeatureWallMutiItem.TYPE_VIDEO, null,
                    new UserImageCardsBean(3, paths.get(0), mAdapter.getData().size(), SPManager.getUserInfo().getId())));
            mAdapter.notifyDataSetChanged();
        }
        ToastUtil.s(getString(R.string.upload_success));
    }

    @Override
    public void deleteFeatureWall(int status, int position) {
        EventBusUtils.post(MEventBus.DELETE_FEATURE_WALL_SUCCESS, position);
    }
}
