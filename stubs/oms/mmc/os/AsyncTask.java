// SKELETON
package oms.mmc.os;

public class AsyncTask {
}
