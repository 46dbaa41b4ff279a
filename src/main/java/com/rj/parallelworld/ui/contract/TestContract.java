/*
 * Declares the menu and feature-wall requests: loading menu data by type, loading the user's own
 * wall and saving menu changes.
 */
package com.rj.parallelworld.ui.contract;

import com.rj.parallelworld.bean.FeatureWallBean;
import com.rj.parallelworld.bean.MenuBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

/**
 * Same methods as MainContract, and getMenuData here takes the same type.
 */
public class TestContract {

    public interface Display extends IBaseDisplay {
        void getMenuData(int type, MenuBean menuData);

        void getMyFeatureWall(FeatureWallBean data);

        /**
         * Saving sends menu data as a String but answers with a MenuBean.
         */
        void changeMenuData(MenuBean menuData);
    }

    public interface Presenter extends IBasePresenter {
        //获取菜单列表
        void getMenuData(int type);

        //获取我的特征墙
        void getMyFeatureWall();

        //修改菜单信息
        void changeMenuData(String menuData);
    }
}
