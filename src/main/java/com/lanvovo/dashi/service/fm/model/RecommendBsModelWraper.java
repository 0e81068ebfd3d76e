/*
 * Declares no fields, so Gson fills nothing in either class.
 */
package com.lanvovo.dashi.service.fm.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RecommendBsModelWraper implements Serializable {



    public static class RecommendBsModel implements Serializable {


    }
}
