// SKELETON
package oms.mmc.listener;

public interface AddPicListener {
}
