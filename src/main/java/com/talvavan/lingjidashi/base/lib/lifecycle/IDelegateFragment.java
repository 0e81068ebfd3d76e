/*
 * The contract for scheduling work against a fragment's lifecycle. Task callbacks receive the
 * delegate fragment, Status names the callback to wait for, and each scheduling method returns the
 * instance so that calls can be chained.
 */
package com.talvavan.lingjidashi.base.lib.lifecycle;

public interface IDelegateFragment {

    /**
     * Receives the delegate fragment so the task can use it when the chosen callback fires.
     */
    interface Task {
        void run(BaseDelegateFragment fragment);
    }

    /**
     * Each constant selects exactly one callback in BaseDelegateFragment's observer.
     */
    enum Status {
        ATTACH, START, RESUME, PAUSE, STOP, DESTROY, DETACH;
    }

    /**
     * 在resume后执行代码
     */
    IDelegateFragment resumeDelayed(final Task task, long delay);

    /**
     * 执行延迟
     */
    IDelegateFragment postDelayed(Runnable runnable, long delayMillis);

    /**
     * 在stop后执行代码
     */
    IDelegateFragment stop(final Task task);

    /**
     * 执行代码
     */
    IDelegateFragment pause(final Task task);

    /**
     * 执行代码
     */
    IDelegateFragment resume(final Task task);

    /**
     * 执行代码
     */
    IDelegateFragment start(final Task task);

    /**
     * 清除所有任务
     */
    void clearAll();

    /**
     * 在ui线程执行代码
     */
    IDelegateFragment post(Runnable runnable);

    /**
     * 清除任务
     */
    void clearTasks();

    /**
     * 在destroy后执行代码
     */
    IDelegateFragment destroy(final Task task);

    /**
     * 指定执行状态
     */
    IDelegateFragment execute(final Task task, final Status status, long delay);

    /**
     * 指定执行状态
     */
    IDelegateFragment execute(final Task task, final Status status);

    /**
     * 在detach后执行代码
     */
    IDelegateFragment detach(final Task task);
}
