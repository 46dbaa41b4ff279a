// Stand-in for the softgarden base library's IBasePresenter (the library is on no registry).
package com.softgarden.baselibrary.base;

public interface IBasePresenter {
    void attachView(IBaseDisplay view);

    void detachView();
}
