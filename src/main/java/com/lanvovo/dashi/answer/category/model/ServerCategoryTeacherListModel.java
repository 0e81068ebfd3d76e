/*
 * Gson-mapped page of a category's teacher list: paging info plus one CategoryItem per teacher,
 * carrying price, counts, coupon and offered services. Number-like values such as prices, years,
 * answer and evaluation counts arrive as strings and are returned as received.
 */
package com.lanvovo.dashi.answer.category.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;

import com.lanvovo.dashi.service.login.User;

import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;

import java.io.Serializable;
import java.util.List;

public class ServerCategoryTeacherListModel implements Serializable {
  @SerializedName("pager")
  private Pager pager;
  @SerializedName("list")
  private List<CategoryItem> list;

  public Pager getPager() {
    return pager;
  }

  public List<CategoryItem> getList() {
    return list;
  }

  public static class CategoryItem implements Serializable {
    /**
     * enableFreeChat is true only for 1; 0, any other value, and an absent key (which leaves 0)
     * all mean no free chat.
     */
    @SerializedName("free_chat")
    private int freeChat;
      @SerializedName("teacher")
    private User teacher;
    @SerializedName("service_id")
    private String serviceId;
    @SerializedName("tag_icon")
    private String tagIcon;
    @SerializedName("year")
    private String year;
    @SerializedName("answers")
    private String answers;
    /**
     * Final and original prices are kept as the server's strings; nothing here parses or formats
     * them.
     */
    @SerializedName("final_price")
    private String finalPrice;
    @SerializedName("original_money")
    private String originalMoney;
    @SerializedName("evaluate_total")
    private String evaluateTotal;
    /**
     * Reuses the live-stream card's coupon type; null when the key is absent.
     */
    @SerializedName("coupon")
    private IMServerCardModel.Coupon coupon;
    @SerializedName("service")
    private List<ServerCategoryTeacherListModel.CategoryItem.ServiceModel> service;

    public User getTeacher() {
      return teacher;
    }

    public String getServiceId() {
      return serviceId;
    }

    public boolean enableFreeChat() {
      return freeChat == 1;
    }

    public String getTagIcon() {
      return tagIcon;
    }

    public String getYear() {
      return year;
    }

    public String getAnswers() {
      return answers;
    }

    public String getFinalPrice() {
      return finalPrice;
    }

    public String getOriginalMoney() {
      return originalMoney;
    }

    public String getEvaluateTotal() {
      return evaluateTotal;
    }

    public IMServerCardModel.Coupon getCoupon() {
      return coupon;
    }

    public List<ServerCategoryTeacherListModel.CategoryItem.ServiceModel> getService() {
      return service;
    }

    /**
     * One offered service with its name and whether it is discounted; an absent discount key reads
     * as false.
     */
    public static class ServiceModel implements Serializable {
        @SerializedName("discount")
    private boolean discount;
    @SerializedName("name")
    private String name;

    public boolean isDiscount() {
      return discount;
    }

    public String getName() {
      return name;
    }
}
}
}
