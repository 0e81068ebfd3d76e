// Stand-in for the maker's web fragment config (not served): a holder the fragment config carries.
package oms.mmc.web;

public class WebConfig {
}
