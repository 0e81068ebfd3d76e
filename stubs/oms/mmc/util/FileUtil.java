// Stand-in for the maker's text helper (not served): puts text in a TextView, null as empty.
package oms.mmc.util;

import android.widget.TextView;

public final class FileUtil {

    private FileUtil() {
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }
}
