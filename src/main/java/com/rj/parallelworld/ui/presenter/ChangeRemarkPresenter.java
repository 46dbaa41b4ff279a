/*
 * Sends a new alias for the contact faccid on behalf of accid through the shared RetrofitClient
 * service. On success, it passes the server's String reply to mView cast as ChangeRemarkActivity.
 * Errors are left to RxCallback's default handling.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.ChangeRemarkActivity;
import com.rj.parallelworld.ui.contract.ChangeRemarkContract;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

public class ChangeRemarkPresenter extends BasePresenter implements ChangeRemarkContract.Presenter {
    @Override
    public void changeRemark(String accid, String faccid, String alias) {
        RetrofitClient.getMService()
                .changeRemark(accid,faccid,alias)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ((ChangeRemarkActivity)mView).changeRemark(s);
                    }
                });
    }
}
