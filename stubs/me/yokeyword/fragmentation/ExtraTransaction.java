// Stand-in for Fragmentation's ExtraTransaction (not served): a start or load with a tag and custom
// animations, carried out by the fragment's delegate.
package me.yokeyword.fragmentation;

/**
 * Collects a tag and four animation ids, then hands one root load or start to the delegate. A null
 * tag becomes the class name there, and all-zero ids leave the animations unset.
 */
public final class ExtraTransaction {
    private final SupportFragmentDelegate mDelegate;
    private String mTag;
    private int mEnter;
    private int mExit;
    private int mPopEnter;
    private int mPopExit;

    ExtraTransaction(SupportFragmentDelegate delegate) {
        mDelegate = delegate;
    }

    public ExtraTransaction setTag(String tag) {
        mTag = tag;
        return this;
    }

    public ExtraTransaction setCustomAnimations(int enter, int exit) {
        return setCustomAnimations(enter, exit, 0, 0);
    }

    public ExtraTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        mEnter = enter;
        mExit = exit;
        mPopEnter = popEnter;
        mPopExit = popExit;
        return this;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mDelegate.transact(mDelegate.childManager(), containerId, toFragment, false, false, mTag, anims());
    }

    public void start(ISupportFragment toFragment) {
        mDelegate.startInternal(toFragment, ISupportFragment.STANDARD, -1, mTag, anims(), true);
    }

    public void startDontHideSelf(ISupportFragment toFragment) {
        mDelegate.startInternal(toFragment, ISupportFragment.STANDARD, -1, mTag, anims(), false);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        mDelegate.startInternal(toFragment, ISupportFragment.STANDARD, requestCode, mTag, anims(), true);
    }

    private int[] anims() {
        return new int[]{mEnter, mExit, mPopEnter, mPopExit};
    }
}
