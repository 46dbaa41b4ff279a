/*
 * Shows a set of nearby feature-wall cards as swipeable pages and opens on the card of a given
 * user. getDatas parses the launch JSON with Gson and turns each FeatureWallBean into a
 * FeatureWallOtherFragment, giving each fragment its own bean as JSON plus the from type. It also
 * records which index belongs to the requested user. It must run before the adapter is attached,
 * because the adapter reads mFragments. Tapping outside the cards closes the activity.
 */
package com.rj.parallelworld.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.parallelworld.R;
import com.rj.parallelworld.base.ToolbarActivity;
import com.rj.parallelworld.bean.FeatureWallBean;
import com.rj.parallelworld.bean.NearByFeatureWallBean;
import com.rj.parallelworld.ui.fragment.FeatureWallOtherFragment;
import com.rj.parallelworld.widget.viewpagercards.CustPagerTransformer;

import java.util.ArrayList;
import java.util.List;

public class FeatureWallOtherActivity extends ToolbarActivity {
  @BindView(R.id.mViewPager) ViewPager mViewPager;
  private ArrayList<Fragment> mFragments = new ArrayList<>();
  /**
   * Index of the card to show first; stays 0 when no card matches the user id.
   */
  int mPosition;
  /**
   * Read from the intent with a default of 1 and passed to every fragment.
   */
  int mFromType;

  public static void start(Context context, int userId, String jsonStr, int fromType) {
    Intent intent = new Intent(context, FeatureWallOtherActivity.class);
    intent.putExtra("jsonStr", jsonStr);
    intent.putExtra("userId", userId);
    intent.putExtra("fromType", fromType);
    context.startActivity(intent);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_feature_wall_other;
  }

  @Override protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
    return null;
  }

  @Override protected void initialize() {
    getDatas();
    //页面切换
    mViewPager.setPageTransformer(false, new CustPagerTransformer(this));
    MyPagerAdapter featureFrgAdapter = new MyPagerAdapter(getSupportFragmentManager());
    mViewPager.setAdapter(featureFrgAdapter);
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {

      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
    // Called after the adapter is set so that the index refers to pages that already exist.
    mViewPager.setCurrentItem(mPosition);
  }

  private void getDatas() {
    String jsonStr = getIntent().getStringExtra("jsonStr");
    // A missing userId extra defaults to 0 and a missing fromType to 1.
    int userId = getIntent().getIntExtra("userId", 0);
    mFromType = getIntent().getIntExtra("fromType", 1);
    NearByFeatureWallBean dataBean = new Gson().fromJson(jsonStr, NearByFeatureWallBean.class);
    List<FeatureWallBean> nearByImageCards = dataBean.getNearByImageCards();
    // A null or empty card list adds no fragments, so the pager shows no pages.
    if (nearByImageCards != null && nearByImageCards.size() > 0) {
      int nums = nearByImageCards.size();
      for (int j = 0; j < nums; j++) {
        FeatureWallBean wallBean = nearByImageCards.get(j);
        // The loop does not stop at a match, so the last match wins. For user ids [5, 8, 8] and
        // userId 8, mPosition ends at 2.
        if (wallBean.getUserInfoStateData().getUserId() == userId) {
          mPosition = j;
        }
        mFragments.add(FeatureWallOtherFragment.newInstance(new Gson().toJson(wallBean), mFromType));
      }
    }
  }

  /**
   * Finishes right away, unlike FeatureWallActivity, which asks over the event bus.
   */
  @OnClick(R.id.vOutSide) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.vOutSide:
        finish();
        break;
    }
  }

  /**
   * 视图
   */
  private class MyPagerAdapter extends FragmentPagerAdapter {
    public MyPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public int getCount() {
      return mFragments.size();
    }

    @Override public Fragment getItem(int position) {
      return mFragments.get(position);
    }

    @Override public CharSequence getPageTitle(int position) {
      return "";
    }
  }
}
