package com.lanvovo.dashi.consultservice.widget;

// SKELETON
public class ConsultView {}
