/*
 * Holds a debounced click listener plus a set of no-op adapters and single-method callback
 * interfaces. LoginClickListener drops taps that arrive within delayTime ms of the last accepted
 * tap and can send visitors without a token to the login route. After that it walks a chain of
 * protected hooks from onLoginClick down to the empty onClick2. A subclass overrides one hook to
 * receive clicks, and the hooks before it pass the view along unchanged.
 */
package com.talvavan.lingjidashi.base.lib;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * 点击相关的监听与回调。
 */
public class ViewClickUtil {

    /**
     * 防重复点击的监听：间隔内的重复点击被丢弃；needLogin 时游客未登录先去登录页。
     * 子类覆写 onLoginClick / onViewClick / onSingleClick ... 任一方法接收点击。
     */
    public abstract static class LoginClickListener implements View.OnClickListener {
        /**
         * Default gap in milliseconds between accepted clicks, used by the no-arg and boolean
         * constructors and by subclasses that call super() implicitly.
         */
        private static final int DEFAULT_DELAY = 500;

        /**
         * Time of the last accepted click, which starts at 0 so the first tap passes.
         */
        private long lastClickTime;
        private int delayTime;
        /**
         * Only the boolean constructor can turn this on, and there is no way to change it
         * afterwards.
         */
        private boolean needLogin = false;

        public LoginClickListener() {
            this(DEFAULT_DELAY);
        }

        public LoginClickListener(boolean needLogin) {
            // Delegates first because a this(...) call must come first in a constructor, and
            // needLogin is then set on top of the default delay.
            this(DEFAULT_DELAY);
            this.needLogin = needLogin;
        }

        public LoginClickListener(int delayTime) {
            // A negative delay returns before the assignment and leaves delayTime at 0, which lets
            // every tap through, just as a delay of 0 does.
            if (delayTime < 0) {
                return;
            }
            this.delayTime = delayTime;
        }

        @Override
        public void onClick(View view) {
            long currentTime = System.currentTimeMillis();
            // With delayTime 500, taps at 1000 and 1300 ms give a gap of 300, which is below 500,
            // so the second tap is dropped; a tap at 1600 ms gives a gap of 600 and passes.
            if (currentTime - lastClickTime < delayTime) {
                return;
            }
            // Blocks only when needLogin is set, the token is empty and visitor mode is on. A
            // redirect does not update lastClickTime, so the next tap is checked against the last
            // accepted click.
            if (needLogin && TextUtils.isEmpty(UserLoginStore.getToken()) && UserLoginStore.isVisitorMode()) {
                RouterHelper.navigate("/login/login");
                return;
            }
            // The time is recorded only for accepted clicks, so dropped taps do not extend the
            // quiet window.
            lastClickTime = currentTime;
            onLoginClick(view);
        }

        /**
         * Each hook calls the next by default, ending in the empty onClick2. An overridden hook
         * receives the click, and later hooks run only if it calls super; if two hooks are
         * overridden, the earlier one decides whether the later one runs.
         */
        protected void onLoginClick(View view) {
            onViewClick(view);
        }

        protected void onViewClick(View view) {
            onValidClick(view);
        }

        protected void onValidClick(View view) {
            onSingleClick(view);
        }

        protected void onSingleClick(View view) {
            onSafeClick(view);
        }

        protected void onSafeClick(View view) {
            onClickView(view);
        }

        protected void onClickView(View view) {
            onFragmentClick(view);
        }

        protected void onFragmentClick(View view) {
            onClickAction(view);
        }

        protected void onClickAction(View view) {
            onClicked(view);
        }

        protected void onClicked(View view) {
            onClickCallback(view);
        }

        protected void onClickCallback(View view) {
            onViewClicked(view);
        }

        protected void onViewClicked(View view) {
            onNoDoubleClick(view);
        }

        protected void onNoDoubleClick(View view) {
            onDebouncedClick(view);
        }

        protected void onDebouncedClick(View view) {
            onThrottleClick(view);
        }

        protected void onThrottleClick(View view) {
            onClick2(view);
        }

        /**
         * End of the chain, so when no hook is overridden an accepted click does nothing.
         */
        protected void onClick2(View view) {
        }
    }

    public abstract static class FragmentClickListener extends LoginClickListener {
        public FragmentClickListener() {
            // A shorter 300 ms gap than the 500 ms default.
            super(300);
        }

        public FragmentClickListener(int delayTime) {
            super(delayTime);
        }
    }

    public abstract static class OnSingleClickListener extends LoginClickListener {
        /**
         * Uses the 500 ms default, and OnSafeClickListener below behaves the same way.
         */
        public OnSingleClickListener() {
        }

        public OnSingleClickListener(int delayTime) {
            super(delayTime);
        }
    }

    public abstract static class OnSafeClickListener extends LoginClickListener {
        public OnSafeClickListener() {
        }

        public OnSafeClickListener(int delayTime) {
            super(delayTime);
        }
    }

    /**
     * Empty TextWatcher methods, so subclasses override only the ones they need.
     */
    public abstract static class TextWatcherAdapter implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public interface ItemClickListener<T> {
        void onClick(T item);
    }

    public interface LingjiCallBack {
        void onSeeMore();
    }

    public static class TypeClickHelper {
        /**
         * 同 Callbacks.InviteCallBack：onAction 交给 onTypeClick
         */
        public abstract static class OnTypeClickListener implements Callbacks.InviteCallBack {
            /**
             * Forwards the action int unchanged to onTypeClick, so implementers receive the
             * InviteCallBack event under a different method name.
             */
            @Override
            public void onAction(int action) {
                onTypeClick(action);
            }

            public abstract void onTypeClick(int state);
        }
    }

    public static class Callbacks {
        public interface RechargeCallBack {
            void onSelect(int which);
        }

        public interface ConfirmCallBack {
            void onCallback();
        }

        public interface ItemClickListener<T> {
            void onItemClick(T item);
        }

        public interface StateCallback {
            void onResult(int state);
        }

        public interface InviteCallBack {
            void onAction(int action);
        }

        public interface DataCallback<T> {
            void onCallback(T data);
        }
    }

    public static class VideoCallbacks {
        public interface VideoCallBack {
            void onVideoEvent();
        }
    }

    public static class LinkCallbacks {
        public interface ContinueLinkCallBack {
            void onContinue();
        }
    }

    public static class ItemClickCallbacks {
        public interface OnAskItemClickListener<T> {
            void onItemClick(T item, int position);
        }
    }

    public static class ClickListeners {
        public interface ItemClickListener<T> {
            void onItemClick(T item);
        }
    }

    public static class Listeners {
        public interface ItemClickListener<T> {
            void onItemClick(T item);
        }

        public interface OnItemClickListener<T> {
            void onItemClick(T object, int position);
        }

        public interface MoreCallback {
            void onMoreClick();
        }
    }

    public static class EnergyHelper {
        public interface GetEnergyListener {
            void onGetEnergy();
        }
    }

    public static class ShareClick {
        public interface ShareCallback {
            void onShare();
        }
    }

    public static class Scope {
        public interface CallBack<T> {
            void onResult(int state, T data);
        }
    }

    public static class callback {
        public interface IntCallback {
            void onCallBack(int value);
        }

        public interface SimpleCallback {
            void onCallBack();
        }

        public interface ItemClickListener<T> {
            void onItemClick(T item);
        }
    }

    public static class listener {
        public interface ItemClickListener<T> {
            void onItemClick(T item);
        }

        public interface OnBannerClickListener<T> {
            void onBannerClick(T banner);
        }
    }

    public static class item {
        public interface ItemClickListener<T> {
            void onItemClick(T item);
        }
    }
}
