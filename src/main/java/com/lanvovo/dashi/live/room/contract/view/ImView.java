package com.lanvovo.dashi.live.room.contract.view;

/**
 * The live room's IM component, as the component manager hands it out.
 */
public interface ImView {
}
