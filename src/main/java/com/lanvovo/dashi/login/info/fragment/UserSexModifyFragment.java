/*
 * Offers two sex choices as a single-select list and sends the pick to the server through the
 * activity-scoped UserInformationViewModel. getOptions builds the list, getSelectedData reads the
 * current value from the view model, and onOptionSelected hands a pick to saveSex. The viewModel
 * field is assigned only in initData, so reading or saving before that would fail on null. Only a
 * successful response writes the new code into the shared sex LiveData and closes the page;
 * failures show a toast and keep the page open.
 */
package com.lanvovo.dashi.login.info.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.info.BaseSingleOptionFragment;
import com.lanvovo.dashi.login.info.UserInformationViewModel;
import com.lanvovo.dashi.login.info.model.SingleSelectOptionModel;
import com.lanvovo.dashi.service.base.SexEnum;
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
 * 修改性别页面
 */
@Route(path = "/login/user/information/sex")
public class UserSexModifyFragment extends BaseSingleOptionFragment {
    /**
     * Given as the second argument of updateUserInfo when saving.
     */
    private static final String CLASS_NAME = UserSexModifyFragment.class.getName();

    /**
     * Shared per host activity, so other fragments of that activity see the same sex LiveData.
     */
    private UserInformationViewModel viewModel;

    @Override
    public List<SingleSelectOptionModel> getOptions() {
        // getContext() returns null when the fragment is detached, so the options can only be
        // built while attached.
        Context context = getContext();
        Resources resources = context.getResources();
        ArrayList<SingleSelectOptionModel> optionItemModelArrayList = new ArrayList<>();

        // Unlike the marital-status list, no option here starts flagged as selected and there is
        // no not-selected entry.
        optionItemModelArrayList.add(new SingleSelectOptionModel(resources.getString(R.string.login_sex_male), false, SexEnum.MALE.getCode()));
        optionItemModelArrayList.add(new SingleSelectOptionModel(resources.getString(R.string.login_sex_female), false, SexEnum.FEMALE.getCode()));
        return optionItemModelArrayList;
    }

    @Override
    public Object getSelectedData() {
        // Null until something sets the sex LiveData.
        return viewModel.getSexLiveData().getValue();
    }

    @Override
    public void onOptionSelected(SingleSelectOptionModel optionItemModel) {
        saveSex(optionItemModel);
    }

    @Override
    public void initTopBar(TopBar topBar) {
        topBar.setTitle(R.string.login_user_edit_information_sex);
        // The back-button subscription ends with this fragment through AutoDisposeUtils.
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

    private void saveSex(SingleSelectOptionModel optionItemModel) {
        // Unboxes the SexEnum code stored as item data by getOptions; choosing FEMALE yields
        // SexEnum.FEMALE.getCode().
        final int sex = (int) optionItemModel.getItemData();

        // The sex goes in the sixth argument and every other profile field stays null, so only the
        // sex is changed.
        viewModel
                .updateUserInfo(getContext(), CLASS_NAME, null, null, null, sex, null, null)
                .compose(SchedulerUtils.io())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel model) throws Exception {
                        // A null response counts as a failure.
                        if (model == null) {
                            ToastUtils.showToast(getContext(), R.string.login_user_edit_information_modify_fail);
                            return;
                        }

                        if (model.success()) {
                            // The shared LiveData is updated only after the server accepts the
                            // change, then the page closes.
                            viewModel.getSexLiveData().setValue(sex);
                            closePage();
                        } else {
                            // Uses the generic failure text when the server gives no message of
                            // its own.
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
                        // Errors keep the page open, so the user can select again to retry.
                        ToastUtils.showToast(getContext(), R.string.login_user_edit_information_modify_fail);
                    }
                });
    }
}
