/*
 * Loads a user's block list and removes entries from it through the shared RetrofitClient service.
 * Each call composes NetworkTransformer with mView and, on success, casts mView to
 * BlackListActivity and passes it the payload. mView must therefore be a BlackListActivity. No
 * onError override is given, so failures go to RxCallback's own handling, and the activity is not
 * called for them.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.bean.BlackListBean;
import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.BlackListActivity;
import com.rj.parallelworld.ui.contract.BlackListContract;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

import java.util.List;

public class BlackListPresenter extends BasePresenter implements BlackListContract.Presenter {
    @Override
    public void getBlackList(String userId) {
        RetrofitClient.getMService()
                .getBlackList(userId)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<List<BlackListBean>>() {
                    @Override
                    public void onSuccess(List<BlackListBean> blackListBeans) {
                       ((BlackListActivity)mView).getBlackList(blackListBeans);
                    }
                });
    }

    /**
     * All four arguments are forwarded in order. The activity receives the server's String reply
     * unchanged.
     */
    @Override
    public void deleteBlackList(String accid, String faccid, String relationType, String value) {
        RetrofitClient.getMService()
                .deleteBlackList(accid,faccid,relationType,value)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ((BlackListActivity)mView).deleteBlackList(s);
                    }
                });
    }
}
