package com.lanvovo.dashi.service.router;

// SKELETON
public class ServiceManager {}
