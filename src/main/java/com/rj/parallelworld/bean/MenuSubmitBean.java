/*
 * Carries a feature-settings list set once by the constructor, with no getters or setters.
 */
package com.rj.parallelworld.bean;

import java.util.List;

public class MenuSubmitBean {

    private List<MenuBean.FeatureSettingsBean> featureSettings;

    public MenuSubmitBean(List<MenuBean.FeatureSettingsBean> featureSettings) {
        this.featureSettings = featureSettings;
    }
}
