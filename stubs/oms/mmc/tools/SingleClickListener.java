// Stand-in for the maker's SingleClickListener (not served): another name for oms.mmc.util.SingleClickListener (a click listener that
// ignores a second click on any view within 500 ms and passes the others to onSingleClick).
package oms.mmc.tools;

public abstract class SingleClickListener extends oms.mmc.util.SingleClickListener {
}
