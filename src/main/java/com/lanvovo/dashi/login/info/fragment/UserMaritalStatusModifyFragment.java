/*
 * Offers marital-status choices as a single-select list and sends the chosen code to the server
 * through the activity-scoped UserInformationViewModel. getOptions builds the list,
 * getSelectedData reports the current value from the view model, and onOptionSelected passes a
 * pick to saveSelectedOption. The viewModel field is null until initData assigns it, so both
 * getSelectedData and saving depend on initData having run. Only a successful response updates the
 * shared marital-status LiveData and closes the page; every other outcome shows a toast and leaves
 * the page open.
 */
package com.lanvovo.dashi.login.info.fragment;

import android.app.Activity;
import android.content.res.Resources;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.info.BaseSingleOptionFragment;
import com.lanvovo.dashi.login.info.UserInformationViewModel;
import com.lanvovo.dashi.login.info.model.SingleSelectOptionModel;
import com.lanvovo.dashi.service.base.MaritalStatusEnum;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改婚姻状况页面
 */
@Route(path = "/login/user/information/marital_status")
public class UserMaritalStatusModifyFragment extends BaseSingleOptionFragment {
    /**
     * Passed as the second argument of updateUserInfo on each save.
     */
    private static final String CLASS_NAME = UserMaritalStatusModifyFragment.class.getName();

    /**
     * Obtained per host activity, so other fragments of the same activity share this instance and
     * its LiveData.
     */
    private UserInformationViewModel viewModel;

    @Override
    public List<SingleSelectOptionModel> getOptions() {
        // getContext() is null when the fragment is not attached, so the list can only be built
        // while attached.
        Resources resources = getContext().getResources();
        ArrayList<SingleSelectOptionModel> optionItemModelArrayList = new ArrayList<>();

        // Each option holds a label, an initial selected flag and the enum code as item data;
        // saveSelectedOption later casts that data back to int.
        optionItemModelArrayList.add(new SingleSelectOptionModel(resources.getString(R.string.base_marital_status_married), false, MaritalStatusEnum.MARRIED.getCode()));
        optionItemModelArrayList.add(new SingleSelectOptionModel(resources.getString(R.string.base_marital_status_bachelordom), false, MaritalStatusEnum.BACHELORDOM.getCode()));
        optionItemModelArrayList.add(new SingleSelectOptionModel(resources.getString(R.string.base_marital_status_in_love), false, MaritalStatusEnum.IN_LOVE.getCode()));
        // The not-selected entry is the only option that starts flagged as selected.
        optionItemModelArrayList.add(new SingleSelectOptionModel(resources.getString(R.string.base_user_not_select), true, MaritalStatusEnum.NO_SELECT.getCode()));
        return optionItemModelArrayList;
    }

    @Override
    public Object getSelectedData() {
        // May be null if the LiveData has never been given a value.
        return viewModel.getMaritalStatusLiveData().getValue();
    }

    @Override
    public void onOptionSelected(SingleSelectOptionModel optionItemModel) {
        saveSelectedOption(optionItemModel);
    }

    @Override
    public void initTopBar(TopBar topBar) {
        topBar.setTitle(R.string.login_user_edit_information_marital_status);
        // The subscription is bound to this fragment's lifecycle through AutoDisposeUtils, so it
        // ends with the fragment.
        RxViews.clicks(topBar.getBackButton(), getHostActivity())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity o) throws Exception {
                        closePage();
                    }
                });
    }

    @Override
    public void initData() {
        // 初始化model
        viewModel = ViewModelProviders
                .of(getHostActivity())
                .get(UserInformationViewModel.class);
    }

    private void saveSelectedOption(SingleSelectOptionModel optionItemModel) {
        // The item data holds the boxed code placed there by getOptions, so the cast unboxes it;
        // picking MARRIED yields MaritalStatusEnum.MARRIED.getCode().
        final int maritalStatus = (int) optionItemModel.getItemData();

        // Only the eighth argument carries a value and the other profile fields are left null, so
        // this request changes only the marital status.
        viewModel
                .updateUserInfo(getContext(), CLASS_NAME, null, null, null, null, null, maritalStatus)
                .compose(SchedulerUtils.io())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel model) throws Exception {
                        // A null response is treated as a failure.
                        if (model == null) {
                            ToastUtils.showToast(getContext(), R.string.login_user_edit_information_modify_fail);
                            return;
                        }

                        if (model.success()) {
                            // The shared LiveData changes only after the server confirms, so
                            // observers elsewhere in the activity never see an unsaved value.
                            viewModel.getMaritalStatusLiveData().setValue(maritalStatus);
                            closePage();
                        } else {
                            // Falls back to the generic failure text when the server sends no
                            // message.
                            if (model.isMsgNull()) {
                                ToastUtils.showToast(getContext(), R.string.login_user_edit_information_modify_fail);
                            } else {
                                ToastUtils.showToast(getContext(), model.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On an error the page stays open, so the user can pick again and retry.
                        ToastUtils.showToast(getContext(), R.string.login_user_edit_information_modify_fail);
                    }
                });
    }
}
