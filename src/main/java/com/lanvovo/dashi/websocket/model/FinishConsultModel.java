package com.lanvovo.dashi.websocket.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// GENERATED
public class FinishConsultModel implements Serializable {



    public static class ServerInfoModel implements Serializable {


    }




    public static class ServerInfoModel implements Serializable {


    }
}
