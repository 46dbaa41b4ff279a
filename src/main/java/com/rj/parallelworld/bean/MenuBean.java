package com.rj.parallelworld.bean;

import java.util.List;

/**
 * The drawer menu and the wave counts. The items are posted back whole in MenuSubmitBean.
 */
public class MenuBean {

    private List<FeatureSettingsBean> featureSettings;
    private int waveHandCountToday;
    private int waveHandCountTotal;

    public List<FeatureSettingsBean> getFeatureSettings() {
        return featureSettings;
    }

    public int getWaveHandCountToday() {
        return waveHandCountToday;
    }

    public int getWaveHandCountTotal() {
        return waveHandCountTotal;
    }

    /**
     * userFeatureId: 1 map, 2 chat, 3 friends, 4 settings. isDelete 0 shows the page.
     */
    public static class FeatureSettingsBean {
        private int userFeatureId;
        private int priority;
        private int isDelete;

        public int getUserFeatureId() {
            return userFeatureId;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }
    }
}
