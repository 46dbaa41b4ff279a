package com.rj.parallelworld.bean;

import java.util.List;

/**
 * A group with its members. alias is the caller's nickname in the group; the three flags are the
 * caller's member settings, "0" on and "1" off.
 */
public class TeamDetailBean {

    private String tid;
    private String tname;
    private String icon;
    private String intro;
    private String owner;
    private int count;
    private String alias;
    private String messageNotification;
    private String trajectorySharing;
    private String sharedLocation;
    private List<ListBean> list;

    public String getTid() {
        return tid;
    }

    public String getTname() {
        return tname;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntro() {
        return intro;
    }

    public String getOwner() {
        return owner;
    }

    public int getCount() {
        return count;
    }

    public String getAlias() {
        return alias;
    }

    public String getMessageNotification() {
        return messageNotification;
    }

    public String getTrajectorySharing() {
        return trajectorySharing;
    }

    public String getSharedLocation() {
        return sharedLocation;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A member. alias is the member's nickname in the group; jurisdiction 1 is the owner.
     */
    public static class ListBean {
        private String accid;
        private String nickname;
        private String alias;
        private String headerImg;
        private int jurisdiction;

        public String getAccid() {
            return accid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAlias() {
            return alias;
        }

        public String getHeaderImg() {
            return headerImg;
        }

        public int getJurisdiction() {
            return jurisdiction;
        }
    }
}
