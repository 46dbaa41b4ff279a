/*
 * Base activity that can place a toolbar above the subclass layout, makes the status bar
 * transparent and binds ButterKnife views in bindView. Subclasses supply the toolbar through
 * setToolbar; if it returns null, the layout is used alone and the show, hide and status-bar
 * helpers leave the toolbar untouched. While the activity lives it receives EventBus events on the
 * main thread and passes them to mEventBus. It also shows the re-login and token-error prompts,
 * which share one dialog field, and when isOpen2Back is set it turns the back key into a
 * press-twice-to-exit gesture.
 */
package com.rj.parallelworld.base;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.rj.parallelworld.R;
import com.rj.parallelworld.ui.activity.LoginActivity;
import com.rj.parallelworld.utils.SPManager;
import com.softgarden.baselibrary.base.BaseActivity;
import com.softgarden.baselibrary.base.IBasePresenter;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.BaseSPManager;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Toolbar Activity Base Class
 */
public abstract class ToolbarActivity<P extends IBasePresenter> extends BaseActivity<P> {
    public BaseToolbar mBaseToolbar;
    /**
     * When true, onKeyDown takes over the back key for the double-press exit.
     */
    protected boolean isOpen2Back;
    /**
     * Built by whichever of showReLoginDialog and showTokenErrorDialog runs first, then reused by
     * both.
     */
    PromptDialog promptDia;
    /**
     * Uptimes of the last two back presses, oldest first.
     */
    private long[] mHits = new long[2];

    @Override
    public void bindView() {
        // The builder comes pre-filled with the default back button and colours; the subclass may
        // change it or return null to get no toolbar.
        BaseToolbar.Builder builder = setToolbar(new BaseToolbar.Builder(getContext())
                .setBackButton(R.mipmap.arrow_left_black)
                .setBackgroundColor(ContextUtil.getColor(R.color.white))
                .setSubTextColor(ContextUtil.getColor(R.color.textColor))
                .setTitleTextColor(ContextUtil.getColor(R.color.textColor)));
        if (builder != null) {
            mBaseToolbar = builder.build();
        }
        if (mBaseToolbar == null) {
            setContentView(getLayoutId());
        } else {
            // The layout is inflated with the wrapper as parent but not attached, so its root
            // keeps its layout params; it is then stacked below the toolbar in a full-size
            // vertical container.
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(mBaseToolbar);
            linearLayout.addView(getActivity().getLayoutInflater().inflate(getLayoutId(), linearLayout, false));
            setContentView(linearLayout);
            // Registers the toolbar as the action bar so title and menu calls reach it.
            setSupportActionBar(mBaseToolbar);
        }
        StatusBarUtil.setImmersiveTransparentStatusBar(getActivity());
        StatusBarUtil.setStatusBarLightMode(getActivity(), StatusBarUtil.setStatusBarLightMode(getActivity()));
        // Binding has to come after setContentView, because ButterKnife looks up the annotated
        // views in the content just set.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void setStatusBarLightMode() {
        // hideStatusBar on the toolbar runs only outside night mode and only when the light-mode
        // call reports success.
        if (!BaseSPManager.isNightMode() && StatusBarUtil.setStatusBarLightModeWithNoSupport(getActivity(), true)) {
            if (getToolbar() != null) {
                getToolbar().hideStatusBar();
            }
        }
    }

    protected abstract BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder);

    public BaseToolbar getToolbar() {
        return mBaseToolbar;
    }


    public void showToolbar() {
        if (mBaseToolbar != null) {
            mBaseToolbar.setVisibility(View.VISIBLE);
        }
    }


    public void hideToolbar() {
        if (mBaseToolbar != null) {
            mBaseToolbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers on every resume but unregisters only in onDestroy, so a paused activity still
        // receives events; the check stops EventBus from rejecting a second registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean eventBusBean) {
        mEventBus(eventBusBean);
    }

    public void mEventBus(EventBusBean eventBusBean) {

    }

    @Override
    public void showReLoginDialog() {
        // The dialog is built only once; later calls just show it again, and only if it is not
        // already visible. Positive clears the stored user info, logs out of NimUIKit and opens
        // LoginActivity; negative ends the process.
        if (promptDia == null) {
            promptDia = new PromptDialog(getContext());
            promptDia.setTitle(getString(R.string.relogin_dialog_text_1));
            promptDia.setContent(getString(R.string.relogin_dialog_text_2));
            promptDia.setNegativeButton(getString(R.string.relogin_dialog_text_3), R.color.textColor);
            promptDia.setPositiveButton(getString(R.string.relogin_dialog_text_4), R.color.themeColor);
            promptDia.setCanceledOnTouchOutside(false);
            promptDia.setOnButtonClickListener(new PromptDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(PromptDialog dialog, boolean positive) {
                    if (positive) {
                        SPManager.removeUserInfo();
                        NimUIKit.logout();
                        LoginActivity.start(ToolbarActivity.this.getContext(), true);
                    } else {
                        System.exit(0);
                    }
                    dialog.dismiss();
                }
            });
        }
        if (!promptDia.isShowing()) {
            promptDia.show();
        }
    }

    public void showTokenErrorDialog() {
        // Unlike showReLoginDialog, this clears the session before the prompt appears, so the user
        // is logged out whichever button is chosen.
        SPManager.removeUserInfo();
        NimUIKit.logout();
        if (promptDia == null) {
            promptDia = new PromptDialog(getContext());
            promptDia.setTitle(getString(R.string.relogin_dialog_text_1));
            promptDia.setContent(getString(R.string.token_error_text));
            promptDia.setNegativeButton(getString(R.string.relogin_dialog_text_3), R.color.textColor);
            promptDia.setPositiveButton(getString(R.string.relogin_dialog_text_4), R.color.themeColor);
            promptDia.setCanceledOnTouchOutside(false);
            promptDia.setOnButtonClickListener(new PromptDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(PromptDialog dialog, boolean positive) {
                    if (positive) {
                        LoginActivity.start(ToolbarActivity.this.getContext(), true);
                    } else {
                        System.exit(0);
                    }
                    dialog.dismiss();
                }
            });
        }
        if (!promptDia.isShowing()) {
            promptDia.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press counts; repeats from holding the key fall through to the
        // default handling.
        if (isOpen2Back && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            // Presses at 10000 and 11500 ms leave mHits as [10000, 11500], and 10000 >= 9500, so
            // the process exits. A second press at 12500 gives 10000 < 10500, so the hint is shown
            // and doubleBack runs instead.
            if (mHits[0] >= (SystemClock.uptimeMillis() - 2000)) {
                System.exit(-1);
            } else {
                ToastUtil.s(getString(R.string.back_text));
                doubleBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hook called after a single back press has shown the hint.
     */
    public void doubleBack() {

    }
}
