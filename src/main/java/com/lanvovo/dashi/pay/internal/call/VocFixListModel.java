/*
 * A Gson model of a list of packs, each with an id, coin, minute and price kept as strings. The
 * select flag has no annotation, so Gson maps it by its field name and leaves it false when that
 * key is absent. Callers set it through setSelect.
 */
package com.lanvovo.dashi.pay.internal.call;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VocFixListModel implements Serializable {
    @SerializedName("list")
    private List<ListModel> list;

    public List<ListModel> getList() {
        // Unlike other list models, this returns null when the JSON had no list.
        return list;
    }

    public void setList(List<ListModel> list) {
        this.list = list;
    }

    public static class ListModel implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("coin")
        private String coin;
        @SerializedName("minute")
        private String minute;
        @SerializedName("price")
        private String price;
        /**
         * This defaults to false.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getMinute() {
            return minute;
        }

        public void setMinute(String minute) {
            this.minute = minute;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
