/*
 * Gson-mapped, serializable holder for an address and an untyped service value. AddressBean has no
 * fields, so the address object's contents are dropped during parsing. service is whatever Gson
 * builds for Object, such as a map or a list.
 */
package com.lanvovo.dashi.answer.order.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConsultantInfoModel implements Serializable {
  @SerializedName("address")
  private ConsultantInfoModel.AddressBean address;
  @SerializedName("service")
  private Object service;

  public ConsultantInfoModel.AddressBean getAddress() {
    return address;
  }

  public Object getService() {
    return service;
  }

  public static class AddressBean implements Serializable {
  }
}
