// Stand-in for the maker's random helper (not served): a random int from 0 up to, not including, bound.
package oms.mmc.fileutil;

import java.util.Random;

public final class RandomHelper {
    private static final Random RANDOM = new Random();

    private RandomHelper() {
    }

    public static int nextInt(int bound) {
        return RANDOM.nextInt(bound);
    }
}
