package com.lanvovo.dashi.service.dialog;

// SKELETON
public class SVIPSuperWelfareDialog {}
