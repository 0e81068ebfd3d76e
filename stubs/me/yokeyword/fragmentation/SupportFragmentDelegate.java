// Stand-in for Fragmentation's SupportFragmentDelegate (not served): does the fragment stack work for
// an ISupportFragment over the plain androidx FragmentManager (load, start, pop, show/hide, results
// between fragments) and tells the fragment when it becomes visible to the user, lazily initialising
// it the first time.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Keeps the fragment stack for one ISupportFragment on the androidx FragmentManager. New fragments
 * are added under a tag, which is the class name unless one is given, and their container id is
 * stored in their arguments; popTo finds back stack entries by that class name. Visibility follows
 * the resumed, hidden and user-visible-hint state, and dispatchSupportVisible runs onLazyInitView
 * once, before the first onSupportVisible. A result travels in the started fragment's arguments
 * and is posted to the requester from onDestroy. Unlike the library, this stub does not pass
 * visibility on to child fragments.
 */
public class SupportFragmentDelegate {
    static final String ARG_CONTAINER = "fragmentation_arg_container";
    static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";
    static final String ARG_REQUESTER_TAG = "fragmentation_arg_requester_tag";
    static final String ARG_RESULT_CODE = "fragmentation_arg_result_code";
    static final String ARG_RESULT_DATA = "fragmentation_arg_result_data";
    private static final String STATE_ANIMATOR = "fragmentation_state_animator";

    private final ISupportFragment mSupportF;
    private final Fragment mFragment;
    private FragmentActivity mActivity;
    private FragmentAnimator mFragmentAnimator;
    private Bundle mNewBundle;
    private Bundle mSaveInstanceState;
    private boolean mIsSupportVisible;
    private boolean mLazyInitDone;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extend Fragment");
        }
        mSupportF = support;
        mFragment = (Fragment) support;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(this);
    }

    // ------------------------------------------------------------------ lifecycle

    public void onAttach(Activity activity) {
        if (activity instanceof FragmentActivity) {
            mActivity = (FragmentActivity) activity;
        }
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        mSaveInstanceState = savedInstanceState;
        if (savedInstanceState != null) {
            FragmentAnimator animator = savedInstanceState.getParcelable(STATE_ANIMATOR);
            if (animator != null) {
                mFragmentAnimator = animator;
            }
        }
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (nextAnim != 0 || mActivity == null) {
            return null;
        }
        FragmentAnimator animator = getFragmentAnimator();
        int res = animator == null ? 0 : enter ? animator.getEnter() : animator.getExit();
        return res == 0 ? null : AnimationUtils.loadAnimation(mActivity, res);
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mSaveInstanceState = savedInstanceState;
        }
        final Bundle saved = mSaveInstanceState;
        // This is posted at once rather than when an enter animation finishes, which is when the
        // library calls it.
        mHandler.post(() -> mSupportF.onEnterAnimationEnd(saved));
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mFragmentAnimator != null) {
            outState.putParcelable(STATE_ANIMATOR, mFragmentAnimator);
        }
    }

    public void onResume() {
        if (!mIsSupportVisible && !mFragment.isHidden() && mFragment.getUserVisibleHint()) {
            dispatchSupportVisible(true);
        }
    }

    public void onPause() {
        if (mIsSupportVisible) {
            dispatchSupportVisible(false);
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (mFragment.isResumed() && mIsSupportVisible == hidden) {
            dispatchSupportVisible(!hidden);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (mFragment.isResumed() && !mFragment.isHidden() && mIsSupportVisible != isVisibleToUser) {
            dispatchSupportVisible(isVisibleToUser);
        }
    }

    public void onDestroyView() {
        if (mIsSupportVisible) {
            dispatchSupportVisible(false);
        }
    }

    /** A fragment started for a result hands its result to the fragment that started it. */
    public void onDestroy() {
        Bundle args = mFragment.getArguments();
        if (args == null || !args.containsKey(ARG_REQUEST_CODE)) {
            return;
        }
        final int requestCode = args.getInt(ARG_REQUEST_CODE);
        final int resultCode = args.getInt(ARG_RESULT_CODE, ISupportFragment.RESULT_CANCELED);
        final Bundle data = args.getBundle(ARG_RESULT_DATA);
        String requesterTag = args.getString(ARG_REQUESTER_TAG);
        FragmentManager fm = mFragment.getFragmentManager();
        if (fm == null || requesterTag == null) {
            return;
        }
        Fragment requester = fm.findFragmentByTag(requesterTag);
        if (requester instanceof ISupportFragment) {
            final ISupportFragment target = (ISupportFragment) requester;
            mHandler.post(() -> target.onFragmentResult(requestCode, resultCode, data));
        }
    }

    private void dispatchSupportVisible(boolean visible) {
        mIsSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                mSupportF.onLazyInitView(mSaveInstanceState);
            }
            mSupportF.onSupportVisible();
        } else {
            mSupportF.onSupportInvisible();
        }
    }

    // ------------------------------------------------------------------ ISupportFragment defaults

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return mIsSupportVisible;
    }

    @Deprecated
    public void enqueueAction(Runnable runnable) {
        post(runnable);
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = mSupportF.onCreateFragmentAnimator();
            if (mFragmentAnimator == null) {
                mFragmentAnimator = new FragmentAnimator();
            }
        }
        return mFragmentAnimator.copy();
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mFragmentAnimator = fragmentAnimator;
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        Bundle args = mFragment.getArguments();
        if (args == null || !args.containsKey(ARG_REQUEST_CODE)) {
            return;
        }
        args.putInt(ARG_RESULT_CODE, resultCode);
        args.putBundle(ARG_RESULT_DATA, bundle);
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onNewBundle(Bundle args) {
    }

    public void putNewBundle(Bundle newBundle) {
        mNewBundle = newBundle;
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    public void hideSoftInput() {
        View view = mFragment.getView();
        if (view == null && mActivity != null) {
            view = mActivity.getWindow().getDecorView();
        }
        SupportHelper.hideSoftInput(view);
    }

    public void showSoftInput(View view) {
        SupportHelper.showSoftInput(view);
    }

    // ------------------------------------------------------------------ transactions

    FragmentManager childManager() {
        return mFragment.getChildFragmentManager();
    }

    private FragmentManager ownManager() {
        return mFragment.getFragmentManager();
    }

    private int ownContainer() {
        Bundle args = mFragment.getArguments();
        if (args != null && args.containsKey(ARG_CONTAINER)) {
            return args.getInt(ARG_CONTAINER);
        }
        View view = mFragment.getView();
        if (view != null && view.getParent() instanceof View) {
            return ((View) view.getParent()).getId();
        }
        return 0;
    }

    private static Bundle argsOf(Fragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        return args;
    }

    private static String tagOf(ISupportFragment fragment, String tag) {
        return tag != null ? tag : fragment.getClass().getName();
    }

    private static void applyAnims(FragmentTransaction ft, int[] anims) {
        if (anims != null && (anims[0] != 0 || anims[1] != 0 || anims[2] != 0 || anims[3] != 0)) {
            ft.setCustomAnimations(anims[0], anims[1], anims[2], anims[3]);
        }
    }

    void transact(FragmentManager fm, int containerId, ISupportFragment to, boolean addToBackStack,
                  boolean replace, String tag, int[] anims) {
        if (fm == null || to == null) {
            return;
        }
        Fragment fragment = (Fragment) to;
        argsOf(fragment).putInt(ARG_CONTAINER, containerId);
        String name = tagOf(to, tag);
        FragmentTransaction ft = fm.beginTransaction();
        applyAnims(ft, anims);
        if (replace) {
            ft.replace(containerId, fragment, name);
        } else {
            ft.add(containerId, fragment, name);
        }
        if (addToBackStack) {
            ft.addToBackStack(name);
        }
        ft.commitAllowingStateLoss();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    /**
     * addToBackStack is ignored here, unlike the library, which passes it on to the root load.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        // A root fragment is the bottom of its container, so it goes in without a back stack entry.
        transact(childManager(), containerId, toFragment, false, false, null,
                allowAnim ? animsOf(getFragmentAnimator()) : null);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentManager fm = childManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            argsOf(fragment).putInt(ARG_CONTAINER, containerId);
            ft.add(containerId, fragment, tagOf(toFragments[i], null));
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    /** Shows one child fragment and hides the other one, or with none given every other child. */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentManager fm = childManager();
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) showFragment);
        if (hideFragment == null) {
            List<Fragment> fragments = fm.getFragments();
            for (Fragment fragment : fragments) {
                if (fragment != showFragment) {
                    ft.hide(fragment);
                }
            }
        } else {
            ft.hide((Fragment) hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        transact(ownManager(), ownContainer(), toFragment, addToBackStack, true, null, null);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        startInternal(toFragment, launchMode, -1, null, null, true);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        startInternal(toFragment, ISupportFragment.STANDARD, requestCode, null, null, true);
    }

    /** Starts the fragment in this one's place; this one leaves the stack. */
    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager fm = ownManager();
        if (fm == null) {
            return;
        }
        int container = ownContainer();
        Fragment fragment = (Fragment) toFragment;
        argsOf(fragment).putInt(ARG_CONTAINER, container);
        fm.beginTransaction()
                .remove(mFragment)
                .add(container, fragment, tagOf(toFragment, null))
                .commitAllowingStateLoss();
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentManager fm = ownManager();
        int container = ownContainer();
        popTo(fm, targetFragmentClass, includeTargetFragment, null);
        transact(fm, container, toFragment, true, false, null, null);
    }

    void startInternal(ISupportFragment toFragment, int launchMode, int requestCode, String tag, int[] anims,
                       boolean hideSelf) {
        FragmentManager fm = ownManager();
        if (fm == null) {
            return;
        }
        if (launchMode == ISupportFragment.SINGLETOP) {
            ISupportFragment top = SupportHelper.getTopFragment(fm);
            if (top != null && top.getClass() == toFragment.getClass()) {
                top.onNewBundle(((Fragment) toFragment).getArguments());
                return;
            }
        } else if (launchMode == ISupportFragment.SINGLETASK) {
            ISupportFragment existing = SupportHelper.findFragment(fm, toFragment.getClass());
            if (existing != null) {
                popTo(fm, existing.getClass(), false, null);
                final Bundle bundle = ((Fragment) toFragment).getArguments();
                mHandler.post(() -> existing.onNewBundle(bundle));
                return;
            }
        }
        Fragment fragment = (Fragment) toFragment;
        Bundle args = argsOf(fragment);
        int container = ownContainer();
        args.putInt(ARG_CONTAINER, container);
        String name = tagOf(toFragment, tag);
        if (requestCode >= 0) {
            args.putInt(ARG_REQUEST_CODE, requestCode);
            args.putString(ARG_REQUESTER_TAG, mFragment.getTag());
        }
        FragmentTransaction ft = fm.beginTransaction();
        applyAnims(ft, anims != null ? anims : animsOf(getFragmentAnimator()));
        ft.add(container, fragment, name);
        if (hideSelf) {
            ft.hide(mFragment);
        }
        ft.addToBackStack(name);
        ft.commitAllowingStateLoss();
    }

    private static int[] animsOf(FragmentAnimator animator) {
        if (animator == null) {
            return null;
        }
        return new int[]{animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit()};
    }

    public void pop() {
        FragmentManager fm = ownManager();
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else if (mActivity != null) {
            mActivity.finish();
        }
    }

    public void popChild() {
        FragmentManager fm = childManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        popTo(ownManager(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /**
     * popAnim is ignored in this stub, whereas the library uses it for the pop animation.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        popTo(ownManager(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popChildTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popChildTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popChildTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        popTo(childManager(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /**
     * popAnim is ignored here too, unlike the library.
     */
    public void popChildTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        popTo(childManager(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /** Pops the back stack down to the entry named after the class (its tag), keeping or including it. */
    private void popTo(FragmentManager fm, Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable after) {
        if (fm == null) {
            return;
        }
        String name = targetFragmentClass.getName();
        boolean inStack = false;
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            if (name.equals(fm.getBackStackEntryAt(i).getName())) {
                inStack = true;
                break;
            }
        }
        if (inStack) {
            fm.popBackStack(name, includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        } else if (includeTargetFragment) {
            Fragment target = fm.findFragmentByTag(name);
            if (target != null) {
                fm.beginTransaction().remove(target).commitAllowingStateLoss();
            }
        }
        if (after != null) {
            mHandler.post(after);
        }
    }
}
