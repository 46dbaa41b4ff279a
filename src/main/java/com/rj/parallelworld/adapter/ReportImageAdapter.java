/*
 * Binds a grid of report images. A bean whose path is exactly "add" acts as the add-image slot: it
 * shows the add icon and hides the close button. Every other bean loads its picture with
 * loadImageNone and shows the close button. Both image and close views are registered as clickable
 * for the host.
 */
package com.rj.parallelworld.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

import com.rj.parallelworld.R;
import com.rj.parallelworld.bean.ReportImageBean;
import com.rj.parallelworld.utils.ImageUtil;
import com.rj.parallelworld.utils.LogUtils;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class ReportImageAdapter extends BaseRVAdapter<ReportImageBean> {


    Context mContext;

    public ReportImageAdapter(Context context) {
        super(R.layout.item_report_image);

        this.mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, ReportImageBean bean, int position) {
        LogUtils.i("onBindVH", "onBindVH = " + bean.getPicPath());

        AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        if ("add".equals(bean.getPicPath())) {
            ImageUtil.loadImage(ivImage, R.mipmap.add_image);
            holder.setVisible(R.id.ivClose, false);
        } else {
            ImageUtil.loadImageNone(ivImage, bean.getPicPath());
            holder.setVisible(R.id.ivClose, true);
        }

        holder.addOnClickListener(R.id.ivImage);
        holder.addOnClickListener(R.id.ivClose);
    }


}
