// Stand-in for the maker's SafeClickListener (not served): another name for oms.mmc.tools.SafeClickListener (a click listener that
// ignores a second click on any view within 500 ms and passes the others to onSafeClick).
package oms.mmc.widget;

public abstract class SafeClickListener extends oms.mmc.tools.SafeClickListener {
}
