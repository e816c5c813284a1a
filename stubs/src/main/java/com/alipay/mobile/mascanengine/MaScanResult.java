/*
 * Stand-in for the Alipay scan engine (com.alipay.mobile.mascanengine, not served by any registry here): one code
 * read from an image, with its text.
 */
package com.alipay.mobile.mascanengine;

public class MaScanResult {
    public String text;
}
