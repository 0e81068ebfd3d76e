/*
 * Gson-mapped, serializable record of one consult-room order: room and order ids, service details,
 * the teacher user, prices, flags and a status code. waitAnswer and isRejected derive state by
 * comparing status with QuestionStatusEnum codes. setStatus is the only setter, so whoever holds
 * an item can change its status in place and then redraw the row with
 * ChatInfoViewBinder.updateItem. The nested VipModel and AddressBean hold the vip_model and
 * address objects.
 */
package com.lanvovo.dashi.answer.order.model;

import com.google.gson.annotations.SerializedName;

import com.lanvovo.dashi.answer.enums.QuestionStatusEnum;
import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;
import java.util.List;

public class ChatInfoModel implements Serializable {
  @SerializedName("room_id")
  private String roomId;
  @SerializedName("address")
  private ChatInfoModel.AddressBean address;
  @SerializedName("goods")
  private boolean goods;
  @SerializedName("service_name")
  private String serviceName;
  @SerializedName("service_over")
  private long serviceOver;
  @SerializedName("vip_model")
  private VipModel vipModel;
  /**
   * When true, ChatInfoViewBinder hides the priority action even while the room waits for an
   * answer.
   */
  @SerializedName("priority")
  private boolean priority;
  @SerializedName("finish")
  private boolean finish;
  /**
   * Drives the complete action's visibility directly, whatever the status.
   */
  @SerializedName("show_complete")
  private boolean showComplete;
  @SerializedName("evaluate")
  private boolean evaluate;
  @SerializedName("amount")
  private String amount;
  @SerializedName("final_price")
  private String finalPrice;
  @SerializedName("user")
  private User user;
  @SerializedName("order_id")
  private String orderId;
  @SerializedName("service_hour")
  private String serviceHour;
  /**
   * Treated as seconds; ChatInfoViewBinder multiplies it by 1000 to build a Date.
   */
  @SerializedName("update_time")
  private long updateTime;
  @SerializedName("discount_msg")
  private String discountMsg;
  @SerializedName("h5_url")
  private String h5Url;
  @SerializedName("service_intro")
  private String serviceIntro;
  /**
   * Question status code. Any code other than WAIT_ANSWER and REJECTED makes both waitAnswer and
   * isRejected false.
   */
  @SerializedName("status")
  private int status;

  public String getRoomId() {
    return roomId;
  }

  public ChatInfoModel.AddressBean getAddress() {
    return address;
  }

  public boolean isGoods() {
    return goods;
  }

  public String getServiceName() {
    return serviceName;
  }

  /**
   * Derived, not stored: true only when status equals the WAIT_ANSWER code.
   */
  public boolean waitAnswer() {
    return status == QuestionStatusEnum.WAIT_ANSWER.getCode();
  }

  public long getServiceOver() {
    return serviceOver;
  }

  public VipModel getVipModel() {
    return vipModel;
  }

  public boolean isPriority() {
    return priority;
  }

  public boolean isFinish() {
    return finish;
  }

  public boolean isShowComplete() {
    return showComplete;
  }

  public boolean isEvaluate() {
    return evaluate;
  }

  public boolean isRejected() {
    return status == QuestionStatusEnum.REJECTED.getCode();
  }

  public String getAmount() {
    return amount;
  }

  public String getFinalPrice() {
    return finalPrice;
  }

  public User getUser() {
    return user;
  }

  public String getOrderId() {
    return orderId;
  }

  public String getServiceHour() {
    return serviceHour;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public String getDiscountMsg() {
    return discountMsg;
  }

  public String getH5Url() {
    return h5Url;
  }

  public String getServiceIntro() {
    return serviceIntro;
  }

  public int getStatus() {
    return status;
  }

  /**
   * Changes only status, so waitAnswer and isRejected follow the new value while flags such as
   * evaluate keep their server values.
   */
  public void setStatus(int status) {
    this.status = status;
  }


  /**
   * Holds the remaining count of priority uses from the vip_model object.
   */
  public static class VipModel implements Serializable {
      @SerializedName("priority_remain_num")
    private int priorityRemainNum;

    public int getPriorityRemainNum() {
      return priorityRemainNum;
    }
}
  /**
   * Holds the address, name and phone strings of the nested address object.
   */
  public static class AddressBean implements Serializable {
      @SerializedName("address")
    private String address;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;

    public String getAddress() {
      return address;
    }

    public String getName() {
      return name;
    }

    public String getPhone() {
      return phone;
    }}
}
