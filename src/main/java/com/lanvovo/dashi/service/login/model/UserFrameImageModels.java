package com.lanvovo.dashi.service.login.model;

// SKELETON
public interface UserFrameImageModels {}
