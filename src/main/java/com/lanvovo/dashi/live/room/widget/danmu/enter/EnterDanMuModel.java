/*
 * Holds one room-entry event for the danmu. Six values are fixed in the constructor; the entry
 * animation address and the SVIP flag are set afterwards through setters.
 */
package com.lanvovo.dashi.live.room.widget.danmu.enter;

/**
 * A user entering the room, as its entry danmu shows it (and, if the user has one, the entry
 * animation).
 */
public class EnterDanMuModel {

    /**
     * May be null; the entry adapter then shows an empty name.
     */
    private final String nickname;
    private final boolean firstConsume;
    private final String avatar;
    private final int level;
    private final String levelImage;
    /**
     * When true, the entry adapter hides the avatar.
     */
    private final boolean secret;
    /**
     * Null until setEnterSvgaUrl is called.
     */
    private String enterSvgaUrl;
    /**
     * False until setSVip is called; the entry adapter shows the SVIP background when it is true.
     */
    private boolean sVip;

    public EnterDanMuModel(String nickname, boolean firstConsume, String avatar, int level, String levelImage, boolean secret) {
        this.nickname = nickname;
        this.firstConsume = firstConsume;
        this.avatar = avatar;
        this.level = level;
        this.levelImage = levelImage;
        this.secret = secret;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isFirstConsume() {
        return firstConsume;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelImage() {
        return levelImage;
    }

    public boolean isSecret() {
        return secret;
    }

    public String getEnterSvgaUrl() {
        return enterSvgaUrl;
    }

    public void setEnterSvgaUrl(String enterSvgaUrl) {
        this.enterSvgaUrl = enterSvgaUrl;
    }

    public boolean isSVip() {
        return sVip;
    }

    public void setSVip(boolean sVip) {
        this.sVip = sVip;
    }
}
