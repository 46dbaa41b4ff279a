/*
 * Runs a report screen where the user picks one of six report categories, writes a description and
 * attaches up to nine screenshots, then submits a report against the user id given at launch. Each
 * category has its own panel with a text box and a three-column image grid whose list ends with an
 * "add" placeholder tile until nine real images fill it. setViews stores the chosen category in
 * mWhich, and that value decides which grid receives picker results and which text and list submit
 * reads. Submit passes the category, text and image paths to the presenter's uploadImages; the
 * Display callback uploadImages builds a ReportSubmitBean and sends its JSON to the presenter's
 * report, and the report callback shows a success toast and closes the screen.
 */
package com.rj.parallelworld.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.rj.parallelworld.R;
import com.rj.parallelworld.adapter.ReportImageAdapter;
import com.rj.parallelworld.base.ToolbarActivity;
import com.rj.parallelworld.bean.ReportImageBean;
import com.rj.parallelworld.bean.ReportSubmitBean;
import com.rj.parallelworld.ui.contract.ReportContract;
import com.rj.parallelworld.ui.presenter.ReportPresenter;
import com.rj.parallelworld.utils.LogUtils;
import com.rj.parallelworld.utils.OtherUtils;
import com.softgarden.baselibrary.utils.L;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * Implementing ReportContract.Display supplies the uploadImages and report callbacks near the end
 * of the class.
 */
public class ReportActivity extends ToolbarActivity<ReportPresenter> implements ReportContract.Display {

    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * llClick1 to llClick6 are the six category rows; onClick maps each one to setViews with its
     * number, and the matching ivCheck icon marks which row is selected.
     */
    @BindView(R.id.llClick1)
    LinearLayout llClick1;
    @BindView(R.id.ivCheck1)
    ImageView ivCheck1;
    @BindView(R.id.llClick2)
    LinearLayout llClick2;
    @BindView(R.id.ivCheck2)
    ImageView ivCheck2;
    @BindView(R.id.llClick3)
    LinearLayout llClick3;
    @BindView(R.id.ivCheck3)
    ImageView ivCheck3;
    @BindView(R.id.llClick4)
    LinearLayout llClick4;
    @BindView(R.id.ivCheck4)
    ImageView ivCheck4;
    @BindView(R.id.llClick5)
    LinearLayout llClick5;
    @BindView(R.id.ivCheck5)
    ImageView ivCheck5;
    @BindView(R.id.llClick6)
    LinearLayout llClick6;
    @BindView(R.id.ivCheck6)
    ImageView ivCheck6;
    /**
     * llLayout1 to llLayout6 are the per-category panels, each holding a description box etDescN
     * and an image grid mRecyclerN; setViews leaves only the selected panel visible.
     */
    @BindView(R.id.llLayout1)
    LinearLayout llLayout1;
    @BindView(R.id.etDesc1)
    AppCompatEditText etDesc1;
    @BindView(R.id.mRecycler1)
    RecyclerView mRecycler1;
    @BindView(R.id.llLayout2)
    LinearLayout llLayout2;
    @BindView(R.id.etDesc2)
    AppCompatEditText etDesc2;
    @BindView(R.id.mRecycler2)
    RecyclerView mRecycler2;
    @BindView(R.id.llLayout3)
    LinearLayout llLayout3;
    @BindView(R.id.etDesc3)
    AppCompatEditText etDesc3;
    @BindView(R.id.mRecycler3)
    RecyclerView mRecycler3;
    @BindView(R.id.llLayout4)
    LinearLayout llLayout4;
    @BindView(R.id.etDesc4)
    AppCompatEditText etDesc4;
    @BindView(R.id.mRecycler4)
    RecyclerView mRecycler4;
    @BindView(R.id.llLayout5)
    LinearLayout llLayout5;
    @BindView(R.id.etDesc5)
    AppCompatEditText etDesc5;
    @BindView(R.id.mRecycler5)
    RecyclerView mRecycler5;
    @BindView(R.id.llLayout6)
    LinearLayout llLayout6;
    @BindView(R.id.etDesc6)
    AppCompatEditText etDesc6;
    @BindView(R.id.mRecycler6)
    RecyclerView mRecycler6;
    /**
     * Clicking this runs the submit checks in onClick.
     */
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * The id extra becomes the reported user's id and the type extra becomes the report target;
     * initialize reads both back, and both end up in the submitted bean.
     */
    public static void start(Context context, String id, int type) {
        Intent starter = new Intent(context, ReportActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    /**
     * Stays 0 until a category row is clicked, and submit refuses to go on while it is 0.
     */
    int mWhich;//1 不良语言，2 广告推广，3 欺诈骗钱，4 色情低俗，5 政治敏感，6 其他
    /**
     * Real image count for each grid, taken as the adapter's item count minus one for the add
     * tile; handleCountN reads it to size the next pick. The starting 0 matches a grid that holds
     * only the add tile.
     */
    int curPicCount1 = 0;
    int curPicCount2 = 0;
    int curPicCount3 = 0;
    int curPicCount4 = 0;
    int curPicCount5 = 0;
    int curPicCount6 = 0;
    /**
     * Cap on images per category; a full grid holds nine real images at positions 0 to 8 and no
     * add tile, which is why index 8 is checked on removal.
     */
    public final int MAX_PAGE = 9;

    /**
     * Backing lists for the six grids; getDatas seeds each with one add placeholder, the picker
     * result prepends to them, and submit reads the chosen one through getImages.
     */
    List<ReportImageBean> mDatas1 = new ArrayList<>();
    List<ReportImageBean> mDatas2 = new ArrayList<>();
    List<ReportImageBean> mDatas3 = new ArrayList<>();
    List<ReportImageBean> mDatas4 = new ArrayList<>();
    List<ReportImageBean> mDatas5 = new ArrayList<>();
    List<ReportImageBean> mDatas6 = new ArrayList<>();
    ReportImageAdapter mAdapter1;
    ReportImageAdapter mAdapter2;
    ReportImageAdapter mAdapter3;
    ReportImageAdapter mAdapter4;
    ReportImageAdapter mAdapter5;
    ReportImageAdapter mAdapter6;
    String mId;
    int mType;

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);

        // A missing id extra leaves mId null, and that null is still written into the submitted
        // bean.
        mId = getIntent().getStringExtra("id");
        // A missing type extra falls back to 1.
        mType = getIntent().getIntExtra("type", 1);
        // initRecyclers must run before getDatas, because getDatas calls setNewData on the
        // adapters created there and would hit null adapters if the order were swapped.
        initRecyclers();
        getDatas();
    }

    /**
     * Sets up six grids the same way, each with its own adapter and a child-click listener: the
     * close button deletes that image, and tapping the image opens the picker for the add tile or
     * a full-size viewer for a real image.
     */
    private void initRecyclers() {
        // Three columns, so nine images fill three rows.
        GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(), 3);
        mRecycler1.setLayoutManager(layoutManager1);
        mAdapter1 = new ReportImageAdapter(getContext());
        mRecycler1.setAdapter(mAdapter1);
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Close button on a tile: removes that entry and brings the add tile back if
                    // the grid was full.
                    case R.id.ivClose:
                        // A grid of MAX_PAGE items may be nine real images with no add tile.
                        // Example: nine photos, close position 3; index 8 holds a photo, so after
                        // the removal eight photos remain and an add tile is appended, giving nine
                        // items again. If index 8 was already the add tile, the removal alone is
                        // enough.
                        if (mAdapter1.getData().size() == MAX_PAGE) {
                            String uri = mAdapter1.getData().get(8).getPicPath();
                            mAdapter1.remove(position);
                            if (!"add".equals(uri)) {
                                mAdapter1.addData(new ReportImageBean("add"));
                            }
                        } else {
                            mAdapter1.remove(position);
                        }

                        // Recounted from the adapter after each removal; eight photos plus the add
                        // tile gives 9 - 1 = 8, so handleCount1 then allows one more pick.
                        curPicCount1 = mAdapter1.getItemCount() - 1;
                        break;
                    case R.id.ivImage:
                        ReportImageBean bean = mAdapter1.getData().get(position);
                        boolean add = "add".equals(bean.getPicPath());
                        if (add) {
                            // The picker limit is the number of free slots: with three photos
                            // handleCount1 returns 9 - 3 = 6.
                            OtherUtils.selectImages(getActivity(), handleCount1());
                        } else {
                            // A real image opens the full-size viewer on its stored path.
                            ShowBigImageActivity.start(getContext(), bean.getPicPath(), 0);
                        }

                        break;
                }
            }
        });


        // Grid 2 repeats grid 1's close and tap handling, using mAdapter2, curPicCount2 and
        // handleCount2.
        GridLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 3);
        mRecycler2.setLayoutManager(layoutManager2);
        mAdapter2 = new ReportImageAdapter(getContext());
        mRecycler2.setAdapter(mAdapter2);
        mAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivClose:
                        if (mAdapter2.getData().size() == MAX_PAGE) {
                            String uri = mAdapter2.getData().get(8).getPicPath();
                            mAdapter2.remove(position);
                            if (!"add".equals(uri)) {
                                mAdapter2.addData(new ReportImageBean("add"));
                            }
                        } else {
                            mAdapter2.remove(position);
                        }

                        curPicCount2 = mAdapter2.getItemCount() - 1;
                        break;
                    case R.id.ivImage:
                        ReportImageBean bean = mAdapter2.getData().get(position);
                        boolean add = "add".equals(bean.getPicPath());
                        if (add) {
                            OtherUtils.selectImages(getActivity(), handleCount2());
                        } else {
                            ShowBigImageActivity.start(getContext(), bean.getPicPath(), 0);
                        }

                        break;
                }
            }
        });

        // Grid 3 uses the same close and tap handling, with mAdapter3, curPicCount3 and
        // handleCount3.
        GridLayoutManager layoutManager3 = new GridLayoutManager(getContext(), 3);
        mRecycler3.setLayoutManager(layoutManager3);
        mAdapter3 = new ReportImageAdapter(getContext());
        mRecycler3.setAdapter(mAdapter3);
        mAdapter3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivClose:
                        if (mAdapter3.getData().size() == MAX_PAGE) {
                            String uri = mAdapter3.getData().get(8).getPicPath();
                            mAdapter3.remove(position);
                            if (!"add".equals(uri)) {
                                mAdapter3.addData(new ReportImageBean("add"));
                            }
                        } else {
                            mAdapter3.remove(position);
                        }

                        curPicCount3 = mAdapter3.getItemCount() - 1;
                        break;
                    case R.id.ivImage:
                        ReportImageBean bean = mAdapter3.getData().get(position);
                        boolean add = "add".equals(bean.getPicPath());
                        if (add) {
                            OtherUtils.selectImages(getActivity(), handleCount3());
                        } else {
                            ShowBigImageActivity.start(getContext(), bean.getPicPath(), 0);
                        }

                        break;
                }
            }
        });

        // Grid 4 uses the same close and tap handling, with mAdapter4, curPicCount4 and
        // handleCount4.
        GridLayoutManager layoutManager4 = new GridLayoutManager(getContext(), 3);
        mRecycler4.setLayoutManager(layoutManager4);
        mAdapter4 = new ReportImageAdapter(getContext());
        mRecycler4.setAdapter(mAdapter4);
        mAdapter4.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivClose:
                        if (mAdapter4.getData().size() == MAX_PAGE) {
                            String uri = mAdapter4.getData().get(8).getPicPath();
                            mAdapter4.remove(position);
                            if (!"add".equals(uri)) {
                                mAdapter4.addData(new ReportImageBean("add"));
                            }
                        } else {
                            mAdapter4.remove(position);
                        }

                        curPicCount4 = mAdapter4.getItemCount() - 1;
                        break;
                    case R.id.ivImage:
                        ReportImageBean bean = mAdapter4.getData().get(position);
                        boolean add = "add".equals(bean.getPicPath());
                        if (add) {
                            OtherUtils.selectImages(getActivity(), handleCount4());
                        } else {
                            ShowBigImageActivity.start(getContext(), bean.getPicPath(), 0);
                        }

                        break;
                }
            }
        });

        // Grid 5 uses the same close and tap handling, with mAdapter5, curPicCount5 and
        // handleCount5.
        GridLayoutManager layoutManager5 = new GridLayoutManager(getContext(), 3);
        mRecycler5.setLayoutManager(layoutManager5);
        mAdapter5 = new ReportImageAdapter(getContext());
        mRecycler5.setAdapter(mAdapter5);
        mAdapter5.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivClose:
                        if (mAdapter5.getData().size() == MAX_PAGE) {
                            String uri = mAdapter5.getData().get(8).getPicPath();
                            mAdapter5.remove(position);
                            if (!"add".equals(uri)) {
                                mAdapter5.addData(new ReportImageBean("add"));
                            }
                        } else {
                            mAdapter5.remove(position);
                        }

                        curPicCount5 = mAdapter5.getItemCount() - 1;
                        break;
                    case R.id.ivImage:
                        ReportImageBean bean = mAdapter5.getData().get(position);
                        boolean add = "add".equals(bean.getPicPath());
                        if (add) {
                            OtherUtils.selectImages(getActivity(), handleCount5());
                        } else {
                            ShowBigImageActivity.start(getContext(), bean.getPicPath(), 0);
                        }

                        break;
                }
            }
        });

        // Grid 6 uses the same close and tap handling, with mAdapter6, curPicCount6 and
        // handleCount6.
        GridLayoutManager layoutManager6 = new GridLayoutManager(getContext(), 3);
        mRecycler6.setLayoutManager(layoutManager6);
        mAdapter6 = new ReportImageAdapter(getContext());
        mRecycler6.setAdapter(mAdapter6);
        mAdapter6.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivClose:
                        if (mAdapter6.getData().size() == MAX_PAGE) {
                            String uri = mAdapter6.getData().get(8).getPicPath();
                            mAdapter6.remove(position);
                            if (!"add".equals(uri)) {
                                mAdapter6.addData(new ReportImageBean("add"));
                            }
                        } else {
                            mAdapter6.remove(position);
                        }

                        curPicCount6 = mAdapter6.getItemCount() - 1;
                        break;
                    case R.id.ivImage:
                        ReportImageBean bean = mAdapter6.getData().get(position);
                        boolean add = "add".equals(bean.getPicPath());
                        if (add) {
                            OtherUtils.selectImages(getActivity(), handleCount6());
                        } else {
                            ShowBigImageActivity.start(getContext(), bean.getPicPath(), 0);
                        }

                        break;
                }
            }
        });
    }

    /**
     * Free image slots for grid 1: MAX_PAGE minus its current count, passed to the picker as the
     * selection limit. The five methods below do the same for their own grids.
     */
    private int handleCount1() {
        return MAX_PAGE - curPicCount1;
    }

    private int handleCount2() {
        return MAX_PAGE - curPicCount2;
    }

    private int handleCount3() {
        return MAX_PAGE - curPicCount3;
    }

    private int handleCount4() {
        return MAX_PAGE - curPicCount4;
    }

    private int handleCount5() {
        return MAX_PAGE - curPicCount5;
    }

    private int handleCount6() {
        return MAX_PAGE - curPicCount6;
    }

    /**
     * Dispatches by view id: back closes the screen, each category row selects its number through
     * setViews, and submit checks the input before starting the upload.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                this.finish();
                break;
            case R.id.llClick1:
                setViews(1);
                break;
            case R.id.llClick2:
                setViews(2);
                break;
            case R.id.llClick3:
                setViews(3);
                break;
            case R.id.llClick4:
                setViews(4);
                break;
            case R.id.llClick5:
                setViews(5);
                break;
            case R.id.llClick6:
                setViews(6);
                break;
            // Submit checks in this order: a category must be chosen, its description must not be
            // blank after trimming, and its grid must hold at least one real image; the first
            // failed check shows its toast and returns.
            case R.id.tvSubmit:
                if (mWhich == 0) {
                    ToastUtil.s(getString(R.string.report_text_10));
                    return;
                }
                String text = "";
                List<ReportImageBean> mDatas = new ArrayList<>();
                // Only the selected category's text box and list are read; text typed or images
                // added under other categories are ignored, though they stay in place.
                switch (mWhich) {
                    case 1:
                        text = etDesc1.getText().toString().trim();
                        mDatas = mDatas1;
                        break;
                    case 2:
                        text = etDesc2.getText().toString().trim();
                        mDatas = mDatas2;
                        break;
                    case 3:
                        text = etDesc3.getText().toString().trim();
                        mDatas = mDatas3;
                        break;
                    case 4:
                        text = etDesc4.getText().toString().trim();
                        mDatas = mDatas4;
                        break;
                    case 5:
                        text = etDesc5.getText().toString().trim();
                        mDatas = mDatas5;
                        break;
                    case 6:
                        text = etDesc6.getText().toString().trim();
                        mDatas = mDatas6;
                        break;
                }
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.s(getString(R.string.report_text_11));
                    return;
                }
                // getImages drops the add placeholder, so a grid that shows only the add tile
                // counts as having no images here.
                if (getImages(mDatas).size() <= 0) {
                    ToastUtil.s(getString(R.string.report_text_12));
                    return;
                }
                // Logs the category name, the description and the image paths as JSON before the
                // upload.
                LogUtils.i("举报", "类型 = " + (mWhich == 1 ? "不良语言" : (mWhich == 2 ? "广告推广" : (mWhich == 3 ? "欺诈骗钱" : (mWhich == 4 ? "色情低俗" : (mWhich == 5 ? "政治敏感" : "其他")))))
                        + "\n描述 = " + text + "\n截图 = " + new Gson().toJson(getImages(mDatas)));
                // Hands the presenter the category number, the trimmed text and the real image
                // paths; nothing is sent if any check above returned early.
                getPresenter().uploadImages(mWhich, text, getImages(mDatas));
                break;
        }
    }

    /**
     * Collects image paths in list order and skips every add placeholder; a null or empty list
     * gives an empty list rather than null, so callers can call size on the result directly.
     */
    private List<String> getImages(List<ReportImageBean> mDatas) {
        List<String> images = new ArrayList<>();
        if (null != mDatas && mDatas.size() > 0) {
            for (ReportImageBean bean : mDatas) {
                if (!"add".equals(bean.getPicPath())) {
                    images.add(bean.getPicPath());
                }
            }
        }
        return images;
    }

    /**
     * The check icons use INVISIBLE so each row keeps its space, while the panels use GONE so only
     * the chosen panel takes room. Hidden panels keep their text and images, so switching back to
     * a category shows them again.
     */
    private void setViews(int i) {
        mWhich = i;
        ivCheck1.setVisibility(i == 1 ? View.VISIBLE : View.INVISIBLE);
        ivCheck2.setVisibility(i == 2 ? View.VISIBLE : View.INVISIBLE);
        ivCheck3.setVisibility(i == 3 ? View.VISIBLE : View.INVISIBLE);
        ivCheck4.setVisibility(i == 4 ? View.VISIBLE : View.INVISIBLE);
        ivCheck5.setVisibility(i == 5 ? View.VISIBLE : View.INVISIBLE);
        ivCheck6.setVisibility(i == 6 ? View.VISIBLE : View.INVISIBLE);

        llLayout1.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        llLayout2.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
        llLayout3.setVisibility(i == 3 ? View.VISIBLE : View.GONE);
        llLayout4.setVisibility(i == 4 ? View.VISIBLE : View.GONE);
        llLayout5.setVisibility(i == 5 ? View.VISIBLE : View.GONE);
        llLayout6.setVisibility(i == 6 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("onActivityResult", "key = " + "value");
        // Only the image picker's result with RESULT_OK is handled; cancelled picks change nothing.
        if (requestCode == OtherUtils.REQUEST_CODE_IMAGES && resultCode == RESULT_OK) {
            // Matisse returns the file paths that were picked.
            List<String> mSelected = Matisse.obtainPathResult(data);
            L.i("Matisse", "mSelected: " + mSelected);

            // Results go to the grid of the category in mWhich, the only panel that setViews
            // leaves visible.
            switch (mWhich) {
                case 1:
                    // Each path is inserted at index 0, so the add tile stays last and the last
                    // path in the result ends up first: a result of A then B gives B, A, then the
                    // older images, then add.
                    for (String s : mSelected) {
                        mDatas1.add(0, new ReportImageBean(s));
                    }
                    // Drops the entry at index 9 once the list passes nine items. Example: four
                    // photos plus add is five items, the picker allows five more, and ten items
                    // result; removing index 9 drops the add tile, leaving nine photos and no add
                    // tile.
                    if (mDatas1.size() >= MAX_PAGE + 1) {
                        mDatas1.remove(MAX_PAGE);
                    }
                    // Gives the list to the adapter again to refresh the grid, then the count is
                    // recomputed the same way as after a removal.
                    mAdapter1.setNewData(mDatas1);
                    curPicCount1 = mAdapter1.getItemCount() - 1;
                    break;
                // Cases 2 to 6 repeat this for their own lists, adapters and counters.
                case 2:
                    for (String s : mSelected) {
                        mDatas2.add(0, new ReportImageBean(s));
                    }
                    if (mDatas2.size() >= MAX_PAGE + 1) {
                        mDatas2.remove(MAX_PAGE);
                    }
                    mAdapter2.setNewData(mDatas2);
                    curPicCount2 = mAdapter2.getItemCount() - 1;
                    break;
                case 3:
                    for (String s : mSelected) {
                        mDatas3.add(0, new ReportImageBean(s));
                    }
                    if (mDatas3.size() >= MAX_PAGE + 1) {
                        mDatas3.remove(MAX_PAGE);
                    }
                    mAdapter3.setNewData(mDatas3);
                    curPicCount3 = mAdapter3.getItemCount() - 1;
                    break;
                case 4:
                    for (String s : mSelected) {
                        mDatas4.add(0, new ReportImageBean(s));
                    }
                    if (mDatas4.size() >= MAX_PAGE + 1) {
                        mDatas4.remove(MAX_PAGE);
                    }
                    mAdapter4.setNewData(mDatas4);
                    curPicCount4 = mAdapter4.getItemCount() - 1;
                    break;
                case 5:
                    for (String s : mSelected) {
                        mDatas5.add(0, new ReportImageBean(s));
                    }
                    if (mDatas5.size() >= MAX_PAGE + 1) {
                        mDatas5.remove(MAX_PAGE);
                    }
                    mAdapter5.setNewData(mDatas5);
                    curPicCount5 = mAdapter5.getItemCount() - 1;
                    break;
                case 6:
                    for (String s : mSelected) {
                        mDatas6.add(0, new ReportImageBean(s));
                    }
                    if (mDatas6.size() >= MAX_PAGE + 1) {
                        mDatas6.remove(MAX_PAGE);
                    }
                    mAdapter6.setNewData(mDatas6);
                    curPicCount6 = mAdapter6.getItemCount() - 1;
                    break;
            }
        }
    }

    /**
     * Seeds each grid with one add placeholder, so every grid starts out showing only the add
     * tile, and its counter of 0 matches the item count minus one.
     */
    private void getDatas() {
        mDatas1.add(new ReportImageBean("add"));
        mAdapter1.setNewData(mDatas1);

        mDatas2.add(new ReportImageBean("add"));
        mAdapter2.setNewData(mDatas2);

        mDatas3.add(new ReportImageBean("add"));
        mAdapter3.setNewData(mDatas3);

        mDatas4.add(new ReportImageBean("add"));
        mAdapter4.setNewData(mDatas4);

        mDatas5.add(new ReportImageBean("add"));
        mAdapter5.setNewData(mDatas5);

        mDatas6.add(new ReportImageBean("add"));
        mAdapter6.setNewData(mDatas6);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public ReportPresenter createPresenter() {
        return new ReportPresenter();
    }

    /**
     * Display callback: builds the report only when the image list is non-empty, so a null or
     * empty list sends nothing.
     */
    @Override
    public void uploadImages(int which, String content, List<String> images) {
        if (null != images && images.size() > 0) {
            // Copies the paths into a fresh list through getList before storing them in the bean.
            List<String> imagesnew = getList(images);
            ReportSubmitBean bean = new ReportSubmitBean();
            bean.setBeingReportedUserId(mId);//被举报人id
            // The category is the one the upload was started for.
            bean.setUserReportType("" + which);//举报类型 1 不良语言，2 广告推广，3 欺诈骗钱，4 色情低俗，5 政治敏感，6 其他
            bean.setContent(content);
            bean.setImageUri(imagesnew);
            bean.setReportForm("" + mType);// 举报目标
            // The bean is serialised to JSON with Gson and that string is passed to the
            // presenter's report.
            getPresenter().report(new Gson().toJson(bean));
        }
    }

    @Override
    public void report(String result) {
        ToastUtil.s(getString(R.string.report_success));
        finish();
    }

    /**
     * Returns a new list with the same paths in the same order, so the bean does not hold the
     * caller's list.
     */
    private List<String> getList(List<String> images) {
        List<String> imageNew = new ArrayList<>();
        for (String s : images) {
            imageNew.add(s);
        }
        return imageNew;
    }
}
