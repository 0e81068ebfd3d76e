/*
 * Shows a paged list of teachers for a category, with a flag that chooses between the
 * famous-teacher list and the regular one. The flag comes from the fragment arguments and is read
 * in initData, which also looks up the two router services. loadData requests the current page,
 * drops rows without a teacher and passes the result to handleListResponse. bindAdapter wires each
 * row's clicks either to a teacher page or to a free consulting room.
 */
package com.lanvovo.dashi.answer.category.fragment;

import android.os.Bundle;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.category.item.CateListViewBinder;
import com.lanvovo.dashi.answer.category.model.ServerCategoryTeacherListModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.functions.Consumer;

/**
 * Description：通用老师列表
 */
public class NewFamousFragment extends BaseRvFragment {
    private static final String TAG = "NewFamousFragment";

    /**
     * Stays false when no arguments were set; it selects both the request made in loadData and
     * which teacher page goToTeacher opens.
     */
    private boolean famousTeacher;

    /**
     * Both services are fetched by router path in initData and may be null, so every use checks
     * first.
     */
    private UCenterService uCenterService;
    private AnswerService answerService;

    /**
     * Stores the flag under the same key initData reads, so it is kept with the fragment's
     * arguments rather than passed to a constructor.
     */
    public static NewFamousFragment newInstance(boolean famous) {
        NewFamousFragment fragment = new NewFamousFragment();
        Bundle args = new Bundle();
        args.putBoolean("extra_famous_teacher", famous);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the famous or the regular teacher page according to the flag, then also calls
     * goTeaService with a null third argument when that service was found.
     */
    private void goToTeacher(String teacherUid, String serviceId) {
        if (famousTeacher) {
            AnswerNavigator.openFamousTeacher(getContext(), teacherUid);
        } else {
            AnswerNavigator.openTeacher(getContext(), teacherUid);
        }
        if (uCenterService != null) {
            uCenterService.goTeaService(teacherUid, serviceId, null);
        }
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            famousTeacher = bundle.getBoolean("extra_famous_teacher");
        }
        uCenterService = (UCenterService) RouterHelper.ServiceRouter.getService("/ucenters/main");
        answerService = (AnswerService) RouterHelper.ServiceRouter.getService("/answers/main");
    }

    @Override
    protected void loadData() {
        //领域下的老师列表 接口
        AnswerHttpApi.getCategoryItems(getContext(), TAG, famousTeacher, currentPage)
                .compose(SchedulerUtils.ioMain())
                .as(AutoDisposeUtils.autoDisposable(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel<HttpListModel<ServerCategoryTeacherListModel.CategoryItem>>>() {
                    @Override
                    public void accept(HttpModel<HttpListModel<ServerCategoryTeacherListModel.CategoryItem>> response) throws Exception {
                        // Filtering runs only for a successful response with a non-null list;
                        // otherwise the response reaches handleListResponse unchanged.
                        if (response.getData() != null && response.success() && response.getData().getList() != null) {
                            //过滤teacher空数据
                            for (int i = 0; i < response.getData().getList().size(); i++){
                                if (response.getData().getList().get(i).getTeacher() == null){
                                    response.getData().getList().remove(i);
                                    // Removing shifts the next row into index i, so i is stepped
                                    // back to check it again. For rows [A, B, C, D] where B and C
                                    // have no teacher, B is removed at i=1, C moves to index 1,
                                    // and is then removed on the recheck; without the decrement C
                                    // would be skipped.
                                    i--;
                                }
                            }
                        }
                        handleListResponse(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request is passed on as a null response.
                        handleListResponse(null);
                    }
                });
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        adapter.register(ServerCategoryTeacherListModel.CategoryItem.class, new CateListViewBinder(getHostActivity(), new CateListViewBinder.ItemClickCallback() {
            @Override
            public void onTeacherClick(String teacherId, String serviceId) {
                goToTeacher(teacherId, serviceId);
            }

            @Override
            public void onConsultClick(String teacherId, String qCategoryId) {
                // Only the teacher id is passed on; qCategoryId from the callback is not used
                // here.
                if (answerService != null) {
                    answerService.routerFreeConsultingRoomAutoCreate(getLifecycleOwner(), teacherId, null);
                }
            }
        }));
    }
}
