/*
 * Gson-mapped credential pair: one image url and credential_img_list, which is read as a single
 * string rather than a JSON array.
 */
package com.lanvovo.dashi.answer.askquestion.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CredentialModel implements Serializable {
  @SerializedName("credential_img_url")
  private String credentialImgUrl;
  @SerializedName("credential_img_list")
  private String credentialImgList;

  public String getCredentialImgUrl() {
    return credentialImgUrl;
  }

  public String getCredentialImgList() {
    return credentialImgList;
  }
}
