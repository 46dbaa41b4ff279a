package com.rj.parallelworld.ui.contract;

import com.rj.parallelworld.bean.FeatureWallBean;
import com.rj.parallelworld.bean.MenuBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

/**
 * Same methods as MainContract, except that getMenuData here takes menu_id rather than page.
 */
public class TestContract {

    public interface Display extends IBaseDisplay {
        void getMenuData(int menu_id, MenuBean menuData);

        void getMyFeatureWall(FeatureWallBean data);

        void changeMenuData(MenuBean menuData);
    }

    public interface Presenter extends IBasePresenter {
        //获取菜单列表
        void getMenuData(int menu_id);

        //获取我的特征墙
        void getMyFeatureWall();

        //修改菜单信息
        void changeMenuData(String menuData);
    }
}
