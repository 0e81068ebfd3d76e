/*
 * Adds runTask to BaseDelegateFragment; the task receives this fragment, and waiting for attach is
 * left to execute with Status.ATTACH.
 */
package com.talvavan.lingjidashi.base.lib.lifecycle;

/**
 * 代理 Fragment（同 BaseDelegateFragment）：runTask 在已挂到宿主时立即执行任务，否则在 attach 时执行一次。
 */
public class LingJiDelegateFragment extends BaseDelegateFragment {

    public IDelegateFragment runTask(Task task) {
        if (isAdded()) {
            task.run(this);
            return this;
        }
        return execute(task, Status.ATTACH);
    }
}
