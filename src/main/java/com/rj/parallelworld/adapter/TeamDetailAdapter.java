/*
 * Binds the member list of a team. A jurisdiction of 1 marks the member as creator, shown by a
 * label on that row. The isCreater flag describes the viewer: only when it is true does a delete
 * action appear, and never on the creator's own row. Names prefer the alias and fall back to the
 * nickname when it is empty.
 */
package com.rj.parallelworld.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.rj.parallelworld.R;
import com.rj.parallelworld.bean.TeamDetailBean;
import com.rj.parallelworld.utils.ImageUtil;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamDetailAdapter extends BaseRVAdapter<TeamDetailBean.ListBean> {


    Context mContext;

    public boolean isCreater() {
        return isCreater;
    }

    /**
     * No refresh happens here; rows pick up the new value when they are rebound.
     */
    public void setCreater(boolean creater) {
        isCreater = creater;
    }

    boolean isCreater;

    public TeamDetailAdapter(Context context) {
        super(R.layout.item_team_detail);

        this.mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, TeamDetailBean.ListBean bean, int position) {

        ImageUtil.loadImage((CircleImageView) holder.getView(R.id.civHead), bean.getHeaderImg());
        holder.setText(R.id.tvName, TextUtils.isEmpty(bean.getAlias()) ? bean.getNickname() : bean.getAlias());
        holder.setVisible(R.id.tvIsCreater, bean.getJurisdiction() == 1);

        // Example: a viewer who created the team sees delete on a jurisdiction-0 member but not on
        // the jurisdiction-1 creator; a viewer who did not create it sees delete on no row.
        if (isCreater && bean.getJurisdiction() != 1)
            holder.setVisible(R.id.llDelete, true);
        else
            holder.setVisible(R.id.llDelete, false);

        holder.addOnClickListener(R.id.llDelete);
        holder.addOnClickListener(R.id.llClick);
    }


}
