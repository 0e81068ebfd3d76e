/*
 * Gson-mapped entry of an audio list: identity and play url, its album, its teacher both by uid
 * and as an object, cover and share url, and the counters and flags the list shows. After parsing,
 * only the like count, the comment count, the favourite flag and the album's favourite flag can be
 * changed. Everything else is read-only. Keys that are missing from the JSON leave objects null,
 * ints 0 and booleans false.
 */
package com.lanvovo.dashi.service.fm.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AudioListItemModel implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("album")
    private Album album;
    @SerializedName("name")
    private String name;
    @SerializedName("teacher_uid")
    private String teacherUid;
    @SerializedName("teacher")
    private TeacherModel teacher;
    @SerializedName("cover")
    private String cover;
    @SerializedName("share_url")
    private String shareUrl;
    /**
     * Kept as text, unlike the int comment and favourite totals, so callers must parse it before
     * doing arithmetic.
     */
    @SerializedName("zan_total")
    private String zanTotal;
    @SerializedName("comment_total")
    private int commentTotal;
    /**
     * Only a getter exists, so the lock state stays as parsed.
     */
    @SerializedName("lock")
    private boolean lock;
    @SerializedName("favorite")
    private boolean favorite;
    @SerializedName("favorite_total")
    private int favoriteTotal;
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public Album getAlbum() {
        return album;
    }

    public String getName() {
        return name;
    }

    public String getTeacherUid() {
        return teacherUid;
    }

    public TeacherModel getTeacher() {
        return teacher;
    }

    public String getCover() {
        return cover;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(String zanTotal) {
        this.zanTotal = zanTotal;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public boolean isLock() {
        return lock;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Changes only the flag; favoriteTotal has no setter and keeps the parsed count, so callers
     * that show the total must adjust it themselves.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getFavoriteTotal() {
        return favoriteTotal;
    }


    /**
     * The album the audio belongs to, as nested in the item's JSON.
     */
    public static class Album implements Serializable {

    /**
     * Read through isIsFavorite and set through setIsFavorite; kept separately from the item's own
     * favorite flag, so changing one leaves the other as it was.
     */
    @SerializedName("is_favorite")
    private boolean isFavorite;
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("name")
    private String name;

    public boolean isIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }




    }
}
