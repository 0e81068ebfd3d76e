package com.lanvovo.dashi.fm.reward;

/**
 * Told which reward option (its position in the list) was picked.
 */
public interface OnItemClickListener {
    void onClick(int id);
}
