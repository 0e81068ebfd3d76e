package com.lanvovo.dashi.ucenter.tcenter;

import oms.mmc.listener.OnDebounceClickListener;

/**
 * The teacher pages' name for the debounced click listener: a second click within the interval is
 * ignored, the others reach onDebounceClick.
 */
public abstract class DebounceClickListener extends OnDebounceClickListener {
}
