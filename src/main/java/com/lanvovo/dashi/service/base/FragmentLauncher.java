package com.lanvovo.dashi.service.base;

// SKELETON
public class FragmentLauncher {}
