/*
 * Shows another user's feature wall from a JSON string passed in the fragment arguments.
 * initEventAndData parses it into a FeatureWallBean and builds two lists of matching length:
 * picture and video cards for a snapping card list, and one PageBean per card for a page indicator
 * list. When a scroll settles, a scroll listener moves the indicator to the first visible card.
 * When dragging starts, it sets the card adapter's stop flag. The send and hand buttons open a
 * chat with that user or ask the presenter to send a greeting.
 */
package com.rj.parallelworld.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.netease.nim.uikit.api.NimUIKit;
import com.rj.parallelworld.R;
import com.rj.parallelworld.adapter.FeatureWallOtherAdapter;
import com.rj.parallelworld.adapter.PageAdapter;
import com.rj.parallelworld.base.ToolbarFragment;
import com.rj.parallelworld.bean.FeatureWallBean;
import com.rj.parallelworld.bean.FeatureWallMutiItem;
import com.rj.parallelworld.bean.PageBean;
import com.rj.parallelworld.bean.UserImageCardsBean;
import com.rj.parallelworld.ui.contract.FeatureWallOtherContract;
import com.rj.parallelworld.ui.presenter.FeatureWallOtherPresenter;
import com.rj.parallelworld.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:他人的特征墙
 */

public class FeatureWallOtherFragment extends ToolbarFragment<FeatureWallOtherPresenter> implements FeatureWallOtherContract.Display {


    /**
     * Set by FeatureWallOtherFragment_ViewBinding when the view is bound, and reset to null on
     * unbind.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.ivSend)
    ImageView ivSend;
    @BindView(R.id.ivHand)
    ImageView ivHand;
    @BindView(R.id.tvIntro)
    TextView tvIntro;
    @BindView(R.id.mPageRecycler)
    RecyclerView mPageRecycler;
    @BindView(R.id.description)
    TextView mDescription;

    /**
     * Both adapters are created in initEventAndData. onDestroy and the scroll listener use
     * mAdapter.
     */
    FeatureWallOtherAdapter mAdapter;
    PageAdapter mPageAdapter;

    /**
     * Parsed once from the "jsonStr" argument. onClick reads the target user's id from it.
     */
    FeatureWallBean mFeatureBean;
    /**
     * The "fromType" argument, defaulting to 1 when absent. It is passed to the presenter with
     * each greeting.
     */
    int mFromType;

    /**
     * Replaced in initEventAndData. Index i of mPageDatas stands for the card at index i of
     * mDatas, because both keep only card types 1 and 3 in the same order.
     */
    List<MultiItemEntity> mDatas = new ArrayList<>();
    List<PageBean> mPageDatas = new ArrayList<>();


    /**
     * The keys "jsonStr" and "fromType" must match the ones read in initEventAndData. The fragment
     * reads its data only from these arguments.
     */
    public static FeatureWallOtherFragment newInstance(String jsonStr, int fromType) {
        Bundle args = new Bundle();
        args.putString("jsonStr", jsonStr);
        args.putInt("fromType", fromType);
        FeatureWallOtherFragment fragment = new FeatureWallOtherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        // Flings settle on exactly one card, so the first visible position after a scroll stops is
        // the card being shown.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);

        // getArguments is expected to be non-null (set by newInstance). The JSON must hold a
        // FeatureWallBean with userInfoStateData, because the next lines dereference both.
        String jsonStr = getArguments().getString("jsonStr");
        mFromType = getArguments().getInt("fromType", 1);
        mFeatureBean = new Gson().fromJson(jsonStr, FeatureWallBean.class);
        if (TextUtils.isEmpty(mFeatureBean.getUserInfoStateData().getAboutDescribe())) {
            // INVISIBLE keeps the description's space in the layout, so the views around it do not
            // shift when there is no text.
            mDescription.setVisibility(View.INVISIBLE);
        } else {
            mDescription.setText(mFeatureBean.getUserInfoStateData().getAboutDescribe());
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops on, for example, the third card, the position is 2. That
                // index is passed to the page adapter and every indicator is redrawn.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    int firstVisibleItemPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    LogUtils.i("ItemPosition", "posi = " + firstVisibleItemPosition);

                    mPageAdapter.setPosi(firstVisibleItemPosition);
                    mPageAdapter.notifyDataSetChanged();

                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Dragging sets the card adapter's stop flag and rebinds all cards. onDestroy
                    // does the same.
                    mAdapter.setStop(true);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        //处理数据
        mDatas = getDatas(mFeatureBean);
        // getPageDatas counts the same cards that getDatas keeps, types 1 and 3.
        mPageDatas = getPageDatas(mFeatureBean);

        mAdapter = new FeatureWallOtherAdapter(getContext(), mDatas);
        mRecyclerView.setAdapter(mAdapter);
        // tvIntro gets the same about text as mDescription and is set even when that text is
        // empty.
        tvIntro.setText(mFeatureBean.getUserInfoStateData().getAboutDescribe());

        mPageAdapter = new PageAdapter(getContext());
        mPageRecycler.setAdapter(mPageAdapter);
        // The page adapter gets its list after it is attached to mPageRecycler, one entry per
        // displayed card.
        mPageAdapter.setNewData(mPageDatas);
    }

    /**
     * One empty PageBean per card that getDatas shows (types 1 and 3). A null or empty card list
     * gives an empty list.
     */
    public List<PageBean> getPageDatas(FeatureWallBean bean) {
        List<PageBean> list = new ArrayList<>();
        List<UserImageCardsBean> userImageCards = bean.getUserImageCards();
        if (userImageCards != null && userImageCards.size() > 0) {
            for (UserImageCardsBean cardsBean : userImageCards) {
                // For example, card types [1, 2, 3] give two PageBeans, the same count getDatas
                // returns.
                if (cardsBean.getCardType() == 1 || cardsBean.getCardType() == 3) {
                    list.add(new PageBean());
                }
            }
        }
        return list;
    }

    /**
     * 处理特征墙的数据
     */
    private List<MultiItemEntity> getDatas(FeatureWallBean bean) {
        List<MultiItemEntity> list = new ArrayList<>();
        List<UserImageCardsBean> userImageCards = bean.getUserImageCards();
        // Runs only for a non-null, non-empty card list. Otherwise the method returns an empty
        // list.
        if (!(userImageCards == null || userImageCards.size() <= 0)) {
            mDatas = new ArrayList<>();
            list.clear();
            for (UserImageCardsBean userImageCard : userImageCards) {
                int cardType = userImageCard.getCardType();
                // Type 1 becomes a picture item that carries the user info. Type 3 becomes a video
                // item with null user info. Type 2 and any other value are dropped, so [1, 2, 3]
                // gives [picture, video].
                switch (cardType) {
                    case 1:
                        list.add(new FeatureWallMutiItem(FeatureWallMutiItem.TYPE_PICTURE, bean.getUserInfoStateData(), userImageCard));
                        break;
                    case 2:
                        break;
                    case 3:
                        list.add(new FeatureWallMutiItem(FeatureWallMutiItem.TYPE_VIDEO, null, userImageCard));
                        break;
                    default:
                        break;
                }

            }
        }
        return list;
    }

    @OnClick({R.id.ivSend, R.id.ivHand})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ivSend:
                // The numeric user id is turned into its decimal string to name the chat session's
                // account.
                NimUIKit.startP2PSession(getContext(), mFeatureBean.getUserInfoStateData().getUserId() + "");
                // The icon switches to its selected drawable and is not switched back here.
                ivSend.setImageResource(R.drawable.send_selected);
                break;
            case R.id.ivHand:
                // The greeting is sent only when a bean was parsed.
                if (mFeatureBean != null) {
                    int id = mFeatureBean.getUserInfoStateData().getUserId();
                    // The presenter's result comes back through sendHandMessage below, which does
                    // nothing with it.
                    getPresenter().sendHandMessage(id,mFromType);

                    ivHand.setImageResource(R.drawable.hand_selected);
                }
                break;
        }
    }

    @Override
    public void sendHandMessage(String result) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_feature_wall_other;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    public FeatureWallOtherPresenter createPresenter() {
        return new FeatureWallOtherPresenter();
    }

    @Override
    public void onDestroy() {
        // Sets the card adapter's stop flag and rebinds the cards before the base class tears the
        // fragment down.
        mAdapter.setStop(true);
        mAdapter.notifyDataSetChanged();
        super.onDestroy();
    }
}
