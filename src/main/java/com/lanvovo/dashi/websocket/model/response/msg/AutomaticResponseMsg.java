package com.lanvovo.dashi.websocket.model.response.msg;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AutomaticResponseMsg implements Serializable {



    public static class TagBean implements Serializable {



    public static class ListBean implements Serializable {


    }



    }
}
