package com.lanvovo.dashi.newuseractivity;

// SKELETON
public class NewUserActivity {}
