/*
 * Maps a user's marital status between a fixed integer code and a localized label. Each constant
 * carries its code. getTargetDesc compares a code against each constant in turn to choose a string
 * resource. toString returns the bare code.
 */
package com.lanvovo.dashi.service.base;

import android.content.Context;
import android.content.res.Resources;

import com.lanvovo.dashi.service.R;

/**
 * Description : 用户婚姻状况枚举
 *
 */
public enum MaritalStatusEnum {

  /**
   * 默认
   */
  NO_SELECT(0),
  /**
   * 单身
   */
  BACHELORDOM(1),
  /**
   * 已婚
   */
  MARRIED(2),
  /**
   * 恋情中
   */
  IN_LOVE(3);

  private int mCode;

  MaritalStatusEnum(int code) {
    this.mCode = code;
  }

  /**
   * 通过状态码，返回用户婚姻状况文字描述 默认未填写：未填写 选择不填写：未选择
   *
   * @param code 状态码
   * @return 用户婚姻状况文字描述
   * @see MaritalStatusEnum#toString()
   */
  public static String getTargetDesc(Context context, int code) {
    Resources resources = context.getResources();
    // Codes 1, 2, 3 and 0 each match a constant. Any other code, such as -1 or 4, falls through to
    // the "not set" string, so 0 ("chose not to select") and an unknown code get different labels.
    if (BACHELORDOM.getCode() == code) {
      return resources.getString(R.string.base_marital_status_bachelordom);
    } else if (MARRIED.getCode() == code) {
      return resources.getString(R.string.base_marital_status_married);
    } else if (IN_LOVE.getCode() == code) {
      return resources.getString(R.string.base_marital_status_in_love);
    } else if (NO_SELECT.getCode() == code) {
      return resources.getString(R.string.base_user_not_select);
    }
    return resources.getString(R.string.base_user_not_set);
  }

  public int getCode() {
    return mCode;
  }

  @Override
  public String toString() {
    // Yields the numeric code, for example "2" for MARRIED, rather than the constant name.
    return String.valueOf(mCode);
  }
}
