/*
 * Forwards each lifecycle callback of an AndroidX fragment to a LifecycleDispatcher, calling the
 * dispatcher only after the superclass method returns.
 */
package oms.mmc.permissionsutil.lifecycle;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.fragment.app.Fragment;

public class LifecycleFragment extends Fragment {
    private LifecycleDispatcher holder;

    public LifecycleFragment() {
        this(new LifecycleDispatcher());
    }

    @SuppressLint("ValidFragment")
    public LifecycleFragment(LifecycleDispatcher dispatcher) {
        this.holder = dispatcher;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The null check skips dispatch while no dispatcher exists, and events missed that way are
        // not replayed.
        if (holder != null) holder.dispatchAttach();
    }

    public void onDestroy() {
        super.onDestroy();
        if (holder != null) holder.dispatchDestroy();
    }

    public void onDetach() {
        super.onDetach();
        if (holder != null) holder.dispatchDetach();
    }

    public void onPause() {
        super.onPause();
        if (holder != null) holder.dispatchPause();
    }

    public void onResume() {
        super.onResume();
        if (holder != null) holder.dispatchResume();
    }

    public void onStart() {
        super.onStart();
        if (holder != null) holder.dispatchStart();
    }

    public void onStop() {
        super.onStop();
        if (holder != null) holder.dispatchStop();
    }

    public LifecycleDispatcher getHolder() {
        if (holder == null) {
            holder = new LifecycleDispatcher();
        }
        return holder;
    }
}
