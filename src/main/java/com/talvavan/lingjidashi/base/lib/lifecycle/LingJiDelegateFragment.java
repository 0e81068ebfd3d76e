package com.talvavan.lingjidashi.base.lib.lifecycle;

/**
 * 代理 Fragment（同 BaseDelegateFragment）
 */
public class LingJiDelegateFragment extends BaseDelegateFragment {
}
