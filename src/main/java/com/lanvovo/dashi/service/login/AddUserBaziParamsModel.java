/*
 * Carries the input for adding a birth chart record: name, sex, birth date and hour, calendar
 * type, province, city, a timestamp and two ids. Instances are made only through the nested
 * Builder. It collects values through chained with-calls and hands itself to the public
 * constructor in build(). After that, only labelId can change, through setLabelId.
 * UserBaziInfoModel's copy constructor reads this object and calls getCode() on the sex and
 * calendar enums, so both must be set on the builder for that path.
 */
package com.lanvovo.dashi.service.login;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.base.CalendarTypeEnum;
import com.lanvovo.dashi.service.base.SexEnum;

import java.io.Serializable;

/**
 * 添加命盘参数model
 */
public class AddUserBaziParamsModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization compatible across builds while the field
     * set stays the same.
     */
    private static final long serialVersionUID = 2356180843848343498L;
    private String labelId;
    /**
     * This is the only field with an explicit JSON name; under Gson the other fields use their
     * Java names, such as sexEnum and birTimestamp.
     */
    @SerializedName("ask_id")
    private String askId;
    private String name;
    private SexEnum sexEnum;
    private String birthday;
    private String hours;
    private CalendarTypeEnum calendarTypeEnum;
    private String province;
    private String city;
    /**
     * This field is primitive, so it is 0, not null, when the builder never set it.
     */
    private long birTimestamp;

    /**
     * The constructor is private, so callers cannot get an instance without going through the
     * Builder.
     */
    private AddUserBaziParamsModel() {
    }

    /**
     * Copies every Builder field as it is, without checks; unset fields stay null and birTimestamp
     * stays 0. The Builder is not kept, so later with-calls on it do not change this instance.
     */
    public AddUserBaziParamsModel(Builder builder) {
        this.name = builder.name;
        this.sexEnum = builder.sexEnum;
        this.askId = builder.askId;
        this.birthday = builder.birthday;
        this.hours = builder.hours;
        this.calendarTypeEnum = builder.calendarTypeEnum;
        this.province = builder.province;
        this.city = builder.city;
        birTimestamp = builder.birTimestamp;
        this.labelId = builder.labelId;
    }

    public String getAskId() {
        return askId;
    }

    public long getBirTimestamp() {
        return birTimestamp;
    }

    public String getBirthday() {
        return birthday;
    }

    public CalendarTypeEnum getCalendarTypeEnum() {
        return calendarTypeEnum;
    }

    public String getCity() {
        return city;
    }

    public String getHours() {
        return hours;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public SexEnum getSexEnum() {
        return sexEnum;
    }

    /**
     * This is the one mutator, letting the label id be filled in after build().
     */
    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    @Override
    public String toString() {
        return "AddUserBaziParamsModel{" +
                "labelId='" + labelId + '\'' +
                ", askId='" + askId + '\'' +
                ", name='" + name + '\'' +
                ", sexEnum=" + sexEnum +
                ", birthday='" + birthday + '\'' +
                ", hours='" + hours + '\'' +
                ", calendarTypeEnum=" + calendarTypeEnum +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", birTimestamp=" + birTimestamp +
                '}';
    }

    /**
     * Mirrors the model's ten fields. Every with-method stores its value and returns this, so
     * calls chain, and a later call for the same field overwrites the earlier value.
     */
    public static class Builder {
        private String labelId;
        private String askId;
        private String name;
        private SexEnum sexEnum;
        private String birthday;
        private String hours;
        private CalendarTypeEnum calendarTypeEnum;
        private String province;
        private String city;
        private long birTimestamp;

        /**
         * The constructor is private, so newBuilder() is the only way to obtain a Builder.
         */
        private Builder() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder withSexEnum(SexEnum sexEnum) {
            this.sexEnum = sexEnum;
            return this;
        }

        public Builder withProvince(String province) {
            this.province = province;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withLabelId(String labelId) {
            this.labelId = labelId;
            return this;
        }

        public Builder withHours(String hours) {
            this.hours = hours;
            return this;
        }

        public Builder withCity(String city) {
            this.city = city;
            return this;
        }

        public Builder withCalendarTypeEnum(CalendarTypeEnum calendarTypeEnum) {
            this.calendarTypeEnum = calendarTypeEnum;
            return this;
        }

        public Builder withBirthday(String birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder withBirTimestamp(long birTimestamp) {
            this.birTimestamp = birTimestamp;
            return this;
        }

        public Builder withAskId(String askId) {
            this.askId = askId;
            return this;
        }

        /**
         * Each call makes a new model from the current builder state, so one builder can produce
         * several instances.
         */
        public AddUserBaziParamsModel build() {
            return new AddUserBaziParamsModel(this);
        }
    }
}
