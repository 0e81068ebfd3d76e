// SKELETON
package oms.mmc.web;

public class MMCJsCallJavaV2 {
}
