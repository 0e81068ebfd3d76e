// SKELETON
package oms.mmc.app;

public class WebBrowserActivity {
}
