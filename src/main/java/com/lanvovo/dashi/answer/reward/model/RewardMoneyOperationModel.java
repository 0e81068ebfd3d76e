/*
 * Carries the money options offered for one question, together with the amount the user settles
 * on. Each option keeps its value as text plus a selected flag, and the whole object is
 * Serializable so it can be passed as one unit.
 */
package com.lanvovo.dashi.answer.reward.model;

import java.io.Serializable;
import java.util.List;

public class RewardMoneyOperationModel implements Serializable {
    private static final long serialVersionUID = -5736348168082948773L;
    private List<MoneyModel> moneys;

    private String questionId;

    /**
     * Stays 0 until setUserRewardMoney is called; the constructors leave it untouched.
     */
    private double userRewardMoney = 0;

    /**
     * The given list is stored by reference, so later changes the caller makes to it show through
     * getMoneys.
     */
    public RewardMoneyOperationModel(String questionId, List<MoneyModel> moneys) {
        this.questionId = questionId;
        this.moneys = moneys;
    }

    public List<MoneyModel> getMoneys() {
        return moneys;
    }

    public String getQuestionId() {
        return questionId;
    }

    public double getUserRewardMoney() {
        return userRewardMoney;
    }

    public void setMoneys(List<MoneyModel> moneys) {
        this.moneys = moneys;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setUserRewardMoney(double userRewardMoney) {
        this.userRewardMoney = userRewardMoney;
    }

    /**
     * Nested static so it can be created and serialized without an enclosing instance.
     */
    public static class MoneyModel implements Serializable {
        private static final long serialVersionUID = -7500546315576897075L;
        private boolean isSelect;

        /**
         * Kept as a String, so callers parse it before any arithmetic.
         */
        private String money;

        /**
         * Leaves isSelect at its Java default of false; use the two-argument constructor to start
         * an option selected.
         */
        public MoneyModel(String money) {
            this.money = money;
        }

        public String getMoney() {
            return money;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public MoneyModel(String money, boolean isSelect) {
            this.money = money;
            this.isSelect = isSelect;
        }
    }
}
