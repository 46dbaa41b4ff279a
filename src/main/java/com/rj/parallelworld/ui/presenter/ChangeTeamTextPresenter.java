package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.ChangeTeamTextActivity;
import com.rj.parallelworld.ui.contract.ChangeTeamTextContract;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

/**
 * Presenter for editing team text. Both calls report to ChangeTeamTextActivity.
 */
public class ChangeTeamTextPresenter extends BasePresenter implements ChangeTeamTextContract.Presenter {
    @Override
    public void changeTeamDetail(String token, String userId, String teamId, String flag,
                                 String tvalue, String wallCode) {
        // flag, tvalue and wallCode are forwarded unchanged, and nothing here checks their values.
        RetrofitClient.getMService()
                .changeTeamDetail(token,userId,teamId,flag,tvalue,wallCode)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ((ChangeTeamTextActivity)mView).changeTeamDetail(s);
                    }
                });
    }

    @Override
    public void changeTeamRemark(String token, String userId, String teamId, String remark) {
        // Kept apart from changeTeamDetail. This call sends only the remark and reports through
        // changeTeamRemark.
        RetrofitClient.getMService()
                .changeTeamRemark(token,userId,teamId,remark)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ((ChangeTeamTextActivity)mView).changeTeamRemark(s);
                    }
                });
    }
}
