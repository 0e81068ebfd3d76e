/*
 * Activity that pages through the consult categories passed in the intent extra, with one vertical
 * teacher list per page. onBindView copies the categories and creates an empty teacher list at the
 * same index for each. It then opens on the selected page and requests the teacher groups.
 * onTeachersLoaded fills the lists by matching category ids and makes the pager rebuild its pages,
 * so index i of categories and teachers refers to the same category.
 */
package com.lanvovo.dashi.home.recomm.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.core.HomeRequestFactory;
import com.lanvovo.dashi.home.databinding.HomeRecommConsultFragmentBinding;
import com.lanvovo.dashi.home.recomm.model.CategoryTitleTagModel;
import com.lanvovo.dashi.home.recomm.model.InstantTalkListModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import java.util.ArrayList;
import java.util.List;


/**
 * 咨询分类 (extra CATEGORY_INFO, a CategoryTitleTagModel): one page per consult category with its
 * teachers; a teacher opens their user centre. The page of the selected category shows first.
 */
@Route(path = "/home/list")
public class ConsultListActivity extends BaseLingJiActivity {

    private static final String TAG = "ConsultListActivity";
    /**
     * Set in onBindView; onTeachersLoaded reaches the pager through it.
     */
    private HomeRecommConsultFragmentBinding binding;
    private final List<CategoryTitleTagModel.Category> categories = new ArrayList<>();
    /**
     * One list per category at the same index. The lists are filled in place, so an adapter
     * holding one sees its new data.
     */
    private final List<List<LiveInfoModel>> teachers = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.home_recomm_consult_fragment;
    }

    @Override
    public void onBindView(View root) {
        binding = HomeRecommConsultFragmentBinding.bind(root);
        // A missing extra or a null category list gives zero pages, and the request below still
        // runs.
        CategoryTitleTagModel info = (CategoryTitleTagModel) getIntent().getSerializableExtra("CATEGORY_INFO");
        int selected = 0;
        if (info != null && info.getCategories() != null) {
            categories.addAll(info.getCategories());
            for (int i = 0; i < categories.size(); i++) {
                teachers.add(new ArrayList<>());
                if (categories.get(i).isSelected()) {
                    // If several categories are selected the last one wins; with none selected the
                    // pager opens on page 0.
                    selected = i;
                }
            }
        }
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                RecyclerView list = new RecyclerView(container.getContext());
                list.setLayoutManager(new LinearLayoutManager(container.getContext()));
                // The page's adapter wraps the teacher list at that index directly rather than a
                // copy.
                list.setAdapter(new TeacherAdapter(teachers.get(position)));
                container.addView(list);
                return list;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-create every
                // page, so pages built before the data arrived are rebuilt around the filled
                // lists.
                return POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        // Passing false jumps to the page without a scroll animation.
        binding.viewPager.setCurrentItem(selected, false);
        // The request runs on the io scheduler and delivers on the main thread, tied to this
        // activity through AutoDisposeUtils. A failure shows the network error view.
        HomeRequestFactory.getTopic(this, TAG)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bind(this))
                .subscribe(this::onTeachersLoaded, error -> showNetError());
    }

    private void onTeachersLoaded(HttpModel<List<InstantTalkListModel>> model) {
        // An unsuccessful response leaves every list empty, and the pages stay as built.
        if (!HttpModel.dataSuccess(model)) {
            return;
        }
        for (InstantTalkListModel group : model.getData()) {
            // Groups lacking a category or a teacher list are skipped.
            if (group.getCategory() == null || group.getList() == null) {
                continue;
            }
            for (int i = 0; i < categories.size(); i++) {
                // A null category id never matches. Every category with a matching id receives the
                // group's teachers, and because of the clear a later group with the same id
                // replaces an earlier one. Example: categories with ids 1 and 2 and groups for 2
                // and 3 fill only the second page, and group 3 is ignored.
                if (categories.get(i).getId() != null && categories.get(i).getId().equals(group.getCategory().getId())) {
                    teachers.get(i).clear();
                    teachers.get(i).addAll(group.getList());
                }
            }
        }
        // A single refresh after all groups rebuilds the pages once.
        binding.viewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Minimal adapter that shows each teacher as a plain TextView with the title; a tap opens that
     * teacher's user centre.
     */
    private static class TeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<LiveInfoModel> teachers;

        TeacherAdapter(List<LiveInfoModel> teachers) {
            this.teachers = teachers;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LiveInfoModel teacher = teachers.get(position);
            ((TextView) holder.itemView).setText(teacher.getTitle());
            holder.itemView.setOnClickListener(v -> {
                // The service is looked up on each tap, and nothing happens when it is absent.
                UCenterService uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
                if (uCenterService != null) {
                    uCenterService.goUCenter(teacher.getUid());
                }
            });
        }

        @Override
        public int getItemCount() {
            return teachers.size();
        }
    }
}
