/*
 * Stores app settings and cached objects in shared preferences through SPUtil, under the key
 * constants below. Typed getters cast what SPUtil.get returns and supply a default when nothing is
 * stored. User info and broadcast data are stored as whole objects, with readObjG and saveObjG.
 */
package com.rj.parallelworld.utils;

import android.text.TextUtils;

import com.rj.parallelworld.base.MEventBus;
import com.rj.parallelworld.bean.MyBroadCastBean;
import com.rj.parallelworld.bean.UserInfoBean;
import com.softgarden.baselibrary.utils.BaseSPManager;
import com.softgarden.baselibrary.utils.SPUtil;

public class SPManager extends BaseSPManager {

    //第一次进来没有设置弹框，是显示修改信息还是显示新增信息
    public static final String SHOW_INFO_WHICH = "showInfoWhich";


    //设置照片还是拍照
    public static final String MATISSE_TYPE = "matisseType";

    public static final String IS_SHOW_GUIDE = "isShowGuide";

    public static final String USERINFO = "userinfo";

    public static final String MYBROADCAST = "mybroadcast";

    public static void setMatisseType(int type){
        SPUtil.put(MATISSE_TYPE,type);
    }
    public static int getMatisseType(){
        // Returns 1 until setMatisseType has stored a value.
        return (int) SPUtil.get(MATISSE_TYPE,1);
    }

    public static int getShowInfoWhich(){
        // Returns 0 until setShowInfoWhich has stored a value.
        return (int) SPUtil.get(SHOW_INFO_WHICH,0);
    }

    public static void setShowInfoWhich(int type){
        SPUtil.put(SHOW_INFO_WHICH,type);
    }

    public static void setIsShowGuide(boolean type){
        SPUtil.put(IS_SHOW_GUIDE,type);
    }
    public static boolean getIsShowGuide(){
        // Defaults to true, so the guide counts as due until setIsShowGuide(false) is saved.
        return (boolean) SPUtil.get(IS_SHOW_GUIDE,true);
    }

    public static UserInfoBean getUserInfo() {
        return SPUtil.readObjG(USERINFO, UserInfoBean.class);
    }
    public static void removeUserInfo() {
        SPUtil.remove(USERINFO);
    }
    public static void setUserInfo(UserInfoBean bean) {
        // Keeps a stored token when the new bean has an empty one. For example, stored "t1" plus a
        // new bean with token "" saves the bean with "t1". With nothing stored, the bean is saved
        // as it is. bean must be non-null.
        if (TextUtils.isEmpty(bean.getToken())&&getUserInfo()!=null){
            //如果存入本地的token为空并且本地token不为空就把本地token存入新的中
            bean.setToken(getUserInfo().getToken());
        }
        SPUtil.saveObjG(USERINFO,bean);
    }
    public static void setMyBroadcastBean(MyBroadCastBean bean, boolean isRedShow){
        // Saves before posting event 22 with isRedShow, so subscribers that read getMyBroadcastBean see
        // the new bean.
        SPUtil.saveObjG(MYBROADCAST,bean);
        EventBusUtils.post(MEventBus.REFRESH_BROADCAST_MESSAGE, isRedShow);
    }
    public static MyBroadCastBean getMyBroadcastBean(){
        return SPUtil.readObjG(MYBROADCAST, MyBroadCastBean.class);
    }
    /**
     * Reads the same MYBROADCAST entry as getMyBroadcastBean, but into the MyBroadCastBean class
     * from com.netease.nim.uikit.
     */
    public static com.netease.nim.uikit.MyBroadCastBean getMyBroadcastBean2(){
        return SPUtil.readObjG(MYBROADCAST, com.netease.nim.uikit.MyBroadCastBean.class);
    }


}
