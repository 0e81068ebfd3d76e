/*
 * Gson maps one drawn tarot card from JSON; every field, the id included, is a string kept as
 * sent, and any missing key leaves its field null.
 */
package com.lanvovo.dashi.live.room.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One tarot card drawn for a seat applicant: its id (reported back with the result), name,
 * face ("正位"/"逆位") and picture.
 */
public class TarotModel implements Serializable {

    /**
     * A string id, never parsed here.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * Face text as sent, not a flag, so code that checks which face was drawn must match the exact
     * text.
     */
    @SerializedName("face_text")
    private String faceText;

    @SerializedName("image")
    private String image;

    @SerializedName("emblem")
    private String emblem;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFaceText() {
        return faceText;
    }

    public void setFaceText(String faceText) {
        this.faceText = faceText;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getEmblem() {
        return emblem;
    }

    public void setEmblem(String emblem) {
        this.emblem = emblem;
    }
}
