/*
 * Binds the instant-consult block. One nested horizontal list holds the category tabs and one
 * vertical list holds the teachers of the selected category. The selection is kept in the Category
 * objects of the bound model, so it survives rebinding, while the holder owns the Items that back
 * the teacher list. Each bind builds fresh adapters around the current model. A tab tap flips the
 * selection flags, refreshes the tabs, refills the holder's Items through showSelected and
 * refreshes the teachers, with teacher lists matched to categories by index.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.model.CategoryTitleTagModel;
import com.lanvovo.dashi.home.recomm.model.InstantTalkModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * The instant-consult block: a row of category tabs over the selected category's teachers. A tab
 * selects its category; a teacher opens the teacher's page.
 */
public class InstantTalkViewBinder extends BaseViewBinder2<InstantTalkModel, InstantTalkViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recommend_instant_talk_list, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull InstantTalkModel item) {
        // A null category list becomes an empty list, so the tab row shows nothing and no tab can
        // be tapped.
        List<CategoryTitleTagModel.Category> categories = item.getCategoryList() == null ? new ArrayList<>() : item.getCategoryList();
        RAdapter categoryAdapter = new RAdapter(categories);
        // The teacher adapter wraps the holder's own Items, which is the same object that
        // showSelected and CategoryBinder fill, so refilling it and notifying is enough to redraw.
        RAdapter contentAdapter = new RAdapter(holder.teachers);
        contentAdapter.register(LiveInfoModel.class, new TeacherBinder());
        // The category binder receives both adapters and the Items so that a tap can refresh both
        // lists without reaching back into the holder.
        categoryAdapter.register(CategoryTitleTagModel.Category.class, new CategoryBinder(item, categoryAdapter, contentAdapter, holder.teachers));
        holder.rvCategory.setAdapter(categoryAdapter);
        holder.rvContent.setAdapter(contentAdapter);
        // The Items are filled before the notify below so the first frame already shows the
        // selected category's teachers.
        showSelected(item, holder.teachers);
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Clears teachers, then copies in the teacher list at the index of the first selected
     * category. The scan stops at the shorter of the two lists, so a selected category past the
     * end of teacherList, or no selection at all, leaves it empty. Example: categories A, B
     * (selected), C with teacher lists [t1] and [t2, t3] give [t2, t3]. Selecting C instead gives
     * nothing, since index 2 is past the two teacher lists.
     */
    private static void showSelected(InstantTalkModel item, Items teachers) {
        teachers.clear();
        List<CategoryTitleTagModel.Category> categories = item.getCategoryList();
        List<List<LiveInfoModel>> teacherList = item.getTeacherList();
        // The clear above runs first, so missing data still empties a recycled holder.
        if (categories == null || teacherList == null) {
            return;
        }
        for (int i = 0; i < categories.size() && i < teacherList.size(); i++) {
            if (categories.get(i).isSelected()) {
                teachers.addAll(teacherList.get(i));
                return;
            }
        }
    }

    /**
     * Binder for a single tab. It keeps the model and the two adapters of the bind that created
     * it, so its taps act on that model only.
     */
    private static class CategoryBinder extends BaseViewBinder2<CategoryTitleTagModel.Category, RViewHolder> {
        private final InstantTalkModel model;
        private final RAdapter categoryAdapter;
        private final RAdapter contentAdapter;
        private final Items teachers;

        CategoryBinder(InstantTalkModel model, RAdapter categoryAdapter, RAdapter contentAdapter, Items teachers) {
            this.model = model;
            this.categoryAdapter = categoryAdapter;
            this.contentAdapter = contentAdapter;
            this.teachers = teachers;
        }

        @NonNull
        @Override
        protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View view = inflater.inflate(R.layout.home_instant_talk_category_item, parent, false);
            return new RViewHolder(view.getContext(), view);
        }

        @Override
        protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull CategoryTitleTagModel.Category category) {
            TextView name = holder.getView2(R.id.tv_category);
            name.setText(category.getName());
            name.setSelected(category.isSelected());
            // A tab exists only when getCategoryList returned a non-null list at bind time, and
            // the loop below reads that same list.
            holder.itemView.setOnClickListener(v -> {
                for (CategoryTitleTagModel.Category other : model.getCategoryList()) {
                    // The identity comparison leaves exactly the tapped category selected, even if
                    // two categories are equal by value.
                    other.setSelected(other == category);
                }
                // Notifying the whole tab adapter redraws both the previously selected tab and the
                // newly selected one.
                categoryAdapter.notifyDataSetChanged();
                showSelected(model, teachers);
                contentAdapter.notifyDataSetChanged();
            });
        }
    }

    private static class TeacherBinder extends BaseViewBinder2<LiveInfoModel, RViewHolder> {

        @NonNull
        @Override
        protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View view = inflater.inflate(R.layout.home_recomm_teacher_server_item, parent, false);
            return new RViewHolder(view.getContext(), view);
        }

        @Override
        protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull LiveInfoModel teacher) {
            ((TextView) holder.getView2(R.id.nickname)).setText(teacher.getTitle());
            ((TextView) holder.getView2(R.id.answer_count)).setText(String.valueOf(teacher.getFansCount()));
            // The user-centre service is looked up on each tap; when no service answers, the tap
            // does nothing.
            holder.itemView.setOnClickListener(v -> {
                UCenterService uCenterService = ServiceRouter.getService("/ucenters/main");
                if (uCenterService != null) {
                    uCenterService.goUCenter(teacher.getUid());
                }
            });
        }
    }

    public static class ViewHolder extends RViewHolder {
        final RecyclerView rvCategory;
        final RecyclerView rvContent;
        /**
         * Backing data for rvContent, kept per holder and reused across binds; showSelected
         * replaces its content each time.
         */
        final Items teachers = new Items();

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            rvCategory = getView2(R.id.rv_category);
            rvContent = getView2(R.id.rv_content);
            // Tabs scroll sideways while teachers stack vertically.
            rvCategory.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            rvContent.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }
}
