/*
 * Lets the user pick a working status from a fixed list and saves the choice to the server as soon
 * as it is tapped. getOptions builds one option per working status, each carrying its status code
 * as item data. A tap arrives in onOptionSelected, which hands the option to saveWorkingStatus.
 * That method sends the code through the activity-scoped UserInformationViewModel and, on success,
 * writes it into the shared working-status LiveData before closing the page; on failure it only
 * shows a toast and keeps the page open. initData must run before the other callbacks, since they
 * all use the view model it assigns.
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
import com.lanvovo.dashi.service.base.WorkingStatusEnum;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/login/user/information/working_status")
public class UserWorkingStatusModifyFragment extends BaseSingleOptionFragment {
    /**
     * Fully qualified class name, passed as the second argument of updateUserInfo.
     */
    private static final String TAG = UserWorkingStatusModifyFragment.class.getName();

    private UserInformationViewModel viewModel;


    /**
     * 保存数据
     */
    private void saveWorkingStatus(SingleSelectOptionModel itemModel) {
        // The cast unboxes itemData, so it must hold an Integer, or this line throws
        // ClassCastException. status is final so the callback below can capture it.
        final int status = (int) itemModel.getItemData();
        // Only the working status argument (the seventh) is filled, and the other profile
        // arguments are passed as null. The subscription is bound through AutoDisposeUtils to this
        // fragment's lifecycle.
        viewModel.updateUserInfo(getContext(), TAG, null, null, null, null, status, null)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel httpModel) throws Exception {
                        // A null response is handled the same way as a failed update.
                        if (httpModel == null) {
                            ToastUtils.showRes(getContext(), R.string.login_user_edit_information_modify_fail);
                            return;
                        }
                        if (httpModel.success()) {
                            // Writing to the activity-scoped LiveData lets other observers of the
                            // shared view model see the new status, and it is set before this page
                            // is popped.
                            viewModel.getWorkingStatusLiveData().setValue(status);
                            pop();
                        } else {
                            // Shows the server's message when there is one, and otherwise the
                            // generic failure text.
                            if (httpModel.isMsgNull()) {
                                ToastUtils.showRes(getContext(), R.string.login_user_edit_information_modify_fail);
                            } else {
                                ToastUtils.showText(getContext(), httpModel.getMsg());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any stream error, such as a network failure, shows the generic failure
                        // text, and the page stays open so the user can choose again.
                        ToastUtils.showRes(getContext(), R.string.login_user_edit_information_modify_fail);
                    }
                });
    }

    @Override
    public List<SingleSelectOptionModel> getOptions() {
        // getContext() is dereferenced directly, so this must only be called while the fragment is
        // attached.
        final Resources resources = getContext().getResources();
        final ArrayList<SingleSelectOptionModel> options = new ArrayList<>();
        // Each option's item data is the WorkingStatusEnum code that saveWorkingStatus later
        // sends. The boolean is the option's starting isSelect flag, which
        // SingleSelectOptionViewBinder reads to show or hide the select icon.
        options.add(new SingleSelectOptionModel(resources.getString(R.string.base_user_not_select), false, WorkingStatusEnum.NO_SELECT.getCode()));
        options.add(new SingleSelectOptionModel(resources.getString(R.string.base_working_status_wait_job), false, WorkingStatusEnum.WAIT_JOB.getCode()));
        options.add(new SingleSelectOptionModel(resources.getString(R.string.base_working_status_student), false, WorkingStatusEnum.STUDENT.getCode()));
        options.add(new SingleSelectOptionModel(resources.getString(R.string.base_working_status_white_collar), true, WorkingStatusEnum.WHITE_COLLAR.getCode()));
        options.add(new SingleSelectOptionModel(resources.getString(R.string.base_working_status_civil_servant), true, WorkingStatusEnum.CIVIL_SERVANT.getCode()));
        options.add(new SingleSelectOptionModel(resources.getString(R.string.base_working_status_personal_business), true, WorkingStatusEnum.PERSONAL_BUSINESS.getCode()));
        options.add(new SingleSelectOptionModel(resources.getString(R.string.base_working_status_company_executives), true, WorkingStatusEnum.COMPANY_EXECUTIVES.getCode()));
        options.add(new SingleSelectOptionModel(resources.getString(R.string.base_working_status_retired), true, WorkingStatusEnum.RETIRED.getCode()));

        return options;
    }

    @Override
    public Object getSelectedData() {
        // Returns the LiveData's current value, which is null if no value has been set yet.
        return viewModel.getWorkingStatusLiveData().getValue();
    }

    @Override
    public void onOptionSelected(SingleSelectOptionModel selectOptionItemModel) {
        // A selection is saved at once, with no separate confirm step.
        saveWorkingStatus(selectOptionItemModel);
    }

    @Override
    public void initTopBar(TopBar topBar) {
        topBar.setTitle(R.string.login_user_edit_information_working_status);

        // The back view only pops the page and saves nothing.
        RxViews.clicksWithActivity(topBar.getBackView(), getActivity())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity activity) throws Exception {
                        pop();
                    }
                });
    }

    @Override
    public void initData() {
        // The view model is scoped to the host activity, so fragments of that activity share one
        // instance and its working-status LiveData. Scoping it to this fragment would keep the
        // saved value from reaching the other fragments.
        viewModel = ViewModelProviders.of(getActivity()).get(UserInformationViewModel.class);
    }
}
