package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.FeatureWallActivity;
import com.rj.parallelworld.ui.contract.FeatureWallActContract;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

/**
 * Description : 广场presenter
 */
public class FeatureWallActPresenter extends BasePresenter implements FeatureWallActContract.Presenter {

    /**
     * Deletes a wall entry. The activity hears back only on success, and it receives the priority,
     * not the userId.
     */
    @Override
    public void deleteFeatureWall(int userId, int priority) {
        RetrofitClient.getMService().deleteFeatureWall(userId, priority)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    // mView is cast to FeatureWallActivity, so this presenter must be attached to
                    // that activity or this callback throws ClassCastException.
                    @Override
                    public void onSuccess(String response) {
                        ((FeatureWallActivity) mView).deleteFeatureWall(priority);
                    }
                });
    }

}
