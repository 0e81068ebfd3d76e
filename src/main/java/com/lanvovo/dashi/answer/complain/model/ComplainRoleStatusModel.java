package com.lanvovo.dashi.answer.complain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ComplainRoleStatusModel extends ComplainStatusModel implements Serializable {

  /**
   * One role's step on the timeline: role is a ComplainRoleEnum code, status that role's result.
   */
  public ComplainRoleStatusModel(int role, int status) {
    super(role, status);
  }

}
