package com.lanvovo.dashi.service.mine;

// SKELETON
public interface FollowTeaRrequestModel {}
