package com.lanvovo.dashi.service.pay;

// SKELETON
public class PayHelper {}
