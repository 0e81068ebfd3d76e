package com.lanvovo.dashi.fm.broadcaststation.model;

/**
 * One album of the album list: the same album as the player's (id, name, type, cover).
 */
public class AlbumModel extends com.lanvovo.dashi.fm.live.model.AlbumModel {
}
