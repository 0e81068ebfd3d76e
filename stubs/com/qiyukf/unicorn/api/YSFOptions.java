// Stand-in for Qiyu Unicorn's YSFOptions (not served): the chat's options (none are set by the app).
package com.qiyukf.unicorn.api;

public class YSFOptions {
}
