/*
 * Derives the state and button conditions of a question detail screen from a QuesInfoModel and a
 * question type. getState maps the ask status, evaluation flag, question type and press list to
 * one STATE_ constant or -1, and several predicates compare against it. The other predicates read
 * the ask and after-sale records directly. Most methods dereference the model and its ask with no
 * null checks, so callers must pass both non-null.
 */
package com.lanvovo.dashi.answer.quesdetail.reward;

import android.text.TextUtils;

import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.quesdetail.model.AfterSaleInfoModel;
import com.lanvovo.dashi.answer.quesdetail.model.AskInfoModel;
import com.lanvovo.dashi.answer.quesdetail.model.QuesInfoModel;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * desc   : 问题详情状态工具类
 */
public class QuesDetailStateUtils {
    /**
     * Codes returned by getState; they are only compared for equality, so each must stay distinct.
     */
    public static final int STATE_HAS_PRESS = 7;
    public static final int STATE_NO_PRESS = 6;
    public static final int STATE_EVALUATED = 5;
    public static final int STATE_FLASH_TEST_UNEVALUATED = 4;
    public static final int STATE_ANSWERING = 3;
    public static final int STATE_PRESS_WAITING = 2;
    public static final int STATE_WAITING_ACCEPT = 1;

    /**
     * True for any question that is not a flash test, and for a flash test in any state other than
     * STATE_WAITING_ACCEPT.
     */
    public static boolean isFlashTestNotWaiting(QuesInfoModel mQuesInfoModel, QuestionTypeEnum mQuestionType) {
        return (mQuestionType != QuestionTypeEnum.FLASH_TEST || (getState(mQuesInfoModel, mQuestionType) != QuesDetailStateUtils
                .STATE_WAITING_ACCEPT));
    }

    /**
     * Gives the same result as isNormalAndPending, but computes the state first, so the model is
     * read even for other types.
     */
    public static boolean isNormalQuestionPending(QuesInfoModel quesInfoModel, QuestionTypeEnum questionTypeEnum) {
        return (getState(quesInfoModel, questionTypeEnum) == QuesDetailStateUtils.STATE_WAITING_ACCEPT &&
                questionTypeEnum == QuestionTypeEnum.NORMAL);
    }

    /**
     * Needs both the caller's closed-question flag and refunds not being disabled for the
     * logged-in user.
     */
    public static boolean canRefundForUser(boolean closedCanRefund) {
        return closedCanRefund && !UserLoginStore.isRefundDisabled();
    }

    /**
     * A null or empty press list counts as none; a flash test always gives false.
     */
    public static boolean hasNoAskPress(QuesInfoModel mQuesInfoModel, QuestionTypeEnum questionTypeEnum) {
        return (mQuesInfoModel.getAskPress() == null || mQuesInfoModel.getAskPress().size() == 0) &&
                questionTypeEnum != QuestionTypeEnum.FLASH_TEST;
    }

    public static boolean isNormalAndPending(QuesInfoModel mQuesInfoModel, QuestionTypeEnum mQuestionType) {
        return mQuestionType == QuestionTypeEnum.NORMAL && getState(mQuesInfoModel, mQuestionType) == QuesDetailStateUtils
                .STATE_WAITING_ACCEPT;
    }

    /**
     * 问题未关闭、不可退款，且售后既不可用也未完成时返回 true
     */
    public static boolean canShowRefundEntry(QuesInfoModel mQuesInfoModel, boolean closedCanRefund) {
        // The checks stop at the first true one. Reaching the after-sale checks means isAnswered
        // is false, so both after-sale helpers return false and the result rests on the closed
        // state and canRefundForUser.
        boolean askClosed = isAskClosed(mQuesInfoModel);
        if (askClosed) {
            return false;
        }
        if (canRefundForUser(closedCanRefund)) {
            return false;
        }
        if (isAfterSaleAvailable(mQuesInfoModel)) {
            return false;
        }
        return !isAfterSaleDone(mQuesInfoModel);
    }

    public static boolean isFlashTestPending(QuesInfoModel quesInfoModel, QuestionTypeEnum questionTypeEnum) {
        return quesInfoModel.getAsk().getStatus() == 1 && questionTypeEnum == QuestionTypeEnum.FLASH_TEST;
    }

    /**
     * 闪断 且未评价
     */
    public static boolean isFlashTestUnevaluated(QuesInfoModel quesInfoModel, QuestionTypeEnum mQuestionType) {
        AskInfoModel askInfo = quesInfoModel.getAsk();
        return askInfo.getStatus() == 2 && !askInfo.isEvaluate() && mQuestionType == QuestionTypeEnum.FLASH_TEST;
    }

    /**
     * 问题关闭状态 拒绝 已到期 已回答都是关闭状态
     */
    public static boolean isAskClosed(QuesInfoModel mQuesInfoModel) {
        AskInfoModel askInfo = mQuesInfoModel.getAsk();
        // Any one of rejected, expired or answered closes the question.
        return askInfo.isRejected() || askInfo.isExpired() || askInfo.isAnswered();
    }

    /**
     * 已完成售后
     */
    public static boolean isAfterSaleDone(QuesInfoModel mQuesInfoModel) {
        AskInfoModel askInfo = mQuesInfoModel.getAsk();
        AfterSaleInfoModel afterSale = mQuesInfoModel.getAfterSale();
        // Only an answered ask with a non-empty after-sale id and canAfterSale true passes;
        // isAfterSaleAvailable uses the same guard with the opposite result, so the two are never
        // both true.
        if (afterSale != null && askInfo != null && askInfo.isAnswered() && !TextUtils.isEmpty(afterSale.getId())) {
            if (afterSale.canAfterSale()) {
                return afterSale.hasAfterSale();
            }
        }
        return false;
    }

    /**
     * 可以售后
     */
    public static boolean isAfterSaleAvailable(QuesInfoModel mQuesInfoModel) {
        AskInfoModel askInfo = mQuesInfoModel.getAsk();
        AfterSaleInfoModel afterSale = mQuesInfoModel.getAfterSale();
        if (afterSale != null && askInfo != null && askInfo.isAnswered() && !TextUtils.isEmpty(afterSale.getId())) {
            if (afterSale.canAfterSale()) {
                return !afterSale.hasAfterSale();
            }
        }
        return false;
    }

    /**
     * 是否已评价
     *
     * @return true 已评价
     */
    public static boolean isEvaluated(QuesInfoModel mQuesInfoModel) {
        // Ignores the question type, whereas getState reports a press state for a normal question
        // whose press list is non-null.
        return mQuesInfoModel.getAsk().getStatus() == 2 && mQuesInfoModel.getAsk().isEvaluate();
    }

    /**
     * 获取问题状态
     *
     * @return 具体状态，如 {@link QuesDetailStateUtils#STATE_WAITING_ACCEPT}，无匹配时为 -1
     */
    public static int getState(QuesInfoModel quesInfoModel, QuestionTypeEnum questionTypeEnum) {
        AskInfoModel askModel = quesInfoModel.getAsk();
        // Stays -1 for any status other than 1 or 2, and for status 2 when no rule below matches.
        int type = -1;

        // Each later check overwrites the earlier ones, so the order of the checks decides which
        // state wins.
        if (askModel.getStatus() == 1) {
            type = STATE_WAITING_ACCEPT;
        }
        if (askModel.getStatus() == 2 && !askModel.isEvaluate()) {
            if ((questionTypeEnum == QuestionTypeEnum.FLASH_TEST)) {
                // 闪断 未评价的
                type = STATE_FLASH_TEST_UNEVALUATED;
            }
        }
        if (askModel.getStatus() == 2 && askModel.isEvaluate()) {
            type = STATE_EVALUATED;
        }
        // For a normal question this overrides STATE_EVALUATED: status 2, evaluated, with two
        // press entries gives STATE_HAS_PRESS. A null press list keeps the earlier value.
        if (askModel.getStatus() == 2 && questionTypeEnum == QuestionTypeEnum.NORMAL) {

            if (quesInfoModel.getAskPress() != null) {
                if (quesInfoModel.getAskPress() != null && quesInfoModel.getAskPress().size() > 0) {
                    type = STATE_HAS_PRESS;
                } else if (quesInfoModel.getAskPress() != null && quesInfoModel.getAskPress().size() == 0) {
                    type = STATE_NO_PRESS;
                }
            }
        }
        return type;
    }
}
