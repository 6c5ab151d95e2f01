/*
 * Empty FileProvider subclass that inherits all of its behaviour unchanged.
 */
package com.lanvibex.bbyj.common.provider;

import androidx.core.content.FileProvider;

public class InstalProverder extends FileProvider {
}
