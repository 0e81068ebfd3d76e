/*
 * Renders the empty-answer row of the topic detail list. onCreateViewHolder inflates the empty
 * layout and caches its retry text view, and onBindViewHolder fills in a fixed string and makes
 * the whole row clickable. A tap is forwarded to the OnRetryListener given to the constructor, and
 * nothing happens when that listener is null. The bound model's contents are never read.
 */
package com.lanvovo.dashi.topic.topicdetail.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.topicdetail.model.TopicNoAnswerModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

//空的观点view
public class TopicNoAnswerViewBinder extends BaseViewBinder2<TopicNoAnswerModel, TopicNoAnswerViewBinder.EmptyViewHolder> {

    
    @Override
    @NonNull
    protected EmptyViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.topic_answer_list_detail_view_empty, viewGroup, false);
        return new EmptyViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull EmptyViewHolder viewHolder,
                                  @NonNull TopicNoAnswerModel noAnswerModel) {
        // The text is a fixed resource, so every bound item shows the same message.
        viewHolder.retryText.setText(R.string.topic_answer_empty);
        // The listener is set on itemView rather than the text, so a tap anywhere on the row
        // retries; each bind replaces the previous click listener on that view.
        viewHolder.itemView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                // The constructor accepts any value, including null, so the callback is checked at
                // click time.
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }

    static class EmptyViewHolder extends RViewHolder {
        
        private TextView retryText;

        EmptyViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            retryText = (TextView) getView(R.id.empty_retry_text);
        }
    }
    
    /**
     * Assigned once in the constructor and shared by every row this binder binds.
     */
    private OnRetryListener listener;

    public interface OnRetryListener {
            void onRetry();
    }

    public TopicNoAnswerViewBinder(OnRetryListener listener) {
        this.listener = listener;
    }
}
