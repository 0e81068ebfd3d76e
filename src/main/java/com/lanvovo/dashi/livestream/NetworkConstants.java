/*
 * Holds one public static default port that, being non-final, any code can reassign at run time.
 */
package com.lanvovo.dashi.livestream;

public class NetworkConstants {

    public static int defaultPort = 80001;

}
