/*
 * Holds the server base addresses, two key strings and the relative request paths that the network
 * code joins to them; as interface fields, each one is implicitly public, static and final.
 */
package com.rj.parallelworld.network;

/**
 * 后期可维护 多个域名
 */
public interface HostUrl {

    /**
     * Each host base ends with a slash, so a relative path such as LOGIN can follow it directly.
     */
    String HOST_URL1 = "http://files.example/";

    String HOST_URL2 = "http://192.168.1.9:12101/";
    String HOST_URL = "https://api.example:12101/";

    /**
     * These are compile-time String constants, so classes that use them get the value inlined at
     * build time and must be recompiled when it changes; the same holds for every constant here.
     */
    String MD5_KEY = "MD5_KEY_PLACEHOLDER";

    String MD5_KEY1 = "MD5_KEY1_PLACEHOLDER";


    /**
     * Paths carry no host, and the segment after app groups them by area, such as member, sms,
     * friend, map, userinfo, group, report and chat.
     */
    String LOGIN = "app/member/appMember/login";

    String GET_CODE = "app/sms/getCaptcha";

    String REGIST = "app/member/appMember/registe";

    String CHECK_CODE = "app/sms/checkCaptcha";

    String CHECK_PHONE = "app/member/appMember/checkUserPhone";

    String SET_PASSWORD = "app/member/appMember/reSetPassword";

    String CHECK_ACCOUNT = "app/member/appMember/checkAccount";

    String GET_FRIENDS = "app/friend/friendRelationship/findFriendList";//获取好友列表

    String GET_FRIENDS_OR_GROUPS = "app/friend/friendRelationship/getFriendAndGroupList";//获取好友和群列表

    String GET_NEARBY_PEOPLES = "app/map/userCoordinate/getCoordinateNearBy";

    String GET_LOCATION = "app/map/userCoordinate/getCoordinateByFriends";

    /**
     * GET_NEARBY_PEOPLES through GET_LATLNGS, along with GET_SYSTEM_TIME_AND_LNG, share the
     * map/userCoordinate prefix.
     */
    String GET_SYSTEM_TIME = "app/map/userCoordinate/getSysTime";

    String UPLOAD_ADDRESS = "app/map/userCoordinate/UploadTrajectoryCoordinates";

    String GET_LATLNGS = "app/map/userCoordinate/getTrajectoryCoordinateByFriends";

    String GET_SETTINGS = "app/userinfo/userSetting/loadSetting";

    String GET_REALATION = "app/friend/friendRelationship/getUserRelation";

    String GET_YUN_XIN_INFO = "app/friend/friendRelationship/findUserInfo";

    String SET_SETTINGS = "app/userinfo/userSetting/switchSetting";

    String GET_BLACK_LIST = "app/userinfo/userSetting/showBlackList";

    /**
     * Shares its path with ADD_BLACK_LIST, so whatever tells adding apart from removing is not
     * carried in the path.
     */
    String DELETE_BLACK_LIST = "app/userinfo/userSetting/addOrDelBlackList";

    String CHANGE_PASSWORD = "app/userinfo/userSetting/modifyUserPassword";

    String JUGDGE_IS_SHOW = "/app/friend/friendRelationship/getOpenTrajectorySharing";

    String CHANGE_FRIEDND_SET = "/app/friend/friendRelationship/updateFriendSetting";

    /**
     * EDIT_FRIEND_NAME and CHANGE_REMARK hold the same path, so either name leads to the same
     * request.
     */
    String EDIT_FRIEND_NAME = "/app/friend/friendRelationship/settingFriendRemark";

    String DELETE_FRIENDS = "/app/friend/friendRelationship/delFriendInfo";

    String REPORT = "app/report/userReport/addUserReport";

    String CHANGE_PHONE = "app/userinfo/userSetting/modifyPhone";

    String PROTOCOL_1 = "app/report/helpCenter/getUserProtocol";

    String PROTOCOL_2 = "app/report/helpCenter/getPrivacyProtocol";

    String CHANGE_TEAM_SET = "app/group/userGroup/updateUserGroupSetting";

    String CHANGE_REMARK = "/app/friend/friendRelationship/settingFriendRemark";

    String CHANGE_TEAM_REMARK = "app/group/userGroup/updateGroupNick";

    String CREATE_GROUP = "app/group/userGroup/createGroup";

    String CLOSE_TEAM = "app/group/userGroup/dissolutionGroup";

    String CHANGE_TEAM_DETAIL = "app/group/userGroup/updateGroupInfo";

    String GET_TEAM_DETAIL = "app/group/userGroup/findUserGroupInfo";

    String DELETE_ACCOUNT = "app/userinfo/userSetting/deleteAccount";

    String KICK_OUT_TEAM = "app/group/userGroup/removeGroupUser";

    String LEAVE_TEAM = "app/group/userGroup/breakGroup";

    String GET_BROADCAST_TEAM = "app/map/broadcastGroup/getCurrentBroadcast";

    String HELP_CENTER = "app/report/helpCenter/getInfo";

    String ADD_FRIEND = "/app/friend/friendRelationship/addFriendInfo";

    String GET_FRIEND_APPLY_LIST = "app/friend/friendRelationship/findFriendRequestList";

    String DELETE_FRIEND_APPLY = "app/friend/friendRelationship/delFriendRequest";

    String INVITE_TEAM = "app/group/userGroup/addGroupUser";

    String ADD_BLACK_LIST = "app/userinfo/userSetting/addOrDelBlackList";

    String AGREE_JOIN_GROUP = "app/group/userGroup/agreeGroup";
    
    String JDUDGE_IS_JOIN="app/group/userGroup/getGroupsById";

    String GET_SYSTEM_TIME_AND_LNG="app/map/userCoordinate/getLongitude";

    String JUGDGE_IS_OPEN_BUTTON = "app/chat/temporaryTalk/getAuthority" ;

    String SUBMIT_COMMENT = "/userinfo/feedback/add";

    String GET_MENU_DATA = "app/userinfo/userFeatureSetting/getFeatureSetting";

    String CHANGE_MENU_DATA = "app/userinfo/userFeatureSetting/saveFeatureSetting";

    /**
     * GET_MY_HANDS, DELETE_HAND and SEND_HAND_MESSAGE all sit under chat/userWaveRecord, while the
     * two feature wall calls sit under userinfo/userImageCard.
     */
    String GET_MY_HANDS = "app/chat/userWaveRecord/getResWaveRecords";

    String GET_MY_FEATURE_WALL = "app/userinfo/userImageCard/getSelfImageCard";

    String DELETE_HAND = "app/chat/userWaveRecord/RemoveWaveRecord";

    String DELETE_FEATURE_WALL = "app/userinfo/userImageCard/removeSelfImageCard";

    String SEND_HAND_MESSAGE = "app/chat/userWaveRecord/updateWaveCountAndRecord";
}
