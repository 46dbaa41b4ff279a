/*
 * Binds a mixed profile list of images, a user-info form, videos and an add tile, each item type
 * mapped to its own layout. User actions leave through OnFeatureWallListener: long presses on
 * media report the adapter position and a media code, the add tile reports a click, and form edits
 * report a field code with the new text. Two flags set from outside shape binding: isCanEdit
 * decides which form fields are enabled, and isStop makes bound videos reset. Neither setter
 * rebinds rows, so a change only shows once a row is bound again.
 */
package com.rj.parallelworld.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rj.parallelworld.R;
import com.rj.parallelworld.bean.FeatureWallMutiItem;
import com.rj.parallelworld.bean.UserInfoStateDataBean;
import com.rj.parallelworld.utils.ImageUtil;
import com.rj.parallelworld.widget.MyJzvdVideo;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.util.List;

public class FeatureWallAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    Context mContext;

    /**
     * May be null; every callback site checks it before use, so events are dropped when no
     * listener is given.
     */
    OnFeatureWallListener mOnFeatureWallListener;

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    /**
     * While true, each video row reset its player on bind; it stays true until setStop(false) is
     * called.
     */
    boolean isStop;

    /**
     * Read only at bind time by the info row, so after changing it the row must be rebound for
     * fields to enable or disable.
     */
    boolean isCanEdit;

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    /**
     * Every item's type must be one registered here, since convert casts each item and picks its
     * layout by that type.
     */
    public FeatureWallAdapter(Context context, List<MultiItemEntity> data, OnFeatureWallListener mOnFeatureWallListener) {
        super(data);
        // item types: 1 image, 2 user info, 3 video, 4 add button
        addItemType(FeatureWallMutiItem.TYPE_PICTURE, R.layout.frag_index_image);
        addItemType(FeatureWallMutiItem.TYPE_INFO, R.layout.frag_user_info);
        addItemType(FeatureWallMutiItem.TYPE_ADD, R.layout.frag_add);
        addItemType(FeatureWallMutiItem.TYPE_VIDEO, R.layout.frag_index_video);
        this.mOnFeatureWallListener = mOnFeatureWallListener;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Every item in the list must be a FeatureWallMutiItem, or this cast throws
        // ClassCastException.
        FeatureWallMutiItem featureWallMutiItem = (FeatureWallMutiItem) item;
        switch (featureWallMutiItem.getItemType()) {
            case FeatureWallMutiItem.TYPE_PICTURE:

                ImageView imageView = helper.getView(R.id.ivImage);
                ImageUtil.loadImage(imageView, featureWallMutiItem.getImageBean().getImageUri());
                // Returning false leaves the long press unconsumed, unlike the video and account
                // handlers below, which return true.
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (mOnFeatureWallListener != null) {
                            // Code 1 marks an image; the position is read when the press happens,
                            // so it matches the row's current place in the list.
                            mOnFeatureWallListener.onLongClick(helper.getAdapterPosition(),1);
                        }
                        return false;
                    }
                });

                // The nested list gets a new layout manager and a new FeatureAdapter on every
                // bind, so it always reflects the item just bound.
                RecyclerView recyclerView = helper.getView(R.id.feature);

                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(new FeatureAdapter(featureWallMutiItem));
                break;
            case FeatureWallMutiItem.TYPE_INFO:

                UserInfoStateDataBean userInfoBean = featureWallMutiItem.getInfoBean();

                AppCompatEditText etNickName = helper.getView(R.id.etNickName);
                AppCompatEditText etAccount = helper.getView(R.id.etAccount);
                AppCompatTextView tvGender = helper.getView(R.id.tvGender);
                AppCompatEditText etAge = helper.getView(R.id.etAge);
                AppCompatEditText etArea = helper.getView(R.id.etArea);
                AppCompatEditText etHandCount = helper.getView(R.id.etHandCount);
                AppCompatEditText etMood = helper.getView(R.id.etMood);
                AppCompatEditText etAbout = helper.getView(R.id.etAbout);

                LinearLayout llArea = helper.getView(R.id.llArea);
                LinearLayout llMood = helper.getView(R.id.llMood);
                LinearLayout llAbout = helper.getView(R.id.llAbout);

                // The watchers of an earlier bind of this row are removed first, so the values
                // loaded below are not reported and each edit is reported once.
                for (AppCompatEditText editText : new AppCompatEditText[]{etNickName, etAccount, etAge, etArea, etMood, etAbout}) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                etNickName.setText(userInfoBean.getNickName());
                etAccount.setText(userInfoBean.getUserAccount());
                // Sex 0 and 1 map to their own strings; any other value shows the third option.
                tvGender.setText(userInfoBean.getSex() == 0 ? mContext.getString(R.string.setting_select_text_1) : userInfoBean.getSex() == 1 ? mContext.getString(R.string.setting_select_text_2) : mContext.getString(R.string.setting_select_text_11));
                // Age is shown as a number string, so an unset age of 0 shows "0".
                etAge.setText(userInfoBean.getAge() + "");
                etArea.setText(userInfoBean.getArea());
                // The wave count is only displayed: no enabled state is set here and no watcher
                // reports it.
                etHandCount.setText(userInfoBean.getWaveHandCountTotal() + "");
                etMood.setText(userInfoBean.getMood());
                etAbout.setText(userInfoBean.getAboutDescribe());

                etNickName.setEnabled(isCanEdit);
                tvGender.setEnabled(isCanEdit);
                // age can only be edited while it is still unset
                if (userInfoBean.getAge() == 0) {
                    etAge.setEnabled(isCanEdit);
                } else {
                    etAge.setEnabled(false);
                }
                etArea.setEnabled(isCanEdit);

                etMood.setEnabled(isCanEdit);
                etAbout.setEnabled(isCanEdit);


                // Puts the cursor after the nickname; a null nickname would throw here.
                etNickName.setSelection(userInfoBean.getNickName().length());

                // Gender is picked through the adapter's child-click listener and not typed, so it
                // has no text watcher.
                helper.addOnClickListener(R.id.tvGender);

                // onTextChange codes: 1 nickname, 2 account, 4 age, 5 area, 7 mood, 8 about. These
                // watchers are attached after setText, so the values loaded above are not reported
                // by them. Each is kept in its view's tag for the next bind to remove.
                etNickName.addTextChangedListener(keep(etNickName, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // afterTextChanged runs on each change, so the listener gets the full text
                        // after every keystroke, not only once editing ends.
                        String str = editable.toString();
                        if (mOnFeatureWallListener != null) {
                            mOnFeatureWallListener.onTextChange(1, str);
                        }
                    }
                }));
                etAccount.addTextChangedListener(keep(etAccount, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String str = editable.toString();
                        if (mOnFeatureWallListener != null) {
                            mOnFeatureWallListener.onTextChange(2, str);
                        }
                    }
                }));

                // Long press copies the account text to the clipboard and consumes the event, so
                // it works even while the field is disabled.
                etAccount.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(etAccount.getText().toString());
                        ToastUtil.s(mContext.getString(R.string.copy_success));
                        return true;
                    }
                });


                // Age is reported as raw text; turning it into a number and checking it is left to
                // the listener.
                etAge.addTextChangedListener(keep(etAge, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String str = editable.toString();
                        if (mOnFeatureWallListener != null) {
                            mOnFeatureWallListener.onTextChange(4, str);
                        }
                    }
                }));

                etArea.addTextChangedListener(keep(etArea, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String str = editable.toString();
                        if (mOnFeatureWallListener != null) {
                            mOnFeatureWallListener.onTextChange(5, str);
                        }
                    }
                }));

                etMood.addTextChangedListener(keep(etMood, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String str = editable.toString();
                        if (mOnFeatureWallListener != null) {
                            mOnFeatureWallListener.onTextChange(7, str);
                        }
                    }
                }));

                etAbout.addTextChangedListener(keep(etAbout, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String str = editable.toString();
                        if (mOnFeatureWallListener != null) {
                            mOnFeatureWallListener.onTextChange(8, str);
                        }
                    }
                }));
                break;
            case FeatureWallMutiItem.TYPE_VIDEO:

                MyJzvdVideo jzvdStd = helper.getView(R.id.mJZVideo);

                // The image URI field holds the video address here, and the title is left empty.
                jzvdStd.setUp(featureWallMutiItem.getImageBean().getImageUri(), "");
                jzvdStd.fullscreenButton.setVisibility(View.GONE);
                // Glide's frame option takes a time in microseconds, so the thumbnail is the frame
                // 1 µs into the video, cropped to fill the view.
                Glide.with(mContext).load(featureWallMutiItem.getImageBean().getImageUri())
                        .apply(new RequestOptions().frame(1).centerCrop()).into(jzvdStd.thumbImageView);

                jzvdStd.thumbImageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (mOnFeatureWallListener != null) {
                            // Code 2 marks a video; returning true consumes the press so the
                            // player does not also react to it.
                            mOnFeatureWallListener.onLongClick(helper.getAdapterPosition(), 2);
                        }
                        return true;
                    }
                });
                // While stop is requested, each video bound is reset to its idle state instead of
                // keeping playback.
                if (isStop){
                    isStop = true;
                    jzvdStd.reset();;
                }
                break;
            case FeatureWallMutiItem.TYPE_ADD:
                RelativeLayout rlAdd = helper.getView(R.id.rlAdd);

                // The listener is set straight on the view rather than through child clicks, so a
                // tap only calls back into onAddCiick.
                rlAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnFeatureWallListener != null) {
                            mOnFeatureWallListener.onAddCiick();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Stores the watcher in the field's tag so the next bind of the row can find and remove it;
     * this takes over the view's tag, so nothing else may use it on these fields.
     */
    private static TextWatcher keep(AppCompatEditText editText, TextWatcher watcher) {
        editText.setTag(watcher);
        return watcher;
    }

    /**
     * Callbacks the host supplies for the profile rows' long presses, add taps and form edits.
     */
    public interface OnFeatureWallListener {

        /**
         * position is the adapter position at the time of the press; type is 1 for an image and 2
         * for a video.
         */
        void onLongClick(int position, int type);

        void onAddCiick();

        /**
         * type is the field code set in convert: 1 nickname, 2 account, 4 age, 5 area, 7 mood, 8
         * about.
         */
        void onTextChange(int type, String str);
    }
}
