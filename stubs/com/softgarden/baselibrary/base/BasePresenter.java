// Stand-in for the softgarden base library's BasePresenter (the library is on no registry).
package com.softgarden.baselibrary.base;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BasePresenter implements IBasePresenter {
    protected IBaseDisplay mView;

    @Override
    public void attachView(IBaseDisplay view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * Makes the presenter named by the first concrete type argument found walking up from the
     * screen's class (e.g. ToolbarFragment&lt;FeatureWallPresenter&gt;), or returns null for a raw
     * screen.
     */
    @SuppressWarnings("unchecked")
    static <P> P createFor(Class<?> screen) {
        for (Class<?> c = screen; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class && IBasePresenter.class.isAssignableFrom((Class<?>) arg)
                    && !Modifier.isAbstract(((Class<?>) arg).getModifiers())) {
                try {
                    return (P) ((Class<?>) arg).newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot create " + arg, e);
                }
            }
        }
        return null;
    }
}
