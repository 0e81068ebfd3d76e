/*
 * Parses a rating page's data: a nested "voc" object of call details, mapped to the static inner
 * class VocModel, and a "tags" array whose elements Gson turns into EvaluateTagModel instances.
 */
package com.lanvovo.dashi.call.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EvaluateTagsModel implements Serializable {
    @SerializedName("voc")
    private VocModel voc;
    /**
     * Null, not an empty list, when the key is missing, so check before iterating.
     */
    @SerializedName("tags")
    private List<EvaluateTagModel> tags;

    public VocModel getVoc() {
        return voc;
    }

    public List<EvaluateTagModel> getTags() {
        return tags;
    }

    public static class VocModel implements Serializable {
        @SerializedName("teacher_id")
        private String teacherId;
        @SerializedName("svip_giving_amount")
        private String sVipGivingAmount;
        /**
         * Both call timestamps default to 0 when their keys are absent, so a span computed from
         * them must handle that case.
         */
        @SerializedName("called_at")
        private long calledAt;
        @SerializedName("close_called_at")
        private long closeCalledAt;
        @SerializedName("voc_total_price")
        private String vocTotalPrice;

        public String getTeacherId() {
            return teacherId;
        }

        public String getsVipGivingAmount() {
            return sVipGivingAmount;
        }

        public long getCalledAt() {
            return calledAt;
        }

        public long getCloseCalledAt() {
            return closeCalledAt;
        }

        public String getVocTotalPrice() {
            return vocTotalPrice;
        }
    }
}
