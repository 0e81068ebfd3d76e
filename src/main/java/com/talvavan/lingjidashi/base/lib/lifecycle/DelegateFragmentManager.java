/*
 * A singleton that returns one delegate fragment of a given class per FragmentManager and creates
 * it on first request. getFragment looks first in the FragmentManager by a class-derived tag, then
 * in fragmentMap, then builds the fragment by reflection and adds it with an asynchronous commit.
 * fragmentMap covers the gap before that commit executes, so repeated calls in the same frame
 * still get the same instance. Every fragment created here is given a destroy task that later
 * deletes its entry from fragmentMap on the main thread.
 */
package com.talvavan.lingjidashi.base.lib.lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Objects;

public class DelegateFragmentManager {

    private static final String TAG_PREFIX = "tag_delegate_fragment:";
    /**
     * Keyed by FragmentManager so activity-level and child-level managers keep separate lists of
     * delegates that have been added but may not yet be findable by tag.
     */
    private final ArrayMap<FragmentManager, ArrayList<Entry>> fragmentMap = new ArrayMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private static final int MSG_REMOVE_ENTRY = 1;

    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation creates INSTANCE exactly once.
     */
    private static class Holder {
        private static final DelegateFragmentManager INSTANCE = new DelegateFragmentManager();
    }

    public static DelegateFragmentManager getInstance() {
        return Holder.INSTANCE;
    }

    private DelegateFragmentManager() {

    }

    /**
     * For a class named com.example.Foo this yields "tag_delegate_fragment:com.example.Foo", which
     * gives one tag per delegate class.
     */
    private String getFragmentTag(Class fragmentClazz) {
        return TAG_PREFIX + fragmentClazz.getName();
    }

    /**
     * setAccessible lets classes with a non-public no-arg constructor be built; any exception is
     * printed and null is returned.
     */
    private BaseDelegateFragment createFragment(Class<? extends BaseDelegateFragment> delegateClass) {
        Objects.requireNonNull(delegateClass, "delegateClass must be not null");
        BaseDelegateFragment fragment = null;
        try {
            Constructor<? extends BaseDelegateFragment> constructor = delegateClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            fragment = constructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    public <T extends BaseDelegateFragment> T getFragment(final FragmentManager fragmentManager, Class<T> delegateClass) {
        String tag = getFragmentTag(delegateClass);
        BaseDelegateFragment fragment = (BaseDelegateFragment) fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            ArrayList<Entry> entries = fragmentMap.get(fragmentManager);
            if (entries != null) {
                for (Entry entry : entries) {
                    if (tag.equals(entry.tag)) {
                        fragment = entry.fragment;
                        break;
                    }
                }
            }

            if (fragment == null) {
                fragment = createFragment(delegateClass);
                ArrayList<Entry> fragmentTags = fragmentMap.get(fragmentManager);
                if (fragmentTags == null) {
                    fragmentTags = new ArrayList<>();
                }
                fragmentTags.add(new Entry(tag, fragment));
                fragmentMap.put(fragmentManager, fragmentTags);
                // Adds the fragment without a container; commitAllowingStateLoss does not throw
                // after state is saved, and because it runs asynchronously the fragmentMap entry
                // answers lookups until it completes.
                fragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
                // Drop the cached entry once the delegate fragment is destroyed
                fragment.destroy(new IDelegateFragment.Task() {
                    @Override
                    public void run(BaseDelegateFragment fragment) {
                        // The removal is posted to run after the current onDestroy dispatch
                        // returns.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<Entry> fragmentTags = fragmentMap.get(fragmentManager);
                                if (fragmentTags != null) {
                                    Entry removeEntry = null;
                                    // Matches by identity; if nothing matches, removeEntry stays
                                    // null and the remove call changes nothing.
                                    for (Entry entry : fragmentTags) {
                                        if (entry.fragment == fragment) {
                                            removeEntry = entry;
                                        }
                                    }
                                    fragmentTags.remove(removeEntry);
                                    // Dropping the empty list also releases the FragmentManager
                                    // key held by the map.
                                    if (fragmentTags.size() == 0) {
                                        fragmentMap.remove(fragmentManager);
                                    }
                                }
                            }
                        });
                        handler.obtainMessage(MSG_REMOVE_ENTRY, fragmentManager).sendToTarget();
                    }
                });
            }
        }
        return (T) fragment;
    }

    public <T extends BaseDelegateFragment> T getFragment(FragmentActivity activity, Class<T> delegateClass) {
        return getFragment(activity.getSupportFragmentManager(), delegateClass);
    }

    /**
     * Uses the child manager, so the delegate is scoped to this fragment rather than to its
     * activity.
     */
    public <T extends BaseDelegateFragment> T getFragment(Fragment fragment, Class<T> delegateClass) {
        return getFragment(fragment.getChildFragmentManager(), delegateClass);
    }

    private static class Entry {
        private String tag;
        private BaseDelegateFragment fragment;

        public Entry(String tag, BaseDelegateFragment delegateFragment) {
            this.tag = tag;
            this.fragment = delegateFragment;
        }
    }
}
