/*
 * Holds an int table indexed by RefreshState ordinal and fills it once when the class loads. Seven
 * states get the codes 1 to 7, and every other state keeps 0, so a switch can branch on these
 * fixed codes instead of on the ordinals.
 */
package com.lanvovo.dashi.home.recomm;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import kotlin.Metadata;

// Maps RefreshState constants to branch indexes for switch statements.
@Metadata(bv = {1, 0, 3}, d1 = {}, d2 = {}, k = 3, mv = {1, 4, 0})
public final class RefreshStateSwitchMap {
    // Sized from values() so every ordinal is a valid index; states not set below read as 0 and
    // fall to a switch's default branch.
    public static final int[] $SwitchMap$com$scwang$smartrefresh$layout$constant$RefreshState = new int[RefreshState.values().length];

    static {
        // For example, ReleaseToRefresh reads as 1 and None as 7, whatever their declaration
        // order.
        $SwitchMap$com$scwang$smartrefresh$layout$constant$RefreshState[RefreshState.ReleaseToRefresh.ordinal()] = 1;
        $SwitchMap$com$scwang$smartrefresh$layout$constant$RefreshState[RefreshState.ReleaseToTwoLevel.ordinal()] = 2;
        $SwitchMap$com$scwang$smartrefresh$layout$constant$RefreshState[RefreshState.PullDownToRefresh.ordinal()] = 3;
        $SwitchMap$com$scwang$smartrefresh$layout$constant$RefreshState[RefreshState.Refreshing.ordinal()] = 4;
        $SwitchMap$com$scwang$smartrefresh$layout$constant$RefreshState[RefreshState.RefreshFinish.ordinal()] = 5;
        $SwitchMap$com$scwang$smartrefresh$layout$constant$RefreshState[RefreshState.TwoLevel.ordinal()] = 6;
        $SwitchMap$com$scwang$smartrefresh$layout$constant$RefreshState[RefreshState.None.ordinal()] = 7;
    }
}
