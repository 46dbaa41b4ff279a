// Stand-in for the softgarden base library's BaseActivity (the library is on no registry).
package com.softgarden.baselibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import com.softgarden.baselibrary.utils.BaseSPManager;

import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Creates the presenter and attaches this screen to it, then calls bindView(),
 * setStatusBarLightMode() and initialize(), in that order.
 */
public abstract class BaseActivity<P extends IBasePresenter> extends AppCompatActivity implements IBaseDisplay {
    protected Unbinder unbinder;
    private P presenter;
    private Bundle mInstance;
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = savedInstanceState;
        applyLocale(BaseSPManager.getLanguage());
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        bindView();
        setStatusBarLightMode();
        initialize();
    }

    protected abstract int getLayoutId();

    protected abstract void initialize();

    public void bindView() {
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
    }

    public void setStatusBarLightMode() {
    }

    /**
     * By default a presenter of the class given as this screen's type argument; null for a raw
     * screen.
     */
    public P createPresenter() {
        return BasePresenter.createFor(getClass());
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    public BaseActivity<P> getActivity() {
        return this;
    }

    /** The state bundle this activity was created with (null on a fresh start). */
    public Bundle getmInstance() {
        return mInstance;
    }

    @Override
    public void showProgressDialog() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            progressDialog.setContentView(new ProgressBar(this));
            progressDialog.setCanceledOnTouchOutside(false);
            if (progressDialog.getWindow() != null) {
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestFinish() {
    }

    @Override
    public void showReLoginDialog() {
    }

    /**
     * Switches the app to the language with the settings screen's id (1 zh-CN, 2 zh-TW, 3 en,
     * 4 ja, 5 ko), keeps it for later starts, and applies it to this activity and the app, so
     * strings read from now on are in that language.
     */
    public void changeLanguage(int language) {
        BaseSPManager.setLanguage(language);
        applyLocale(BaseSPManager.getLanguage());
    }

    private void applyLocale(Locale locale) {
        updateLocale(getResources(), locale);
        updateLocale(getApplicationContext().getResources(), locale);
    }

    private static void updateLocale(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        if (locale.equals(config.locale)) {
            return;
        }
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
