/*
 * Stand-in for the Alipay scan engine (com.alipay.mobile.mascanengine, not served by any registry here): the codes
 * read from one image, in the order they were found.
 */
package com.alipay.mobile.mascanengine;

public class MultiMaScanResult {
    public MaScanResult[] maScanResults;
}
