package com.rj.parallelworld.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class MyGreenDaoBean {
    @Id(autoincrement = true)
    private Long id;

    @Property
    private String mYxId; // 我
    @Property
    private String yxId; // 被打招呼对方
    @Property
    private long createTime;//记录创建时间
    private boolean isCanChat; // true 可以聊天

    @Generated(hash = 869926094)
    public MyGreenDaoBean(Long id, String mYxId, String yxId, long createTime,
            boolean isCanChat) {
        this.id = id;
        this.mYxId = mYxId;
        this.yxId = yxId;
        this.createTime = createTime;
        this.isCanChat = isCanChat;
    }

    @Generated(hash = 1455480597)
    public MyGreenDaoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMYxId() {
        return mYxId;
    }

    public void setMYxId(String mYxId) {
        this.mYxId = mYxId;
    }

    public String getYxId() {
        return yxId;
    }

    public void setYxId(String yxId) {
        this.yxId = yxId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean getIsCanChat() {
        return this.isCanChat;
    }

    public void setIsCanChat(boolean isCanChat) {
        this.isCanChat = isCanChat;
    }

}
