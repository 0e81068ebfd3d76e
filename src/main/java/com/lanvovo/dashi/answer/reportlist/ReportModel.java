/*
 * Read-only Gson mapping of one report entry: a service name, a long creation time from
 * "create_time" and a report link string. Missing keys leave null or 0.
 */
package com.lanvovo.dashi.answer.reportlist;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One report in a user's report list.
 */
public class ReportModel implements Serializable {
  @SerializedName("service_name")
  private String serviceName;
  @SerializedName("create_time")
  private long createTime;
  @SerializedName("service_report_link")
  private String serviceReportLink;

  public String getServiceName() {
    return serviceName;
  }

  public long getCreateTime() {
    return createTime;
  }

  public String getServiceReportLink() {
    return serviceReportLink;
  }
}
