/*
 * Fills the payment screen of the hosting activity, where each view is looked up by id from that
 * activity. bind stores the PayParams and picks one render method by payParams.getType(). It
 * always ends with strikeVipOriginPrice, which calls updateVipPrice(false), so the VIP and non-VIP
 * price views are settled after the type-specific text is written. updateVipPrice can be called
 * again later to switch VIP pricing on or off. It reads the payParams that bind stored and a
 * one-time snapshot of the server_price text. The free-chat path keeps a chat count, stepped by 5
 * between 5 and 50, that callers read through getChatCount. The server-detail path runs a
 * countdown that reports its end through CountdownFinishListener.
 */
package com.lanvovo.dashi.pay.internal;

import com.lanvovo.dashi.consultservice.viewbinder.ServerCardBinder;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.QuestionParams;
import com.lanvovo.dashi.consultservice.model.SVipPriceModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.pay.R;
import com.lanvovo.dashi.service.ucenter.TeacherServerPriceModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.image.LingJiImageLoader;
import com.talvavan.lingjidashi.base.lib.model.SVIPModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.TextFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.router.PageRouter;
import com.talvavan.lingjidashi.base.lib.utils.AgreementUtils;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import mmc.image.ImageLoader2;

public class PayUiHelper2 {

    /**
     * Corner radius handed to the image loader when the teacher avatar is drawn with rounded,
     * cropped corners.
     */
    private final static int CORNER_RADIUS = 5;

    /**
     * ARGB colour used for the clickable agreement link text in the free-chat layout.
     */
    private static final int LINK_COLOR = 0xFFFF720B;

    /**
     * Tag put on the server_price view whenever the teacher service is subscribed; this class
     * never reads it back.
     */
    private static final String VIEW_TAG = "PayuiHelper";

    private LingJiImageLoader imageLoader = new LingJiImageLoader();

    private FragmentActivity activity;
    /**
     * When true, each render path that shows server_price tags that view with VIEW_TAG.
     */
    private boolean subscribedTeacherService;

    /**
     * Optional callback; the countdown checks it for null before calling it.
     */
    private CountdownFinishListener listener;

    /**
     * Agreement row, hidden on every bind and shown again only by renderFreeChat.
     */
    private LinearLayout agreementLayout;
    /**
     * VIP state; when null, strikeVipOriginPrice returns early and updateVipPrice is never reached
     * from bind.
     */
    private SVIPModel vipModel;
    /**
     * Snapshot of server_price text taken on the first updateVipPrice call that gets past the null
     * checks, so the non-VIP branch can restore the text that the render methods wrote.
     */
    private String serverPriceText;
    private PayParams payParams;

    /**
     * Views of the chat-count stepper, assigned only in renderFreeChat and used by
     * renderChatCountText.
     */
    private TextView tvChatCount;
    private TextView tvIngot;
    private TextView tvChatCountDesc;
    private ImageView ivMinus;
    private ImageView ivPlus;
    /**
     * Number of chats to buy; it starts at the minimum of 5 and the stepper keeps it a multiple of
     * 5 within 5..50.
     */
    private int chatCount = 5;
    /**
     * Price reported to callers; set by updateVipPrice or filled lazily by getFinalPrice2.
     */
    private String finalPrice;

    public interface CountdownFinishListener {
        void onCountdownFinished();
    }

    public PayUiHelper2(FragmentActivity activity, boolean subscribedTeacherService, SVIPModel vipModel) {
        this.activity = activity;
        this.subscribedTeacherService = subscribedTeacherService;
        this.vipModel = vipModel;
    }

    public void setListener(CountdownFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Must run before updateVipPrice, because updateVipPrice reads payParams without a null check.
     * Type 3 shows the card layout when there is no lid and the detail layout when there is one.
     * Types 1 and 2 show the question together with the teacher block, type 7 shows the question
     * alone, 6 shows a reward gift, 10 shows the free-chat stepper, and any other type shows
     * nothing type-specific.
     */
    public void bind(PayParams payParams) {
        this.payParams = payParams;
        agreementLayout = (LinearLayout) activity.findViewById(R.id.ll_agreement);
        // Hidden first, so that a rebind for a type other than 10 does not leave the agreement row
        // visible.
        agreementLayout.setVisibility(View.GONE);
        if (payParams.getType() == 3) {
            if (TextUtils.isEmpty(payParams.getLid())) {
                renderServerCard(payParams);
            } else {
                renderServerDetail(payParams);
            }
        } else if (payParams.getType() == 2 || payParams.getType() == 1) {
            renderQuestion(payParams);
            renderTeacherInfo(payParams);
        } else if (payParams.getType() == 6) {
            renderRewardGift(payParams);
        } else if (payParams.getType() == 5) {
            renderEmpty(payParams);
        } else if (payParams.getType() == 7) {
            renderQuestion(payParams);
        } else if (payParams.getType() == 10) {
            renderFreeChat(payParams);
        }
        // Runs for every type, after the render method, so that the price views it reads already
        // hold their type-specific text.
        strikeVipOriginPrice();
    }

    private void renderEmpty(PayParams payParams) {

    }

    /**
     * 这里要显示老师的信息
     */
    private void renderTeacherInfo(PayParams payParams) {
        // Both the question params and their teacher info must be present; if either is missing,
        // the teacher block stays in its layout default state.
        QuestionParams questionParams = payParams.getQuestionParams();
        if (questionParams == null) {
            return;
        }

        QuestionParams.AskTeacherInfo questionParamsTeacherInfo = questionParams.getTeacherInfo();
        if (questionParamsTeacherInfo == null) {
            return;
        }

        View teacherInfoLayout = activity.findViewById(R.id.teacher_info_layout);
        teacherInfoLayout.setVisibility(View.VISIBLE);

        ImageView ivAvatar = (ImageView) activity.findViewById(R.id.teacher_avatar);
        TextView tvTeacherName = (TextView) activity.findViewById(R.id.teacher_name);

        TextView tvJobTitle = (TextView) activity.findViewById(R.id.job_title);
        TextView tvWorkYear = (TextView) activity.findViewById(R.id.work_year);

        TextView tvFansCount = (TextView) activity.findViewById(R.id.fans_count);
        TextView tvAnswerCount = (TextView) activity.findViewById(R.id.answer_count);
        TextView tvScore = (TextView) activity.findViewById(R.id.score);

        // The loader gets the hint colour as its placeholder and CORNER_RADIUS for the rounded
        // crop.
        if (imageLoader != null) {
            imageLoader.loadUrlImageToCornerWithCrop(activity, ivAvatar, questionParamsTeacherInfo.getAvatar(), R.color.base_txt_color_hint3, CORNER_RADIUS);
        }

        tvTeacherName.setText(questionParamsTeacherInfo.getNickname());
        tvJobTitle.setText(questionParamsTeacherInfo.getJobTitle());

        // Teacher's years are formatted into the job-year string resource.
        String workYears = activity.getResources().getString(R.string.pay_ask_question_job_year, questionParamsTeacherInfo.getYear());
        tvWorkYear.setText(workYears);

        // Numeric counts and score are converted with String.valueOf so that setText gets text and
        // not a resource id.
        tvFansCount.setText(String.valueOf(questionParamsTeacherInfo.getFansCount()));
        tvAnswerCount.setText(String.valueOf(questionParamsTeacherInfo.getAnswerCount()));
        tvScore.setText(String.valueOf(questionParamsTeacherInfo.getScore()));
    }

    /**
     * Fills the service card summary. Its price views are later revisited by updateVipPrice
     * through strikeVipOriginPrice.
     */
    private void renderServerCard(PayParams payParams) {
        IMServerCardModel serverCardModel = payParams.getServerCardParams();
        if (serverCardModel == null) {
            return;
        }

        activity.findViewById(R.id.desc_layout).setVisibility(View.VISIBLE);

        TextView tvTitle = (TextView) activity.findViewById(R.id.pay_title);

        TextView tvServerTitle = (TextView) activity.findViewById(R.id.server_title);

        TextView tvServerText = (TextView) activity.findViewById(R.id.server_text);

        TextView tvServerDiscount = (TextView) activity.findViewById(R.id.server_discount);

        TextView tvServerPrize = (TextView) activity.findViewById(R.id.server_prize);

        TextView tvServerPrice = (TextView) activity.findViewById(R.id.server_price);
        TextView tvServerPriceOrigin = (TextView) activity.findViewById(R.id.server_price_origin);

        TextView tvTotal = (TextView) activity.findViewById(R.id.total);

        View tvTopTagLayout = activity.findViewById(R.id.top_tag_lay);
        TextView tvServerDay = (TextView) activity.findViewById(R.id.server_day);
        TextView tvServerGivenCall = (TextView) activity.findViewById(R.id.server_given_call);

        TextView tvCoupon = (TextView) activity.findViewById(R.id.coupon);

        tvTitle.setText(R.string.pay_tea_recommend);
        tvServerTitle.setText(serverCardModel.getName());
        tvServerText.setText(serverCardModel.getIntro());

        // Tagged before any price is written, so the tag is present whatever text follows.
        if (subscribedTeacherService) {
            tvServerPrice.setTag(VIEW_TAG);
        }

        //商品价格
        ServerCardBinder.setGoldPrice(getActivity(), serverCardModel.getPrice(), tvTotal);
        // bindPrice fills both price views, but the next block replaces the server_price text with
        // the saving or a no-coupon label.
        ServerCardBinder.bindPrice(getActivity(), serverCardModel, tvServerPrice, tvServerPriceOrigin);

        TeacherServerPriceModel teacherServerPriceModel = payParams.getTeacherServerPriceModel();

        // A positive save amount shows as a minus-prefixed formatted amount. A missing model or
        // zero save amount shows the no-coupon string in the hint colour.
        if (teacherServerPriceModel != null && teacherServerPriceModel.getSaveAmount() > 0) {
            tvServerPrice.setText("-" + TextFormatUtils.formatDecimal(teacherServerPriceModel.getSaveAmount() + ""));
        } else {
            tvServerPrice.setText(getActivity().getResources().getString(R.string.base_no_coupon));
            tvServerPrice.setTextColor(getActivity().getResources().getColor(com.lanvovo.consultservice.R.color.base_txt_color_hint7));
        }

        // Picks the SVIP discount tag when VIP is open and the original-price tag otherwise. Both
        // labels are hidden first, then at most one is shown: the discount label if the card is
        // discounted, otherwise the prize label if the card carries a coupon amount. An empty tag
        // shows neither.
        if (teacherServerPriceModel != null && vipModel != null) {
            String discountTag;
            if (vipModel.isOpen()) {
                discountTag = teacherServerPriceModel.getsVipPriceDiscountTag();
            } else {
                discountTag = teacherServerPriceModel.getOriginalPriceDiscountTag();
            }

            tvServerDiscount.setVisibility(View.GONE);
            tvServerPrize.setVisibility(View.GONE);
            if (serverCardModel.isDiscount() && !TextUtils.isEmpty(discountTag)) {
                tvServerDiscount.setVisibility(View.VISIBLE);
                tvServerPrize.setVisibility(View.GONE);
                tvServerDiscount.setText(discountTag);
            } else if (serverCardModel.getCoupon() != null &&
                    !TextUtils.isEmpty(serverCardModel.getCoupon().getCouponAmount()) &&
                    !TextUtils.isEmpty(discountTag)) {

                tvServerDiscount.setVisibility(View.GONE);
                tvServerPrize.setVisibility(View.VISIBLE);
                tvServerPrize.setText(discountTag);
            }
        }

        // This four-view bindPrice overload fills the top tag row from the service days and the
        // given call count.
        ServerCardBinder.bindPrice(activity, tvTopTagLayout, tvServerDay, tvServerGivenCall,
                serverCardModel.getServerDays(), serverCardModel.getGivingVoc());

        // The coupon text appears if the card is flagged as discounted or carries a meaningful
        // discount value.
        boolean showCoupon = serverCardModel.isDiscount();

        String discount = serverCardModel.getDiscount();
        boolean is = true;
        // Empty, "10" and "0" count as no discount. For example "8" makes is true, so the coupon
        // text shows even when isDiscount() is false.
        if (TextUtils.isEmpty(discount) || "10".equals(discount) || "0".equals(discount)) {
            is = false;
        }
        showCoupon = showCoupon || is;
        if (showCoupon) {
            tvCoupon.setText(activity.getResources().getString(R.string.pay_discount_type));
        }
    }

    /**
     * The view is looked up before the null check, but it is only touched when vipModel is set.
     */
    private void strikeVipOriginPrice() {
        TextView vipOriginPrice = (TextView) activity.findViewById(R.id.vip_origin_price);
        if (vipModel == null) {
            return;
        }

        // The strike-through flag is ORed in so that the paint's existing flags are kept.
        vipOriginPrice.getPaint().setFlags(vipOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // Puts the price views into their non-VIP state as the last step of bind.
        updateVipPrice(false);
    }

    private void renderQuestion(PayParams payParams) {
        QuestionParams questionParams = payParams.getQuestionParams();
        if (questionParams == null) {
            return;
        }

        activity.findViewById(R.id.desc_layout).setVisibility(View.VISIBLE);

        TextView tvTitle = activity.findViewById(R.id.pay_title);

        TextView tvServerTitle = activity.findViewById(R.id.server_title);

        TextView tvServerText = activity.findViewById(R.id.server_text);

        TextView tvTotal = activity.findViewById(R.id.total);

        TextView tvServerPrice = activity.findViewById(R.id.server_price);
        TextView tvServerPriceOrigin = activity.findViewById(R.id.server_price_origin);

        // Falls back to the question title when there is no separate top title.
        String topTitle = questionParams.getTopTitle();
        if (TextUtils.isEmpty(topTitle)) {
            topTitle = questionParams.getTitle();
        }

        if (subscribedTeacherService) {
            tvServerPrice.setTag(VIEW_TAG);
        }

        tvTitle.setText(topTitle);
        tvServerTitle.setText(questionParams.getTitle());
        tvServerText.setText(questionParams.getContent());

        String price = questionParams.getPrice();
        String originPrice = questionParams.getOriginPrice();
        //商品价格
        ServerCardBinder.setGoldPrice(getActivity(), price, tvTotal);
        // When the origin price is empty or equals the price, there is no markdown: the single
        // price goes into the origin view and server_price turns grey. Otherwise both prices are
        // bound as a pair.
        if (TextUtils.isEmpty(originPrice) || originPrice.equals(price)) {
            tvServerPrice.setTextColor(getActivity().getResources().getColor(com.lanvovo.consultservice.R.color.base_txt_color_hint7));
            ServerCardBinder.setGoldPrice(getActivity(), questionParams.getPrice(), tvServerPriceOrigin);
        } else {
            ServerCardBinder.bindPricePair(getActivity(), price, originPrice, tvServerPrice, tvServerPriceOrigin);
        }
    }

    /**
     * Runs the payment countdown. The values emitted by RxViews.countDown are formatted as mm:ss.S
     * into the view, and a value of 0 or below calls the listener instead of updating the text.
     * The subscription is passed through the activity's AutoDisposeUtils lifecycle binding. On
     * error the text is fixed at "5:00.0".
     */
    private void renderServerDetailTime(TextView tvLeftTime) {
        RxViews.countDown(0L, 1L, 300000, TimeUnit.MILLISECONDS)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.bindLifecycle(getActivity()))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer countdownTime) throws Exception {
                        if (countdownTime.intValue() <= 0) {
                            if (listener != null) {
                                listener.onCountdownFinished();
                            }
                        } else {
                            String leftTime = TimeFormatUtils.format("mm:ss.S", countdownTime.intValue());
                            tvLeftTime.setText(leftTime);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        tvLeftTime.setText("5:00.0");
                    }
                });
    }

    /**
     * Refreshes the stepper. Minus is clickable only above 5, and plus turns unclickable at
     * exactly 50. The ingot total is chatCount times the per-message money as a double, so a count
     * of 10 at 0.5 shows "5.0". With no limit params or no money value, only the count and the
     * icons change.
     */
    private void renderChatCountText(PayParams payParams) {
        tvChatCount.setText(chatCount + "");
        ivMinus.setImageResource(chatCount > 5 ? R.drawable.pay_minus_clickable_icon : R.drawable.pay_minus_unclickable_icon);
        ivPlus.setImageResource(chatCount == 50 ? R.drawable.pay_plus_unclickable_icon : R.drawable.pay_plus_clickable_icon);

        if (payParams == null || payParams.getFreeChatLimitParams() == null ||
                payParams.getFreeChatLimitParams().getChatMsgMoney() == null)
            return;
        tvIngot.setText(chatCount * payParams.getFreeChatLimitParams().getChatMsgMoney().doubleValue() + "");
    }

    /**
     * Fills the detailed service layout and starts the countdown. The views are looked up before
     * the model null check, so nothing is changed when the card params are absent.
     */
    private void renderServerDetail(PayParams payParams) {
        // 标题
        TextView tvServerTitle = activity.findViewById(R.id.server_title);
        // 描述
        TextView tvServerText = activity.findViewById(R.id.server_text);
        // 优惠
        TextView tvServerDiscount = activity.findViewById(R.id.pay_discount);
        // 现金购买优惠劵
        TextView tvServerPrize = activity.findViewById(R.id.server_prize);
        // 套餐标签
        TagFlowLayout tagFlowLayout = activity.findViewById(R.id.server_tag);

        TextView tvServerPriceOrigin = activity.findViewById(R.id.server_price_origin);

        TextView tvServerPrice = activity.findViewById(R.id.server_price);

        TextView tvTotal = activity.findViewById(R.id.total);

        // 咨询次数
        TextView tvServerExtra = activity.findViewById(R.id.server_extra);

        // 付款剩余时间
        TextView tvLeftTime = activity.findViewById(R.id.pay_left_time);

        View tvTopTagLayout = activity.findViewById(R.id.top_tag_lay);
        TextView tvServerDay = activity.findViewById(R.id.server_day);
        TextView tvServerGivenCall = activity.findViewById(R.id.server_given_call);

        IMServerCardModel serverCardModel = payParams.getServerCardParams();
        if (serverCardModel == null) {
            return;
        }

        tvServerTitle.setText(serverCardModel.getName());
        String desc = serverCardModel.getIntro();
        // Trims only non-empty text, so a null intro is passed through unchanged.
        if (!TextUtils.isEmpty(desc)) {
            desc = desc.trim();
        }
        tvServerText.setText(desc);

        // 标签
        ServerCardBinder.bindTags(activity, tagFlowLayout, serverCardModel.getTags());

        // Discounted cards show the formatted discount value in the pay_discount string; all other
        // cards show the pay_discount2 text.
        if (serverCardModel.isDiscount()) {
            tvServerDiscount.setText(getString(R.string.pay_discount, TextFormatUtils.formatDecimal(serverCardModel.getDiscount())));
        } else {
            tvServerDiscount.setText(getString(R.string.pay_discount2));
        }

        if (subscribedTeacherService) {
            tvServerPrice.setTag(VIEW_TAG);
        }

        // 商品价格
        ServerCardBinder.setGoldPrice(getActivity(), serverCardModel.getPrice(), tvTotal);
        ServerCardBinder.bindPrize(getActivity(), serverCardModel, tvServerPrize);
        ServerCardBinder.bindPrice(getActivity(), serverCardModel, tvServerPrice, tvServerPriceOrigin);


        ServerCardBinder.bindExtra(getActivity(), tvServerExtra, serverCardModel);
        // The countdown starts on every bind that reaches this point.
        renderServerDetailTime(tvLeftTime);

        ServerCardBinder.bindPrice(activity, tvTopTagLayout, tvServerDay, tvServerGivenCall,
                serverCardModel.getServerDays(), serverCardModel.getGivingVoc());
    }

    /**
     * Shows the chat-count purchase layout with the agreement link. It needs the free-chat limit
     * params, because the stepper handlers and renderChatCountText read them later.
     */
    private void renderFreeChat(PayParams payParams) {
        if (payParams.getFreeChatLimitParams() == null) {
            return;
        }
        agreementLayout.setVisibility(View.VISIBLE);

        TextView tvProtocol = activity.findViewById(R.id.tv_protocol);
        // 取消默认点击的高亮颜色
        tvProtocol.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
        TextView tvTitle = activity.findViewById(R.id.pay_title);
        ConstraintLayout clChatCount = activity.findViewById(R.id.cl_chat_count);
        ivMinus = activity.findViewById(R.id.iv_minus);
        ivPlus = activity.findViewById(R.id.iv_plus);
        tvChatCount = activity.findViewById(R.id.tv_chat_count);
        tvIngot = activity.findViewById(R.id.tv_ingot);
        tvChatCountDesc = activity.findViewById(R.id.tv_chat_count_desc);

        tvTitle.setText(activity.getResources().getString(R.string.pay_chat_count_title));

        clChatCount.setVisibility(View.VISIBLE);
        // Starts with the server's final amount. The count-times-money figure replaces it only
        // after the first tap on minus or plus.
        tvIngot.setText(payParams.getFreeChatLimitParams().getFinalAmount());

        String tip = payParams.getFreeChatLimitParams().getChatMsgTip();
        // Uses the server tip when there is one, otherwise the local description string.
        tvChatCountDesc.setText(TextUtils.isEmpty(tip) ? activity.getResources().getString(R.string.pay_chat_count_desc) : tip);

        SpanStringBuilder protocolSpanStringBuilder = new SpanStringBuilder(activity.getString(R.string.base_call_setmeal_protocol));
        // The second agreement string is appended as a clickable span that opens the agreement,
        // coloured LINK_COLOR and drawn without an underline.
        protocolSpanStringBuilder.appendSpan(activity.getString(R.string.base_call_setmeal_protocol2), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreementUtils.openAgreement(getActivity(), getActivity());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(LINK_COLOR);
                ds.setUnderlineText(false);
            }
        });
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the link text
        // would not respond.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(protocolSpanStringBuilder);

        ivMinus.setOnClickListener(new LoginClickListener() {
            @Override
            public void onClick(View v) {
                // At the lower bound a tap only shows a toast, so the count never drops below 5.
                if (chatCount == 5) {
                    ToastUtils.show(activity, R.string.pay_chat_count_no_less_than_5);
                    return;
                }
                chatCount -= 5;
                renderChatCountText(payParams);
            }
        });

        ivPlus.setOnClickListener(new LoginClickListener() {
            @Override
            public void onClick(View v) {
                // At the upper bound a tap only shows a toast. Because steps are 5 from 5, the
                // count lands exactly on 50 and this equality check holds.
                if (chatCount == 50) {
                    ToastUtils.show(activity, R.string.pay_chat_count_no_more_than_50);
                    return;
                }
                chatCount += 5;
                renderChatCountText(payParams);
            }
        });
    }

    private void renderRewardGift(PayParams payParams) {
        IMUserRewardCoinModel giftMoney = payParams.getRewardParams();
        if (giftMoney == null) return;

        activity.findViewById(R.id.gift_layout).setVisibility(View.VISIBLE);

        ImageView ivGiftIcon = (ImageView) activity.findViewById(R.id.reward_gift_icon);

        TextView tvGiftName = (TextView) activity.findViewById(R.id.reward_gift_name);
        TextView tvPrice = (TextView) activity.findViewById(R.id.reward_gift_price);

        // Loads the gift icon with -1 passed as the loader's last argument.
        ImageLoader2.getInstance().loadImage(getActivity(), giftMoney.getIcon(), ivGiftIcon, -1);

        tvGiftName.setText(giftMoney.getDescription());

        //商品价格
        ServerCardBinder.setGoldPrice(getActivity(), giftMoney.getPrice() + "", tvPrice);
    }

    /**
     * Resolves a formatted string resource through the hosting activity.
     */
    public final String getString(@StringRes int resId, Object... formatArgs) {
        return getActivity().getString(resId, formatArgs);
    }

    /**
     * Returns the cached final price. If none has been set yet, it takes the VIP price model's
     * final price once payParams is available, and after that the cached value sticks.
     */
    public String getFinalPrice2() {
        if (finalPrice == null && payParams != null && payParams.getVipPriceModel() != null) {
            finalPrice = payParams.getVipPriceModel().getFinalPrice();
        }
        return finalPrice;
    }

    /**
     * Current stepper value, always a multiple of 5 in 5..50.
     */
    public int getChatCount() {
        return chatCount;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * 更新vip价格
     */
    public void updateVipPrice(boolean isVip) {
        SVipPriceModel sVipServiceBean = payParams.getVipPriceModel();
        TextView vipFinalPrice = (TextView) activity.findViewById(R.id.vip_final_price);
        TextView serverPriceOrigin = (TextView) activity.findViewById(R.id.server_price_origin);
        TextView serverPrice = (TextView) activity.findViewById(R.id.server_price);
        TextView savePrice = (TextView) activity.findViewById(R.id.save_price);
        TextView total = (TextView) activity.findViewById(R.id.total);
        TextView vipServerFinalPrice = activity.findViewById(R.id.vip_server_final_price);
        TextView vipServerOldPrice = activity.findViewById(R.id.vip_server_old_price);
        TextView serverDiscount = (TextView) activity.findViewById(R.id.server_discount);
        TextView serverPrize = (TextView) activity.findViewById(R.id.server_prize);
        View vipServerPriceLay = activity.findViewById(R.id.vip_server_price_layout);
        // The old VIP price always gets the strike-through, whichever branch follows.
        vipServerOldPrice.getPaint().setFlags(vipServerOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // When VIP is already open and the SVIP order amount is not "0", the VIP price layout
        // replaces the total. It shows the struck old amount and the SVIP amount, and the model's
        // final price becomes the final price.
        if (vipModel.isOpen() && sVipServiceBean != null && !"0".equals(sVipServiceBean.getsVipOrderAmount())) {
            total.setVisibility(View.GONE);
            vipServerPriceLay.setVisibility(View.VISIBLE);
            vipServerOldPrice.setText(activity.getString(R.string.pay_old_price_str, sVipServiceBean
                    .getOrderAmount()));
            if (!sVipServiceBean.getsVipOrderAmount().equals("0")) {
                vipServerFinalPrice.setText(sVipServiceBean.getsVipOrderAmount());
            } else {
                vipServerFinalPrice.setText(sVipServiceBean.getOrderAmount());
            }
            serverPriceOrigin.setText(sVipServiceBean.getFinalPrice());
            finalPrice = sVipServiceBean.getFinalPrice();
        }

        // Without the nested service and VIP beans, the method stops here, so serverPriceText is
        // not captured and the VIP/non-VIP toggle below does nothing.
        if (sVipServiceBean == null || sVipServiceBean.getsVipServiceBean() == null
                || sVipServiceBean.getsVipBean() == null) {
            return;
        }

        // Captured only once, so repeated toggles always restore the text that bind wrote and not
        // text that an earlier VIP pass put there.
        if (serverPriceText == null) {
            serverPriceText = serverPrice.getText().toString();
        }
        if (isVip) {
            savePrice.setVisibility(View.VISIBLE);
        }

        IMServerCardModel serverCardParams = payParams.getServerCardParams();
        TeacherServerPriceModel teacherServerPriceModel = payParams.getTeacherServerPriceModel();

        // Same choice of discount label as in renderServerCard, except that the SVIP tag is also
        // used when isVip is passed as true.
        if (teacherServerPriceModel != null && serverCardParams != null) {
            String discountTag;
            serverDiscount.setVisibility(View.GONE);
            serverPrize.setVisibility(View.GONE);
            if (vipModel.isOpen() || isVip) {
                discountTag = teacherServerPriceModel.getsVipPriceDiscountTag();
            } else {
                discountTag = teacherServerPriceModel.getOriginalPriceDiscountTag();
            }
            if (serverCardParams.isDiscount() && !TextUtils.isEmpty(discountTag)) {
                serverDiscount.setVisibility(View.VISIBLE);
                serverPrize.setVisibility(View.GONE);
                serverDiscount.setText(discountTag);
            } else if (serverCardParams.getCoupon() != null &&
                    !TextUtils.isEmpty(serverCardParams.getCoupon().getCouponAmount()) &&
                    !TextUtils.isEmpty(discountTag)) {

                serverDiscount.setVisibility(View.GONE);
                serverPrize.setVisibility(View.VISIBLE);
                serverPrize.setText(discountTag);
            }
        }
        // Unlike the first block, this one runs when the caller asks for VIP, whether or not
        // vipModel is already open.
        if (isVip) {
            if (!sVipServiceBean.getsVipOrderAmount().equals("0")) {
                total.setVisibility(View.GONE);
                vipServerPriceLay.setVisibility(View.VISIBLE);
                vipServerOldPrice.setText(activity.getString(R.string.pay_old_price_str, sVipServiceBean
                        .getOrderAmount()));
                if (!sVipServiceBean.getsVipOrderAmount().equals("0")) {
                    vipServerFinalPrice.setText(sVipServiceBean.getsVipOrderAmount());
                } else {
                    vipServerFinalPrice.setText(sVipServiceBean.getOrderAmount());
                }
            }

            String savePriceStr = activity.getString(R.string.pay_origin_price_str, sVipServiceBean
                    .getsVipServiceBean()
                    .getSaveAmount());
            SpanStringBuilder spanStringBuilder = new SpanStringBuilder(savePriceStr);
            // The first two characters of the saving text are coloured, and the next
            // saveAmount-length characters are set to 14 dip. The save amount is therefore
            // expected to follow directly after those two characters in the string resource.
            spanStringBuilder.applySpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.base_text_color_33)), 0, 2);
            spanStringBuilder.applySpan(new AbsoluteSizeSpan(14, true), 2, 2 + sVipServiceBean
                    .getsVipServiceBean()
                    .getSaveAmount()
                    .length());

            savePrice.setText(spanStringBuilder);

            serverPriceOrigin.setText(sVipServiceBean.getsVipServiceBean().getTotalPrice());

            // A VIP save amount other than "0" shows as a minus-prefixed formatted amount in
            // orange; "0" shows the no-coupon text in the hint colour.
            if (!"0".equals(vipModel.getSaveAmount())) {
                serverPrice.setText("-".concat(TextFormatUtils.formatDecimal(vipModel.getSaveAmount())));
                serverPrice.setTextColor(getActivity().getResources().getColor(R.color.base_orange2));
            } else {
                serverPrice.setText(getActivity().getResources().getString(R.string.base_no_coupon));
                serverPrice.setTextColor(getActivity().getResources().getColor(com.lanvovo.consultservice.R
                        .color
                        .base_txt_color_hint7));
            }

            // In VIP mode the final price is the service bean's total price.
            finalPrice = sVipServiceBean.getsVipServiceBean().getTotalPrice();
        } else {
            savePrice.setVisibility(View.GONE);
            vipServerPriceLay.setVisibility(View.GONE);
            total.setVisibility(View.VISIBLE);
            vipFinalPrice.setText(serverPriceOrigin.getText().toString());

            // The text colour follows the cached text: grey when bind left the no-coupon label
            // there, orange when it left a saving.
            if (getActivity().getResources().getString(R.string.base_no_coupon).equals(serverPriceText)) {
                serverPrice.setTextColor(getActivity().getResources().getColor(com.lanvovo.consultservice.R.color
                        .base_txt_color_hint7));
            } else {
                serverPrice.setTextColor(getActivity().getResources().getColor(R.color.base_orange2));
            }

            serverPrice.setText(serverPriceText);
            // Restores the model's non-VIP final price on screen and in finalPrice with a single
            // assignment.
            serverPriceOrigin.setText(finalPrice = sVipServiceBean.getFinalPrice());
        }
    }
}
