/*
 * Empty FileProvider subclass whose behaviour comes entirely from AndroidX.
 */
package com.lanvibex.bbyj.common.provider;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
