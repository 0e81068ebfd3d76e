/*
 * Shows a recommended-service card message in a list row. Binding fills in the avatar, an optional
 * tip, the title and the trimmed intro. Tags, discount, prize, price and progress go to the static
 * ServerCardBinder helpers, and the buy button's background and label come from the item's
 * sale-out state. A tap anywhere on the row goes to the optional listener together with the row's
 * position. The sender subclass reuses this binding and holder and changes only the layout.
 */
package com.lanvovo.dashi.answer.chat.tim.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.consultservice.viewbinder.ServerCardBinder;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.view.ServerItemProgressView;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

/**
 * 推荐服务卡项
 *
 */
public class RecommendServerReceiverItem extends BaseItemViewBinder<IMServerCardModel, RecommendServerReceiverItem.RecommendServerHolder> {
    private FragmentActivity activity;
    /**
     * May be null; the click handler checks for that before forwarding.
     */
    private OnServerClickListener listener;

    public RecommendServerReceiverItem(FragmentActivity activity, OnServerClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    @NonNull
    @Override
    protected RecommendServerHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // The inflater's context goes into the holder, and holder.getContext() later returns it
        // for each ServerCardBinder call.
        return new RecommendServerHolder(inflater.getContext(), inflater.inflate(R.layout.answer_chat_recommend_server_msg_receiver_item, root, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecommendServerHolder holder, @NonNull IMServerCardModel item) {
        IMSendUserModel sender = item.getSendUser();
        getImageLoader().loadAvatar(activity, sender.getAvatar(), holder.avatarView, -1);
        bindUserInfo(holder.avatarView, item);
        // Both branches set the visibility, so a recycled row that showed a tip earlier hides it
        // when the new item has none. GONE also removes the tip's space.
        if (!TextUtils.isEmpty(item.getTip())) {
            holder.tipView.setVisibility(View.VISIBLE);
            holder.tipView.setText(item.getTip());
        } else {
            holder.tipView.setVisibility(View.GONE);
        }
        holder.titleView.setText(item.getName());
        String intro = item.getIntro();
        // Only non-empty intros are trimmed, which avoids calling trim on null; an empty or null
        // intro reaches setText unchanged.
        if (!TextUtils.isEmpty(intro)) {
            intro = intro.trim();
        }
        holder.textView.setText(intro);
        //  标签
        ServerCardBinder.bindTags(holder.getContext(), holder.tagLayout, item);
        // 设置优惠信息
        ServerCardBinder.bindDiscount(holder.getContext(), item, holder.discountView);
        // 设置奖励信息
        ServerCardBinder.bindPrize(holder.getContext(), item, holder.prizeView);

        //  价格
        ServerCardBinder.bindPrice(holder.getContext(), item, holder.priceView, holder.priceOriginView);

        //  进度条 购买数 额外信息
        ServerCardBinder.bindProgress(holder.getContext(), item, holder.progressView, holder.buyCountView, holder.extraView);

        // buy btn
        Drawable drawable;
        // Both branches assign a drawable, so a recycled row never keeps the background of a
        // previous sold-out or on-sale item.
        if (item.saleOut()) {
            drawable = holder.getDrawable(R.drawable.base_server_sale_out_bg);
        } else {
            drawable = holder.getDrawable(R.drawable.base_server_sale_ing_bg);
        }
        holder.buyView.setBackground(drawable);

        String cmd;
        // The label follows the same saleOut test as the background, so the two always match.
        if (item.saleOut()) {
            cmd = holder.getString(R.string.base_server_buy_out);
        } else {
            cmd = holder.getString(R.string.consultservice_ask_teacher_pay_now);
        }
        holder.buyView.setText(cmd);


        // A new listener is attached on each bind and captures the current item. The position is
        // read when the click happens, not when the row is bound, so it reflects where the row
        // sits in the adapter at that moment.
        holder.itemView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                if (listener != null) {
                    listener.onServerClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    /**
     * Every view is looked up by id at construction, so a layout used with this holder has to
     * contain all of these ids.
     */
    static class RecommendServerHolder extends RViewHolder {
        private final ImageView avatarView = getView(R.id.avatar);
        private TextView tipView = getView(R.id.server_tip);
        private TextView titleView = getView(R.id.server_title);
        private TextView discountView = getView(R.id.server_discount);
        private TextView prizeView = getView(R.id.server_prize);
        private TextView priceOriginView = getView(R.id.server_price_origin);
        private TextView priceView = getView(R.id.server_price);
        private TextView textView = getView(R.id.server_text);
        private TagFlowLayout tagLayout = getView(R.id.tag_layout);
        private TextView buyView = getView(R.id.server_buy);
        private ServerItemProgressView progressView = getView(R.id.server_progress_view);
        private TextView buyCountView = getView(R.id.server_buy_cout);
        private TextView extraView = getView(R.id.server_extra);

        public RecommendServerHolder(Context content, View root) {
            super(content, root);
        }
    }

    public interface OnServerClickListener {
        /**
         * 点击卡片
         */
        void onServerClick(int position, IMServerCardModel item);
    }
}
