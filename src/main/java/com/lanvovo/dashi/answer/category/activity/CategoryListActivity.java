package com.lanvovo.dashi.answer.category.activity;

/**
 * The route table registers "/answer/category_server_list" under this name; the screen itself is
 * main.activity.CategoryListActivity, which carries the same path.
 */
public class CategoryListActivity extends com.lanvovo.dashi.answer.main.activity.CategoryListActivity {
}
