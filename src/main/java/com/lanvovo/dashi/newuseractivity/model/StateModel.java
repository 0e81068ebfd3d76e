package com.lanvovo.dashi.newuseractivity.model;

// SKELETON
public class StateModel {}
