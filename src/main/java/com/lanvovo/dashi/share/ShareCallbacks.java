package com.lanvovo.dashi.share;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// GENERATED
public class ShareCallbacks implements Serializable {



    public static class AuthCallback implements Serializable {


    }

    public static class ContentCallback implements Serializable {


    }

    public static class ShareListener implements Serializable {


    }
}
