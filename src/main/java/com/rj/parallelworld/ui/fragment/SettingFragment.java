/*
 * Shows the account settings screen and sends each edit to SettingPresenter as a ten-slot
 * setSettings call. On start the fragment asks the presenter for the current SettingsBean. The
 * Display callback getSettings stores it, and initViews fills labels, switches and the age range
 * before attaching the change listeners. Three option pickers (filter, status, language) are built
 * on demand from fixed string resources, and each confirmed choice is mapped back to a numeric
 * code. Every reply arrives in setSettings, which either posts a language change or repaints the
 * views and posts REFRESH_NEAR_BY_PEOPLE, while event-bus messages handle account deletion and
 * relabelling.
 */
package com.rj.parallelworld.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.parallelworld.R;
import com.rj.parallelworld.base.EventBusBean;
import com.rj.parallelworld.base.MEventBus;
import com.rj.parallelworld.base.ToolbarFragment;
import com.rj.parallelworld.bean.SelectBean;
import com.rj.parallelworld.bean.SettingsBean;
import com.rj.parallelworld.ui.activity.BlackListActivity;
import com.rj.parallelworld.ui.activity.ChangePhoneActivity;
import com.rj.parallelworld.ui.activity.ChangePwdActivity;
import com.rj.parallelworld.ui.activity.DeleteAccountActivity;
import com.rj.parallelworld.ui.activity.LoginActivity;
import com.rj.parallelworld.ui.activity.SetPwdActivity;
import com.rj.parallelworld.ui.contract.SettingContract;
import com.rj.parallelworld.ui.presenter.SettingPresenter;
import com.rj.parallelworld.utils.EventBusUtils;
import com.rj.parallelworld.utils.LogUtils;
import com.rj.parallelworld.utils.SPManager;
import com.softgarden.baselibrary.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class SettingFragment extends ToolbarFragment<SettingPresenter> implements SettingContract.Display {

    @BindView(R.id.stvSetPwd)
    SuperTextView stvSetPwd;
    @BindView(R.id.stvChangePwd)
    SuperTextView stvChangePwd;
    @BindView(R.id.stvChangePhone)
    SuperTextView stvChangePhone;
    @BindView(R.id.stvBlackList)
    SuperTextView stvBlackList;
    @BindView(R.id.stvSelect)
    SuperTextView stvSelect;
    @BindView(R.id.stvStatus)
    SuperTextView stvStatus;
    @BindView(R.id.stvLanguage)
    SuperTextView stvLanguage;
    @BindView(R.id.stvBroadcast)
    SuperTextView stvBroadcast;
    @BindView(R.id.stvConversation)
    SuperTextView stvConversation;
    @BindView(R.id.stvShowZanCount)
    SuperTextView stvShowZanCount;
    @BindView(R.id.stvCanFindById)
    SuperTextView stvCanFindById;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.stvSendReadFlag)
    SuperTextView stvSendReadFlag;
    @BindView(R.id.tvDeleteAccount)
    TextView tvDeleteAccount;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvText1)
    TextView tvText1;
    @BindView(R.id.tvText2)
    TextView tvText2;
    @BindView(R.id.tvText3)
    TextView tvText3;
    @BindView(R.id.tvText4)
    TextView tvText4;
    @BindView(R.id.tvText5)
    TextView tvText5;
    @BindView(R.id.llChangePwd)
    LinearLayout llChangePwd;
    @BindView(R.id.llSetPwd)
    LinearLayout llSetPwd;

    private boolean isLoaded = false;
    /**
     * Option beans for the three pickers. Each list starts empty and is filled once, on the first
     * click of its row, and onClick checks its size to decide whether the data must be built.
     */
    List<SelectBean> mSelectBeans = new ArrayList<>();
    List<SelectBean> mStatusBeans = new ArrayList<>();
    List<SelectBean> mLanguageBeans = new ArrayList<>();
    /**
     * Labels handed to the pickers, kept in the same order as the matching bean list so that a
     * picker index also indexes the bean list.
     */
    List<String> mSelectDatas = new ArrayList();
    List<String> mStatusDatas = new ArrayList();
    List<String> mLanguageDatas = new ArrayList();
    /**
     * A new picker is built on every open. The OK and Cancel handlers read these fields when
     * clicked, by which time build() has assigned them.
     */
    OptionsPickerView mSelectOptions;
    OptionsPickerView mStatusOptions;
    OptionsPickerView mLanguageOptions;
    /**
     * Current age bounds as whole numbers. They are loaded from the bean, overwritten on every
     * seek-bar move and sent together when a drag ends.
     */
    int mLeftValue;//最小值
    int mRightValue;//最大值
    /**
     * Range bar for the age bounds; initViews and setDatas both move its thumbs to the stored
     * values.
     */
    RangeSeekBar mAgeSeekBar;

    /**
     * Factory that attaches an empty argument Bundle; nothing in this fragment reads arguments.
     */
    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_setting;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    /**
     * Asks the presenter for the stored settings. The reply comes back through getSettings, which
     * calls initViews.
     */
    @Override
    protected void initEventAndData() {
        getPresenter().getSettings();
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Fills the screen from mSettingBean and then wires the listeners, returning early while no
     * bean has arrived. The switch listeners are attached only after setSwitchIsChecked, so
     * writing the loaded values does not reach listeners that call setSettings. Each switch is on
     * when its server value is the string "0"; turning it on sends "0" and turning it off sends
     * "1".
     */
    private void initViews() {
        if (mSettingBean == null) {
            return;
        }
        // Saves the read-mark preference locally as a boolean that is true when the server value
        // is "0", matching the send-read-flag switch below.
        SPUtil.put("isShowFlag", "0".equals(mSettingBean.getSendReadMark()));
        int screen = mSettingBean.getScreen();
        int state = mSettingBean.getState();
        String startAge = mSettingBean.getStartAge();
        String stopAge = mSettingBean.getStopAge();
        int language = mSettingBean.getLanguage();
        // Screen codes 1, 2 and 3 each pick their own label. Any other value, including 4, falls
        // back to setting_select_text_4.
        stvSelect.setRightString(screen == 1 ? getString(R.string.setting_select_text_1) : screen == 2 ? getString(R.string.setting_select_text_2) :
                screen == 3 ? getString(R.string.setting_select_text_3) : getString(R.string.setting_select_text_4));
        // State 1 shows setting_select_text_4 and every other value shows setting_select_text_5;
        // initStatusPicker maps choices back the same way.
        stvStatus.setRightString(state == 1 ? getString(R.string.setting_select_text_4) : getString(R.string.setting_select_text_5));
        // Integer.parseInt throws NumberFormatException if either age string is null or not a
        // plain integer, so the bean must carry numeric ages.
        mLeftValue = Integer.parseInt(startAge);
        mRightValue = Integer.parseInt(stopAge);
        mAgeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Float bounds are truncated toward zero, so 18.7 becomes 18. The label then
                // reads, for example, "18-35".
                int minValue = (int) leftValue;
                int maxValue = (int) rightValue;
                mLeftValue = minValue;
                mRightValue = maxValue;
                tvAge.setText(minValue + "-" + maxValue);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Sends only when a drag ends, not on every move. Slot 2 carries the lower age and
                // slot 10 the upper age, and every other slot is empty. Both bounds are sent even
                // if only one thumb moved.
                getPresenter().setSettings("", mLeftValue + "", "", "", "", "", "", "", "", mRightValue + "");
            }
        });
        mAgeSeekBar.setValue(mLeftValue, mRightValue);
        // Language codes 1 to 5 each map to their own label. Any other code shows the same label
        // as code 1.
        stvLanguage.setRightString(language == 1 ? getString(R.string.setting_select_text_6) : language == 2 ? getString(R.string.setting_select_text_7) :
                language == 3 ? getString(R.string.setting_select_text_8) : language == 4 ? getString(R.string.setting_select_text_9) : language == 5 ? getString(R.string.setting_select_text_10) : getString(R.string.setting_select_text_6));
        stvBroadcast.setSwitchIsChecked("0".equals(mSettingBean.getRadioBro()));
        stvConversation.setSwitchIsChecked("0".equals(mSettingBean.getTemporaryConversation()));
        stvShowZanCount.setSwitchIsChecked("0".equals(mSettingBean.getDisplayHandCount()));
        stvCanFindById.setSwitchIsChecked("0".equals(mSettingBean.getAccountSearch()));
        stvSendReadFlag.setSwitchIsChecked("0".equals(mSettingBean.getSendReadMark()));
        // Each switch fills exactly one of the ten setSettings slots with "0" or "1" and leaves
        // the rest empty. Broadcast writes slot 5, conversation slot 9, like count slot 3,
        // find-by-id slot 1 and read mark slot 7.
        stvBroadcast.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getPresenter().setSettings("", "", "", "", isChecked ? "0" : "1", "", "", "", "", "");
            }
        });
        stvConversation.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getPresenter().setSettings("", "", "", "", "", "", "", "", isChecked ? "0" : "1", "");
            }
        });
        stvShowZanCount.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getPresenter().setSettings("", "", isChecked ? "0" : "1", "", "", "", "", "", "", "");
            }
        });
        stvCanFindById.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getPresenter().setSettings(isChecked ? "0" : "1", "", "", "", "", "", "", "", "", "");
            }
        });
        stvSendReadFlag.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getPresenter().setSettings("", "", "", "", "", "", isChecked ? "0" : "1", "", "", "");
            }
        });
        // Only one of the two password rows is visible: change-password when the account already
        // has a password, set-password otherwise.
        llChangePwd.setVisibility(mSettingBean.isIsPassword()?View.VISIBLE:View.GONE);
        llSetPwd.setVisibility(mSettingBean.isIsPassword()?View.GONE:View.VISIBLE);
    }

    /**
     * Handles every bound click. Navigation rows open their activity with the fragment's context.
     * Each picker row builds its option list on the first click and reuses it afterwards, and
     * every click creates and shows a fresh picker.
     */
    @OnClick({R.id.ivBack, R.id.stvSetPwd,
            R.id.stvChangePwd, R.id.stvChangePhone, R.id.stvBlackList,
            R.id.tvDeleteAccount, R.id.stvSelect, R.id.stvStatus, R.id.stvLanguage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // The back icon posts OPEN_DRAWER with a null payload rather than navigating
                // itself.
                EventBusUtils.post(MEventBus.OPEN_DRAWER, null);
                break;
            case R.id.stvSetPwd:
                SetPwdActivity.start(getContext());
                break;
            case R.id.stvChangePwd:
                ChangePwdActivity.start(getContext());
                break;
            case R.id.stvChangePhone:
                ChangePhoneActivity.start(getContext());
                break;
            case R.id.stvBlackList:
                BlackListActivity.start(getContext());
                break;
            case R.id.tvDeleteAccount:
                DeleteAccountActivity.start(getContext());
                break;
            case R.id.stvSelect:
                if (mSelectBeans.size() == 0) {
                    getSelectData();
                } else {
                    initSelectPicker();
                }
                break;
            case R.id.stvStatus:
                if (mStatusBeans.size() == 0) {
                    getStatusData();
                } else {
                    initStatusPicker();
                }
                break;
            case R.id.stvLanguage:
                if (mLanguageBeans.size() == 0) {
                    getLanguageData();
                } else {
                    initLanguagePicker();
                }
                break;

        }
    }

    /**
     * Builds the four filter options with ids "1" to "4", which line up with the screen codes
     * shown by initViews. It copies their labels into mSelectDatas in the same order and then
     * opens the picker. It runs only while mSelectBeans is empty, so the beans are added once, and
     * the clear keeps mSelectDatas free of duplicate labels.
     */
    private void getSelectData() {
        //获取选项数据并初始化选项选择器
        mSelectBeans.add(new SelectBean("1", getString(R.string.setting_select_text_1)));
        mSelectBeans.add(new SelectBean("2", getString(R.string.setting_select_text_2)));
        mSelectBeans.add(new SelectBean("3", getString(R.string.setting_select_text_3)));
        mSelectBeans.add(new SelectBean("4", getString(R.string.setting_select_text_4)));

        mSelectDatas.clear();
        for (SelectBean bean : mSelectBeans) {
            mSelectDatas.add(bean.getTagName());
        }
        initSelectPicker();
    }

    /**
     * Two status options: id "1" is labelled setting_select_text_5 and id "2" is labelled
     * setting_select_text_4. initStatusPicker turns these ids into state codes.
     */
    private void getStatusData() {
        //获取选项数据并初始化选项选择器
        mStatusBeans.add(new SelectBean("1", getString(R.string.setting_select_text_5)));
        mStatusBeans.add(new SelectBean("2", getString(R.string.setting_select_text_4)));

        mStatusDatas.clear();
        for (SelectBean bean : mStatusBeans) {
            mStatusDatas.add(bean.getTagName());
        }
        initStatusPicker();
    }

    /**
     * Offers two languages, ids "1" and "3", while the display code and the selection switch
     * handle codes 1 to 5.
     */
    private void getLanguageData() {
        //获取选项数据并初始化选项选择器
        mLanguageBeans.add(new SelectBean("1", getString(R.string.setting_select_text_6)));
        mLanguageBeans.add(new SelectBean("3", getString(R.string.setting_select_text_8)));

        mLanguageDatas.clear();
        for (SelectBean bean : mLanguageBeans) {
            mLanguageDatas.add(bean.getTagName());
        }
        initLanguagePicker();

    }

    /**
     * Builds a one-level picker over mSelectDatas with a custom layout titled setting_text_3. OK
     * calls returnData, which delivers the current index to onOptionsSelect, and then dismisses.
     * Cancel only dismisses, so nothing is sent.
     */
    private void initSelectPicker() {
        mSelectOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {//条件选择器初始化
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the picker index and is valid for mSelectBeans because both lists
                // were filled in the same order. For example, index 2 gives id "3", which becomes
                // screen code 3.
                String id = mSelectBeans.get(options1).getId();
                int type = -1;
                switch (id) {
                    case "1":
                        type = 1;
                        break;
                    case "2":
                        type = 2;
                        break;
                    case "3":
                        type = 3;
                        break;
                    case "4":
                        type = 4;
                        break;
                }
                // Sends the screen code in slot 6 only. The row label is not changed here;
                // setDatas updates it when the reply arrives.
                getPresenter().setSettings("", "", "", "", "", type + "", "", "", "", "");
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvTitle = v.findViewById(R.id.tvTitle);
                TextView tvOk = v.findViewById(R.id.tvOk);
                TextView tvCancel = v.findViewById(R.id.tvCancel);
                tvTitle.setText(getString(R.string.setting_text_3));

                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mSelectOptions.returnData();
                        mSelectOptions.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mSelectOptions.dismiss();
                    }
                });
            }
        })
                .isDialog(false)
                .build();
        // Loads the single column of labels and shows the picker at once.
        mSelectOptions.setPicker(mSelectDatas);//一级选择器
        mSelectOptions.show();
    }

    /**
     * Same flow as initSelectPicker, titled setting_text_4 and built over mStatusDatas.
     */
    private void initStatusPicker() {
        mStatusOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {//条件选择器初始化
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Picking id "1" (setting_select_text_5) sends state 2, and picking id "2"
                // (setting_select_text_4) sends state 1. This agrees with initViews, which shows
                // setting_select_text_4 for state 1.
                String id = mStatusBeans.get(options1).getId();
                int type = -1;
                switch (id) {
                    case "1":
                        type = 2;
                        break;
                    case "2":
                        type = 1;
                        break;
                }
                // State code goes in slot 8, and every other slot is empty.
                getPresenter().setSettings("", "", "", "", "", "", "", type + "", "", "");
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvTitle = v.findViewById(R.id.tvTitle);
                TextView tvOk = v.findViewById(R.id.tvOk);
                TextView tvCancel = v.findViewById(R.id.tvCancel);
                tvTitle.setText(getString(R.string.setting_text_4));

                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mStatusOptions.returnData();
                        mStatusOptions.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mStatusOptions.dismiss();
                    }
                });
            }
        })
                .isDialog(false)
                .build();
        mStatusOptions.setPicker(mStatusDatas);//一级选择器
        mStatusOptions.show();
    }

    /**
     * Same flow as the other pickers, titled setting_text_9 and built over mLanguageDatas. Its
     * selection also raises isLanguage.
     */
    private void initLanguagePicker() {
        mLanguageOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {//条件选择器初始化
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String id = mLanguageBeans.get(options1).getId();
                int type = -1;
                switch (id) {
                    case "1":
                        type = 1;
                        break;
                    case "2":
                        type = 2;
                        break;
                    case "3":
                        type = 3;
                        break;
                    case "4":
                        type = 4;
                        break;
                    case "5":
                        type = 5;
                        break;
                }
                // Marks the next setSettings reply as a language change so it posts
                // CHANGE_LANGUAGE instead of repainting. The flag is raised before the request
                // goes out, so it is already set when the reply is handled.
                isLanguage = true;
                // Language code goes in slot 4.
                getPresenter().setSettings("", "", "", type + "", "", "", "", "", "", "");
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvTitle = v.findViewById(R.id.tvTitle);
                TextView tvOk = v.findViewById(R.id.tvOk);
                TextView tvCancel = v.findViewById(R.id.tvCancel);
                tvTitle.setText(getString(R.string.setting_text_9));

                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData must run before dismiss so that onOptionsSelect receives the
                        // chosen index.
                        mLanguageOptions.returnData();
                        mLanguageOptions.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mLanguageOptions.dismiss();
                    }
                });
            }
        })
                .isDialog(false)
                .build();
        mLanguageOptions.setPicker(mLanguageDatas);//一级选择器
        mLanguageOptions.show();
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void getSettings(SettingsBean settingsBean) {
        mSettingBean = settingsBean;
        initViews();
    }

    /**
     * Latest settings from the server, null until the first reply. Every getSettings and
     * setSettings reply replaces it, and setDatas and refreshText read it.
     */
    SettingsBean mSettingBean;

    /**
     * One-shot flag raised by the language picker and cleared by the next setSettings reply.
     */
    boolean isLanguage;

    @Override
    public void setSettings(SettingsBean settingsBean) {
        mSettingBean = settingsBean;
        SPUtil.put("isShowFlag", "0".equals(mSettingBean.getSendReadMark()));
        if (isLanguage) {
            isLanguage = false;
            EventBusUtils.post(MEventBus.CHANGE_LANGUAGE, mSettingBean.getLanguage());
        } else {
            setDatas();
            LogUtils.i("setSettings","setSettings");
            EventBusUtils.post(MEventBus.REFRESH_NEAR_BY_PEOPLE, null);
        }
    }

    /**
     * Repaints the values from mSettingBean the same way initViews does but attaches no listeners,
     * and returns early if no bean is held. The age strings also go through Integer.parseInt here,
     * so non-numeric ages throw.
     */
    public void setDatas() {
        if (mSettingBean == null) {
            return;
        }
        int screen = mSettingBean.getScreen();
        int state = mSettingBean.getState();
        String startAge = mSettingBean.getStartAge();
        String stopAge = mSettingBean.getStopAge();
        int language = mSettingBean.getLanguage();
        stvSelect.setRightString(screen == 1 ? getString(R.string.setting_select_text_1) : screen == 2 ? getString(R.string.setting_select_text_2) :
                screen == 3 ? getString(R.string.setting_select_text_3) : getString(R.string.setting_select_text_4));
        stvStatus.setRightString(state == 1 ? getString(R.string.setting_select_text_4) : getString(R.string.setting_select_text_5));
        mLeftValue = Integer.parseInt(startAge);
        mRightValue = Integer.parseInt(stopAge);
        // Moves both thumbs to the bounds the server returned, so the bar reflects what was
        // stored.
        mAgeSeekBar.setValue(mLeftValue, mRightValue);
        stvLanguage.setRightString(language == 1 ? getString(R.string.setting_select_text_6) : language == 2 ? getString(R.string.setting_select_text_7) :
                language == 3 ? getString(R.string.setting_select_text_8) : language == 4 ? getString(R.string.setting_select_text_9) : language == 5 ? getString(R.string.setting_select_text_10) : getString(R.string.setting_select_text_6));
        stvBroadcast.setSwitchIsChecked("0".equals(mSettingBean.getRadioBro()));
        stvConversation.setSwitchIsChecked("0".equals(mSettingBean.getTemporaryConversation()));
        stvShowZanCount.setSwitchIsChecked("0".equals(mSettingBean.getDisplayHandCount()));
        stvCanFindById.setSwitchIsChecked("0".equals(mSettingBean.getAccountSearch()));
        stvSendReadFlag.setSwitchIsChecked("0".equals(mSettingBean.getSendReadMark()));
    }

    @Override
    public void mEventBus(EventBusBean busBean) {
        switch (busBean.getCode()) {
            case MEventBus.DELETE_ACCOUNT_SUCCESS:
                // Stored user info is removed before the login screen is started.
                SPManager.removeUserInfo();
                LoginActivity.start(getContext(), true);
                break;
            case MEventBus.REFRESH_TEXT:
                refreshText();
                break;
        }
    }

    /**
     * Re-reads every left label and heading from resources so the screen follows the current
     * language after REFRESH_TEXT. The right-hand values are re-resolved only when a bean is held.
     * Ages and switch states are left unchanged, since the ages are numeric and the switches hold
     * no text.
     */
    private void refreshText() {
        tvText1.setText(getString(R.string.setting_text_1));
        tvText2.setText(getString(R.string.setting_text_2));
        stvSelect.setLeftString(getString(R.string.setting_text_3));
        stvStatus.setLeftString(getString(R.string.setting_text_4));
        tvText3.setText(getString(R.string.setting_text_5));
        tvText4.setText(getString(R.string.setting_text_6));
        stvBroadcast.setLeftString(getString(R.string.setting_text_7));
        stvConversation.setLeftString(getString(R.string.setting_text_8));
        stvLanguage.setLeftString(getString(R.string.setting_text_9));
        tvText5.setText(getString(R.string.setting_text_10));
        stvShowZanCount.setLeftString(getString(R.string.setting_text_11));
        stvCanFindById.setLeftString(getString(R.string.setting_text_12));
        stvSendReadFlag.setLeftString(getString(R.string.setting_text_13));
        stvSetPwd.setLeftString(getString(R.string.setting_text_14));
        stvChangePwd.setLeftString(getString(R.string.setting_text_15));
        stvChangePhone.setLeftString(getString(R.string.setting_text_16));
        stvBlackList.setLeftString(getString(R.string.setting_text_17));
        tvDeleteAccount.setText(getString(R.string.setting_text_18));

        // Uses the same code-to-label rules as initViews, with fallbacks to setting_select_text_4
        // for screen and setting_select_text_6 for language.
        if (mSettingBean != null) {
            int screen = mSettingBean.getScreen();
            int state = mSettingBean.getState();
            int language = mSettingBean.getLanguage();
            stvSelect.setRightString(screen == 1 ? getString(R.string.setting_select_text_1) : screen == 2 ? getString(R.string.setting_select_text_2) :
                    screen == 3 ? getString(R.string.setting_select_text_3) : getString(R.string.setting_select_text_4));
            stvStatus.setRightString(state == 1 ? getString(R.string.setting_select_text_4) : getString(R.string.setting_select_text_5));
            stvLanguage.setRightString(language == 1 ? getString(R.string.setting_select_text_6) : language == 2 ? getString(R.string.setting_select_text_7) :
                    language == 3 ? getString(R.string.setting_select_text_8) : language == 4 ? getString(R.string.setting_select_text_9) : language == 5 ? getString(R.string.setting_select_text_10) : getString(R.string.setting_select_text_6));
        }
    }
}
