/*
 * Models the push that refreshes the purchased-service state shown while waiting online. Gson
 * fills the end time, the latest purchase and the list of in-progress services from their
 * snake_case keys, on top of the SendMsgModel fields. Both the single latest purchase and each
 * list entry use the nested ServiceBean.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;

import java.io.Serializable;
import java.util.List;

/**
 * 更新在线等待（已购服务）信息推送（highServiceInfo）
 */
public class SendMsghighServiceInfoModel extends SendMsgModel {

    private static final long serialVersionUID = 6870392154338101757L;

    /**
     * 服务结束时间（秒）
     */
    @SerializedName("service_end_at")
    private long serviceEndAt;

    /**
     * 最近购买的服务
     */
    @SerializedName("last_service")
    private ServiceBean lastService;

    /**
     * 进行中的全部服务
     */
    @SerializedName("service_list")
    private List<ServiceBean> serviceList;

    /**
     * Returns 0 when the push has no "service_end_at" key, because Gson leaves an unmatched
     * primitive field at its default.
     */
    public long getServiceEndAt() {
        return serviceEndAt;
    }

    public void setServiceEndAt(long serviceEndAt) {
        this.serviceEndAt = serviceEndAt;
    }

    public ServiceBean getLastService() {
        return lastService;
    }

    public void setLastService(ServiceBean lastService) {
        this.lastService = lastService;
    }

    public List<ServiceBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceBean> serviceList) {
        this.serviceList = serviceList;
    }

    /**
     * Stays Serializable because the outer model holds it in two fields; Java serialization of a
     * non-null, non-serializable value there would throw NotSerializableException.
     */
    public static class ServiceBean implements Serializable {

        private static final long serialVersionUID = -1478233410952168264L;

        @SerializedName("service_name")
        private String serviceName;

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }
    }
}
