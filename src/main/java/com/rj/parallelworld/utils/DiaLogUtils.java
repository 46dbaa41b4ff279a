/*
 * Builds and shows the app's dialogs: a two-button prompt, a prompt with one input field, a bottom
 * action sheet for a marker, and a centred card that confirms forwarding chat messages. Each
 * method configures its dialog, wires the buttons to a listener from the caller, shows the dialog
 * and returns it. The caller can then keep or dismiss it. None of the click handlers set up here
 * dismiss anything, so closing a dialog after a choice is left to the listener. The two DialogPlus
 * sheets close on back press and on an outside tap, while the prompt and input dialogs ignore
 * outside taps.
 */
package com.rj.parallelworld.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnBackPressListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.rj.parallelworld.R;
import com.rj.parallelworld.bean.FriendsOrGroupsBean;
import com.softgarden.baselibrary.dialog.EditDialog;
import com.softgarden.baselibrary.dialog.PromptDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 *    desc   : 提示弹框的工具类
 */

public class DiaLogUtils {

    /**
     * 普通弹框
     * @param context 上下文
     * @param title 标题
     * @param content 内容
     * @param CancelText 取消按钮文字
     * @param ConfirmText 确认按钮文字
     * @param listener 回调
     */
    public static PromptDialog showTipDialog(Context context, String title, String content,
                                             String CancelText, String ConfirmText, PromptDialog.OnButtonClickListener listener) {
        // Both buttons use R.color.titleColor. Outside taps are switched off, so a stray tap
        // cannot dismiss the prompt before the user answers.
        PromptDialog promptDialog = new PromptDialog(context);
        promptDialog.setTitle(title);
        promptDialog.setContent(content);
        promptDialog.setNegativeButton(CancelText, R.color.titleColor);
        promptDialog.setPositiveButton(ConfirmText, R.color.titleColor);
        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.setOnButtonClickListener(listener);
        promptDialog.show();
        return promptDialog;
    }

    /**
     * 标记操作弹框
     * @param activity 上下文
     * @param isSelf 为1时隐藏tvHand
     * @param listener 回调
     */
    public static DialogPlus showMarkerDialog(Activity activity, int isSelf, OnMarkerListener listener) {
        // Returns the sheet already shown at the bottom. The isSelf argument only decides whether
        // tvHand is visible.
        final DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.dialog_marker))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)//设置点击空白处取消弹框
                .setOnBackPressListener(new OnBackPressListener() {
                    @Override
                    public void onBackPressed(DialogPlus dialog) {
                        // The sheet is dismissed directly here, so the back press closes only this
                        // sheet and does not reach the activity.
                        dialog.dismiss();
                    }
                })
                .create();
        // Views are looked up on the holder view of the created dialog, so these ids must exist in
        // R.layout.dialog_marker.
        View  holderView= dialog.getHolderView();
        TextView tvHand = holderView.findViewById(R.id.tvHand);
        TextView tvChat = holderView.findViewById(R.id.tvChat);
        TextView tvUserInfo = holderView.findViewById(R.id.tvUserInfo);
        // The three entries report fixed codes: tvHand 1, tvChat 2 and tvUserInfo 3. The listener
        // must switch on these numbers. It is called without a null check, so it must not be null.
        tvHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnMarkerClick(dialog,1);
            }
        });
        tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnMarkerClick(dialog,2);
            }
        });
        tvUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnMarkerClick(dialog,3);
            }
        });

        // Only the exact value 1 hides tvHand. Values 0, 2 or any other int leave it visible.
        if (isSelf == 1){
            tvHand.setVisibility(View.GONE);
        }else {
           tvHand.setVisibility(View.VISIBLE);
        }
        dialog.show();
        return dialog;
    }
    /**
     * The index is 1, 2 or 3 as set by the click handlers in showMarkerDialog. The dialog is
     * passed in so the listener can dismiss it.
     */
    public interface OnMarkerListener{
        void OnMarkerClick(DialogPlus dialog,int index);
    }

    /**
     * 一个输入框的dialog
     * @param context 上下文
     * @param title 标题
     * @param hint 提示
     * @param CancelText 取消按钮文字
     * @param ConfirmText 确认按钮文字
     * @param listener 回调
     */
    public static EditDialog showEditDialog(Context context, String title, String hint,
                                            String CancelText, String ConfirmText,EditDialog.OnButtonClickListener listener) {
        // Same steps as showTipDialog, with setHint in place of setContent. Button colours and the
        // outside-tap rule are the same.
        EditDialog editDialog = new EditDialog(context);
        editDialog.setTitle(title);
        editDialog.setHint(hint);
        editDialog.setNegativeButton(CancelText, R.color.titleColor);
        editDialog.setPositiveButton(ConfirmText, R.color.titleColor);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.setOnButtonClickListener(listener);
        editDialog.show();
        return editDialog;
    }

    /**
     * 转发的弹框
     * @param activity 上下文
     * @param listener 回调
     */
    public static DialogPlus showForwardDialog(Activity activity, FriendsOrGroupsBean bean,
                                               ArrayList<IMMessage> forwardMessages, OnForwardClickListener listener) {
        // Same back-press and outside-tap behaviour as the marker sheet, but centred.
        final DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.dialog_forward))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)//设置点击空白处取消弹框
                .setOnBackPressListener(new OnBackPressListener() {
                    @Override
                    public void onBackPressed(DialogPlus dialog) {
                        dialog.dismiss();
                    }
                })
                .create();
        View  holderView= dialog.getHolderView();
        CircleImageView civHead = holderView.findViewById(R.id.civHead);
        TextView tvName = holderView.findViewById(R.id.tvName);
        TextView tvForwardText = holderView.findViewById(R.id.tvForwardText);
        TextView etOtherText = holderView.findViewById(R.id.etOtherText);
        TextView tvCancel = holderView.findViewById(R.id.tvCancel);
        TextView tvSend = holderView.findViewById(R.id.tvSend);

        // An empty userId takes the first branch. That branch shows icon, falling back to
        // R.mipmap.logo when icon is empty, and tname. A non-empty userId shows headerImg and
        // alias, or nickName when alias is empty.
        if (TextUtils.isEmpty(bean.getUserId())){
            if (!TextUtils.isEmpty(bean.getIcon())){
                ImageUtil.loadImage(civHead,bean.getIcon());
            }else {
                ImageUtil.loadImage(civHead, R.mipmap.logo);
            }
            tvName.setText(bean.getTname());
        }else {
            ImageUtil.loadImage(civHead, bean.getHeaderImg());
            if (!TextUtils.isEmpty(bean.getAlias())){
                tvName.setText(bean.getAlias());
            }else {
                tvName.setText(bean.getNickName());
            }
        }

        //设置转发文字
        String forward_text = "";
        // With exactly one message: a text message shows its own content, an image or audio
        // message shows a fixed string, and any other type leaves the preview empty. Any other
        // count, including an empty list, builds forward_text_7 + count + forward_text_8. For
        // example, 3 messages give forward_text_7 followed by "3" and then forward_text_8.
        if (forwardMessages.size() == 1){
            //如果只有一条信息，就显示一个文字
            IMMessage msg = forwardMessages.get(0);
            MsgTypeEnum msgType = msg.getMsgType();

            if (msgType == MsgTypeEnum.text) {
                forward_text = msg.getContent();
            }else if (msgType == MsgTypeEnum.image) {
                forward_text = activity.getString(R.string.forward_text_5);
            }else if (msgType == MsgTypeEnum.audio) {
                forward_text = activity.getString(R.string.forward_text_6);
            }
        }else {
            forward_text = activity.getString(R.string.forward_text_7)+forwardMessages.size()+activity.getString(R.string.forward_text_8);
        }
        tvForwardText.setText(forward_text);

        // Cancel only notifies the listener and does not close the dialog itself. With a null
        // listener the button does nothing, but back press and outside taps still close the
        // dialog.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onCancelClick(dialog);
                }

            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Send passes back the same list it received, plus the note typed by the user
                    // with its ends trimmed. An empty field arrives as "".
                    listener.onSendClick(dialog,forwardMessages,etOtherText.getText().toString().trim());
                }
            }
        });
        dialog.show();
        return dialog;
    }
    /**
     * Neither callback runs with a closed dialog unless the user dismissed it some other way
     * first. Each receives the dialog so it can close it.
     */
    public interface OnForwardClickListener{
        void onCancelClick(DialogPlus dialog);
        void onSendClick(DialogPlus dialog, ArrayList<IMMessage> forwardMessages, String otherText);
    }
}
