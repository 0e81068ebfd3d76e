package com.lanvovo.dashi.service;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// GENERATED
public class LingDataBase implements Serializable {

    @SerializedName("database")
    private String database;

    public String getDatabase() {
        return database;
    }

}
