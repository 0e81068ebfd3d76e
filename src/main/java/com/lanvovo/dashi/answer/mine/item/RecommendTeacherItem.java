/*
 * Shows one list row that holds a nested list of teachers recommended for a question, loading them
 * lazily. The first bind, with no result cached, asks AskTeacherClient for teachers tied to the
 * question's answer uid. The client reports back through onTeacherListLoaded, which caches the
 * result and notifies getTeacherAdapter() so the row binds again. On that bind, an empty result
 * removes the row from the shared items list. Otherwise the row gets an inner adapter: a label
 * header followed by one row per user. The items list is shared with the outer list, so every
 * removal here is paired with notifyItemRemoved at the same index.
 */
package com.lanvovo.dashi.answer.mine.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AskTeacherClient;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.mine.model.QuestionDetailModel;
import com.lanvovo.dashi.answer.mine.model.QuestionRecommendTeacherLabelModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RecommendTeacherItem extends MultiTypeLingAdapter<QuestionDetailModel, RecommendTeacherItem.RecommendTeacherListHolder> implements AskTeacherClient.TeacherListCallback {
    /**
     * Passed to requestTeachers as the request tag.
     */
    private static final String TAG = "com.lanvovo.dashi.answer.mine.item.RecommendTeacherItem";
    private BaseLingJiActivity activity;
    private final AskTeacherClient askTeacherClient;
    /**
     * The outer list's backing data, changed in place when the row or the last entry is removed.
     */
    private Items items;
    /**
     * Null until the first callback. Null is the state that makes onBindViewHolder issue a
     * request.
     */
    private HttpModel<List<User>> teacherListModel;
    private QuestionTypeEnum questionType;

    public RecommendTeacherItem(BaseLingJiActivity activity, LifecycleOwner lifecycleOwner, Items items, QuestionTypeEnum questionType) {
        this.activity = activity;
        // The client is scoped to the given lifecycle owner. The callback set below routes its
        // results back to this object.
        this.askTeacherClient = new AskTeacherClient(lifecycleOwner);
        this.items = items;
        this.questionType = questionType;
        this.askTeacherClient.setCallback(this);
    }

    @Override
    public void onTeacherListLoaded(HttpModel<List<User>> model) {
        // Cached for every later bind, so no further request is made once a result has arrived.
        teacherListModel = model;
        getTeacherAdapter().notifyDataSetChanged();
    }

    @Override
    public void onTeacherListError(Throwable e) {
        String logMessage = "请求问题推荐老师列表出错：" + e.getMessage();
        // Removes whatever entry is last, e.g. with 5 items it removes index 4 and notifies
        // removal at 4. The list must be non-empty, since index -1 throws.
        final int mLastIndex = items.size() - 1;
        items.remove(mLastIndex);
        getTeacherAdapter().notifyItemRemoved(mLastIndex);
    }

    @NonNull
    @Override
    protected RecommendTeacherListHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RecommendTeacherListHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_question_recommend_teacher_list_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecommendTeacherListHolder holder, @NonNull QuestionDetailModel model) {
        if (teacherListModel != null) {
            // A null data list and an empty one are treated the same.
            boolean isTeacherEmpty = teacherListModel.getData() == null || teacherListModel.getData().isEmpty();
            if (isTeacherEmpty) {
                // No recommended teachers: drop this item from the list
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The position is looked up when the runnable runs, since it may have
                        // shifted since the bind.
                        int position = findPosition(holder);
                        items.remove(position);
                        getTeacherAdapter().notifyItemRemoved(position);
                    }
                });
            } else {
                Context context = holder.itemView.getContext();
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // A recycled holder keeps its decorations, so this guard stops a divider from
                // stacking up on each rebind.
                if (holder.recyclerView.getItemDecorationCount() == 0) {
                    holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
                }
                // A local list that shadows the field. The label is at index 0, then the users,
                // e.g. 3 teachers give 4 inner rows.
                Items items = new Items();
                items.add(new QuestionRecommendTeacherLabelModel());
                items.addAll(teacherListModel.getData());
                MultiTypeAdapter adapter = new RAdapter(items);
                adapter.register(QuestionRecommendTeacherLabelModel.class, new RecommendTeacherLabelItem());
                // Rows are matched by class, so each User row is bound by
                // RecommendTeacherViewBinder with this activity and question type.
                adapter.register(User.class, new RecommendTeacherViewBinder(activity, questionType));
                holder.recyclerView.setAdapter(adapter);
            }
        } else {
            // Requires model.getAsk() to be non-null. Every bind before the callback arrives sends
            // this request again.
            askTeacherClient.requestTeachers(TAG, model.getAsk().getAnswerUid());
        }
    }

    static class RecommendTeacherListHolder extends RViewHolder {
        /**
         * Resolved once, when the holder is built.
         */
        private final RecyclerView recyclerView = (RecyclerView) getView(R.id.recycler_view);

        public RecommendTeacherListHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
