package com.lanvovo.dashi.service.relax;

// SKELETON
public class RelaxReportModel {}
