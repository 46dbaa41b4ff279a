/*
 * Hosts one FeatureWallFragment in a ViewPager and serves as its dialog and media-picker front
 * end, talking to it only through the event bus. Events arriving in mEventBus ask for a picture,
 * video or add-type bottom dialog. Choosing an entry either posts a delete event or opens an image
 * or video picker through OtherUtils. When the picker returns, onActivityResult reads mPicType or
 * mVideoType and mPosi, which the dialog set beforehand, to decide between a CHANGE event with the
 * slot position and an ADD event with only the path. Tapping the outside view posts a finish
 * request unless CHANGE_EDIT_TYPE has cleared mIsCanClick.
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

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.parallelworld.R;
import com.rj.parallelworld.base.EventBusBean;
import com.rj.parallelworld.base.MEventBus;
import com.rj.parallelworld.base.ToolbarActivity;
import com.rj.parallelworld.bean.PictureChangeBean;
import com.rj.parallelworld.bean.VideoChangeBean;
import com.rj.parallelworld.ui.contract.FeatureWallActContract;
import com.rj.parallelworld.ui.fragment.FeatureWallFragment;
import com.rj.parallelworld.ui.presenter.FeatureWallActPresenter;
import com.rj.parallelworld.utils.EventBusUtils;
import com.rj.parallelworld.utils.OtherUtils;
import com.rj.parallelworld.widget.viewpagercards.CustPagerTransformer;
import com.softgarden.baselibrary.dialog.BottomListDialog;
import com.softgarden.baselibrary.utils.L;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

public class FeatureWallActivity extends ToolbarActivity<FeatureWallActPresenter>
    implements FeatureWallActContract.Display {
  @BindView(R.id.mViewPager) ViewPager mViewPager;
  /**
   * Backs the pager adapter; initialize adds a single fragment, so the pager has exactly one page.
   */
  private ArrayList<Fragment> mFragments = new ArrayList<>();
  /**
   * 0 means the next image result replaces the picture at mPosi, 1 means it is added; set before
   * the picker opens and read in onActivityResult.
   */
  int mPicType;
  /**
   * Same meaning as mPicType, but for video results.
   */
  int mVideoType;
  /**
   * Slot index from the last picture or video dialog, kept so the picker result can be tied back
   * to that slot.
   */
  int mPosi;
  /**
   * Cleared or set by a CHANGE_EDIT_TYPE event; while false, taps on the outside view are ignored.
   */
  boolean mIsCanClick = true;

  /**
   * The JSON string is not parsed here; it is handed unchanged to the fragment in initialize.
   */
  public static void start(Context context, String jsonStr) {
    Intent intent = new Intent(context, FeatureWallActivity.class);
    intent.putExtra("jsonStr", jsonStr);
    context.startActivity(intent);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_feature_wall;
  }

  @Override protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
    return null;
  }

  @Override protected void initialize() {
    // A missing extra gives null, which is passed on to the fragment as is.
    String jsonStr = getIntent().getStringExtra("jsonStr");
    mFragments.add(FeatureWallFragment.newInstance(jsonStr));
    //页面切换
    mViewPager.setPageTransformer(false, new CustPagerTransformer(this));
    MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
    mViewPager.setAdapter(pagerAdapter);
    // Every callback is empty, so page changes have no effect in this activity.
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {

      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override public FeatureWallActPresenter createPresenter() {
    return new FeatureWallActPresenter();
  }


  /**
   * Presenter callback that re-posts the deleted position as DELETE_FEATURE_WALL_SUCCESS for other
   * subscribers.
   */
  @Override public void deleteFeatureWall(int position) {
    EventBusUtils.post(MEventBus.DELETE_FEATURE_WALL_SUCCESS, position);
  }

  /**
   * The payload is cast by event code: picture and video dialog events must carry an Integer slot
   * index, and CHANGE_EDIT_TYPE must carry a Boolean. Codes not listed here are ignored.
   */
  @Override public void mEventBus(EventBusBean bean) {
    switch (bean.getCode()) {
      case MEventBus.SHOW_PICTURE_DIALOG:
        showPhotoSelectDia((int) bean.getData());
        break;
      case MEventBus.SHOW_VIDEO_DIALOG:
        showVideoSelectDia((int) bean.getData());
        break;
      case MEventBus.SHOW_SELECT_DIALOG:
        showSelectDia();
        break;
      case MEventBus.FINISH_FEATURE_WALL2:
        finish();
        break;
      case MEventBus.CHANGE_EDIT_TYPE:
        mIsCanClick = (boolean) bean.getData();
        break;
    }
  }

  /**
   * Slot 0 offers only the replace entry; any other slot also offers delete. For posi 2, picking
   * the second entry posts DELETE_FEATURE with 2, while picking the first sets mPicType to 0 so
   * the result replaces slot 2.
   */
  public void showPhotoSelectDia(final int posi) {
    mPosi = posi;
    BottomListDialog dialog = new BottomListDialog();
    List<String> list = new ArrayList<>();
    list.add(getString(R.string.frag_add_2));
    // With posi 0 the list holds one entry, so position 1 cannot be clicked and slot 0 cannot be
    // deleted from here.
    if (posi != 0) list.add(getString(R.string.frag_add_3));
    dialog.setData(list);
    dialog.setOnItemClickListener(new BottomListDialog.OnItemClickListener<String>() {
      @Override
      public void onItemClick(BottomListDialog dialog, String item, int position) {
        switch (position) {
          case 0:
            mPicType = 0;
            OtherUtils.selectImages(getActivity(), 1);
            break;
          case 1:
            EventBusUtils.post(MEventBus.DELETE_FEATURE, posi);
            break;
        }
      }
    });
    dialog.show(getActivity());
  }

  /**
   * Mirrors showPhotoSelectDia for videos, using mVideoType and the video picker instead.
   */
  public void showVideoSelectDia(final int posi) {
    mPosi = posi;
    BottomListDialog dialog = new BottomListDialog();
    List<String> list = new ArrayList<>();
    list.add(getString(R.string.frag_add_5));
    if (posi != 0) list.add(getString(R.string.frag_add_6));
    dialog.setData(list);
    dialog.setOnItemClickListener(new BottomListDialog.OnItemClickListener<String>() {
      @Override
      public void onItemClick(BottomListDialog dialog, String item, int position) {
        switch (position) {
          case 0:
            mVideoType = 0;
            OtherUtils.selectVideos(getActivity(), 1);
            break;
          case 1:
            EventBusUtils.post(MEventBus.DELETE_FEATURE, posi);
            break;
        }
      }
    });
    dialog.show(getActivity());
  }

  /**
   * Leaves mPosi untouched, because both entries set the type to 1 and the result is then posted
   * as an addition with no slot.
   */
  public void showSelectDia() {
    BottomListDialog dialog = new BottomListDialog();
    List<String> list = new ArrayList<>();
    list.add(getString(R.string.frag_add_8));
    list.add(getString(R.string.frag_add_9));
    dialog.setData(list);
    dialog.setOnItemClickListener(new BottomListDialog.OnItemClickListener<String>() {
      @Override
      public void onItemClick(BottomListDialog dialog, String item, int position) {
        switch (position) {
          case 0:
            mPicType = 1;
            OtherUtils.selectImages(getActivity(), 1);
            break;
          case 1:
            mVideoType = 1;
            OtherUtils.selectVideos(getActivity(), 1);
            break;
        }
      }
    });
    dialog.show(getActivity());
  }

  /**
   * Does nothing unless the result is RESULT_OK, and uses only the first selected path. For
   * example, after showPhotoSelectDia(3) and the first entry, mPicType is 0 and mPosi is 3, so an
   * image result posts CHANGE_PICTURE with PictureChangeBean(3, path). Request codes other than
   * the two OtherUtils constants are ignored.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      List<String> mSelected = Matisse.obtainPathResult(data);
      L.i("Matisse", "mSelected: " + mSelected.get(0));
      if (requestCode == OtherUtils.REQUEST_CODE_IMAGES) {
        if (mPicType == 0) {
          EventBusUtils.post(MEventBus.CHANGE_PICTURE, new PictureChangeBean(mPosi, mSelected.get(0)));
        } else {
          EventBusUtils.post(MEventBus.ADD_PICTURE_2, mSelected.get(0));
        }
      } else if (requestCode == OtherUtils.REQUEST_CODE_VIDEOS) {
        if (mVideoType == 0) {
          EventBusUtils.post(MEventBus.CHANGE_VIDEO, new VideoChangeBean(mPosi, mSelected.get(0)));
        } else {
          EventBusUtils.post(MEventBus.ADD_VIDEO_2, mSelected.get(0));
        }
      }
    }
  }

  /**
   * Rather than finishing directly, it posts FINISH_FEATURE_WALL; the activity itself closes only
   * when FINISH_FEATURE_WALL2 comes back through mEventBus.
   */
  @OnClick(R.id.vOutSide) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.vOutSide:
        if (mIsCanClick)
          EventBusUtils.post(MEventBus.FINISH_FEATURE_WALL, null);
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
