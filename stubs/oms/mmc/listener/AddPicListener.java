// Stand-in for the maker's add-picture listener (not served): told when the add-picture view is clicked.
package oms.mmc.listener;

import android.view.View;

public interface AddPicListener {
    void onClick(View view);
}
