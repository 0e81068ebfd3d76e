/*
 * Gives a plain AndroidX Fragment the Fragmentation library's ISupportFragment behaviour by
 * forwarding almost every call to one SupportFragmentDelegate built around this instance.
 * Navigation helpers (start, pop, load root, show/hide) and lookups through SupportHelper sit
 * alongside lifecycle overrides that pass each framework callback on to the delegate. The order of
 * the super and delegate calls in those overrides is kept, so the delegate sees events after the
 * framework handles them on the way in and before it tears down on the way out. The protected
 * activity field is filled only once the fragment is attached.
 */
package com.talvavan.lingjidashi.base.lib.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class BaseLingJiSupportFragment extends Fragment implements ISupportFragment {

    /**
     * Searches this fragment's own child manager, so it finds only fragments nested inside this
     * one; findFragment below searches the manager that holds this fragment instead.
     */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getFragmentManager(), fragmentClass);
    }

    /**
     * Built at field initialisation with this, so it exists before any lifecycle callback and
     * every forwarding method can use it; getSupportDelegate hands out this same instance.
     */
    final SupportFragmentDelegate delegate = new SupportFragmentDelegate(this);
    /**
     * Null until onAttach runs, then holds whatever activity the delegate reports; subclasses must
     * not read it earlier.
     */
    protected FragmentActivity activity;

    /**
     * Despite its name it returns the fragment SupportHelper reports as coming before this one,
     * not a helper object.
     */
    public ISupportFragment getSupportHelper() {
        return SupportHelper.getPreFragment(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState){
        delegate.onLazyInitView(savedInstanceState);
    }

    public ISupportFragment findTopChildFragment() {
        return SupportHelper.getTopFragment(getChildFragmentManager());
    }

    public ISupportFragment findTopFragment() {
        return SupportHelper.getTopFragment(getFragmentManager());
    }

    /**
     * Hides the soft keyboard through the delegate; it does not forward to the delegate's
     * enter-animation callback, which onEnterAnimationEnd handles separately.
     */
    protected void notifyEnterAnimationEnd() {
        delegate.hideSoftInput();
    }

    /**
     * The showPosition index picks which of the toFragments is shown once they are all loaded into
     * containerId.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        delegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        delegate.loadRootFragment(containerId, toFragment);
    }

    /**
     * Named wrapper over the delegate's four-argument loadRootFragment overload, so callers can
     * control back stack and animation without a clashing overload here.
     */
    public void loadRootFragmentWithAnim(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        delegate.loadRootFragment(containerId, toFragment, addToBackStack, allowAnim);
    }

    @Override
    public void onSupportVisible() {
        delegate.onSupportVisible();
    }

    /**
     * Kept only to satisfy ISupportFragment; it still forwards.
     */
    @Deprecated
    @Override
    public void enqueueAction(Runnable runnable) {
        delegate.enqueueAction(runnable);
    }

    @Override
    public void onNewBundle(Bundle args) {
        delegate.onNewBundle(args);
    }

    public void pop() {
        delegate.pop();
    }

    public void popChild() {
        delegate.popChild();
    }

    @Override
    public boolean onBackPressedSupport() {
        return delegate.onBackPressedSupport();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        delegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public me.yokeyword.fragmentation.ExtraTransaction extraTransaction() {
        return delegate.extraTransaction();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        delegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    /**
     * The runnable is handed to the delegate so it runs after the pop transaction rather than
     * immediately.
     */
    public void popToWithAfter(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        delegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    @Override
    public void onSupportInvisible() {
        delegate.onSupportInvisible();
    }

    /**
     * Same as popToWithAfter but also passes popAnim, the animation resource used for the pop.
     */
    public void popToWithAnim(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        delegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    /**
     * Child variants act on this fragment's child stack, whereas popTo acts on the stack this
     * fragment belongs to.
     */
    public void popChildTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        delegate.popChildTo(targetFragmentClass, includeTargetFragment);
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle){
        delegate.setFragmentResult(resultCode, bundle);
    }

    public void popChildToWithAfter(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        delegate.popChildTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popChildToWithAnim(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        delegate.popChildTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        delegate.replaceFragment(toFragment, addToBackStack);
    }

    /**
     * Uses the single-argument showHideFragment, so no hide target is named here; the delegate
     * decides what is hidden.
     */
    public void showFragment(ISupportFragment showFragment) {
        delegate.showHideFragment(showFragment);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        delegate.showHideFragment(showFragment, hideFragment);
    }

    /**
     * An overload of the Bundle-taking onLazyInitView, not an override; it shows the soft keyboard
     * for the given view and is never called by the lifecycle code here.
     */
    protected void onLazyInitView(final View view){
        delegate.showSoftInput(view);
    }

    public void start(ISupportFragment toFragment) {
        delegate.start(toFragment);
    }

    /**
     * launchMode is passed to the delegate's two-argument start, letting callers choose how an
     * existing instance in the stack is treated.
     */
    public void startWithLaunchMode(final ISupportFragment toFragment, int launchMode) {
        delegate.start(toFragment, launchMode);
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return delegate;
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return delegate.getFragmentAnimator();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return delegate.onCreateFragmentAnimator();
    }

    @Override
    public void post(Runnable runnable) {
        delegate.post(runnable);
    }

    @Override
    public boolean isSupportVisible() {
        return delegate.isSupportVisible();
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        delegate.startForResult(toFragment, requestCode);
    }

    public void startWithPop(ISupportFragment toFragment) {
        delegate.startWithPop(toFragment);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        delegate.startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        delegate.onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    public void putNewBundle(Bundle newBundle){
        delegate.putNewBundle(newBundle);
    }

    /**
     * Startup callbacks call super first so the framework state is set up before the delegate
     * reacts.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        delegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        delegate.onAttach(activity);
        // Read back from the delegate after it has processed the attach, rather than from the
        // parameter.
        this.activity = delegate.getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return delegate.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * Teardown calls the delegate before super, the reverse of the startup callbacks, so the
     * delegate cleans up while the fragment is still intact.
     */
    @Override
    public void onDestroy() {
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        delegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        delegate.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data){
        delegate.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        delegate.setUserVisibleHint(isVisibleToUser);
    }
}
