/*
 * Binds the top section of a live-broadcast application form from an ApplyLiveTopViewModel: the
 * theme, live type, time, paid-live switch, price row, audio/video choice and linked goods.
 * onBindViewHolder copies model values into the views. It writes edited theme text and the
 * audio/video choice back into the same model object, and routes clicks to a caller-supplied
 * ActionCallback. Click subscriptions are disposed with the given lifecycleOwner through
 * AutoDispose. A price picked in OnlinePriceDialog returns through applyPrice, which shows it in
 * the price row and forwards it to onPriceChanged.
 */
package com.lanvovo.dashi.live.applyfor.binder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.applyfor.model.ApplyLiveTopViewModel;
import com.lanvovo.dashi.live.room.ui.dialog.OnlinePriceDialog;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.SimpleTextWatcher;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.TextFormatUtils;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import mmc.image.ImageLoader2;

public class ApplyLiveTopBinder extends BaseViewBinder2<ApplyLiveTopViewModel, ApplyLiveTopBinder.ViewHolder> {
    /**
     * Price from the caller; it is parsed with Double.parseDouble when non-empty, so it must then
     * be numeric, and a positive value wins over every model price in the displayed current price.
     */
    private String paidCallPrice; // 付费直播价格
    /**
     * May be null for the click handlers, which check it, but setOnlinePrice calls it directly, so
     * it must be set whenever a price can be confirmed.
     */
    private final ActionCallback actionCallback;
    /**
     * Used for strings and image loading, and cast to FragmentActivity to show the price dialog,
     * so it must be one.
     */
    private final Activity activity;
    private final LifecycleOwner lifecycleOwner;

    public ApplyLiveTopBinder(String paidCallPrice, ActionCallback actionCallback, Activity activity,
                              LifecycleOwner lifecycleOwner) {
        this.paidCallPrice = paidCallPrice;
        this.actionCallback = actionCallback;
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Caches the layout's views; themeWatcher keeps the listener added on the latest bind so the
     * next bind can detach it.
     */
    static class ViewHolder extends RViewHolder {
        protected EditText themeText;
        protected TextView themeTooLongText;
        protected TextView liveTypeText;
        protected TextView liveTimeText;
        protected TextView liveShopText;
        protected Switch paidLiveSwitch;
        private LinearLayout evenPriceLayout;
        private TextView currentPriceText;
        private TextView onlinePriceTitleText;
        private SimpleTextWatcher themeWatcher;

        ViewHolder(View itemView) {
            super(itemView);
            themeText = (EditText) getView2(R.id.theme);
            themeTooLongText = (TextView) getView2(R.id.theme_toolong);
            liveTypeText = (TextView) getView2(R.id.live_type);
            liveTimeText = (TextView) getView2(R.id.live_time);
            liveShopText = (TextView) getView2(R.id.live_shop);
            paidLiveSwitch = (Switch) getView2(R.id.paid_live);
            evenPriceLayout = (LinearLayout) getView2(R.id.ll_even_the_price);
            currentPriceText = (TextView) getView2(R.id.tv_current_price);
            onlinePriceTitleText = (TextView) getView2(R.id.tv_online_price_title);

        }
    }

    /**
     * Flags themes over 16 characters without blocking input: 20 characters shows the over-limit
     * message with "4" and makes it visible, while 16 or fewer hides it.
     */
    private void updateThemeCount(ViewHolder holder, int themeCount) {
        if (themeCount > 16) {
            holder.themeTooLongText.setText(activity.getString(R.string.base_question_over,
                    String.valueOf(themeCount - 16)));
            holder.themeTooLongText.setVisibility(View.VISIBLE);
        } else {
            holder.themeTooLongText.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.live_apply_apply_layout_top_content, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ApplyLiveTopViewModel item) {
        // The old watcher is detached before setText so that filling in the text does not run it,
        // write into the previously bound item or report a length change.
        holder.themeText.removeTextChangedListener(holder.themeWatcher);
        holder.themeText.setText(item.getLiveTheme());
        holder.liveTypeText.setText(item.getLiveTypeName());
        holder.liveTimeText.setText(item.getLiveTime());

        // Counted here because the new watcher is not attached yet and so misses the text just
        // set.
        updateThemeCount(holder, holder.themeText.getText().length());
        // A fresh watcher per bind captures this holder and item; each edit refreshes the counter,
        // reports the length and stores the text in the model.
        holder.themeWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                int themeCount = text.toString().length();
                updateThemeCount(holder, themeCount);
                if (actionCallback != null) {
                    actionCallback.onThemeLengthChanged(themeCount);
                }
                item.setLiveTheme(text.toString());
            }
        };
        holder.themeText.addTextChangedListener(holder.themeWatcher);
        // Clicks are forwarded only when a callback exists; the subscription lives until the
        // lifecycleOwner ends it.
        RxViews.clicks(holder.liveTypeText)
                .as(AutoDisposeUtils.from(lifecycleOwner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (actionCallback != null) {
                            actionCallback.onLiveTypeClick();
                        }
                    }
                });
        RxViews.clicks(holder.liveTimeText)
                .as(AutoDisposeUtils.from(lifecycleOwner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (actionCallback != null) {
                            actionCallback.onLiveTimeClick();
                        }
                    }
                });

        // The price row appears only when isPaidCall is exactly 1; any other value hides it.
        holder.evenPriceLayout.setVisibility(item.getIsPaidCall() == 1 ? View.VISIBLE : View.GONE);
        // On each click the row's visibility follows the switch's checked state, and that state is
        // also sent to the callback.
        RxViews.clicks(holder.paidLiveSwitch)
                .as(AutoDisposeUtils.from(lifecycleOwner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (actionCallback != null) {
                            holder.evenPriceLayout.setVisibility(holder.paidLiveSwitch.isChecked() ? View.VISIBLE : View.GONE);
                            actionCallback.onPaidLiveChanged(holder.paidLiveSwitch.isChecked());
                        }
                    }
                });

        // Price shown by precedence: a positive binder paidCallPrice, then a positive
        // lastPaidCallPrice, then the first entry of the model's price list unformatted, then
        // lastAdjustOnlinePrice. For example, paidCallPrice "0" with lastPaidCallPrice "9.9" shows
        // the formatted "9.9". If none applies, the text from the previous bind is left unchanged.
        String evenPrice = item.getLastPaidCallPrice();
        if (!TextUtils.isEmpty(paidCallPrice) && Double.parseDouble(paidCallPrice) > 0) {
            holder.currentPriceText.setText(TextFormatUtils.formatDecimal(paidCallPrice));
        } else if (!TextUtils.isEmpty(evenPrice) && Double.parseDouble(evenPrice) > 0) {
            holder.currentPriceText.setText(TextFormatUtils.formatDecimal(evenPrice));
        } else if (!ListStringUtils.isListEmpty(item.getPaidCallPrice())) {
            holder.currentPriceText.setText(item.getPaidCallPrice().get(0));
        } else if (!TextUtils.isEmpty(item.getLastAdjustOnlinePrice())) {
            holder.currentPriceText.setText(TextFormatUtils.formatDecimal(item.getLastAdjustOnlinePrice()));
        }

        // The dialog opens with the displayed price as its current value and the model's price
        // list as the choices; its listener gets this binder and holder so a confirmed price can
        // be applied here.
        RxViews.clicks(holder.evenPriceLayout)
                .as(AutoDisposeUtils.from(lifecycleOwner))
                .subscribe(o -> {
                    String s = holder.currentPriceText.getText().toString();
                    OnlinePriceDialog.show((FragmentActivity) activity, holder.onlinePriceTitleText, s, item.getPaidCallPrice(), new PriceConfirmListener(this, holder));
                });
        RxViews.clicks(holder.liveShopText)
                .as(AutoDisposeUtils.from(lifecycleOwner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (actionCallback != null) {
                            actionCallback.onLiveShopClick();
                        }
                    }
                });

        // The switch reflects the same isPaidCall flag that set the row's visibility above.
        holder.paidLiveSwitch.setChecked(item.getIsPaidCall() == 1);

        // isVideo of 1 selects the video option; any other value selects audio.
        if (item.getIsVideo() == 1) {
            holder.setChecked2(R.id.radio_video, true);
            holder.setChecked2(R.id.radio_audio, false);
        } else {
            holder.setChecked2(R.id.radio_video, false);
            holder.setChecked2(R.id.radio_audio, true);
        }
        RadioGroup group = (RadioGroup) holder.getView2(R.id.group_type);
        // Maps the checked option back to the model: radio_video stores 1, and any other id stores
        // 0.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int type) {
                if (type == R.id.radio_video) {
                    item.setIsVideo(1);
                } else {
                    item.setIsVideo(0);
                }
            }
        });

        // 是否有关联商品
        if (item.getImGoodsModel() != null && item.getImGoodsModel().getImage() != null) {
            // Goods are shown only when the model and its image are both non-null; otherwise the
            // text is cleared and a hint is shown.
            holder.setVisible(R.id.live_shop_iv, true);
            holder.setText3(R.id.live_shop, item.getImGoodsModel().getTitle());
            ImageLoader2.getInstance().load(activity, item.getImGoodsModel().getImage(), (ImageView) holder.getView2(R.id.live_shop_iv), 0);
        } else {
            holder.setVisible(R.id.live_shop_iv, false);
            TextView shop = (TextView) holder.getView2(R.id.live_shop);
            shop.setText("");
            shop.setHint(holder.getString3(R.string.live_apply_for_shop_detail));
        }

        // 不可编辑时禁止修改各项内容
        if (item.isNoEdit()) {
            // Removing focusability keeps the keyboard from opening on the theme field.
            holder.themeText.setFocusable(false);
            holder.themeText.setFocusableInTouchMode(false);
            holder.liveTypeText.setClickable(false);
            holder.liveTimeText.setClickable(false);
            holder.paidLiveSwitch.setClickable(false);
            holder.liveShopText.setClickable(false);

            // The price row and both type options are disabled too, so neither the price dialog
            // nor the audio/video choice can change the model.
            holder.evenPriceLayout.setClickable(false);
            holder.getView2(R.id.radio_audio).setClickable(false);
            holder.getView2(R.id.radio_video).setClickable(false);
        }
    }

    /**
     * Shows the chosen price and reports it to the callback; the Unit return type is satisfied by
     * returning null.
     */
    private Unit setOnlinePrice(final ApplyLiveTopBinder.ViewHolder holder, String price) {
        holder.currentPriceText.setText(price);
        actionCallback.onPriceChanged(price);
        return null;

    }

    /**
     * Public entry for a confirmed dialog price; it delegates to setOnlinePrice and likewise
     * returns null.
     */
    public Unit applyPrice(final ApplyLiveTopBinder.ViewHolder holder, String price) {
        setOnlinePrice(holder, price);
        return null;
    }

    /**
     * Events the form reports to its host: clicks on the type, time and goods rows, theme length,
     * paid-live toggles and confirmed prices.
     */
    public interface ActionCallback {
        void onServiceClick();

        void onThemeLengthChanged(int themeCount);

        void onLiveTypeClick();

        void onLiveTimeClick();

        void onLiveShopClick();

        void onPaidLiveChanged(boolean isPaidLive);

        void onPriceChanged(String price);
    }
}
