// Stand-in for the maker's SafeClickListener (not served): another name for oms.mmc.util.SingleClickListener (a click listener that
// ignores a second click on any view within 500 ms and passes the others to onSingleClick).
package oms.mmc.fileutil;

public abstract class SafeClickListener extends oms.mmc.util.SingleClickListener {
}
