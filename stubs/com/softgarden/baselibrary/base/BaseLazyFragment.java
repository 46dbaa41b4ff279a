// Stand-in for the softgarden base library's BaseLazyFragment (the library is on no registry).
package com.softgarden.baselibrary.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId() and binds it, calls initEventAndData() once the view exists, and
 * lazyLoad() the first time the view is shown to the user (in a ViewPager: when its page is
 * selected). onUserVisible()/onUserInvisible() follow each later change of visibility.
 */
public abstract class BaseLazyFragment<P extends IBasePresenter> extends Fragment implements IBaseDisplay {
    protected Unbinder unbinder;
    private P presenter;
    private boolean viewCreated;
    private boolean loaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData();
        viewCreated = true;
        if (getUserVisibleHint()) {
            onShown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!viewCreated) {
            return;
        }
        if (isVisibleToUser) {
            onShown();
        } else {
            onUserInvisible();
        }
    }

    private void onShown() {
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
        onUserVisible();
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    protected abstract void lazyLoad();

    public void onUserVisible() {
    }

    public void onUserInvisible() {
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
    public void showProgressDialog() {
        if (getActivity() instanceof IBaseDisplay) {
            ((IBaseDisplay) getActivity()).showProgressDialog();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() instanceof IBaseDisplay) {
            ((IBaseDisplay) getActivity()).hideProgressDialog();
        }
    }

    @Override
    public void onRequestFinish() {
    }

    @Override
    public void showReLoginDialog() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view made again later is set up and loaded again.
        viewCreated = false;
        loaded = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
