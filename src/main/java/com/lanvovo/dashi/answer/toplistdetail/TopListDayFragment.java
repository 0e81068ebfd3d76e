/*
 * Shows one ranking page as a list of users for the time range returned by getTimeRange, which is
 * "day" here. initData reads the sort type from the arguments, and loadData fetches the rankings
 * for that range and sort type. loadData then hands the covers to the host TopListActivity and
 * fills the list through showUsers. bindAdapter registers a TopListAnimator as the row binder for
 * TopListNormalModel and keeps it, so onDestroy can cancel a running animation. The week and month
 * pages reuse all of this and override only getTimeRange.
 */
package com.lanvovo.dashi.answer.toplistdetail;

import android.animation.ObjectAnimator;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.main.model.ServerTopListAllModel;
import com.lanvovo.dashi.answer.main.model.TopListNormalModel;
import com.lanvovo.dashi.answer.toplistdetail.month.TopListAnimator;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TopListDayFragment extends BaseRvFragment {
    /**
     * Passed as the request tag to AnswerHttpApi.getTopListAll; because it is taken from
     * TopListDayFragment.class, the week and month subclasses send the same tag.
     */
    private static final String TAG = TopListDayFragment.class.getSimpleName();

    /**
     * Read from the "extra_top_sort_type" argument in initData; it picks the ranking that is
     * requested and tags every row, whichever of the three lists ends up shown.
     */
    private String sortType;
    /**
     * Kept from bindAdapter so that onDestroy can reach its animator; it stays null until
     * bindAdapter has run.
     */
    private TopListAnimator topListAnimator;
    /**
     * Each user becomes one TopListNormalModel row tagged with the current sortType. The previous rows
     * are replaced by this list.
     */
    private void showUsers(List<User> users) {
        List<Object> models = new ArrayList<>();
        for (User user : users) {
            TopListNormalModel model = new TopListNormalModel("", user, sortType);
            models.add(model);
        }
        setListData(models);
    }

    @Override
    public void initData() {
        super.initData();
        // getArguments is used without a null check, so this fragment must be created with an
        // arguments bundle.
        sortType = getArguments().getString("extra_top_sort_type");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a running animator is cancelled, so it stops driving views once the fragment is
        // destroyed; the null checks cover bindAdapter never having run or no animator existing.
        if (topListAnimator != null) {
            ObjectAnimator objectAnimator = topListAnimator.getAnimator();
            if (objectAnimator != null && objectAnimator.isRunning()) {
                objectAnimator.cancel();
            }
        }
    }

    @Override
    protected void loadData() {
        // Requests the rankings for this page's time range and sort type; the result reaches the
        // first consumer below, and the subscription is tied to the fragment's scope provider.
        AnswerHttpApi.getTopListAll(
                getHostActivity(), TAG, false, 10, getTimeRange(), sortType)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDispose(getScopeProvider()))
                .subscribe(new Consumer<HttpModel<ServerTopListAllModel>>() {
                    @Override
                    public void accept(HttpModel<ServerTopListAllModel> model) throws Exception {
                        if (model != null && model.success() && model.getData() != null) {
                            ServerTopListAllModel serverTopListAllModel = model.getData();
                            List<User> evaluationList = serverTopListAllModel.getEvaluation();
                            List<User> popularityList = serverTopListAllModel.getPopularity();
                            List<User> repurchaseList = serverTopListAllModel.getRepurchase();

                            // The covers are handed to the host even when every ranking list turns
                            // out to be empty.
                            TopListActivity topListActivity = ((TopListActivity) getHostActivity());
                            if (topListActivity != null) {
                                topListActivity.setCovers(serverTopListAllModel.getCovers());
                            }

                            // Show the first ranking that has any users
                            if (evaluationList != null && evaluationList.size() > 0) {
                                showUsers(evaluationList);
                            } else if (popularityList != null && popularityList.size() > 0) {
                                // Reached when evaluation is null or empty; for example, an empty
                                // evaluation list and three popularity users give three rows built
                                // from popularity, still tagged with sortType.
                                showUsers(popularityList);
                            } else if (repurchaseList != null && repurchaseList.size() > 0) {
                                showUsers(repurchaseList);
                            } else {
                                statusView.showEmpty();
                            }
                        } else {
                            // A null response, an unsuccessful one, or one without data shows the
                            // empty view, not the error view.
                            statusView.showEmpty();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only errors from the stream reach the error view; a bad response ends in
                        // the empty view above.
                        showLoadError(statusView);
                    }
                });
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        // Built with getTimeRange, so the week and month subclasses get an animator for their own
        // range; the instance is kept for onDestroy.
        topListAnimator = new TopListAnimator(getHostActivity(), getTimeRange(), sortType);
        adapter.register(TopListNormalModel.class, topListAnimator);
    }

    /**
     * The hook that the week and month subclasses override; its value goes into both the request
     * and the row animator.
     */
    protected String getTimeRange() {
        return "day";
    }
}
