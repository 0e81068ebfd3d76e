package com.lanvovo.dashi.service.relax;

// SKELETON
public enum RelaxToolsEnum {}
