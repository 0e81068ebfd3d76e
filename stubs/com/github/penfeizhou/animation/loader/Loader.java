// Stand-in for the APNG library's Loader (not served): where an animation's bytes come from.
package com.github.penfeizhou.animation.loader;

import java.io.IOException;
import java.io.InputStream;

public interface Loader {
    InputStream obtain() throws IOException;
}
