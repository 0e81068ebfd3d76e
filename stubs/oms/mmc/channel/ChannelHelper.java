// Stand-in for the maker's ChannelHelper (not served): the distribution channel named in the manifest's
// meta-data (UMENG_CHANNEL, else CHANNEL), or "official" when none is set. AppChannelHelper is another
// name for it.
package oms.mmc.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ChannelHelper {

    public static final String DEFAULT_CHANNEL = "official";

    protected ChannelHelper() {
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                Object channel = meta.get("UMENG_CHANNEL");
                if (channel == null) channel = meta.get("CHANNEL");
                if (channel != null && !String.valueOf(channel).isEmpty()) return String.valueOf(channel);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return DEFAULT_CHANNEL;
    }
}
