/*
 * Presenter for SettingFragment. getSettings reads the current settings and setSettings sends new
 * values. Both hand the returned SettingsBean to the fragment and leave errors to RxCallback's
 * default handling.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.bean.SettingsBean;
import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.contract.SettingContract;
import com.rj.parallelworld.ui.fragment.SettingFragment;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

public class SettingPresenter extends BasePresenter implements SettingContract.Presenter {

    @Override
    public void getSettings() {
        RetrofitClient.getMService().getSettings()
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<SettingsBean>() {
                    @Override
                    public void onSuccess(SettingsBean result) {
                        ((SettingFragment) mView).getSettings(result);
                    }
                });
    }

    @Override
    public void setSettings(String accountSearch, String startAge, String displayHandCount, String language, String radioBro,
                            String screen, String sendReadMark, String state, String temporaryConversation, String stopAge) {
        // All ten values are Strings passed by position, so this order must match
        // MService.setSettings. Swapping two of them still compiles but sends each value under the
        // wrong field.
        RetrofitClient.getMService().setSettings(accountSearch, startAge, displayHandCount, language, radioBro, screen, sendReadMark, state, temporaryConversation, stopAge)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<SettingsBean>() {
                    // The reply bean is forwarded, so the fragment gets the settings as the server
                    // returned them rather than the values it sent.
                    @Override
                    public void onSuccess(SettingsBean result) {
                        ((SettingFragment) mView).setSettings(result);
                    }
                });
    }

}
