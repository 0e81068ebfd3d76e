// SKELETON
package oms.mmc.codec;

public class Codec {
}
