/*
 * Empty subclass of the JPush DownloadProvider that adds nothing to it.
 */
package com.lanvibex.bbyj.common.provider;

import cn.jpush.android.service.DownloadProvider;

public class MyDownLoadProvider extends DownloadProvider {
}
