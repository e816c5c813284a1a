/*
 * Empty class kept from shrinking by @Keep; it holds no members.
 */
package com.calteno.open.framework.agua;

import androidx.annotation.Keep;

@Keep
public class AguaConstant {
}
