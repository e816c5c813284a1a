/*
 * Source-only int constants that mark which permission an int refers to; zero means none.
 */
package com.calteno.open.permission.reminder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 权限类型枚举定义
 *
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface PermissionType {
  int NONE = 0;
  int NOTIFICATION = 1;
  int LOCATION = 2;
}
