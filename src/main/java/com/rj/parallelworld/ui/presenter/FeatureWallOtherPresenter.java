/*
 * Sends a hand message to another user and reports the outcome to FeatureWallOtherFragment as a
 * string flag. A successful call sends "1", and a server rejection with status "1040" sends "0".
 * Any other error goes to RxCallback's default onError, so the fragment never hears of it.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.contract.FeatureWallOtherContract;
import com.rj.parallelworld.ui.fragment.FeatureWallOtherFragment;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.ApiException;
import com.softgarden.baselibrary.network.RxCallback;

public class FeatureWallOtherPresenter extends BasePresenter implements FeatureWallOtherContract.Presenter {


    @Override
    public void sendHandMessage(int recipientUserId, int sourceType) {
        RetrofitClient.getMService().sendHandMessage(recipientUserId, sourceType)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        ((FeatureWallOtherFragment) mView).sendHandMessage("1");
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Both checks are needed: only an ApiException carries a status, and the
                        // constant-first equals gives false instead of throwing when getStatus()
                        // returns null.
                        if(t instanceof ApiException && "1040".equals(((ApiException) t).getStatus())){
                            ((FeatureWallOtherFragment) mView).sendHandMessage("0");
                        } else {
                            super.onError(t);
                        }
                    }
                });
    }

}
