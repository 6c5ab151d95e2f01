// Stand-in for Umeng's MobclickAgent: page statistics, kept in memory only. Not the real SDK.
package com.umeng.analytics;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    private static final List<String> openPages = new ArrayList<>();

    public static synchronized void onPageStart(String page) {
        openPages.add(page);
    }

    public static synchronized void onPageEnd(String page) {
        openPages.remove(page);
    }
}
