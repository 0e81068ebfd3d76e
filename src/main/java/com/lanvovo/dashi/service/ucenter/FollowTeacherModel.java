package com.lanvovo.dashi.service.ucenter;

// SKELETON
public class FollowTeacherModel {}
