/*
 * Holds a nested FaccIdBean result with a message string and an id list.
 */
package com.rj.parallelworld.bean;

import java.util.List;

public class InviteTeamResultBean {

    private FaccIdBean faccId;

    public FaccIdBean getFaccId() {
        return faccId;
    }

    public void setFaccId(FaccIdBean faccId) {
        this.faccId = faccId;
    }

    public static class FaccIdBean {

        private String msg;
        /**
         * Wildcard list, so elements come back as Object and nothing but null can be added through
         * this reference.
         */
        private List<?> accId;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<?> getAccId() {
            return accId;
        }

        public void setAccId(List<?> accId) {
            this.accId = accId;
        }
    }
}
