/*
 * A plain mutable bean: each field has a getter and a setter, and nothing is derived or validated,
 * so callers read back exactly what they set.
 */
package com.talvavan.lingjidashi.base.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * The SVIP offer on the pay page: whether the user already has SVIP, whether buying it is ticked,
 * and the prices, texts and tags of the offer.
 */
public class SVIPModel implements Serializable {
    /**
     * Fixed so that serialized copies still load after fields are added. The new fields then take
     * their defaults, such as false or null.
     */
    private static final long serialVersionUID = 1L;

    private boolean open;
    private boolean checked;
    /**
     * Money values are held as text, and nothing in this class parses or combines them. totalPrice
     * is therefore never computed from amount, saveAmount or couponAmount; it holds only what
     * setTotalPrice was given.
     */
    private String amount;
    private String descText;
    private String saveAmount;
    private String highlight;
    private String totalPrice;
    private String serviceDesc;
    private String couponAmount;
    /**
     * Null until setTags is called. The list is stored as the reference passed in, so later
     * changes to that list show through getTags.
     */
    private List<String> tags;

    /**
     * open and checked are independent flags, and setting one never changes the other.
     */
    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDescText() {
        return descText;
    }

    public void setDescText(String descText) {
        this.descText = descText;
    }

    public String getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(String saveAmount) {
        this.saveAmount = saveAmount;
    }

    public String getHighlight() {
        return highlight;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
