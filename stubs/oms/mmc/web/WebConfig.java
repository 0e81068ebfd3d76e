// SKELETON
package oms.mmc.web;

public class WebConfig {
}
