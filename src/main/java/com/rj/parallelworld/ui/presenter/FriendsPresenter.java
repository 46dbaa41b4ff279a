/*
 * Serves the friends fragment: sending a hand message, adding, listing, deleting and renaming
 * friends, and loading the user's own wall and nearby walls. Every method is one network call
 * whose success result goes to the FriendsFragment method of the same name. Failures get
 * RxCallback's default onError. Methods that must update a particular row or user, such as
 * addFriend and getNearByFeatureWalls, keep that value in a local and pass it back beside the
 * response.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.bean.FeatureWallBean;
import com.rj.parallelworld.bean.FriendsBean;
import com.rj.parallelworld.bean.NearByFeatureWallBean;
import com.rj.parallelworld.network.MService;
import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.contract.FriendsContract;
import com.rj.parallelworld.ui.fragment.FriendsFragment;
import com.rj.parallelworld.utils.LogUtils;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description : 好友presenter
 */
public class FriendsPresenter extends BasePresenter implements FriendsContract.Presenter {

    /**
     * No status is treated specially here, unlike FeatureWallOtherPresenter. The fragment receives
     * the server's response string, and every error, status "1040" included, takes the default
     * path.
     */
    @Override
    public void sendHandMessage(int recipientUserId, int sourceType) {
        RetrofitClient.getMService().sendHandMessage(recipientUserId, sourceType)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        ((FriendsFragment) mView).sendHandMessage(response);
                    }
                });
    }

    /**
     * position is not sent; it is held for the callback so the fragment knows which list row the
     * request came from. The other five arguments are forwarded in the same order.
     */
    @Override
    public void addFriend(int position, String accid, String friendAccid, int addType, String msg, String from) {
        RetrofitClient.getMService().addFriend(accid, friendAccid, addType, msg, from)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        ((FriendsFragment) mView).addFriend(position, response);
                    }
                });
    }

    /**
     * accid and keyWords are sent unchanged, and the list goes to the fragment as received.
     */
    @Override
    public void getFriends(String accid, String keyWords) {
        RetrofitClient.getMService().getFriends(accid, keyWords)
                .compose(new NetworkTransformer<List<FriendsBean>>(mView))
                .subscribe(new RxCallback<List<FriendsBean>>() {
                    @Override
                    public void onSuccess(List<FriendsBean> friendBeans) {
                        ((FriendsFragment) mView).getFriends(friendBeans);
                    }
                });
    }

    @Override
    public void deleteFriend(String accid, String friendAccid) {
        // The fragment gets only the response string, not friendAccid, so it has to remember which
        // friend it asked to delete.
        RetrofitClient.getMService().deleteFriend(accid, friendAccid)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        ((FriendsFragment) mView).deleteFriend(response);
                    }
                });
    }

    @Override
    public void editFriendName(final String accid, String friendAccid, String alias) {
        // The new alias is not passed back with the response; the fragment receives only the
        // server's string.
        RetrofitClient.getMService().editFriendName(accid, friendAccid, alias)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        ((FriendsFragment) mView).editFriendName(response);
                    }
                });
    }

    @Override
    public void getMyFeatureWall() {
        // Takes no arguments, so whose wall is fetched is not chosen by this method.
        RetrofitClient.getMService().getMyFeatureWall()
                .compose(new NetworkTransformer<FeatureWallBean>(mView))
                .subscribe(new RxCallback<FeatureWallBean>() {
                    @Override
                    public void onSuccess(FeatureWallBean response) {
                        ((FriendsFragment) mView).getMyFeatureWall(response);
                    }
                });
    }

    /**
     * Sends the same request as FriendApplyListPresenter.getNearByFeatureWalls, but the result
     * goes to FriendsFragment. A Retrofit instance is built per call on RetrofitClient's
     * OkHttpClient, the json string is posted as the body, and userId returns with the result.
     */
    @Override
    public void getNearByFeatureWalls(final int userId, String json) {
        LogUtils.i("getNearByFeatureWalls", "jsonStr = " + json);
        OkHttpClient client = RetrofitClient.getOkHttpClient();
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.backend.example:12101/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        RequestBody body = RequestBody.create(JSON, json);

        retrofit.create(MService.class).getNearByFeatureWalls(body)
                .compose(new NetworkTransformer<NearByFeatureWallBean>(mView))
                .subscribe(new RxCallback<NearByFeatureWallBean>() {
            @Override
            public void onSuccess(NearByFeatureWallBean bean) {
                ((FriendsFragment) mView).getNearByFeatureWalls(userId, bean);
            }
        });
    }


}
