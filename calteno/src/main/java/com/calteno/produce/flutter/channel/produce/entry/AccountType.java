/*
 * Source-only annotation grouping two int account kinds, default (1) and reporter (2).
 */
package com.calteno.produce.flutter.channel.produce.entry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AccountType {
    int DEFAULT = 1;
    int REPORTER = 2;
}
