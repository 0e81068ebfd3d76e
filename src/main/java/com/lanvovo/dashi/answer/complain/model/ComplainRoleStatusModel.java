package com.lanvovo.dashi.answer.complain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ComplainRoleStatusModel implements Serializable {

}
