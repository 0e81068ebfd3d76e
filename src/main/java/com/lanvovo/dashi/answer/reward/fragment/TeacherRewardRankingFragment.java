/*
 * Hosts two ranking lists, a week list and a sum list, as child fragments under one container and
 * switches between them with a pair of tabs. onBindView first adds the children if they are
 * missing, then looks up the tab views, then subscribes to their clicks. Each click marks its own
 * tab selected, clears the other one, and passes the matching RewardRankingTypeEnum to
 * switchRankingType, which shows that child and hides the other. onAttachFragment reuses the same
 * click path when the week child attaches later.
 */
package com.lanvovo.dashi.answer.reward.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.reward.enums.RewardRankingTypeEnum;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;

import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

public class TeacherRewardRankingFragment extends BaseLingJiFragment {

    /**
     * The tab views are null until initViews runs, and onAttachFragment checks for that before it
     * simulates a click.
     */
    private TextView weekTab;
    private TextView sumTab;
    @Override
    public int getLayoutId() {
        return  R.layout.answer_ask_teacher_reward_ranking_fragment;
    }

    /**
     * When the week list child attaches after the tabs are bound, the week tab is clicked so that
     * its selected state and the visible child go through the same handler as a user click.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof TeacherRewardRankingWeekListFragment && weekTab != null) {
            weekTab.performClick();
        }
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * The order matters: the children are added before the tabs are looked up, so a week child
     * that attaches during loadFragments finds weekTab still null and does not trigger a click.
     */
    @Override
    public void onBindView(View view) {
        loadFragments();
        initViews(view);
        bindTabClicks();
    }

    private void initViews(View view){
        weekTab = view.findViewById(R.id.week);
        sumTab = view.findViewById(R.id.sum);
    }

    /**
     * Both children are added only when no week child is found, so the children that the fragment
     * manager keeps across view recreation are reused and no duplicates are stacked into
     * base_container.
     */
    private void loadFragments(){
        TeacherRewardRankingWeekListFragment rankingWeekListFragment = findChildFragment(TeacherRewardRankingWeekListFragment.class);
        if (rankingWeekListFragment == null) {
            loadMultipleRootFragment(R.id.base_container, 0,
                    TeacherRewardRankingWeekListFragment.newInstance(),
                    TeacherRewardRankingSumListFragment.newInstance()
            );
        }
    }

    private void bindTabClicks(){
        // Each click is mapped to the tab view itself, so the consumer acts on the view that was
        // clicked, and the subscription goes through RxLifecycle.bindLifecycle with this fragment.
        RxViews.clicks(weekTab)
                .map(new Function<Object, TextView>() {
                    @Override
                    public TextView apply(Object o) throws Exception {
                        return weekTab;
                    }
                })
                .as(RxLifecycle.<TextView>bindLifecycle(this))
                .subscribe(new Consumer<TextView>() {
                    @Override
                    public void accept(TextView textView) throws Exception {
                        textView.setSelected(true);
                        sumTab.setSelected(false);
                        switchRankingType(RewardRankingTypeEnum.WEEK);
                    }
                });

        RxViews.clicks(sumTab)
                .map(new Function<Object, TextView>() {
                    @Override
                    public TextView apply(Object o) throws Exception {
                        return sumTab;
                    }
                })
                .as(RxLifecycle.<TextView>bindLifecycle(this))
                .subscribe(new Consumer<TextView>() {
                    @Override
                    public void accept(TextView textView) throws Exception {
                        textView.setSelected(true);
                        weekTab.setSelected(false);
                        switchRankingType(RewardRankingTypeEnum.SUM);
                    }
                });
    }

    /**
     * Looks up the child of the requested type and passes it to showHideFragment. A type other
     * than WEEK or SUM does nothing.
     */
    private void switchRankingType(RewardRankingTypeEnum type){
        if (RewardRankingTypeEnum.WEEK == type) {
            TeacherRewardRankingWeekListFragment fragment = findChildFragment(TeacherRewardRankingWeekListFragment.class);
            showHideFragment(fragment);
        }else if(RewardRankingTypeEnum.SUM == type){
            TeacherRewardRankingSumListFragment fragment = findChildFragment(TeacherRewardRankingSumListFragment.class);
            showHideFragment(fragment);
        }

    }
}
