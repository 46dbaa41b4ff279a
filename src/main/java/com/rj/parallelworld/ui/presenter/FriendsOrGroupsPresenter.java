/*
 * Loads the friends-or-groups lists for an accid in one call and passes the nested result to
 * FriendsOrGroupsActivity unchanged.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.bean.FriendsOrGroupsBean;
import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.FriendsOrGroupsActivity;
import com.rj.parallelworld.ui.contract.FriendsOrGroupsContract;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

import java.util.List;

/**
 * 我的好友或全部群聊
 */
public class FriendsOrGroupsPresenter extends BasePresenter implements FriendsOrGroupsContract.Presenter {

    @Override
    public void getFriendsOrGroups(String accid) {
        // The response is a list of lists, and this presenter never looks inside it. Which inner
        // list holds friends and which holds groups is settled between the server and the
        // activity.
        RetrofitClient.getMService().getFriendsOrGroups(accid)
                .compose(new NetworkTransformer<List<List<FriendsOrGroupsBean>>>(mView))
                .subscribe(new RxCallback<List<List<FriendsOrGroupsBean>>>() {
                    @Override
                    public void onSuccess(List<List<FriendsOrGroupsBean>> response) {
                        ((FriendsOrGroupsActivity) mView).getFriendsOrGroups(response);
                    }
                });
    }
}
