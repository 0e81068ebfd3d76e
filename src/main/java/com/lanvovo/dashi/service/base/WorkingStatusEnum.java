/*
 * Maps the user's working status to the int codes 0 to 7 and turns a code into display text from
 * string resources.
 */
package com.lanvovo.dashi.service.base;

import android.content.Context;
import android.content.res.Resources;

import com.lanvovo.dashi.service.R;

/**
 * Description : 用户工作状况枚举
 */
public enum WorkingStatusEnum {

  /**
   * 默认
   */
  NO_SELECT(0),
  /**
   * 待业
   */
  WAIT_JOB(1),
  /**
   * 学生
   */
  STUDENT(2),
  /**
   * 白领
   */
  WHITE_COLLAR(3),
  /**
   * 公务员
   */
  CIVIL_SERVANT(4),
  /**
   * 个体户
   */
  PERSONAL_BUSINESS(5),
  /**
   * 企业高管
   */
  COMPANY_EXECUTIVES(6),
  /**
   * 退休
   */
  RETIRED(7);

  /**
   * Assigned only in the constructor and read through getCode(); each code matches the constant's
   * ordinal.
   */
  private int mCode;

  WorkingStatusEnum(int code) {
    this.mCode = code;
  }

  /**
   * 通过状态码，返回用户工作状况文字描述 默认未填写：未填写 选择不填写：未选择
   */
  public static String getTargetDesc(Context context, int code) {
    Resources resources = context.getResources();
    // The constants are checked one by one; for code 3 the WHITE_COLLAR branch returns
    // base_working_status_white_collar.
    if (WAIT_JOB.getCode() == code) {
      return resources.getString(R.string.base_working_status_wait_job);
    } else if (STUDENT.getCode() == code) {
      return resources.getString(R.string.base_working_status_student);
    } else if (WHITE_COLLAR.getCode() == code) {
      return resources.getString(R.string.base_working_status_white_collar);
    } else if (CIVIL_SERVANT.getCode() == code) {
      return resources.getString(R.string.base_working_status_civil_servant);
    } else if (PERSONAL_BUSINESS.getCode() == code) {
      return resources.getString(R.string.base_working_status_personal_business);
    } else if (COMPANY_EXECUTIVES.getCode() == code) {
      return resources.getString(R.string.base_working_status_company_executives);
    } else if (RETIRED.getCode() == code) {
      return resources.getString(R.string.base_working_status_retired);
    } else if (NO_SELECT.getCode() == code) {
      // Code 0 gets base_user_not_select, a different resource from the fall-through below.
      return resources.getString(R.string.base_user_not_select);
    }
    // Any code outside 0 to 7, such as 9 or -1, ends here with base_user_not_set.
    return resources.getString(R.string.base_user_not_set);
  }

  public int getCode() {
    return mCode;
  }
}
