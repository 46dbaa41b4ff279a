/*
 * Integer codes naming the messages sent over the app's event bus; a poster such as MyApp's avatar
 * listener passes one, plus a payload, to EventBusUtils.post, and receivers compare the code to
 * tell events apart.
 */
package com.rj.parallelworld.base;

public class MEventBus {
    public static final int TEMP_EVENT = 0;//临时事件
    public static final int OPEN_DRAWER = 1;//打开侧边栏
    public static final int CAN_MOVE = 2;//改变数据 开始拖动
    public static final int CANT_MOVE = 3;//改变数据 停止拖动
    public static final int SHOW_PICTURE_DIALOG = 4;//显示选择图片dialog
    public static final int CHANGE_PICTURE = 5;//图片改变,收起跳至“添加图片”
    public static final int ADD_PICTURE = 6;//点击“添加图片”
    public static final int ADD_PICTURE_2 = 7;//点击“添加图片”
    public static final int DELETE_FEATURE_WALL_SUCCESS = 8;//“添加图片”消失
    public static final int ADD_VIDEO = 9;//点击“添加视频”
    /**
     * Values are not declared in numeric order: this 16 sits among the single-digit codes and 33
     * sits after 35, so read the numbers, not the positions, when choosing a new one.
     */
    public static final int ADD_VIDEO_2 = 16;//点击“添加视频”
    public static final int REFRESH_NEAR_BY_PEOPLE = 10;//刷新附近人
    public static final int CHANGE_USERINFO = 11;//修改用户信息
    public static final int CHANGE_REMARK = 12;//修改备注
    public static final int CHANGE_TEAM_DETAIL = 13;//修改群详情
    public static final int INVITE_TEAM_SUCCESS = 14;//邀请好友加入群聊
    public static final int CHANGE_VIDEO = 15;//视频改变,收起跳至“添加视频”

    public static final int CHANGE_LATLNG = 17;//坐标改变
    public static final int SHOW_VIDEO_DIALOG = 18;//点击“视频图标”弹出dialog
    public static final int DELETE_ACCOUNT_SUCCESS = 19;//注销账号成功
    public static final int SHOW_SELECT_DIALOG = 20;//点击“xxx图标”显示镜头dialog
    /**
     * Posted with a JSON array of sender account and team id; distinct from SHOW_FEATUREWALL (24)
     * despite the near-identical name.
     */
    public static final int SHOW_FEATURE_WALL = 21;//显示自定义图标
    public static final int REFRESH_BROADCAST_MESSAGE = 22;//刷新通知列表
    public static final int TOKEN_ERROR = 23;//token过期,跳转登录页
    public static final int SHOW_FEATUREWALL = 24;//刷新自定义图标列表
    public static final int DELETE_FEATURE = 25;//删除图标
    public static final int CHANGE_EDIT_TYPE = 26;//修改编辑状态
    public static final int CHANGE_LANGUAGE = 27;//切换英文


    public static final int RECEIVE_HAND_MSG = 28;// 收到打招呼消息
    public static final int RECEIVE_APPLY_MSG = 29;// 收到申请消息
    public static final int REFRESH_TEXT = 30;// 刷新文字
    public static final int REFRESH_BROADCAST = 31;// 刷新通知列表小红点
    public static final int CLEAR_FOCOUS=32 ;//清楚焦点
    public static final int FINISH_FEATURE_WALL=34 ;// 结束自定义图标
    public static final int FINISH_FEATURE_WALL2=35 ;// 结束自定义图标
    /**
     * Every value from 0 to 36 is taken exactly once; a new code should use 37 or above, because a
     * duplicate would make two events indistinguishable to receivers.
     */
    public static final int SAVE_DETAIL_BEAN=33 ;// 保存DetailBean




    public static final int IS_SHOW_MAP=36 ;//是否显示地图控件
}
