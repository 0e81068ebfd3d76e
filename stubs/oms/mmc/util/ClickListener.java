// Stand-in for the maker's ClickListener (not served): a View.OnClickListener base whose users write
// onClick themselves.
package oms.mmc.util;

import android.view.View;

public abstract class ClickListener implements View.OnClickListener {
}
