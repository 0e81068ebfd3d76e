package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// GENERATED
public class SendImgMsgModel implements Serializable {



    public static class ImageMsg implements Serializable {


    }




    public static class ImageMsg implements Serializable {


    }
}
