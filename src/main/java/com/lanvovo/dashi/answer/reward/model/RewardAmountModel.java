/*
 * Plain holder of a named amount, filled and read only through its getters and setters.
 */
package com.lanvovo.dashi.answer.reward.model;

public class RewardAmountModel {
    private String name;
    private double amount;

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }
}
