/*
 * Presenter for P2PDetailActivity. It loads details for a pair of account ids and sends friend,
 * friend-setting and blacklist requests, all through the shared service from RetrofitClient. Every
 * argument reaches the server unchanged. Each success passes the result to the same-named activity
 * method, so mView must be a P2PDetailActivity, and no method overrides error handling.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.bean.P2PDetailBean;
import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.P2PDetailActivity;
import com.rj.parallelworld.ui.contract.P2PDetailContract;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

public class P2PDetailPresenter extends BasePresenter implements P2PDetailContract.Presenter {

    @Override
    public void getYunXinInfo(String accid, String faccid) {
        // accid and faccid are sent in that order, and the reply is a P2PDetailBean.
        RetrofitClient.getMService().getYunXinInfo(accid, faccid)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<P2PDetailBean>() {
                    @Override
                    public void onSuccess(P2PDetailBean result) {
                        ((P2PDetailActivity) mView).getYunXinInfo(result);
                    }
                });
    }

    @Override
    public void addFriend(String accid, String faccid, int type, String msg, String from) {
        // All five values are sent as given, and only the server's reply string comes back.
        RetrofitClient.getMService().addFriend(accid, faccid, type, msg, from)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ((P2PDetailActivity) mView).addFriend(result);
                    }
                });
    }

    @Override
    public void changeFriendSet(String accid, String faccid, int messageNotification, int trajectorySharing, int sharedLocation) {
        // The three settings are ints passed straight through; the presenter does not check their
        // range.
        RetrofitClient.getMService().changeFriendSet(accid, faccid, messageNotification, trajectorySharing, sharedLocation)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ((P2PDetailActivity) mView).changeFriendSet(result);
                    }
                });
    }

    @Override
    public void addBlackList(String accid, String faccid, String relationType, String value) {
        // relationType and value are sent verbatim as strings, and the activity receives only the
        // reply string.
        RetrofitClient.getMService().addBlackList(accid, faccid, relationType, value)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ((P2PDetailActivity) mView).addBlackList(result);
                    }
                });
    }
}
