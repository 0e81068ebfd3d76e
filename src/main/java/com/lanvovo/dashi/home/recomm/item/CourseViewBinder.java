/*
 * Binds a course row that can show the course itself and the courses it holds. Each bind first
 * decides from the vertical-layout flag whether the large course block is shown, then always
 * builds a new inner adapter over the child courses with a private child binder. The large block
 * and each child row share one helper that sets title and cover, and one that opens the album
 * through the FM service by course id.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.fm.model.CommonClassModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import java.util.ArrayList;
import java.util.List;

import mmc.image.ImageLoader2;

/**
 * A course of the feed. A horizontal course shows itself large with the courses it holds listed
 * below; a vertical one shows only the list it holds. A tap opens the course's album.
 */
public class CourseViewBinder extends BaseViewBinder2<CommonClassModel, CourseViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_class_root_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommonClassModel item) {
        // A course that is not vertical shows itself large; a vertical one shows only its
        // children.
        boolean big = !item.getVerticalLayout();
        // Visibility is set on every bind because holders are reused: a holder that last showed a
        // large course must hide the block for a vertical one.
        holder.bigCourse.setVisibility(big ? View.VISIBLE : View.GONE);
        if (big) {
            bindCourse(holder.title, holder.cover, item);
            // Only set for large courses; for vertical ones the block is gone, so a listener left
            // from an earlier item cannot be tapped.
            holder.bigCourse.setOnClickListener(v -> openCourse(item));
        }
        // A null child list becomes an empty one, so the inner list simply shows no rows.
        List<CommonClassModel> children = item.getCommonClassModels() == null ? new ArrayList<>() : item.getCommonClassModels();
        // A fresh adapter per bind, so the inner list always matches the current course.
        RAdapter adapter = new RAdapter(children);
        adapter.register(CommonClassModel.class, new ChildBinder());
        holder.rv.setAdapter(adapter);
    }

    /**
     * Shared by the large block and the child rows, so both show title and cover the same way.
     */
    private static void bindCourse(TextView title, ImageView cover, CommonClassModel course) {
        title.setText(course.getTitle());
        ImageLoader2.getInstance().load(cover.getContext(), course.getCover(), cover, 0);
    }

    /**
     * If no FM service is registered, the tap does nothing.
     */
    private static void openCourse(CommonClassModel course) {
        FMService fmService = ServiceRouter.getService("/fms/main");
        if (fmService != null) {
            fmService.enterAlbum(course.getId());
        }
    }

    /**
     * Uses a plain holder and finds its views on every bind, since a child row has only a title, a
     * cover and a click.
     */
    private static class ChildBinder extends BaseViewBinder2<CommonClassModel, RViewHolder> {

        @NonNull
        @Override
        protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View view = inflater.inflate(R.layout.home_recomm_class_item, parent, false);
            return new RViewHolder(view.getContext(), view);
        }

        @Override
        protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull CommonClassModel course) {
            bindCourse(holder.getView2(R.id.title), holder.getView2(R.id.cover), course);
            holder.itemView.setOnClickListener(v -> openCourse(course));
        }
    }

    public static class ViewHolder extends RViewHolder {
        final View bigCourse;
        final TextView title;
        final ImageView cover;
        final RecyclerView rv;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            bigCourse = getView2(R.id.big_course);
            title = getView2(R.id.title);
            cover = getView2(R.id.cover);
            rv = getView2(R.id.rv);
            // The inner list gets its vertical layout manager once per holder; binds only swap its
            // adapter.
            rv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }
}
