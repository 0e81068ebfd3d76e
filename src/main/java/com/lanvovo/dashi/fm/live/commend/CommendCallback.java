package com.lanvovo.dashi.fm.live.commend;

/**
 * Told when the user taps like on a comment row.
 */
public interface CommendCallback {
    void toggleLike(int audioId, int commentId, int position);
}
