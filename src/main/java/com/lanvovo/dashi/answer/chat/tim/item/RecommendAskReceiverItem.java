/*
 * Binds a received message that offers suggested questions. It shows the sender avatar and a
 * greeting, then fills a container with one row per question, each with a send button. Tapping
 * send passes the question and the message's adapter position to the listener supplied at
 * construction. Question rows are rebuilt on every bind. The holder is stored as the container's
 * tag, so the position is read at click time.
 */
package com.lanvovo.dashi.answer.chat.tim.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.livestream.model.IMRecommendAsk;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMSpecifyCategory;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 描述：推荐提问接收自定义消息ViewBinder
 */
public class RecommendAskReceiverItem extends BaseItemViewBinder<IMRecommendAsk, RecommendAskReceiverItem.RecommendAskViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    private OnQuestionClickListener listener;

    /**
     * 构造方法
     *
     * @param activity                上下文
     * @param onQuestionClickListener 推荐提问点击回调
     */
    public RecommendAskReceiverItem(Activity activity, OnQuestionClickListener onQuestionClickListener) {
        this.activity = activity;
        this.listener = onQuestionClickListener;
        // This inflater is used only for the per-question rows; the message row itself uses the
        // inflater the adapter passes in.
        this.inflater = LayoutInflater.from(activity);
    }


    @NonNull
    @Override
    protected RecommendAskViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RecommendAskViewHolder(inflater.inflate(R.layout.answer_chat_recommend_ask_msg_receiver_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecommendAskViewHolder holder, @NonNull IMRecommendAsk item) {
        IMSendUserModel sendUser = item.getSendUser();
        getImageLoader().loadAvatar(activity, sendUser.getAvatar(), holder.avatarView, -1);
        bindUserClick(holder.avatarView, item);
        String greet = item.getMsg();
        holder.tipView.setText(greet);
        // The holder is kept on the container so each row's click listener reads the current
        // position at click time.
        holder.listContainer.setTag(holder);
        // The position passed here is only a fallback, used when the container tag is not a
        // holder.
        bindQuestions(holder.getAdapterPosition(), holder.listContainer, item);
    }

    /**
     * 绑定提问模板
     *
     * @param position 消息下标
     * @param parent   列表容器
     * @param item     消息体
     */
    private void bindQuestions(int position, LinearLayout parent, IMRecommendAsk item) {
        // Recycled holders still contain the previous message's rows, so the container is cleared
        // first. With null questions it stays empty.
        parent.removeAllViews();
        if (item.getQuestions() != null) {
            for (int i = 0; i < item.getQuestions().size(); i++) {
                IMSpecifyCategory question = item.getQuestions().get(i);
                // The row is not attached on inflate, so addView below adds each question row
                // exactly once.
                View questionView = inflater.inflate(R.layout.answer_chat_recommend_ask_msg_ques_item, parent, false);
                TextView nameView = questionView.findViewById(R.id.name);
                nameView.setTag(question);
                TextView sendView = questionView.findViewById(R.id.send);
                // The question travels on the button's tag, so the click reads it from the view
                // instead of capturing the loop variable.
                sendView.setTag(question);
                nameView.setText(question.getName());
                sendView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
                    @Override
                    public void onViewClick(View v) {
                        Object tag = v.getTag();
                        if (tag instanceof IMSpecifyCategory) {
                            IMSpecifyCategory category = (IMSpecifyCategory) tag;
                            // With a null listener the tap is ignored entirely.
                            if (listener != null) {
                                Object holderTag = parent.getTag();
                                // getAdapterPosition returns RecyclerView.NO_POSITION if the row
                                // has been removed or is not yet laid out, and that value is
                                // passed to the listener unchanged.
                                int current = holderTag instanceof RecommendAskViewHolder
                                        ? ((RecommendAskViewHolder) holderTag).getAdapterPosition() : position;
                                listener.onQuestionClick(current, category);
                            }
                        }
                    }
                });
                parent.addView(questionView);
            }
        }
    }


    /**
     * Holds the avatar, the greeting text and the container that bindQuestions empties and refills
     * on each bind.
     */
    static class RecommendAskViewHolder extends RViewHolder {

        //头像
        private final ImageView avatarView;
        //提示语
        private final TextView tipView;
        //推荐提问列表容器
        private final LinearLayout listContainer;

        RecommendAskViewHolder(View itemView) {
            super(itemView);
            avatarView = getView(R.id.avatar);
            tipView = getView(R.id.tip);
            listContainer = getView(R.id.list_container);
        }
    }

    /**
     * 描述：推荐提问回调
     */
    public interface OnQuestionClickListener {
        /**
         * 推荐提问点击
         *
         * @param position 消息下标
         * @param question 推荐提问
         */
        void onQuestionClick(int position, IMSpecifyCategory question);
    }
}
