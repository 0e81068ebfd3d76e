// SKELETON
package oms.mmc.web;

public interface JsBridgeApi {
}
