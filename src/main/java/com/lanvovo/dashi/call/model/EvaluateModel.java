/*
 * Reads a JSON object whose "voc" key holds a nested object, with a duration and an order price,
 * into the static inner class Voc.
 */
package com.lanvovo.dashi.call.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EvaluateModel implements Serializable {
    @SerializedName("voc")
    private Voc voc;

    public Voc getVoc() {
        return voc;
    }

    public static class Voc implements Serializable {
        @SerializedName("duration")
        private long duration;
        /**
         * The price stays a string; parse it before any math.
         */
        @SerializedName("order_price")
        private String orderPrice;

        public long getDuration() {
            return duration;
        }

        public String getOrderPrice() {
            return orderPrice;
        }
    }
}
