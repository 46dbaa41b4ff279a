package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.ChangeTeamTextActivity;
import com.rj.parallelworld.ui.contract.ChangeTeamTextContract;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

/**
 * Updates a team's details and a member's nickname in that team through the shared RetrofitClient
 * service. Each method composes NetworkTransformer with mView and, on success, hands the String
 * reply to the matching method of mView cast as ChangeTeamTextActivity. mView must be that
 * activity for the cast to work. Errors go to RxCallback's default handling.
 */
public class ChangeTeamTextPresenter extends BasePresenter implements ChangeTeamTextContract.Presenter {
    @Override
    public void changeTeamDetail(String teamId, String accid, String name, String announcement,
                                 String intro, String icon) {
        // announcement, intro and icon are forwarded unchanged, and nothing here checks their values.
        RetrofitClient.getMService()
                .changeTeamDetail(teamId,accid,name,announcement,intro,icon)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ((ChangeTeamTextActivity)mView).changeTeamDetail(s);
                    }
                });
    }

    /**
     * teamId, accid, nick and owner are forwarded in that order without checks. The reply reaches
     * the activity unchanged.
     */
    @Override
    public void changeTeamRemark(String teamId, String accid, String nick, String owner) {
        RetrofitClient.getMService()
                .changeTeamRemark(teamId,accid,nick,owner)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ((ChangeTeamTextActivity)mView).changeTeamRemark(s);
                    }
                });
    }
}
