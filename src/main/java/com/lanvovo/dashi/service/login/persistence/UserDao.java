package com.lanvovo.dashi.service.login.persistence;

// SKELETON
public interface UserDao {}
