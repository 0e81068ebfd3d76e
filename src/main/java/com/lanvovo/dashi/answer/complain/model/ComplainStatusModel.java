/*
 * Holds one timeline step as a role code and that role's result code, which Gson reads from the
 * "role" and "result" keys.
 */
package com.lanvovo.dashi.answer.complain.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.complain.enums.ComplainRoleEnum;

import java.io.Serializable;
import java.util.List;

public class ComplainStatusModel implements Serializable {
  @SerializedName("role")
  private int role;
  @SerializedName("result")
  private int result;

  /**
   * The empty constructor leaves both codes at 0, and 0 is not a ComplainRoleEnum role.
   */
  public ComplainStatusModel() {
  }

  /**
   * The teacher's result on a complaint (ComplainTeacherResultEnum code).
   */
  public ComplainStatusModel(int result) {
    this(ComplainRoleEnum.TEACHER.getCode(), result);
  }

  public ComplainStatusModel(int role, int result) {
    this.role = role;
    this.result = result;
  }

  public int getRole() {
    return role;
  }

  public int getResult() {
    return result;
  }
}
