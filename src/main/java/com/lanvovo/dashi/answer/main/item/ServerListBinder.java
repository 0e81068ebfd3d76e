/*
 * Shows a nested vertical list inside one outer row. Each holder owns its own Items list and
 * RAdapter, wired once at creation to the teacher card binder and the two route-looked-up
 * services. On bind the holder's items are cleared, then refilled from the model's teacher map
 * using the id of the category at the current index, and the inner adapter is told that the whole
 * data set changed.
 */
package com.lanvovo.dashi.answer.main.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.category.item.ServerAreaTeacherListViewBinder;
import com.lanvovo.dashi.answer.category.model.ServiceAreaTeacherModel;
import com.lanvovo.dashi.answer.main.model.ServerCategoryModel;
import com.lanvovo.dashi.answer.main.model.ServerServerListModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import java.util.List;

import me.drakeet.multitype.Items;

/**
 * The teacher preview of the service tab's recommend block: the teachers loaded for the
 * selected category tab (the model's newItems under that category's id), as teacher cards.
 * A card opens the teacher's service page, its consult button a free consult room.
 */
public class ServerListBinder extends BaseViewBinder2<ServerServerListModel, ServerListBinder.ViewHolder> {

    /**
     * Serves three roles: host for the inner card binder, context for the layout manager, and
     * first argument of the free consult call.
     */
    private final FragmentActivity activity;

    public ServerListBinder(FragmentActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.answer_server_teacher_preview_item, parent, false), activity);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ServerServerListModel model) {
        // Clearing first keeps a recycled holder from showing the teachers of the model it was
        // bound to before; every case below that adds nothing ends in an empty list rather than a
        // stale one.
        holder.items.clear();
        List<ServerCategoryModel.ItemModel> cates = model.getCates();
        int index = model.getCurrentIndex();
        // Out-of-range indexes are skipped: with three categories, an index of 3 or -1 shows an
        // empty list instead of throwing.
        if (cates != null && index >= 0 && index < cates.size()) {
            // Keys are category ids; a category whose teachers are not in the map yet gives null
            // here, which the next check handles.
            List<ServiceAreaTeacherModel> teachers = model.getNewItems().get(cates.get(index).getId());
            if (teachers != null) {
                holder.items.addAll(teachers);
            }
        }
        // Needed because items was changed in place; the old and new lists are unrelated, so the
        // whole set is refreshed.
        holder.adapter.notifyDataSetChanged();
    }

    static class ViewHolder extends RViewHolder {
        private final Items items = new Items();
        /**
         * The adapter wraps this holder's own items list, so the clear and add in onBindViewHolder
         * show once it is notified.
         */
        private final RAdapter adapter = new RAdapter(items);

        ViewHolder(View itemView, FragmentActivity activity) {
            super(itemView);
            // Both services are looked up once per holder and captured by the callbacks below; a
            // null service makes its click do nothing.
            final AnswerService answerService = (AnswerService) ServiceRouter.getService("/answers/main");
            final UCenterService uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
            adapter.register(ServiceAreaTeacherModel.class, new ServerAreaTeacherListViewBinder(activity, false,
                    new ServerAreaTeacherListViewBinder.OnServiceClickListener() {
                        @Override
                        public void onCall(String teacherId, String serviceId) {
                            if (uCenterService != null) {
                                uCenterService.goTeaService(teacherId, serviceId, OrderSourceEnum.LJDS_TEA_SERVICE_LIST.getSource());
                            }
                        }

                        @Override
                        public void onFreeChat(String teacherId, String serviceId) {
                            if (answerService != null) {
                                answerService.routerFreeConsultingRoomAutoCreate(activity, teacherId, null);
                            }
                        }
                    }));
            RecyclerView list = (RecyclerView) getView(R.id.list);
            list.setLayoutManager(new LinearLayoutManager(activity));
            // The inner list sits inside the outer scrolling list, so its own nested scrolling is
            // turned off and the outer list handles the scroll gesture.
            list.setNestedScrollingEnabled(false);
            list.setAdapter(adapter);
        }
    }
}
