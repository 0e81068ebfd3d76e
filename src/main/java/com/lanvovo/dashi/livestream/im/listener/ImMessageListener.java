package com.lanvovo.dashi.livestream.im.listener;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ImMessageListener implements Serializable {



    public static class StatisticsourceModel implements Serializable {


    }








}
