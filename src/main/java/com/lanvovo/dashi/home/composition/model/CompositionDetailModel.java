/*
 * The Gson-filled reading of one plate, as returned by the detail request: an id, an integer score
 * and a list of titled text sections. It has getters only.
 */
package com.lanvovo.dashi.home.composition.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The reading of one synastry plate: the score and one text per aspect.
 */
public class CompositionDetailModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("score")
    private int score;
    /**
     * This is null when the response omits items, so code that loops over it must check first. A
     * missing score reads as 0.
     */
    @SerializedName("items")
    private List<Item> items;

    public String getId() {
        return id;
    }

    public int getScore() {
        return score;
    }

    public List<Item> getItems() {
        return items;
    }

    public static class Item implements Serializable {
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
