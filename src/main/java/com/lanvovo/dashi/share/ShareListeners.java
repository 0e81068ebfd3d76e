package com.lanvovo.dashi.share;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// GENERATED
public class ShareListeners implements Serializable {



    public static class AuthListener implements Serializable {


    }

    public static class ResultListener implements Serializable {


    }
}
