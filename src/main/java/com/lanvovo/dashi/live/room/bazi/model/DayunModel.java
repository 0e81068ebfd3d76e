/*
 * Holds a nested JSON response that Gson reads and writes: a top-level qidayun string plus a list
 * of DataBean entries. Each DataBean carries its own list of LiuNianBean entries, and each
 * LiuNianBean carries a list of LiuYueBean entries. Every leaf value is kept as a String, so ages,
 * years and index fields must be parsed by callers before any arithmetic or comparison. Each level
 * implements Serializable with its own fixed serialVersionUID, so the whole tree can go through
 * Java serialization and older serialized forms stay readable after compatible field edits.
 */
package com.lanvovo.dashi.live.room.bazi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DayunModel implements Serializable {
    /**
     * A fixed ID stops the JVM from computing one from the class shape, which would change on any
     * field edit and reject previously serialized objects.
     */
    private static final long serialVersionUID = -527831701277924571L;

    @Expose
    @SerializedName("data")
    private List<DataBean> data;
    @Expose
    @SerializedName("qidayun")
    private String qidayun;

    public List<DataBean> getData() {
        return data;
    }

    public String getQidayun() {
        return qidayun;
    }

    /**
     * Stores the caller's list reference as given, so later changes made to that list show through
     * getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setQidayun(String qidayun) {
        this.qidayun = qidayun;
    }

    /**
     * Being a static nested class, it needs no enclosing DayunModel instance to be created, so
     * Gson can build it directly while reading each element of the data array.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = -2061844160739983735L;
        @Expose
        @SerializedName("age")
        private String age;
        @Expose
        @SerializedName("endYear")
        private String endYear;
        @Expose
        @SerializedName("evaluation")
        private String evaluation;
        /**
         * Null when the JSON omits liuNian, same as the top-level list; code walking down the tree
         * needs a null check at each level.
         */
        @Expose
        @SerializedName("liuNian")
        private List<LiuNianBean> liuNian;
        @Expose
        @SerializedName("liuNianIndex")
        private String liuNianIndex;
        @Expose
        @SerializedName("startYear")
        private String startYear;
        @Expose
        @SerializedName("tgdz")
        private String tgdz;

        public String getAge() {
            return age;
        }

        public String getEndYear() {
            return endYear;
        }

        public String getEvaluation() {
            return evaluation;
        }

        public List<LiuNianBean> getLiuNian() {
            return liuNian;
        }

        public String getLiuNianIndex() {
            return liuNianIndex;
        }

        public String getStartYear() {
            return startYear;
        }

        public String getTgdz() {
            return tgdz;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setEndYear(String endYear) {
            this.endYear = endYear;
        }

        public void setEvaluation(String evaluation) {
            this.evaluation = evaluation;
        }

        public void setLiuNian(List<LiuNianBean> liuNian) {
            this.liuNian = liuNian;
        }

        public void setLiuNianIndex(String liuNianIndex) {
            this.liuNianIndex = liuNianIndex;
        }

        public void setStartYear(String startYear) {
            this.startYear = startYear;
        }

        public void setTgdz(String tgdz) {
            this.tgdz = tgdz;
        }

        /**
         * Second nesting level, also static so Gson can create it without a DataBean instance. It
         * repeats an age and tgdz key but holds its own values, separate from the enclosing
         * DataBean's.
         */
        public static class LiuNianBean implements Serializable {
            /**
             * Each nested class gets its own ID because Java serialization versions every class
             * independently, not through its enclosing class.
             */
            private static final long serialVersionUID = -5412749539178012928L;
            @Expose
            @SerializedName("age")
            private String age;
            @Expose
            @SerializedName("liuNianYear")
            private String liuNianYear;
            @Expose
            @SerializedName("liuYue")
            private List<LiuYueBean> liuYue;
            @Expose
            @SerializedName("liuYueIndex")
            private String liuYueIndex;
            @Expose
            @SerializedName("shiShen")
            private String shiShen;
            @Expose
            @SerializedName("tgdz")
            private String tgdz;

            public String getAge() {
                return age;
            }

            public String getLiuNianYear() {
                return liuNianYear;
            }

            public List<LiuYueBean> getLiuYue() {
                return liuYue;
            }

            public String getLiuYueIndex() {
                return liuYueIndex;
            }

            public String getShiShen() {
                return shiShen;
            }

            public String getTgdz() {
                return tgdz;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setLiuNianYear(String liuNianYear) {
                this.liuNianYear = liuNianYear;
            }

            public void setLiuYue(List<LiuYueBean> liuYue) {
                this.liuYue = liuYue;
            }

            public void setLiuYueIndex(String liuYueIndex) {
                this.liuYueIndex = liuYueIndex;
            }

            public void setShiShen(String shiShen) {
                this.shiShen = shiShen;
            }

            public void setTgdz(String tgdz) {
                this.tgdz = tgdz;
            }

            /**
             * Leaf level of the tree: it holds only two strings and no further list.
             */
            public static class LiuYueBean implements Serializable {
                private static final long serialVersionUID = -7090411000834873684L;
                @Expose
                @SerializedName("liuYueMonth")
                private String liuYueMonth;
                @Expose
                @SerializedName("tgdz")
                private String tgdz;

                public String getLiuYueMonth() {
                    return liuYueMonth;
                }

                public String getTgdz() {
                    return tgdz;
                }

                public void setLiuYueMonth(String liuYueMonth) {
                    this.liuYueMonth = liuYueMonth;
                }

                public void setTgdz(String tgdz) {
                    this.tgdz = tgdz;
                }
            }
        }
    }
}
