/*
 * Lets the user choose a marital status from a fixed single-choice list and saves the choice as
 * soon as it is made. The base single-option fragment gets its options, current selection and top
 * bar through the overridden hooks. Selecting an option sends that option's status code through
 * the activity-scoped UserInformationViewModel. On success, the new code is stored in the view
 * model and the page closes.
 */
package com.lanvovo.dashi.login.gm.info.fragment;

import android.app.Activity;
import android.content.res.Resources;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.gm.R;
import com.lanvovo.dashi.login.gm.UserInformationViewModel;
import com.lanvovo.dashi.login.gm.base.BaseSingleOptionFragment;
import com.lanvovo.dashi.login.gm.model.SingleSelectOptionModel;
import com.lanvovo.dashi.service.base.MaritalStatusEnum;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 用户婚姻状态修改类 </p>
 *
 */
@Route(path = "/login_gm/user/information/marital_status")
public class UserMaritalStatusModifyFragment extends BaseSingleOptionFragment {
    /**
     * Passed as the request tag to updateUserInfo.
     */
    private static final String TAG = UserMaritalStatusModifyFragment.class.getName();

    private UserInformationViewModel viewModel;

    /**
     * The item data must be the Integer code placed there by getOptions, otherwise the int cast
     * throws. For example, picking the married entry sends MaritalStatusEnum.MARRIED.getCode() as
     * the last argument, and every other field is null.
     */
    private void saveMaritalStatus(final SingleSelectOptionModel selectedOption) {
        final int maritalStatus = (int) selectedOption.getItemData();
        viewModel.updateUserInfo(getContext(), TAG, null, null, null, null, null, maritalStatus)
                .compose(SchedulerUtils.applySchedulers())
                .as(RxLifecycle.bind(this))
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel response) throws Exception {
                        // A null response is treated as a failure and shows the generic failure
                        // message.
                        if (response == null) {
                            ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_fail);
                            return;
                        }
                        // Storing the code before pop lets the previous screen, which shares this
                        // view model, read the new status.
                        if (response.success()) {
                            viewModel.getMaritalStatus().setValue(maritalStatus);
                            pop();
                        } else {
                            // The server's own message is shown when there is one; otherwise the
                            // generic failure text is used.
                            if (response.isMsgNull()) {
                                ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_fail);
                            } else {
                                ToastUtils.show(getContext(), response.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_fail);
                    }
                });
    }

    @Override
    public void initParams() {
        // getSelectedData and saveMaritalStatus both read viewModel, so they depend on this having
        // run first.
        viewModel = ViewModelProviders.of(getActivity()).get(UserInformationViewModel.class);
    }

    @Override
    public Object getSelectedData() {
        // Returns the stored status code, which is null if the LiveData was never set.
        return viewModel.getMaritalStatus().getValue();
    }

    @Override
    public List<SingleSelectOptionModel> getOptions() {
        // Builds four options in a fixed order, each carrying its enum code as item data. The
        // second constructor argument is true only for the not-selected entry.
        Resources resources = getContext().getResources();
        List<SingleSelectOptionModel> result = new ArrayList<>();
        result.add(new SingleSelectOptionModel(resources.getString(R.string.base_marital_status_married),
                false, MaritalStatusEnum.MARRIED.getCode()));
        result.add(new SingleSelectOptionModel(resources.getString(R.string.base_marital_status_bachelordom),
                false, MaritalStatusEnum.BACHELORDOM.getCode()));
        result.add(new SingleSelectOptionModel(resources.getString(R.string.base_marital_status_in_love),
                false, MaritalStatusEnum.IN_LOVE.getCode()));
        result.add(new SingleSelectOptionModel(resources.getString(R.string.base_user_not_select),
                true, MaritalStatusEnum.NO_SELECT.getCode()));
        return result;
    }

    @Override
    public void initTopBar(TopBar topBar) {
        topBar.setTitle(R.string.login_user_edit_information_marital_status);
        // Back-button clicks are bound to this fragment's lifecycle and close the page.
        RxViews.clicks(topBar.getLeftButton(), getActivity())
                .as(RxLifecycle.bind(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity activity) throws Exception {
                        pop();
                    }
                });
    }

    @Override
    public void onOptionSelected(SingleSelectOptionModel selectedOption) {
        // Every selection is saved at once, even if it matches the current value.
        saveMaritalStatus(selectedOption);
    }
}
