package com.melsatra.insta360.arutils.utils;

/** Names a cached file by the MD5 of its address (the image loader's generator does the work). */
public class Md5FileNameGenerator extends com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator {
}
