/*
 * Builds VolumeEvent objects pairing a room id with a volume level, on instances obtained under
 * this class's name. The base mapper gets a cache cap of 8.
 */
package com.lanvovo.dashi.livestream.factory;

import com.lanvovo.dashi.livestream.event.VolumeEvent;
import com.talvavan.lingjidashi.base.lib.utils.cache.BaseMapper;

public class VolumeEventFactory extends BaseMapper<VolumeEvent> {
    private VolumeEvent cachedEvent() {
        return obtain(VolumeEventFactory.class.getName());
    }

    /**
     * The float volume is stored without clamping or scaling.
     */
    public VolumeEvent volume(String roomId, float volume) {
        return cachedEvent()
                .setRoomId(roomId)
                .setVolume(volume);
    }

    @Override
    public VolumeEvent create() {
        return new VolumeEvent();
    }

    @Override
    public int maxCacheSize() {
        return 8;
    }
}
