package com.lanvovo.dashi.live.room.contract.view;

/**
 * The live room's core (audio room and stream) component, as the component manager hands it out.
 */
public interface LiveCoreView {
}
