/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps to one POST endpoint
 * relative to the base URL. All but submitComment return an RxJava Observable that emits the
 * server's BaseBean envelope around a typed payload. Most calls send form fields, some take a JSON
 * RequestBody the caller builds, and the uploads send multipart parts. Retrofit builds the
 * implementation and the interface holds no state. Requests that pass through ParameterInterceptor
 * have their form fields repacked into one signed JSON body before they are sent.
 */
package com.rj.parallelworld.network;

import com.rj.parallelworld.bean.BlackListBean;
import com.rj.parallelworld.bean.BroadCastOutBean;
import com.rj.parallelworld.bean.BroadcastTeamBean;
import com.rj.parallelworld.bean.CreateGroupResultBean;
import com.rj.parallelworld.bean.FeatureWallBean;
import com.rj.parallelworld.bean.FriendApplyBean;
import com.rj.parallelworld.bean.FriendsBean;
import com.rj.parallelworld.bean.FriendsOrGroupsBean;
import com.rj.parallelworld.bean.InviteTeamResultBean;
import com.rj.parallelworld.bean.LinesBean;
import com.rj.parallelworld.bean.LinesBean2;
import com.rj.parallelworld.bean.MenuBean;
import com.rj.parallelworld.bean.MyHandsBean;
import com.rj.parallelworld.bean.NearByFeatureWallBean;
import com.rj.parallelworld.bean.NearByPeopleBean;
import com.rj.parallelworld.bean.P2PDetailBean;
import com.rj.parallelworld.bean.SettingsBean;
import com.rj.parallelworld.bean.TeamDetailBean;
import com.rj.parallelworld.bean.TimeAndLngBean;
import com.rj.parallelworld.bean.UploadImageResultBean;
import com.rj.parallelworld.bean.UserInfoBean;
import com.softgarden.baselibrary.network.BaseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * The field keys are the wire names the server reads, and their case differs between endpoints:
 * the friend calls use accId and faccId, while the group calls use tid and accid. A key is sent
 * exactly as written, so it must match the server's spelling. Some endpoints are declared twice
 * under different method names, such as deleteBlackList and addBlackList on one path. Those pairs
 * differ only in the values the caller passes.
 */
public interface MService {
    /**
     * Sends a single form field, phone, and expects a BaseBean whose payload is a bare String
     * rather than a bean. checkAccount below follows the same pattern with the key account.
     */
    @FormUrlEncoded
    @POST("app/member/appMember/checkUserPhone")
    Observable<BaseBean<String>> checkPhone(@Field("phone") String phone);

    /**
     * Takes the account name as the form field account. The reply has the same String-payload
     * shape as checkPhone.
     */
    @FormUrlEncoded
    @POST("app/member/appMember/checkAccount")
    Observable<BaseBean<String>> checkAccount(@Field("account") String account);

    /**
     * captchaType is an int here, while checkCode and setPwd take it as a String. Form encoding
     * writes both as text, so passing 1 here and "1" there sends the same characters.
     */
    @FormUrlEncoded
    @POST("app/sms/getCaptcha")
    Observable<BaseBean<String>> getCode(@Field("phone") String phone, @Field("captchaType") int captchaType);


    /**
     * Sends the phone, captchaType and the entered captcha together in one form. The reply payload
     * is a plain String.
     */
    @FormUrlEncoded
    @POST("app/sms/checkCaptcha")
    Observable<BaseBean<String>> checkCode(@Field("phone") String phone, @Field("captchaType") String captchaType,
                                           @Field("captcha") String captcha);

    /**
     * Bundles the code check and the new password into one request: phone, captchaType and captcha
     * go alongside password and repassword. Any check that the two passwords match is not done
     * here. Unlike login, loginMac is a String in this method, and the payload is a UserInfoBean
     * rather than a String.
     */
    @FormUrlEncoded
    @POST("app/member/appMember/reSetPassword")
    Observable<BaseBean<UserInfoBean>> setPwd(@Field("phone") String phone, @Field("captchaType") String captchaType,
                                              @Field("captcha") String captcha
            , @Field("password") String pwd, @Field("repassword") String rePwd, @Field("loginMac") String loginMac);

    /**
     * One endpoint serves every login path. loginType is sent together with account, phone,
     * password, repassword, captcha and captchaType. Retrofit leaves out a String field whose
     * argument is null, so a caller can pass null for fields a given loginType does not use. The
     * two int fields, loginType and loginMac, are always sent because a primitive cannot be null.
     */
    @FormUrlEncoded
    @POST("app/member/appMember/login")
    Observable<BaseBean<UserInfoBean>> login(@Field("loginType") int loginType, @Field("loginMac") int loginMac,
                                             @Field("account") String account,
                                             @Field("phone") String phone, @Field("password") String password
            , @Field("repassword") String rePwd, @Field("captcha") String code, @Field("captchaType") String type);

    /**
     * Sends loginMac as a String, as setPwd does and unlike login. The account, phone, captcha and
     * password go in one form, and there is no repassword field here. The reply carries a
     * UserInfoBean.
     */
    @FormUrlEncoded
    @POST("app/member/appMember/registe")
    Observable<BaseBean<UserInfoBean>> regist(@Field("loginMac") String loginMac, @Field("account") String account,
                                              @Field("phone") String phone, @Field("captcha") String captcha
            , @Field("password") String pwd);

    //get
    @POST("app/userinfo/userSetting/loadSetting")
    Observable<BaseBean<SettingsBean>> getSettings();

    //set
    @FormUrlEncoded
    @POST("app/userinfo/userSetting/switchSetting")
    Observable<BaseBean<SettingsBean>> setSettings(@Field("accountSearch") String accountSearch,@Field("startAge") String startAge,
                                                   @Field("displayHandCount") String displayHandCount,
                                                   @Field("language") String language,@Field("radioBro") String radioBro,
                                                   @Field("screen") String screen,@Field("sendReadMark") String sendReadMark,
                                                   @Field("state") String state,@Field("temporaryConversation") String temporaryConversation
    ,@Field("stopAge") String stopAge);

    //get黑名单
    @FormUrlEncoded
    @POST("app/userinfo/userSetting/showBlackList")
    Observable<BaseBean<List<BlackListBean>>> getBlackList(
            @Field("accId") String accId
    );

    //删除黑名单
    @FormUrlEncoded
    @POST("app/userinfo/userSetting/addOrDelBlackList")
    Observable<BaseBean<String>> deleteBlackList(@Field("accId") String accId,@Field("faccId") String faccId,
                                                 @Field("relationType") String relationType,
                                                 @Field("value") String value);

    //加黑名单
    @FormUrlEncoded
    @POST("app/userinfo/userSetting/addOrDelBlackList")
    Observable<BaseBean<String>> addBlackList(@Field("accId") String accId,@Field("faccId") String faccId,
                                                 @Field("relationType") String relationType,
                                                 @Field("value") String value);
    //修改密码
    @FormUrlEncoded
    @POST("app/userinfo/userSetting/modifyUserPassword")
    Observable<BaseBean<String>> changePwd(@Field("oldPassword") String oldPassword,@Field("password") String password,
                                           @Field("rePassword") String rePassword,@Field("captcha") String captcha
    );

    //修改手机号
    @FormUrlEncoded
    @POST("app/userinfo/userSetting/modifyPhone")
    Observable<BaseBean<String>> changePhone(@Field("password") String password,
                                             @Field("oldPhone")String oldPhone,@Field("newPhone")String newPhone,
                                             @Field("captcha")String captcha);

    //删除账号
    @FormUrlEncoded
    @POST("app/userinfo/userSetting/deleteAccount")
    Observable<BaseBean<String>> deleteAccount(@Field("accId")String accId,@Field("phone")String phone,
                                               @Field("captcha")String captcha);


    //取好友和群组列表
    @FormUrlEncoded
    @POST("app/friend/friendRelationship/getFriendAndGroupList")
    Observable<BaseBean<List<List<FriendsOrGroupsBean>>>> getFriendsOrGroups(@Field("accId") String userId);

    //account可为空，若为空则出全部
    @FormUrlEncoded
    @POST("app/friend/friendRelationship/findFriendList")
    Observable<BaseBean<List<FriendsBean>>> getFriends(@Field("accId") String userId,
                                              @Field("account") String keyWords);

    //好友申请列表
    @FormUrlEncoded
    @POST("app/friend/friendRelationship/findFriendRequestList")
    Observable<BaseBean<List<FriendApplyBean>>> getFriendApplyList(@Field("accId") String userId);

    //删除好友申请
    @FormUrlEncoded
    @POST("app/friend/friendRelationship/delFriendRequest")
    Observable<BaseBean<String>> deleteApply(@Field("ids") String ids);

    //邀请成员入群:
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("app/group/userGroup/addGroupUser")
    Observable<BaseBean<InviteTeamResultBean>> inviteTeam(@Body RequestBody body);

    //网易云信获取好友信息:
    @FormUrlEncoded
    @POST("app/friend/friendRelationship/findUserInfo")
    Observable<BaseBean<P2PDetailBean>> getYunXinInfo(@Field("accId")String userId,@Field("faccId")String targetId);

    //网易云信修改好友备注:
    @FormUrlEncoded
    @POST("/app/friend/friendRelationship/settingFriendRemark")
    Observable<BaseBean<String>> changeRemark(@Field("accId")String userId,@Field("faccId")String targetId,
                                              @Field("alias")String remark);


    //网易云信修改好友设置:
    @FormUrlEncoded
    @POST("/app/friend/friendRelationship/updateFriendSetting")
    Observable<BaseBean<String>> changeFriendSet(@Field("accId")String userId,@Field("faccId")String targetId,
                                                 @Field("messageNotification")int messageNotification,
                                                 @Field("trajectorySharing")int trajectorySharing,
                                                 @Field("sharedLocation")int sharedLocation);

    //网易云信修改好友名称（重命名）
    @FormUrlEncoded
    @POST("/app/friend/friendRelationship/settingFriendRemark")
    Observable<BaseBean<String>> editFriendName(@Field("accId")String userId,@Field("faccId")String targetId,
                                                @Field("alias")String newName);
    //群主修改群组：
    @FormUrlEncoded
    @POST("app/group/userGroup/updateGroupInfo")
    Observable<BaseBean<String>> changeTeamDetail(@Field("tid")String targetId,@Field("owner")String userId,
                                                  @Field("tname")String newName,@Field("announcement")String announcement,
                                                  @Field("intro")String intro,@Field("icon")String newHeadImage);
    //群主将成员踢出群：
    @FormUrlEncoded
    @POST("app/group/userGroup/removeGroupUser")
    Observable<BaseBean<String>> kickOutTeam(@Field("tid")String targetId,@Field("owner")String userId,
                                             @Field("member")String kickUserId);


    /**
     * Sets a member's nickname inside a group. tid names the group, accid names the member, nick
     * carries the new name and owner carries the owner's id. Like the other group calls it uses
     * the lower-case key accid, whereas the friend calls use accId.
     */
    @FormUrlEncoded
    @POST("app/group/userGroup/updateGroupNick")
    Observable<BaseBean<String>> changeTeamRemark(@Field("tid")String targetId,@Field("accid")String userId,
                                             @Field("nick")String newName,@Field("owner")String groupUserId);


    //群主解散群：
    @FormUrlEncoded
    @POST("app/group/userGroup/dissolutionGroup")
    Observable<BaseBean<String>> closeTeam(@Field("tid")String targetId,@Field("owner")String userId
    );

    //退出群
    @FormUrlEncoded
    @POST("app/group/userGroup/breakGroup")
    Observable<BaseBean<String>> leaveTeam(@Field("tid")String targetId,@Field("accid")String userId
    );


    //群设置修改
    @FormUrlEncoded
    @POST("app/group/userGroup/updateUserGroupSetting")
    Observable<BaseBean<String>> changeTeamSet(@Field("tid")String targetId,@Field("accid")String userId,
                                               @Field("messageNotification")int messageNotification,
                                                 @Field("trajectorySharing")int trajectorySharing,
                                                 @Field("sharedLocation")int sharedLocation);

    //根据群id取群成员信息:
    @FormUrlEncoded
    @POST("app/group/userGroup/findUserGroupInfo")
    Observable<BaseBean<TeamDetailBean>> getTeamDetail(@Field("tid")String targetId, @Field("accid")String userId);


    //同意好友申请
    @FormUrlEncoded
    @POST("/app/friend/friendRelationship/addFriendInfo")
    Observable<BaseBean<String>> agreeApply(@Field("accId")String userId, @Field("faccId")String targetId,
                                           @Field("type")int type, @Field("msg")String msg,
                                           @Field("from")String from);

    //同意入群申请
    @FormUrlEncoded
    @POST("app/group/userGroup/agreeGroup")
    Observable<BaseBean<String>> agreeGroupApply(@Field("tid")String targetId, @Field("accid")String userId);



    //网易加好友：
    @FormUrlEncoded
    @POST("/app/friend/friendRelationship/addFriendInfo")
    Observable<BaseBean<String>> addFriend(@Field("accId")String userId,@Field("faccId") String faccId,
                                           @Field("type") int type,@Field("msg") String msg,
                                           @Field("from") String code);


    //网易删好友：
    @FormUrlEncoded
    @POST("/app/friend/friendRelationship/delFriendInfo")
    Observable<BaseBean<String>> deleteFriend(@Field("accId")String userId,@Field("faccId") String friendId
                                              );

    //修改个性标签
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("app/userinfo/userFeatureSetting/saveFeatureSetting")
    Observable<BaseBean<MenuBean>> changeMenuData(@Body RequestBody body);

    //获取个性标签基本信息
    @POST("app/userinfo/userFeatureSetting/getFeatureSetting")
    Observable<BaseBean<MenuBean>> getMenuData();

    //获取自己的形象卡
    @POST("app/userinfo/userImageCard/getSelfImageCard")
    Observable<BaseBean<FeatureWallBean>> getMyFeatureWall();


    /**
     * Saves the user's own image card from a JSON body built by the caller; the explicit
     * Content-Type header matches that body. The reply is a UserInfoBean, not the FeatureWallBean
     * that getMyFeatureWall returns.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("app/userinfo/userImageCard/saveSelfImageCard")
    Observable<BaseBean<UserInfoBean>> changeFeatureWall(@Body RequestBody body);

    /**
     * 删除自己的形象卡
     */
    @FormUrlEncoded
    @POST("app/userinfo/userImageCard/removeSelfImageCard")
    Observable<BaseBean<String>> deleteFeatureWall(@Field("userId")int userId, @Field("priority")int priority
    );

    /**
     * Posts a caller-built JSON body to the nearby image-card endpoint; the body's fields are
     * defined by whoever builds the RequestBody. The result type, NearByFeatureWallBean, is
     * separate from the FeatureWallBean used for the user's own card.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("app/userinfo/userImageCard/getNearByImageCards")
    Observable<BaseBean<NearByFeatureWallBean>> getNearByFeatureWalls(@Body RequestBody body);


    //附近人：
    @FormUrlEncoded
    @POST("app/map/userCoordinate/getCoordinateNearBy")
    Observable<BaseBean<NearByPeopleBean>> getNearByPeoples(@Field("longitude") String longitude
            , @Field("latitude") String latitude);

    //上传轨迹:
    @FormUrlEncoded
    @POST("app/map/userCoordinate/UploadTrajectoryCoordinates")
    Observable<BaseBean<String>> uploadAddress(@Field("longitude") String longitude
            , @Field("latitude") String latitude);

    //取当前位置：
    @FormUrlEncoded
    @POST("app/map/userCoordinate/getLongitude")
    Observable<BaseBean<TimeAndLngBean>> getSystemTimeAndlng(@Field("type") int type);
    //取当前位置：
    @POST("app/map/userCoordinate/getLongitude")
    Observable<BaseBean<TimeAndLngBean>> getSystemTimeNoLng();
    //取服务器时间：
    @POST("app/map/userCoordinate/getSysTime")
    Observable<BaseBean<String>> getSystemTime();



    //取服务所有好友的轨迹列表接口：
    @FormUrlEncoded
    @POST("app/map/userCoordinate/getTrajectoryCoordinateByFriends")
    Observable<BaseBean<LinesBean>> getLatLngs(@Field("friendType") String type
    ,@Field("userId")String userId,@Field("groupId")String groupId);

    //取服务所有好友点地址列表
    @FormUrlEncoded
    @POST("app/map/userCoordinate/getCoordinateByFriends")
    Observable<BaseBean<LinesBean2>> getLocation(@Field("friendType") String type
            ,@Field("userId")String userId,@Field("groupId")String groupId);

    //判断是广播页面的"+"按钮是否显示：
    @FormUrlEncoded
    @POST("app/chat/temporaryTalk/getAuthority")
    Observable<BaseBean<Boolean>> isOpenButton(@Field("targetUserId") String targetAccid
    );

    //判断是否已加入群组：
    @FormUrlEncoded
    @POST("app/group/userGroup/getGroupsById")
    Observable<BaseBean<String>> judgeIsJoin(@Field("accid") String accid
            , @Field("tids")String tids
    );

    //判断是不是已经加入广播组：
    @POST("app/map/broadcastGroup/getCurrentBroadcast")
    Observable<BaseBean<BroadcastTeamBean>> getBroadcastTeam(
    );


    //判断是否开启轨迹共享：
    @FormUrlEncoded
    @POST("/app/friend/friendRelationship/getOpenTrajectorySharing")
    Observable<BaseBean<Integer>> judgeIsShow(@Field("accId") String accid
            , @Field("idType")String idType
            , @Field("faccidOrTid")String id
    );

    /**
     * Sends the two ids under the lower-case keys accid and faccid, unlike the accId and faccId
     * keys of the friend calls. The answer is a bare Integer whose meaning is set by the server.
     */
    @FormUrlEncoded
    @POST("app/friend/friendRelationship/getUserRelation")
    Observable<BaseBean<Integer>> getRealation(@Field("accid") String userId,@Field("faccid")String targetId);

    /**
     * Returns a Retrofit Call instead of an Observable, so the caller must run it with execute or
     * enqueue rather than subscribe. The path starts with a slash, so Retrofit resolves it against
     * the host root and drops any path segment of the base URL. The other slash-prefixed paths
     * here, such as the friend calls, are resolved the same way.
     */
    @FormUrlEncoded
    @POST("/userinfo/feedback/add")
    Call<BaseBean<String>> submitComment(
            @Field("description") String description //描述
    );

    /**
     * Sends a report as a JSON body built by the caller. This interface fixes only the path and
     * headers, not the body's fields.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("app/report/userReport/addUserReport")
    Observable<BaseBean<String>> report(@Body RequestBody body);


    //单聊用户详情页点击按钮： 打招呼
    @FormUrlEncoded
    @POST("app/chat/userWaveRecord/updateWaveCountAndRecord")
    Observable<BaseBean<String>> sendHandMessage(@Field("recipientUserId") int id, @Field("sourceType") int type);

    //我的挥手记录：
    @POST("app/chat/userWaveRecord/getResWaveRecords")
    Observable<BaseBean<MyHandsBean>> getMyHands();

    //删除我的挥手记录数据
    @FormUrlEncoded
    @POST("app/chat/userWaveRecord/RemoveWaveRecord")
    Observable<BaseBean<String>> deleteHand(@Field("ids") String ids);


    //上传图片oss，多张上传形式
    @Multipart
    @POST("app/oss/uploadFile")
    Observable<BaseBean<List<String>>> uploadImages(@Part List<MultipartBody.Part> file
            , @Part("type") RequestBody type, @Part("code") RequestBody code);

    /*上传图片*/
    @Multipart
    @POST("app/oss/uploadFile")
    Observable<BaseBean<List<UploadImageResultBean>>> uploadImages(@PartMap Map<String, RequestBody> params);

    /*上传视频*/
    @Multipart
    @POST("/upload/files")
    Observable<BaseBean<List<String>>> uploadVideos(@Part List<MultipartBody.Part> file, @Part("type") String type, @Part("code") String code);

    //创建群组
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("app/map/broadcastGroup/sendBroadcastMessage")
    Observable<BaseBean<BroadCastOutBean>> createGroup(@Body RequestBody body);


    //创建群组，创建人入会
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("app/group/userGroup/createGroup")
    Observable<BaseBean<CreateGroupResultBean>> createGroup2(@Body RequestBody body);

}
