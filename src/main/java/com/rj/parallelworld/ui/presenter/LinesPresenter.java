/*
 * Fetches map data for the lines screen: route points, the current location, and server time plus
 * position. Each result is handed to LinesActivity. The first two calls pass the int type to the
 * server as a string and echo the same int back to the activity, so it can tell which kind of
 * request answered.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.bean.LinesBean;
import com.rj.parallelworld.bean.LinesBean2;
import com.rj.parallelworld.bean.TimeAndLngBean;
import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.LinesActivity;
import com.rj.parallelworld.ui.contract.LinesContract;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

public class LinesPresenter extends BasePresenter implements LinesContract.Presenter {

    @Override
    public void getLatLngs(final int type, String userId, String groupId) {
        // Prefixing with "" turns type into its decimal string, so 2 becomes "2", because this
        // service parameter takes a String.
        RetrofitClient.getMService().getLatLngs("" + type, userId, groupId)
                .compose(new NetworkTransformer<LinesBean>(mView))
                .subscribe(new RxCallback<LinesBean>() {
                    @Override
                    public void onSuccess(LinesBean bean) {
                        ((LinesActivity) mView).getLatLngs(bean, type);
                    }
                });
    }

    @Override
    public void getLocation(final int type, String userId, String groupId) {
        // Same shape as getLatLngs, but the response is a LinesBean2 and goes to the activity's
        // getLocation.
        RetrofitClient.getMService().getLocation("" + type, userId, groupId)
                .compose(new NetworkTransformer<LinesBean2>(mView))
                .subscribe(new RxCallback<LinesBean2>() {
                    @Override
                    public void onSuccess(LinesBean2 bean) {
                        ((LinesActivity) mView).getLocation(bean, type);
                    }
                });
    }

    /**
     * type is forwarded as given. This call passes false as the transformer's second argument,
     * unlike getLatLngs and getLocation.
     */
    @Override
    public void getSystemTimeAndLng(int type) {
        RetrofitClient.getMService().getSystemTimeAndlng(type)
                .compose(new NetworkTransformer<TimeAndLngBean>(mView, false))
                .subscribe(new RxCallback<TimeAndLngBean>() {
                    @Override
                    public void onSuccess(TimeAndLngBean bean) {
                        ((LinesActivity) mView).getSystemTimeAndLng(bean);
                    }
                });
    }
}
