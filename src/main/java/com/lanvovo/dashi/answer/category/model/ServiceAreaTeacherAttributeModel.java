/*
 * Gson-mapped attribute list for a service area's teachers, each attribute an id and a name;
 * getAttribute returns null, not an empty list, when "attribute" is absent.
 */
package com.lanvovo.dashi.answer.category.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServiceAreaTeacherAttributeModel implements Serializable {
  @SerializedName("attribute")
  private List<TeacherAttributeBean> attribute;

  public List<TeacherAttributeBean> getAttribute() {
    return attribute;
  }

  public static class TeacherAttributeBean implements Serializable {
      @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
      return id;
    }

    public String getName() {
      return name;
    }
}
}
