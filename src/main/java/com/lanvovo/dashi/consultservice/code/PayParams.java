/*
 * Bundles what a payment screen needs for one order: the order id and a type code from the
 * constants below, plus optional context such as question, server card, reward, VIP pricing and
 * free-chat details. Instances come only from genPayParams, and chained setters fill the rest;
 * several of those setters also derive the ingot string from a price. startPay sends the object
 * through a route, or to the pay service in visitor mode. handleResult turns the returned activity
 * result into a PayResultInfo for a PayResultCallback, and PAY_REQ_CODE ties the two calls
 * together.
 */
package com.lanvovo.dashi.consultservice.code;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvovo.dashi.consultservice.model.SVipPriceModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.service.ucenter.TeacherServerPriceModel;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 支付参数信息类
 */
public class PayParams implements Serializable {

    private static final long serialVersionUID = -13743498649613616L;

    /**
     * 紧急咨询
     */
    public static final int FAST_QUES = 1;

    /**
     * 普通咨询
     */
    public static final int NORMAL_QUES = 2;

    /**
     * 高级服务
     */
    public static final int HIGH_SERVICE = 3;

    /**
     * 仅下单不支付
     */
    public static final int ORDER_ONLY = 4;

    /**
     * 增值服务: 充值灵币
     */
    public static final int CHARGE_COIN = 5;

    /**
     * 增值服务: 充值礼物
     */
    public static final int CHARGE_GIFT = 6;

    public static final int CHARGE_STAR = 8;

    /**
     * 增值服务: 聊天额外礼物
     */
    public static final int CHAT_REWARD = 7;

    /**
     * 买电话时长
     */
    public static final int CALL_BUY_MINUTE = 9;

    /**
     * 聊天条数
     */
    public static final int CHAT_NUMBER = 10;

    /**
     * Kept only in source and declaring no members, it marks which int the type parameters expect
     * but does not limit the values accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayType {}

    /**
     * Bundle key under which startPay stores this object for the routed pay screen.
     */
    public static final String PAY_PARAMS = "pay_params";
    /**
     * Intent extra key from which handleResult reads a PayResultInfo outside visitor mode.
     */
    public static final String RESULT_PARAMS = "result_params";
    /**
     * Passed as the request code when navigating and compared in handleResult; a result carrying
     * any other code is reported as null.
     */
    public static final int PAY_REQ_CODE = 9090;

    /**
     * startPay stops with an error toast when this is null or empty, so every factory call needs a
     * real id.
     */
    private String orderId;

    private boolean isFromTzqsCoin;

    private String teacherId;

    private int type;

    private String lid;

    private IMServerCardModel mServerCardParams;

    private QuestionParams mQuestionParams;

    private IMUserRewardCoinModel rewardParams;

    private String roomId;

    private String serviceId;

    /**
     * Derived rather than set directly: setQuestionParams, setServerCardParams and setRewardParams
     * each overwrite it, so the last of them called wins.
     */
    private String ingot;

    private boolean isFree;

    private boolean hasPreSales;

    private boolean isOrderBuySVip;

    /**
     * Starts as an empty string, so getVipId returns null only after setVipId(null).
     */
    private String vipId = "";

    private String vipJson;

    private String vipSavePrice;

    private String source;

    private String preSalesImage;

    private String tuid;

    private TeacherServerPriceModel teacherServerPriceModel;

    private FreeChatLimitParams freeChatLimitParams;

    private String vipCoupon;
    private SVipPriceModel vipPriceModel;


    /**
     * Private so that instances start from genPayParams. The whole object is put in a Bundle as
     * Serializable, so any field added here needs a serializable type, or serializing it fails.
     */
    private PayParams() {
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public static PayParams genPayParams(String orderId, @PayType int type) {
        PayParams params = new PayParams();
        params.orderId = orderId;
        params.type = type;

        return params;
    }

    public static PayParams genPayParams(String orderId, @PayType int type, boolean isFromTzqsCoin, String teacherId) {
        PayParams params = new PayParams();
        params.orderId = orderId;
        params.type = type;
        params.isFromTzqsCoin = isFromTzqsCoin;
        params.teacherId = teacherId;

        return params;
    }

    /**
     * The order of checks matters. An empty order id shows a toast and stops before any route. In
     * visitor mode with a pay service, only the order id goes to that service, and the method
     * returns. Otherwise the object goes to the pay route under PAY_PARAMS with PAY_REQ_CODE, and
     * the caller must later pass the activity result to handleResult.
     */
    public static void startPay(Activity activity, PayParams payParams) {
        if (TextUtils.isEmpty(payParams.getOrderId())) {
            ToastUtils.showToast(activity, "参数错误!!!");
            return;
        }

        if (AppConfig.getInstance().isVisitorMode() && AppConfig.getInstance().getPayService() != null) {
            AppConfig.getInstance().getPayService().toPayPage(activity, payParams.orderId);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable(PAY_PARAMS, payParams);
        ServiceRouter.navigate(activity, "/pay/pay_info_window", PAY_REQ_CODE, bundle);
    }

    /**
     * Calls the callback exactly once on every path; null stands for a wrong request code, a
     * non-OK result code, missing data or no readable result.
     */
    public static void handleResult(int requestCode, int resultCode, Intent data, PayResultCallback result) {
        // Visitor mode reads plain extras instead of a PayResultInfo. A pay_status of 2 yields a
        // result with code 1 (SUCCESS) whose order id field holds the pay_order_data string. Any
        // other status, including a missing one read as 0, yields null.
        if (AppConfig.getInstance().isVisitorMode()) {
            if (requestCode == PAY_REQ_CODE && resultCode == Activity.RESULT_OK && data != null) {
                int statusType = data.getIntExtra("pay_status", 0);

                if (statusType == 2) {
                    String payOrderData = data.getStringExtra("pay_order_data");
                    result.onResult(new PayResultInfo(1, payOrderData));
                } else {
                    result.onResult(null);
                }

            } else {
                result.onResult(null);
            }
            return;
        }

        if (requestCode == PAY_REQ_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Whatever PayResultInfo the pay screen put under RESULT_PARAMS is passed on as it is,
            // so FAIL and CANCEL results reach the callback too.
            PayResultInfo resetInfo = (PayResultInfo) data.getSerializableExtra(RESULT_PARAMS);

            if (resetInfo == null) {
                result.onResult(null);
            } else {
                result.onResult(resetInfo);
            }

        } else {
            result.onResult(null);
        }
    }

    public FreeChatLimitParams getFreeChatLimitParams() {
        return freeChatLimitParams;
    }

    public String getIngot() {
        return ingot;
    }

    public String getLid() {
        return lid;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPreSalesImage() {
        return preSalesImage;
    }

    public QuestionParams getQuestionParams() {
        return mQuestionParams;
    }

    public IMUserRewardCoinModel getRewardParams() {
        return rewardParams;
    }

    public String getRoomId() {
        return roomId;
    }

    public IMServerCardModel getServerCardParams() {
        return mServerCardParams;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getSource() {
        return source;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public TeacherServerPriceModel getTeacherServerPriceModel() {
        return teacherServerPriceModel;
    }

    public String getTeacherUid() {
        return tuid;
    }

    public int getType() {
        return type;
    }

    public boolean isHasPreSales() {
        return hasPreSales;
    }

    public boolean isFromTzqsCoin() {
        return isFromTzqsCoin;
    }

    public boolean isFree() {
        return isFree;
    }

    /**
     * Setters that return this can be chained after genPayParams; the void setters cannot.
     */
    public PayParams setFree(boolean free) {
        isFree = free;
        return this;
    }

    public void setFreeChatLimitParams(FreeChatLimitParams freeChatLimitParams) {
        this.freeChatLimitParams = freeChatLimitParams;
    }

    public PayParams setHasPreSales(boolean hasPreSales) {
        this.hasPreSales = hasPreSales;
        return this;
    }

    public PayParams setLid(String lid) {
        this.lid = lid;
        return this;
    }

    public PayParams setOrderBuySVIP(boolean orderBuySVip) {
        isOrderBuySVip = orderBuySVip;
        return this;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public PayParams setPreSalesImage(String preSalesImage) {
        this.preSalesImage = preSalesImage;
        return this;
    }

    /**
     * Stores the question, then sets ingot to the ingot rate times the question's price, formatted
     * by formatDecimalOne; for a rate of 10 and a price of "5" the product is 50.0. A null model
     * or a null or non-numeric price makes the try fail and leaves ingot "0".
     */
    public PayParams setQuestionParams(QuestionParams questionParams) {
        mQuestionParams = questionParams;
        String ingotValue = "0";
        try {
            ingotValue = TimeFormatUtils.formatDecimalOne(UserLoginStore.getIngotRate() * Double.parseDouble(questionParams.getPrice()));
        } catch (Exception ignore) {
            //ignore
        }
        ingot = ingotValue;
        return this;
    }

    /**
     * Copies the reward's coin count into ingot as a string; nothing catches a failure here, so
     * the model must not be null.
     */
    public PayParams setRewardParams(IMUserRewardCoinModel rewardParams) {
        this.rewardParams = rewardParams;
        ingot = String.valueOf(rewardParams.getCoin());
        return this;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Picks the first usable price in the order final price, discount price, list price, where
     * empty, "0" and "0.00" count as unusable; if none is usable the price is "0". For example,
     * final "0.00", discount "" and price "30" give "30". The choice is written back into the
     * passed card's final price, so the caller's object changes, and ingot becomes the rate times
     * that price, or "0" if parsing fails.
     */
    public PayParams setServerCardParams(IMServerCardModel serverCard) {
        mServerCardParams = serverCard;
        String price = serverCard.getFinalPrice();
        // Only these exact spellings count as zero; "0.0" is taken as a real price.
        if (TextUtils.isEmpty(price) || "0".equals(price) || "0.00".equals(price)) {
            price = serverCard.getDiscountPrice();
            if (TextUtils.isEmpty(price) || "0".equals(price) || "0.00".equals(price)) {
                price = serverCard.getPrice();
            }

            if (TextUtils.isEmpty(price) || "0".equals(price) || "0.00".equals(price)) {
                price = "0";
            }
        }

        if (price == null) {
            price = "0";
        }
        serverCard.setFinalPrice(price);
        String ingotValue = "0";
        try {
            ingotValue = TimeFormatUtils.formatDecimalOne(UserLoginStore.getIngotRate() * Double.parseDouble(price));
        } catch (Exception ignore) {
            //ignore
        }
        ingot = ingotValue;
        return this;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public PayParams setSource(String source) {
        this.source = source;
        return this;
    }

    public void setTeacherServerPriceModel(TeacherServerPriceModel teacherServerPriceModel) {
        this.teacherServerPriceModel = teacherServerPriceModel;
    }

    public PayParams setTeacherUid(String teacherUid) {
        tuid = teacherUid;
        return this;
    }

    public PayParams setVipCoupon(String vipCoupon) {
        this.vipCoupon = vipCoupon;
        return this;
    }

    /**
     * Without vipJson, returns the model given to setVipPriceModel if there is one. Otherwise
     * parses vipJson on every call, so each call returns a new object, and a parse failure returns
     * null. When the service bean exists, vipSavePrice replaces the saveAmount read from the JSON.
     */
    public SVipPriceModel getVipPriceModel() {
        // A non-empty vipJson wins over a model set by setVipPriceModel, which is then ignored.
        if (TextUtils.isEmpty(vipJson) && vipPriceModel != null) {
            return vipPriceModel;
        }
        try {
            SVipPriceModel priceModel = GsonUtils.fromJson(vipJson, SVipPriceModel.class);
            if (null != priceModel && null != priceModel.getsVipServiceBean()) {
                priceModel.getsVipServiceBean().setSaveAmount(vipSavePrice);
            }
            return priceModel;
        } catch (Exception e) {
            return null;
        }
    }

    public void setVipPriceModel(SVipPriceModel vipPriceModel) {
        this.vipPriceModel = vipPriceModel;
    }

    public PayParams setVipPriceModelJson(String json) {
        this.vipJson = json;
        return this;
    }

    public PayParams setVipSavePrice(String vipSavePrice) {
        this.vipSavePrice = vipSavePrice;
        return this;
    }

    public boolean isOrderBuySVIP() {
        return isOrderBuySVip;
    }

    public interface PayResultCallback {

        void onResult(PayResultInfo resultInfo);
    }
}
