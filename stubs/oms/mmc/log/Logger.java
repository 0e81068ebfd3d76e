// SKELETON
package oms.mmc.log;

public class Logger {
}
