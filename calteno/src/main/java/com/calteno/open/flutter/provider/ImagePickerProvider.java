/*
 * Empty FileProvider subclass, so all behaviour comes from androidx FileProvider.
 */
package com.calteno.open.flutter.provider;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
