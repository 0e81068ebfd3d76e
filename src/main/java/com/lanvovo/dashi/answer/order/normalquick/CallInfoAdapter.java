/*
 * Binds CallInfoModel items to the call-order row layout and passes row actions to a
 * CallInfoActionListener. onCreateViewHolder inflates the row and caches its views in ViewHolder.
 * onBindViewHolder fills name, avatar, time, price and status, picks the call label and the
 * evaluate visibility from the server status, and sets click handlers that capture the bound
 * model. The listener may be null, and then every action is ignored.
 */
package com.lanvovo.dashi.answer.order.normalquick;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.order.model.CallInfoModel;
import com.talvavan.lingjidashi.base.lib.image.LingJiImageLoader;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import java.text.SimpleDateFormat;

/**
 * One call order in the call list: teacher, status, time and price, with delete, call and
 * evaluate actions reported to the listener. Status codes as on the call detail page: 0 finished,
 * 1 in service, 2 awaiting evaluation, 3 expired.
 */
public class CallInfoAdapter extends BaseViewBinder2<CallInfoModel, CallInfoAdapter.ViewHolder> {

    /**
     * Passed to the image loader as the context for avatar loads.
     */
    private final FragmentActivity activity;
    private final CallInfoActionListener listener;
    /**
     * One loader shared by all rows this binder draws.
     */
    private final LingJiImageLoader imageLoader = new LingJiImageLoader();

    public CallInfoAdapter(FragmentActivity activity, CallInfoActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.answer_order_call_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final CallInfoModel model) {
        // Both branches set the name and the avatar, so a recycled row never keeps the previous
        // teacher's values.
        if (model.getTeacher() != null) {
            holder.name.setText(model.getTeacher().getNickname());
            imageLoader.loadUrlImage(activity, holder.avatar, model.getTeacher().getAvatar(), R.drawable.base_avatar_round);
        } else {
            holder.name.setText("");
            holder.avatar.setImageResource(R.drawable.base_avatar_round);
        }
        // Seconds are scaled to milliseconds because SimpleDateFormat.format takes a millisecond
        // epoch value as a Number. The pattern uses the default locale and time zone and stops at
        // minutes.
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(model.getCreated_at() * 1000L));
        // The price string is placed after the yuan sign exactly as sent, with no number
        // formatting.
        holder.price.setText(String.format("￥%s", model.getFinalPrice()));
        // Reset before the switch because only status 2 shows evaluate, and a recycled row may
        // have had it visible.
        holder.evaluate.setVisibility(View.GONE);
        // For example, status 1 shows the in-service text with the continue label. Status 2 shows
        // awaiting evaluation, the call-again label and the evaluate button. An unknown code
        // blanks the status but still offers call again.
        switch (model.getServerStatus()) {
            case 0:
                holder.status.setText(R.string.answer_ask_evaluate_status_has_finish);
                holder.call.setText(R.string.answer_ask_mine_call_again);
                break;
            case 1:
                holder.status.setText(R.string.answer_ask_mine_question_servicing);
                holder.call.setText(R.string.answer_ask_mine_call_continue);
                break;
            case 2:
                holder.status.setText(R.string.answer_ask_evaluate_status_wait_evaluate);
                holder.call.setText(R.string.answer_ask_mine_call_again);
                holder.evaluate.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.status.setText(R.string.answer_ask_question_status_expired);
                holder.call.setText(R.string.answer_ask_mine_call_again);
                break;
            default:
                holder.status.setText("");
                holder.call.setText(R.string.answer_ask_mine_call_again);
                break;
        }
        // Handlers are set again on every bind so they capture this bind's model. The position is
        // read at click time and can be NO_POSITION (-1) while the row is being removed.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemDelete(model, holder.getAdapterPosition());
                }
            }
        });
        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // In service goes back to the call; every other status starts a new consultation.
                if (model.getServerStatus() == 1) {
                    listener.onItemCall(model);
                } else {
                    listener.onItemReconsult(model);
                }
            }
        });
        // Reachable only for status 2, the only case that makes this button visible.
        holder.evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemEvaluate(model);
                }
            }
        });
    }

    /**
     * Implemented by the list screen. Only delete also receives the row position; the other
     * actions get just the model.
     */
    public interface CallInfoActionListener {
        void onItemDelete(CallInfoModel model, int position);

        void onItemReconsult(CallInfoModel model);

        void onItemCall(CallInfoModel model);

        void onItemEvaluate(CallInfoModel model);
    }

    /**
     * Looks up each view once per created row, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView status;
        final TextView time;
        final TextView price;
        final TextView delete;
        final TextView evaluate;
        final TextView call;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            status = itemView.findViewById(R.id.status);
            time = itemView.findViewById(R.id.time);
            price = itemView.findViewById(R.id.price);
            delete = itemView.findViewById(R.id.delete);
            evaluate = itemView.findViewById(R.id.evaluate);
            call = itemView.findViewById(R.id.call);
        }
    }
}
