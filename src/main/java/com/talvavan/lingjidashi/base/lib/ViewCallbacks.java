/*
 * Collects listener and callback types under one holder so callers can reach them by nested name.
 * Several are empty subtypes of ViewClickUtil listeners and so keep their debounce behaviour, and
 * each interface here that adds a method declares exactly one.
 */
package com.talvavan.lingjidashi.base.lib;

/**
 * 点击监听与回调（点击监听同 ViewClickUtil.LoginClickListener）
 */
public class ViewCallbacks {

    /**
     * Keeps both constructors of the top-level OnClickCallback so the delay can be set, whereas
     * OnViewClickCallback and ClickListener below only get the default 500 ms gap.
     */
    public abstract static class OnClickCallback extends com.talvavan.lingjidashi.base.lib.OnClickCallback {
        public OnClickCallback() {
        }

        public OnClickCallback(int delayTime) {
            super(delayTime);
        }
    }

    public abstract static class OnViewClickCallback extends ViewClickUtil.LoginClickListener {
    }

    public abstract static class ClickListener extends ViewClickUtil.LoginClickListener {
    }

    /**
     * A plain View.OnClickListener with no debounce, unlike the classes above.
     */
    public interface ClickCallback extends android.view.View.OnClickListener {
    }

    public interface OnMoreClickListener extends ViewClickUtil.Listeners.MoreCallback {
    }

    public abstract static class SimpleTextWatcher extends ViewClickUtil.TextWatcherAdapter {
    }

    public static class Listeners {
        public interface OnFinishListener {
            void onFinish();
        }
    }
    public interface OnIngotSelectListener<T> {
        void onSelect(T item);
    }

    public static class ItemCallbacks {
        public interface ItemCallback<T> {
            void onItemClick(T item);
        }

        /**
         * Same contract as OnIngotSelectListener: one onSelect(T) call for each selection.
         */
        public interface SelectCallback<T> extends OnIngotSelectListener<T> {
        }
    }

    public static class listener {
        public interface ItemClickListener<T> {
            void onItemClick(T item);
        }
    }
}
