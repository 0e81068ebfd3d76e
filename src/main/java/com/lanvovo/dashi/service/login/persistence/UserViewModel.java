package com.lanvovo.dashi.service.login.persistence;

// SKELETON
public class UserViewModel {}
