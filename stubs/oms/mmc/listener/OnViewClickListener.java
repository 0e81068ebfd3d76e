// Stand-in for the maker's OnViewClickListener (not served): another name for oms.mmc.util.ViewClickListener (a click listener that
// ignores a second click on any view within 500 ms and passes the others to onViewClick).
package oms.mmc.listener;

public abstract class OnViewClickListener extends oms.mmc.util.ViewClickListener {
}
