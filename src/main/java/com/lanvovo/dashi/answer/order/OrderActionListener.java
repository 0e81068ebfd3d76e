package com.lanvovo.dashi.answer.order;

/**
 * Actions on one row of an order list. Each list handles the actions its rows offer; the others
 * do nothing.
 */
public interface OrderActionListener {

    /** 提醒老师回答 */
    default void onRemind(int position, String qId) {
    }

    /** 删除订单 */
    default void onDelete(int position, String qId) {
    }

    /** 设置问题公开或不公开 */
    default void onPublicClick(int position, String qId, boolean isPublic) {
    }

    /** 条目被查看（标为已读） */
    default void onItemRead(int position) {
    }

    default void onCallClick(int position) {
    }

    default void onDetailClick(int position) {
    }

    /** 使用优先权益 */
    default void onPriority(int position) {
    }

    /** 查看服务报告 */
    default void onReport(int position, String roomId) {
    }

    default void onTransfer(int position) {
    }

    /** 完成订单 */
    default void onComplete(int position) {
    }

    default void onPublicChange(int position, String quesId, boolean isLockStatus) {
    }
}
