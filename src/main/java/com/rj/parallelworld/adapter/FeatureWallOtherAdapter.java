/*
 * Binds a mixed feed of three kinds of rows: a picture with a nested vertical feature list, a
 * profile card filled from a user-info bean, and a video player with a first-frame thumbnail. The
 * base adapter picks a layout by item type using the registrations made in the constructor, then
 * calls convert, which casts every item to FeatureWallMutiItem and branches on its type. The stop
 * flag, set from outside through setStop, is read only by the video branch and makes each video
 * cell reset as it is bound. getVideoThumb is a separate static helper that pulls one frame from a
 * local video path.
 */
package com.rj.parallelworld.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rj.parallelworld.R;
import com.rj.parallelworld.bean.FeatureWallMutiItem;
import com.rj.parallelworld.bean.UserInfoStateDataBean;
import com.rj.parallelworld.utils.ImageUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.io.IOException;
import java.util.List;

public class FeatureWallOtherAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    Context mContext;
    /**
     * Read by the video branch of convert on every bind; it stays as set until setStop is called
     * again.
     */
    boolean isStop;

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    /**
     * The context is kept for string lookups, the clipboard service and Glide, so it must outlive
     * the adapter's use.
     */
    public FeatureWallOtherAdapter(Context context,List<MultiItemEntity> data) {
        super(data);
        // Each item type maps to its own layout; convert relies on these layouts holding the view
        // ids it looks up for that type.
        addItemType(FeatureWallMutiItem.TYPE_PICTURE, R.layout.frag_index_image);
        addItemType(FeatureWallMutiItem.TYPE_INFO, R.layout.frag_user_info);
        addItemType(FeatureWallMutiItem.TYPE_VIDEO, R.layout.frag_index_video);
        this.mContext=context;
    }

    /**
     * Deprecation is suppressed for the android.text.ClipboardManager used in the long-click copy
     * handler.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The cast means every item in the list must be a FeatureWallMutiItem, whatever its
        // declared MultiItemEntity type.
        final FeatureWallMutiItem bean = (FeatureWallMutiItem) item;
        switch (bean.getItemType()) {
            case FeatureWallMutiItem.TYPE_PICTURE:
                ImageUtil.loadImage((ImageView) helper.getView(R.id.ivImage), bean.getImageBean().getImageUri());
                RecyclerView recyclerView = helper.getView(R.id.feature);
                // A fresh layout manager and FeatureAdapter are set on every bind, so a recycled
                // holder never shows the nested list of the bean it held before.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(new FeatureAdapter(bean));
                break;
            case FeatureWallMutiItem.TYPE_INFO:
                //User info
                final UserInfoStateDataBean userInfoBean = bean.getInfoBean();

                final AppCompatEditText etNickName = helper.getView(R.id.etNickName);
                final AppCompatEditText etAccount = helper.getView(R.id.etAccount);

                AppCompatTextView tvGender = helper.getView(R.id.tvGender);
                AppCompatEditText etAge = helper.getView(R.id.etAge);
                AppCompatEditText etArea = helper.getView(R.id.etArea);
                AppCompatEditText etHandCount = helper.getView(R.id.etHandCount);
                AppCompatEditText etMood = helper.getView(R.id.etMood);
                AppCompatEditText etAbout = helper.getView(R.id.etAbout);

                LinearLayout llArea = helper.getView(R.id.llArea);
                LinearLayout llMood = helper.getView(R.id.llMood);
                LinearLayout llAbout = helper.getView(R.id.llAbout);

                // TextUtils.isEmpty treats null and "" alike, so a row is hidden when its value is
                // either.
                llArea.setVisibility(TextUtils.isEmpty(userInfoBean.getArea()) ? View.GONE : View.VISIBLE);
                llMood.setVisibility(TextUtils.isEmpty(userInfoBean.getMood()) ? View.GONE : View.VISIBLE);
                llAbout.setVisibility(TextUtils.isEmpty(userInfoBean.getAboutDescribe()) ? View.GONE : View.VISIBLE);

                etNickName.setText(userInfoBean.getNickName());
                etAccount.setText(userInfoBean.getUserAccount());
                // A long press copies the account text and returns true, which consumes the event
                // so no other long-click handling runs.
                etAccount.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(etAccount.getText().toString());
                        ToastUtil.s(mContext.getString(R.string.copy_success));
                        return true;
                    }
                });
                // Sex 0 picks the first label, 1 the second, and any other value the third.
                tvGender.setText(userInfoBean.getSex() == 0 ? mContext.getString(R.string.setting_select_text_1) : userInfoBean.getSex() == 1 ? mContext.getString(R.string.setting_select_text_2) : mContext.getString(R.string.setting_select_text_11));
                // Appending "" turns the int into text; passing the int alone to setText would
                // make Android treat it as a string resource id.
                etAge.setText(userInfoBean.getAge() + "");
                etArea.setText(userInfoBean.getArea());
                // A hide flag of 1 masks the count as "**"; with the flag at 0 and a total of 37
                // the field shows "37".
                String handCount = userInfoBean.getIsHideWaveCount() == 1 ? "**" : userInfoBean.getWaveHandCountTotal() + "";
                etHandCount.setText(handCount);
                etMood.setText(userInfoBean.getMood());
                etAbout.setText(userInfoBean.getAboutDescribe());
                break;
            case FeatureWallMutiItem.TYPE_VIDEO:
                JzvdStd jzVideoPlayerStandard = helper.getView(R.id.mJZVideo);
                // The same URI feeds the player and the thumbnail; the title is left empty.
                jzVideoPlayerStandard.setUp(bean.getImageBean().getImageUri(), "");
                jzVideoPlayerStandard.fullscreenButton.setVisibility(View.GONE);
                // Glide decodes the video frame at time 1 (microseconds) and center-crops it into
                // the player's thumbnail view.
                Glide.with(mContext).load(bean.getImageBean().getImageUri())
                        .apply(new RequestOptions().frame(1L).centerCrop())
                        .into(jzVideoPlayerStandard.thumbImageView);

                // While the stop flag is set, each video cell is reset as it is bound, so a
                // rebound cell returns to its idle state.
                if (isStop) {
                    isStop=true;
                    jzVideoPlayerStandard.reset();
                }
                break;
            default:
                break;
        }
    }

    /**
     * setDataSource throws IllegalArgumentException for an invalid path. getFrameAtTime may return
     * null when no frame can be extracted. The retriever is released either way.
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
