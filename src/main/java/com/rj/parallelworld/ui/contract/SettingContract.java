package com.rj.parallelworld.ui.contract;

import com.rj.parallelworld.bean.SettingsBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

/**
 * Both Presenter requests report the settings through the Display method of the same name.
 */
public class SettingContract {

    public interface Display extends IBaseDisplay {
        void getSettings(SettingsBean settingsBean);

        void setSettings(SettingsBean settingsBean);
    }

    public interface Presenter extends IBasePresenter {
        //获取设置
        void getSettings();

        //修改设置，"" 表示不改
        void setSettings(String accountSearch, String startAge, String displayHandCount, String language,
                         String radioBro, String screen, String sendReadMark, String state,
                         String temporaryConversation, String stopAge);
    }
}
