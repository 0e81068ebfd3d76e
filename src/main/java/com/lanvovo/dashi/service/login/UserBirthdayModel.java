/*
 * Read-only Gson model holding birthday and calendar_type_enum as raw strings. It has no setters,
 * so its values come from deserialization.
 */
package com.lanvovo.dashi.service.login;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserBirthdayModel implements Serializable {

    @SerializedName("birthday")
    private String birthday;
    @SerializedName("calendar_type_enum")
    private String calendarTypeEnum;

    public String getBirthday() {
        return birthday;
    }

    public String getCalendarTypeEnum() {
        return calendarTypeEnum;
    }

}
