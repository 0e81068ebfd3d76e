/*
 * Renders service-card models as rows in a list, with the constructor used fixing how each row
 * looks and behaves. Each row's views are looked up once when its holder is created. Binding then
 * sets the header for recommend mode, the title and intro text, and the buy-or-select control.
 * Tags, coupon, prize, price and sale state are filled in by ServerCardBinder. A single click
 * handler reads the item's sold-out state when tapped: a sold-out item shows a toast, and any
 * other item is reported to the mapper and to the listener, whichever of them is set.
 */
package com.lanvovo.dashi.consultservice.viewbinder;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.consultservice.R;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import app.server.card.listener.BaseMapper;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.ServerItemProgressView;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

public class ServerItemViewBinder extends MultiTypeLingAdapter<IMServerCardModel, ServerItemViewBinder.ServerViewHolder> {

    /**
     * Only the single-argument listener constructor sets this, so rows built by the other
     * constructors skip every listener callback.
     */
    private OnServerItemListener listener;
    /**
     * Receives onSelect on each accepted click, but stays null when the listener constructor is
     * used.
     */
    private BaseMapper imageOptions;
    /**
     * True only after the listener constructor, which shows the tag, the set-recommend text and
     * the question icon and hides the divider.
     */
    private boolean recommendMode;
    /**
     * When true, rows show a buy button in place of the select icon, and only that button takes
     * clicks rather than the whole row.
     */
    private boolean buyMode;

    public ServerItemViewBinder(BaseMapper imageOptions) {
        this.imageOptions = imageOptions;
    }

    public ServerItemViewBinder(BaseMapper imageOptions, boolean buyMode) {
        this.imageOptions = imageOptions;
        this.buyMode = buyMode;
    }

    @NonNull
    @Override
    protected ServerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.consultservice_service_item, parent, false);
        return new ServerViewHolder(itemView);
    }

    /**
     * Recommend mode leaves buyMode false, so these rows show the select icon and the whole row is
     * clickable.
     */
    public ServerItemViewBinder(OnServerItemListener listener) {
        this.listener = listener;
        this.recommendMode = true;
    }


    @Override
    protected void onBindViewHolder(@NonNull final ServerViewHolder holder, @NonNull final IMServerCardModel model) {

        if (recommendMode) {
            holder.showViews(holder.tagView, holder.setRecommendView, holder.questionIcon);
            holder.divider.setVisibility(View.INVISIBLE);
            // The label flips with the current state, so an item that is already the default
            // offers the cancel action.
            holder.setRecommendView.setText(model.isDefaultRecommend() ? R.string.consultservice_cancel_set_as_recommend_default : R.string.consultservice_set_as_recommend_default);
            // The tag text and its red or yellow background both follow isDefaultRecommend, which
            // keeps the wording and colour in step.
            int tagRes = model.isDefaultRecommend() ? R.string.consultservice_recommend_tag_server : R.string.consultservice_recommend_tag_other_server;
            holder.tagView.setText(buildBulletLabel(holder.getContext(), tagRes));
            holder.tagView.setBackgroundResource(model.isDefaultRecommend() ? R.drawable.consultservice_live_room_recommend_tag_red : R.drawable.consultservice_live_room_recommend_tag_yellow);

            holder.questionIcon.setOnClickListener(new ViewCallbacks.OnClickCallback() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onHelpClick();
                    }
                }
            });
            holder.setRecommendView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Sends the opposite of the current state: a default item asks to be unset
                        // (false), any other asks to be set (true). The model is not changed here,
                        // so the row only updates when it is bound again.
                        if (!model.isDefaultRecommend()) {
                            listener.onSetRecommend(model, true);
                        } else {
                            listener.onSetRecommend(model, false);
                        }
                    }
                }
            });

        } else {
            holder.hideViews(new View[]{holder.tagView, holder.setRecommendView, holder.questionIcon});
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.titleView.setText(model.getName());
        String intro = model.getIntro();
        // Trims only non-empty text. A null intro passes through as null, because
        // TextUtils.isEmpty(null) is true and trim is never called on it.
        String introText = !TextUtils.isEmpty(intro) ? intro.trim() : intro;

        holder.introView.setText(introText);


        ServerCardBinder.bindTags(holder.getContext(), holder.tagLayout, model);

        ServerCardBinder.bindCouponTipWithFallback(holder.getContext(), model, holder.discountView);

        ServerCardBinder.bindPrize(holder.getContext(), model, holder.prizeView);
        if (buyMode) {
            holder.buyButton.setVisibility(View.VISIBLE);
            holder.selectIcon.setVisibility(View.INVISIBLE);
            holder.buyButton.setText(ServerCardBinder.pickBuyButtonText(holder.getContext(), model));
            // Sold-out items get the sold-out background, but the button stays clickable and its
            // click shows the toast instead.
            Drawable drawable = model.saleOut() ? holder.getDrawable(R.drawable.base_server_sale_out_bg) : holder.getDrawable(R.drawable.base_server_sale_ing_bg);
            holder.buyButton.setBackground(drawable);
        } else {
            holder.buyButton.setVisibility(View.INVISIBLE);
            holder.selectIcon.setVisibility(View.VISIBLE);
        }

        // The select image is set in both modes, even though the icon is invisible in buy mode.
        if (model.isSelect()) {
            holder.selectIcon.setImageResource(R.drawable.base_bg_select);
        } else {
            holder.selectIcon.setImageResource(R.drawable.base_bg_unselect);
        }

        ServerCardBinder.bindPrice(holder.getContext(), model, holder.priceView, holder.originPriceView);

        ServerCardBinder.bindSaleState(holder.getContext(), model, holder.progressView, holder.buyCountView, holder.extraView);

        // The adapter position is read when the click happens, not when the row is bound, so it
        // matches the row's place in the list at that moment.
        ViewCallbacks.OnClickCallback clickCallback = new ViewCallbacks.OnClickCallback() {

            @Override
            public void onClick(View v) {
                if (model.saleOut()) {
                    ToastUtils.showToast(holder.getContext(), R.string.base_server_buy_out_tip);
                } else {
                    if (imageOptions != null) {
                        imageOptions.onSelect(holder.getAdapterPosition(), model);
                    }

                    if (listener != null) {
                        listener.onItemClick(holder.getAdapterPosition(), model);
                    }
                }
            }

        };
        // The click target depends on buyMode, which is fixed per binder instance, so recycled
        // rows always keep the same target.
        if (buyMode) {
            holder.buyButton.setOnClickListener(clickCallback);
        } else {
            holder.itemView.setOnClickListener(clickCallback);
        }

    }

    /**
     * Builds a label of a bold bullet, a space and the resource string. For a string "Featured"
     * the result is "• Featured", with only the bullet in bold.
     */
    private SpanStringBuilder buildBulletLabel(Context context, int stringRes) {
        SpanStringBuilder builder = new SpanStringBuilder();
        builder.appendSpan("\u2022", new StyleSpan(Typeface.BOLD));
        builder.append(" ");
        builder.append(context.getString(stringRes));
        return builder;
    }


    /**
     * Holds each row's views, cast to their concrete types from the inflated layout, so binding
     * does no lookups.
     */
    static class ServerViewHolder extends RViewHolder {

        private TextView tagView;
        private TextView setRecommendView;
        private ImageView questionIcon;
        private View divider;

        private TextView titleView;
        private TextView discountView;
        private TextView prizeView;
        private TextView originPriceView;
        private TextView priceView;
        private TextView introView;
        private TagFlowLayout tagLayout;
        private TextView extraView;

        private ImageView selectIcon;
        private TextView buyButton;
        private ServerItemProgressView progressView;

        private TextView buyCountView;

        ServerViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            tagView = (TextView) getView(R.id.server_tag);
            setRecommendView = (TextView) getView(R.id.set_as_recommend);
            questionIcon = (ImageView) getView(R.id.server_question);
            divider = getView(R.id.divider);
            titleView = (TextView) getView(R.id.server_title);
            discountView = (TextView) getView(R.id.server_discount);
            prizeView = (TextView) getView(R.id.server_prize);
            originPriceView = (TextView) getView(R.id.server_price_origin);
            priceView = (TextView) getView(R.id.server_price);
            introView = (TextView) getView(R.id.server_text);
            tagLayout = (TagFlowLayout) getView(R.id.tag_layout);
            selectIcon = (ImageView) getView(R.id.server_select);
            buyButton = (TextView) getView(R.id.server_buy);
            progressView = (ServerItemProgressView) getView(R.id.server_progress_view);
            // The id is used exactly as it is spelled in the layout resource.
            buyCountView = (TextView) getView(R.id.server_buy_cout);
            extraView = (TextView) getView(R.id.server_extra);
        }
    }

    /**
     * The set-recommend and help callbacks come only from views that are visible in recommend
     * mode. onItemClick fires only for items that are not sold out.
     */
    public interface OnServerItemListener {
        void onHelpClick();

        void onItemClick(int position, IMServerCardModel model);

        void onSetRecommend(IMServerCardModel model, boolean isRecommend);
    }
}
