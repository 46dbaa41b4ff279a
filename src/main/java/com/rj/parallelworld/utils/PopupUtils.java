/*
 * Builds the long-press menu for a chat message from R.layout.popup_test. It wires all five
 * entries to one listener using position codes and returns the popup without showing it. The
 * caller must show it at its chosen anchor. None of the entries dismiss the popup, so the listener
 * gets the popup in order to close it.
 */
package com.rj.parallelworld.utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rj.parallelworld.R;
import com.zyyoona7.popup.EasyPopup;

/**
 *    desc   : 消息长按弹框
 */

public class PopupUtils {

    /**
     *
     * @param context 上下文
     * @param llVisivity 菜单显示与否
     * @param listener 回调
     *
     */
    public static EasyPopup showPopup(Context context, boolean llVisivity,
                                      final OnItemCLickListener listener) {
        // Not focusable, so focus stays with the window underneath. Outside touches are enabled,
        // and TopPopAnim animates the popup in and out.
        final EasyPopup mCirclePop = EasyPopup.create()
                .setContentView(context, R.layout.popup_test)
                .setAnimationStyle(R.style.TopPopAnim)
                .setFocusable(false)
                .setOutsideTouchable(true)
                .apply();

        TextView tvReply = mCirclePop.findViewById(R.id.tvReply);
        TextView tvRecall = mCirclePop.findViewById(R.id.tvRecall);
        TextView tvTranspond = mCirclePop.findViewById(R.id.tvTranspond);
        TextView tvDelete = mCirclePop.findViewById(R.id.tvDelete);
        TextView tvMore = mCirclePop.findViewById(R.id.tvMore);

        LinearLayout llIsMe = mCirclePop.findViewById(R.id.llIsMe);
        // True shows the llIsMe group. False sets it to GONE, which hides it and also frees its
        // space in the layout.
        llIsMe.setVisibility(llVisivity?View.VISIBLE:View.GONE);

        //回复
        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (listener!=null){
                   listener.onItemClick(mCirclePop,1);
               }
            }
        });

        //撤回
        tvRecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemClick(mCirclePop,2);
                }
            }
        });

        //转发
        tvTranspond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemClick(mCirclePop,3);
                }
            }
        });

        //删除
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemClick(mCirclePop,4);
                }
            }
        });

        //更多
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemClick(mCirclePop,5);
                }
            }
        });
        // Returned unshown; nothing here calls a show method.
        return mCirclePop;
    }//showPopup end

    /**
     * position is one of 1 to 5 as set in showPopup.
     */
    public interface OnItemCLickListener{
        void onItemClick(EasyPopup mCirclePop, int position);
    }



}
