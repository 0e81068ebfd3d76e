/*
 * Serializable Gson holder whose nested Source class in turn nests Quality, which carries only a
 * "description" string read from JSON.
 */
package com.lanvovo.dashi.exoplayer;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MediaSourceProvider implements Serializable {



    public static class Source implements Serializable {



    public static class Quality implements Serializable {

    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }




    }



    }
}
