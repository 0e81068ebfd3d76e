/*
 * Shows the user's call records in a paged list and, when the first page comes back empty for a
 * user who is not a teacher, replaces it with a teacher list headed by an empty-state card. Every
 * request goes through CallApi on an IO scheduler, comes back on the main thread and is tied to
 * the fragment's lifecycle provider. Results land in the inherited items, adapter and
 * handleListResponse. Row taps route out through AnswerService and UCenterService, which onCreate
 * resolves, and the empty card's action reloads a random teacher list.
 */
package com.lanvovo.dashi.call.callrecord;

import android.os.Bundle;
import android.view.View;

import com.lanvovo.dashi.call.CallApi;
import com.lanvovo.dashi.call.CallRouter2;
import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.model.CallRecordModel;
import com.lanvovo.dashi.call.model.EmptyCallModel;
import com.lanvovo.dashi.call.sort.CallTeacherModel;
import com.lanvovo.dashi.call.sort.TeacherListAdapter;
import com.lanvovo.dashi.call.viewbinder.CallRecordViewBinder;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.base.card.CornerBottomsAdapter;
import com.talvavan.lingjidashi.base.lib.base.card.CornerTopsAdapter;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardBottomModel;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardTopModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public class CallRecordListFragment extends BaseRvFragment {
    /**
     * Resolved by route path in onCreate; either may be null, so every use checks it first.
     */
    private AnswerService answerService;
    private UCenterService uCenterService;

    /**
     * Asks the server to delete the record by its id; success or failure is reported with a toast,
     * and the row leaves the list only when the response counts as a success.
     */
    private void deleteRecord(final CallRecordModel callRecordModel) {
        CallApi.deleteCallRecord(getContext(), getClass().getName(), callRecordModel.getId())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDisposeOn(getProvider()))
                .subscribe(model -> onDeleteResult(callRecordModel, model), this::onDeleteError);
    }

    private void onDeleteResult(CallRecordModel callRecordModel, HttpModel model) throws Exception {
        if (HttpResultUtils.isSuccess(model)) {
            ToastUtils.showToast(getContext(), R.string.call_delete_success);
            // The index is read before removal because notifyItemRemoved needs the row's old
            // position; for a record at position 3, the adapter removes position 3 and later rows
            // move up.
            int index = items.indexOf(callRecordModel);
            items.remove(callRecordModel);
            adapter.notifyItemRemoved(index);
        } else {
            ToastUtils.showToast(getContext(), R.string.call_delete_failure);
        }
    }

    private void onDeleteError(Throwable throwable) throws Exception {
        ToastUtils.showToast(getContext(), R.string.call_delete_failure);
    }

    /**
     * The type argument is not used; the free consulting room is created for toUid with no extra
     * options.
     */
    private void openConsultingRoom(int type, String toUid) {
        if (answerService != null) {
            answerService.routerFreeConsultingRoomAutoCreate(getProvider(), toUid, null);
        }
    }

    private void openTeacherCenter(String teacherUid) {
        if (uCenterService != null) {
            // The uid is stored in CallRouter2 before navigating, so it is already set when the
            // user center opens.
            CallRouter2.setTeacherUid(teacherUid);
            uCenterService.goUCenter(teacherUid);
        }
    }

    /**
     * Returns null as the Kotlin Unit result the callback type expects.
     */
    private Unit loadRandomTeachers() {
        loadTeachers(true);
        return null;
    }

    public static CallRecordListFragment newInstance(Bundle bundle) {
        CallRecordListFragment fragment = new CallRecordListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * random chooses between the random teacher list used by the refresh action and the default
     * list loaded after an empty record list.
     */
    private void loadTeachers(boolean random) {
        // The teacher list is treated as page 1, however far the record list had been paged.
        currentPage = 1;
        CallApi.getCallTeacherList(getContext(), getClass().getName(), random)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDisposeOn(getProvider()))
                .subscribe(new Consumer<HttpModel<HttpListModel<CallTeacherModel>>>() {
                    @Override
                    public void accept(HttpModel<HttpListModel<CallTeacherModel>> model) throws Exception {
                        handleListResponse(model);
                        // Both inserts go to position 0, so the final order is the empty card,
                        // then the card top, the teachers, and the card bottom appended last.
                        items.add(0, new BaseCardTopModel());
                        items.add(0, new EmptyCallModel());
                        items.add(new BaseCardBottomModel());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network error, null is passed so the base class handles it as a
                        // failed load.
                        handleListResponse(null);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.call_record_list_layout;
    }

    @Override
    public void onBindView(View inflatedView) {
        super.onBindView(inflatedView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        answerService = (AnswerService) ServiceRouter.getService("/answers/main");
        uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
    }

    @Override
    protected void loadData() {
        // Loads the page of call records given by the inherited currentPage counter.
        CallApi.getCallRecordList(getContext(), getClass().getName(), currentPage)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDisposeOn(getProvider()))
                .subscribe(new Consumer<HttpModel<HttpListModel<CallRecordModel>>>() {
                    @Override
                    public void accept(HttpModel<HttpListModel<CallRecordModel>> model) throws Exception {
                        // Only page 1 is checked for emptiness; any later page, empty or not, goes
                        // straight to handleListResponse.
                        if (HttpModel.dataSuccess(model) && currentPage == 1) {
                            HttpListModel<CallRecordModel> data = model.getData();
                            // No call records: unless the user is a teacher, show a teacher list instead
                            if (data == null || ListStringUtils.isListEmpty(data.getList())) {
                                // Refresh and load-more are switched off because the screen now
                                // shows the empty state instead of a pageable record list.
                                refreshLayout.setEnableLoadMore(false);
                                refreshLayout.setEnableRefresh(false);
                                // Teachers keep the empty record list. Other users get the teacher
                                // list instead, and the return skips handleListResponse so the
                                // empty records are never applied.
                                if (!UserLoginStore.isTeacher()) {
                                    loadTeachers(false);
                                    return;
                                }
                            }
                        }
                        handleListResponse(model);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleListResponse(null);
                    }
                });
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        // Each model class gets its own binder, so one list can mix records, teachers, the empty
        // card and card corners.
        adapter.register(CallRecordModel.class, new CallRecordViewBinder(getHostActivity(), this::openConsultingRoom, this::deleteRecord));
        adapter.register(CallTeacherModel.class, new TeacherListAdapter(getHostActivity(), true, this::openTeacherCenter));
        // The empty card's action goes through RefreshTeachersAction, which calls refreshTeachers
        // on this fragment.
        adapter.register(EmptyCallModel.class, new EmptyCallViewBinder(new RefreshTeachersAction(this)));
        adapter.register(BaseCardTopModel.class, new CornerTopsAdapter());
        adapter.register(BaseCardBottomModel.class, new CornerBottomsAdapter());
    }

    /**
     * Public so RefreshTeachersAction can call it; it reloads a random teacher list and returns
     * null as the Kotlin Unit result.
     */
    public Unit refreshTeachers() {
        loadRandomTeachers();
        return null;
    }
}
