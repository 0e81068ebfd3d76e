package com.talvavan.lingjidashi.base.lib.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.talvavan.lingjidashi.base.lib.lifecycle.LingJiDelegateFragment;

import me.yokeyword.fragmentation.Wwwwwwwwwwwwwwwwwwwwwwwwwww;
import me.yokeyword.fragmentation.Wwwwwwwwwwwwwwwwwwwwwwwwwwww;
import me.yokeyword.fragmentation.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Every navigation, result and lifecycle call here is passed straight to the one delegate, so
 * behaviour lives there and the overrides below only fix the call order.
 */
public class BaseLingJiSupportFragment extends LingJiDelegateFragment implements Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {

    public <T extends Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2> T findChildFragment(Class<T> fragmentClass) {
        // Searches this fragment's child manager; findFragment searches the manager that holds
        // this fragment.
        return Wwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(getChildFragmentManager(), fragmentClass);
    }
    public <T extends Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2> T findFragment(Class<T> fragmentClass) {
        return Wwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(getFragmentManager(), fragmentClass);
    }

    /**
     * Built when the field is initialised, so the delegate exists before any lifecycle callback or
     * navigation call can reach it.
     */
    final Wwwwwwwwwwwwwwwwwwwwwwwwwwww delegate = new Wwwwwwwwwwwwwwwwwwwwwwwwwwww(this);
    /**
     * Stays null until onAttach runs; after that it holds whatever the delegate returns, not
     * necessarily the activity argument.
     */
    protected FragmentActivity activity;

    /**
     * Returns a new lookup through the static helper for this fragment, not the delegate field.
     */
    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 getSupportHelper() {
        return Wwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwww(this);
    }

    @Override
    public void Ccc(@Nullable Bundle savedInstanceState){
        delegate.Kkkkkkkkkkkkkkkkk(savedInstanceState);
    }

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 findTopChildFragment() {
        return Wwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwww(getChildFragmentManager());
    }

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 findTopFragment() {
        return Wwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwww(getFragmentManager());
    }

    protected void notifyEnterAnimationEnd() {
        delegate.Wwwwwwwwww();
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2... toFragments) {
        delegate.Wwwwwwww(containerId, showPosition, toFragments);
    }

    public void loadRootFragment(int containerId, Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 toFragment) {
        delegate.Wwwwwww(containerId, toFragment);
    }

    public void loadRootFragmentWithAnim(int containerId, Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 toFragment, boolean addToBackStack, boolean allowAnim) {
        delegate.Wwwwww(containerId, toFragment, addToBackStack, allowAnim);
    }

    @Override
    public void IIlll() {
        delegate.Kkkkkkkkkkkk();
    }

    @Deprecated
    @Override
    public void Illlllllll(Runnable runnable) {
        delegate.Wwwwwwwwwwwwwwwwwwwwwwwww(runnable);
    }

    @Override
    public void Illlllllllllllllllllll(Bundle args) {
        delegate.Kkkkkkkkkkkkkkkk(args);
    }

    public void pop() {
        delegate.Kkkkkkkkkk();
    }

    public void popChild() {
        delegate.Kkkkkkkkk();
    }

    @Override
    public final boolean Kkkkkkkkkk() {
        return delegate.Wwwwwwwww();
    }

    @Override
    public void Kkkkkkkkkkkkkkkk(FragmentAnimator fragmentAnimator) {
        delegate.Illlllllllllllllllllllll(fragmentAnimator);
    }

    @Override
    public me.yokeyword.fragmentation.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Kkkkkkkkkkkkkkkkk() {
        return delegate.Wwwwwwwwwwwwwwwwwwwwwwww();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        delegate.Kkkkkkk(targetFragmentClass, includeTargetFragment);
    }

    public void popToWithAfter(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        delegate.Kkkkkk(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    @Override
    public void Mmmmmmm() {
        delegate.Kkkkkkkkkkk();
    }

    public void popToWithAnim(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        delegate.Kkkkk(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    public void popChildTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        delegate.Kkkk(targetFragmentClass, includeTargetFragment);
    }

    @Override
    public void Ooo(int resultCode, Bundle bundle){
        delegate.Illllllllllllllllllllll(resultCode, bundle);
    }

    public void popChildToWithAfter(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        delegate.Kkk(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popChildToWithAnim(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        delegate.Kk(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    public void replaceFragment(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 toFragment, boolean addToBackStack) {
        delegate.Illlllllllllllllllllllllll(toFragment, addToBackStack);
    }

    public void showFragment(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 showFragment) {
        delegate.Illllllllllllllllllll(showFragment);
    }

    public void showHideFragment(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 showFragment, Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 hideFragment) {
        delegate.Illlllllllllllllllll(showFragment, hideFragment);
    }

    protected void onLazyInitView(final View view){
        delegate.Illllllllllllllllll(view);
    }

    public void start(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 toFragment) {
        delegate.Illlllllllllllllll(toFragment);
    }

    public void startWithLaunchMode(final Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 toFragment, int launchMode) {
        delegate.Illllllllllllllll(toFragment, launchMode);
    }

    @Override
    public Wwwwwwwwwwwwwwwwwwwwwwwwwwww Www() {
        // Returns the same delegate instance this class forwards to, so callers share its state.
        return delegate;
    }

    @Override
    public FragmentAnimator Wwwwwwwwwwwwww() {
        return delegate.Wwwwwwwwwwwwwwww();
    }

    @Override
    public FragmentAnimator Wwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
        return delegate.Kkkkkkkkkkkkkkkkkkkkkkk();
    }

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Runnable runnable) {
        delegate.Illllllllllllllllllllllllllll(runnable);
    }

    @Override
    public boolean Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
        return delegate.Kkkkkkkkkkkkkkkkkkkkkkkkkk();
    }

    public void startForResult(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 toFragment, int requestCode) {
        delegate.Illlllllllll(toFragment, requestCode);
    }

    public void startWithPop(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 toFragment) {
        delegate.Illllllllll(toFragment);
    }

    public void startWithPopTo(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        delegate.Illlllllll(toFragment, targetFragmentClass, includeTargetFragment);
    }

    @Override
    public void Zzzzzzz(Bundle savedInstanceState) {
        delegate.Kkkkkkkkkkkkkkkkkkkk(savedInstanceState);
    }

    @Override
    public void Zzzzzzzzz(Bundle newBundle){
        delegate.Illlllllllllllllllllllllllll(newBundle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The framework callback runs first so the delegate sees the fragment after the framework
        // has updated it; onResume, onPause, onHiddenChanged, onSaveInstanceState and
        // setUserVisibleHint follow the same order.
        super.onActivityCreated(savedInstanceState);
        delegate.Wwww(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Must run before the activity field is read, because the field is taken from the delegate
        // rather than from the argument.
        delegate.Www(activity);
        this.activity = delegate.Wwwwwwwwwwwwwwwwwwwwww();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.Kkkkkkkkkkkkkkkkkkkkkkkkk(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return delegate.Kkkkkkkkkkkkkkkkkkkkkkkk(transit, enter, nextAnim);
    }

    @Override
    public void onDestroy() {
        // Teardown is reversed: the delegate is notified before super, while the fragment is still
        // intact.
        delegate.Kkkkkkkkkkkkkkkkkkkkkk();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Same reversed order as onDestroy: delegate first, then super.
        delegate.Kkkkkkkkkkkkkkkkkkkkk();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        delegate.Kkkkkkkkkkkkkkkkkk(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.Kkkkkkkkkkkkkkk();
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.Kkkkkkkkkkkkkk();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.Kkkkkkkkkkkkk(outState);
    }

    @Override
    public void q(int requestCode, int resultCode, Bundle data){
        delegate.Kkkkkkkkkkkkkkkkkkk(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        delegate.Illlllllllllllllllllll(isVisibleToUser);
    }
}
