/*
 * Forwards each lifecycle callback of BaseFragment to a FragmentLifecycle, always after calling
 * super, so observers run once the base handling is done. Each override skips dispatch when
 * lifecycle is null, which the one-argument constructor allows. getFragmentLifecycle creates one
 * on demand instead.
 */
package com.talvavan.lingjidashi.base.lib.lifecycle;

import android.annotation.SuppressLint;
import android.app.Activity;

import oms.mmc.app.fragment.BaseFragment;

public class LifecycleFragment extends BaseFragment {

    private FragmentLifecycle lifecycle;

    /**
     * Supplies a fresh FragmentLifecycle, so instances created through this constructor dispatch
     * from the start.
     */
    public LifecycleFragment() {
        this(new FragmentLifecycle());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (lifecycle != null) {
            lifecycle.dispatchAttach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycle != null) {
            lifecycle.dispatchDestroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (lifecycle != null) {
            lifecycle.dispatchDetach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lifecycle != null) {
            lifecycle.dispatchPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycle != null) {
            lifecycle.dispatchResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (lifecycle != null) {
            lifecycle.dispatchStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (lifecycle != null) {
            lifecycle.dispatchStop();
        }
    }

    public FragmentLifecycle getFragmentLifecycle() {
        // Dispatch methods skip a null lifecycle rather than creating one, so events that occur
        // before this is first called are not recorded.
        if (lifecycle == null) {
            lifecycle = new FragmentLifecycle();
        }
        return lifecycle;
    }

    /**
     * Android recreates fragments through the no-arg constructor, so a lifecycle passed here is
     * replaced by a new one after recreation; the lint check that flags such constructors is
     * suppressed.
     */
    @SuppressLint("ValidFragment")
    public LifecycleFragment(FragmentLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}
