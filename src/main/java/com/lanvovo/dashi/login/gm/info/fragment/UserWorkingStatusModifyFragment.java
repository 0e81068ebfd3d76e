/*
 * Shows a single-choice list of working statuses and sends the chosen one to the server. The
 * list's entries come from getOptions, and the current value is read from and written back to the
 * activity-scoped UserInformationViewModel. When an option is picked, onOptionSelected passes it
 * to saveWorkingStatus, which posts only the status through updateUserInfo. The view model's value
 * is updated, and the screen closed, only when the response reports success. In every other case
 * the screen stays open and a toast is shown.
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
import com.lanvovo.dashi.service.base.WorkingStatusEnum;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/login_gm/user/information/working_status")
public class UserWorkingStatusModifyFragment extends BaseSingleOptionFragment {
    /**
     * Used as the tag argument for updateUserInfo, so the request can be told apart from those of
     * other screens.
     */
    private static final String TAG = UserWorkingStatusModifyFragment.class.getName();
    /**
     * Set in initParams, which must run before any other method here reads it.
     */
    private UserInformationViewModel viewModel;

    @Override
    public void initParams() {
        // Scoped to the host activity, so this screen shares one view model instance with other
        // fragments of the same activity.
        viewModel = ViewModelProviders.of(getActivity()).get(UserInformationViewModel.class);
    }

    @Override
    public Object getSelectedData() {
        // Read fresh on each call, so it reflects the latest status written back by
        // saveWorkingStatus.
        return viewModel.getWorkingStatus().getValue();
    }

    @Override
    public List<SingleSelectOptionModel> getOptions() {
        Resources resources = getContext().getResources();
        // Each entry's item data is a WorkingStatusEnum code, which saveWorkingStatus later casts
        // back to an int before sending it.
        List<SingleSelectOptionModel> items = new ArrayList<>();
        items.add(new SingleSelectOptionModel(resources.getString(R.string.base_user_not_select), false, WorkingStatusEnum.NO_SELECT.getCode()));
        items.add(new SingleSelectOptionModel(resources.getString(R.string.base_working_status_wait_job), false, WorkingStatusEnum.WAIT_JOB.getCode()));
        items.add(new SingleSelectOptionModel(resources.getString(R.string.base_working_status_student), false, WorkingStatusEnum.STUDENT.getCode()));
        items.add(new SingleSelectOptionModel(resources.getString(R.string.base_working_status_white_collar), true, WorkingStatusEnum.WHITE_COLLAR.getCode()));
        items.add(new SingleSelectOptionModel(resources.getString(R.string.base_working_status_civil_servant), true, WorkingStatusEnum.CIVIL_SERVANT.getCode()));
        items.add(new SingleSelectOptionModel(resources.getString(R.string.base_working_status_personal_business), true, WorkingStatusEnum.PERSONAL_BUSINESS.getCode()));
        items.add(new SingleSelectOptionModel(resources.getString(R.string.base_working_status_company_executives), true, WorkingStatusEnum.COMPANY_EXECUTIVES.getCode()));
        items.add(new SingleSelectOptionModel(resources.getString(R.string.base_working_status_retired), true, WorkingStatusEnum.RETIRED.getCode()));
        return items;
    }

    @Override
    public void initTopBar(TopBar topBar) {
        topBar.setTitle(R.string.login_user_edit_information_working_status);
        // The click stream emits the activity, not the view, which is why the consumer below takes
        // an Activity. The binding ties the subscription to this fragment's lifecycle.
        RxViews.clicks(topBar.getBackButton(), getActivity())
                .as(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity activity) throws Exception {
                        UserWorkingStatusModifyFragment.this.goBack();
                    }
                });
    }

    @Override
    public void onOptionSelected(SingleSelectOptionModel option) {
        saveWorkingStatus(option);
    }

    private void saveWorkingStatus(final SingleSelectOptionModel option) {
        // The item data is the boxed enum code set in getOptions. The cast unboxes it and throws
        // if the stored value is not an Integer.
        int workingStatus = (int) option.getItemData();
        // Only the working status argument is filled in, and every other field argument is passed
        // as null. The schedulers are applied before the lifecycle binding.
        viewModel.updateUserInfo(getContext(), TAG, null, null, null, null, workingStatus, null)
                .compose(SchedulerUtils.applySchedulers())
                .as(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel httpModel) throws Exception {
                        // A null response is handled like a failure with no message, and the
                        // screen stays open.
                        if (null == httpModel) {
                            ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_fail);
                            return;
                        } else {
                            if (httpModel.success()) {
                                // The shared view model is written only after the server confirms
                                // success, so a failed request leaves the previously shown status
                                // unchanged.
                                viewModel.getWorkingStatus().setValue((Integer) option.getItemData());
                                goBack();
                            } else {
                                // The server's own message is shown when it has one; otherwise the
                                // generic failure text is used.
                                if (httpModel.isMsgNull()) {
                                    ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_fail);
                                } else {
                                    ToastUtils.show(getContext(), httpModel.getMsg());
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Stream errors, such as network failures, get the same generic toast as a
                        // failed response and do not close the screen.
                        ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_fail);
                    }
                });
    }
}
