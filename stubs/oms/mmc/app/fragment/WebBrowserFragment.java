// SKELETON
package oms.mmc.app.fragment;

public class WebBrowserFragment {
}
