/*
 * Formats one line of text per map message, chosen by msgType. For example, type 1 with nickname
 * "A" and content "hi" gives "A:hi", and type 2 with group name "G" gives "[G]A:hi". Type 3 uses a
 * fixed string resource as the bracketed tag, type 8 joins nickname and content with no colon, and
 * types 4, 5 and 6 show the content alone.
 */
package com.rj.parallelworld.adapter;

import android.content.Context;

import com.rj.parallelworld.R;
import com.rj.parallelworld.bean.MapMsgBean;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

public class MapMsgAdapter extends BaseRVAdapter<MapMsgBean> {


    Context mContext;

    public MapMsgAdapter(Context context) {
        super(R.layout.item_map_msg);

        this.mContext = context;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, MapMsgBean bean, int position) {
        String str = "";
        switch (bean.getMsgType()) {
            // default shares case 4, so any unlisted type shows only the content.
            default:
            case 4:
                str = bean.getContent();
                break;
            case 1:
                str = bean.getNickname() + ":" + bean.getContent();
                break;
            case 2:
                str = "[" + bean.gettName() + "]" + bean.getNickname() + ":" + bean.getContent();
                break;
            case 3:
                str = "[" + mContext.getString(R.string.setting_text_7) + "]" + bean.getNickname() + ":" + bean.getContent();
                break;

            case 5:
                str = bean.getContent();
                break;
            case 6:
                str = bean.getContent();
                break;
            case 7:
                str = bean.getNickname() + ":" + bean.getContent();
                break;
            case 8:
                str = bean.getNickname() + bean.getContent();
                break;
            case 9:
                str = bean.getNickname() + ":" + bean.getContent();
                break;
        }
        holder.setText(R.id.tvContent, str);
    }


}
