/*
 * A separate CFileProvider subclass that adds no behavior of its own.
 */
package com.calteno.open.upgrade

import com.calteno.open.framework.provider.CFileProvider

class UpgradeFileProvider : CFileProvider()
