// Stand-in for the maker's base fragment (not served): an androidx Fragment that gives its host activity.
package oms.mmc.app.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class BaseFragment extends Fragment {

    public FragmentActivity getHostActivity() {
        return getActivity();
    }
}
