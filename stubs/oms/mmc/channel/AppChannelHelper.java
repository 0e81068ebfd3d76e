// Stand-in for the maker's AppChannelHelper (not served): another name for ChannelHelper.
package oms.mmc.channel;

public final class AppChannelHelper extends ChannelHelper {
    private AppChannelHelper() {
    }
}
