// Stand-in for the maker's file paths (not served): the shared-storage folder that keeps the device id
// across installs.
package oms.mmc.util;

import android.os.Environment;

import java.io.File;

public final class FilePaths {

    public static final String DEVICE_ID_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".oms_mmc" + File.separator + "device";

    private FilePaths() {
    }
}
