/*
 * Maps each chat message type to the fixed integer code that identifies it; getCode and toString
 * both give that number, and no method here turns a code back into a constant.
 */
package com.lanvovo.dashi.websocket.type;

/**
 * <p>Description  : 消息类型</p>
 */
public enum MsgType {

    /**
     * 普通文本
     */
    TEXT(1),
    /**
     * 图片
     */
    IMAGE(2),

    /**
     * 语音
     */
    VOICE(3),

    /**
     * 吟币红包
     */
    REWARD(5),

    /**
     * 推荐服务
     */
    RECOMMEND_SERVER(6),

    /**
     * 付费服务
     */
    PAY_SERVER(7),

    /**
     * 老师简介
     */
    TEACHER_INTRODUCTION(8),

    /**
     * 大忙延时提醒
     */
    DELAY_TIME(9),

    /**
     * 优惠券
     */
    COUPON(10),

    /**
     * 商品推广
     */
    RECOMMEND_GOODS(11),

    /**
     * 通话结果
     */
    CALL_RESULT(13),

    /**
     * 温馨提示文案
     */
    WARN_TIP(14),

    /**
     * 大师专业能力分析报告
     */
    REPORT_CARD(15),

    /**
     * 向用户发起暖心工具
     */
    WARM_HEART_TOOLS(16),

    /**
     * 暖心报告
     */
    WARM_HEART_REPORT(17),

    /**
     * 用户发起测试评估工具
     */
    ASSESS_TOOLS(18),

    /**
     * 测试评估报告
     */
    ASSESS_RESULT(19),

    /**
     * 专家咨询聊天短信通知消息
     */
    CONSULTANT_END(20),

    /**
     * 套餐通话结束短信通知消息
     */
    SETMEAL_CALL_END(21),

    /**
     * 通话提示
     */
    IN_CALLING(22),

    /**
     * 销售留言
     */
    SALES_LEAVE_MSG(23),

    /**
     * 填写报告
     */
    FILL_REPORT(24),

    /**
     * 查看报告
     */
    SEE_REPORT(25),

    /**
     * 自动回复
     */
    AUTOMATIC_RESPONSE(26),

    /**
     * 页面跳转提示消息
     */
    PAGE_JUMP_TIP(27),

    /**
     * 礼物打赏提示
     */
    GIFT_TIP(28),
    /**
     * 在线等待-系统推荐服务
     */
    SYSTEM_SERVICE_RECOMMEND(29),
    /**
     * 问八字
     */
    EIGHT_TRAY(30),

    /**
     * 塔罗牌白色信息卡
     */
    TAROT_INFO_CARD(31),

    /**
     * 塔罗牌黄色可跳转卡
     */
    TOOL_INFO_CARD(32),

    /**
     * 内容分享卡片
     */
    SHARE_CARD(33),

    /**
     * 会员套餐推荐
     */
    RECOMMEND_ACTIVITY(34),

    /**
     * 塔罗牌测算推荐卡片
     */
    TAROT_CALCULATE(35),

    /**
     * 点击内容跳转到对应测算卡片
     */
    CONTENT_JUMP_TO_CARD(36);

    /**
     * Set once by the constructor; the codes are not contiguous, since no constant here uses 4 or
     * 12.
     */
    private int mCode;

    /**
     * Runs once per constant when the enum loads, storing the literal code that constant passes.
     */
    MsgType(int code) {
        mCode = code;
    }

    /**
     * Returns the raw number, e.g. 5 for REWARD.
     */
    public int getCode() {
        return mCode;
    }

    /**
     * Gives the code rather than the constant name, so IMAGE prints as "2"; code that needs the
     * name must call name() instead.
     */
    @Override
    public String toString() {
        return String.valueOf(mCode);
    }
}
