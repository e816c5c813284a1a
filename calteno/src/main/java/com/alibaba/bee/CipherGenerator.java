package com.alibaba.bee;

/**
 * Gives the key that an encrypted database is opened with.
 */
public interface CipherGenerator {
    String generate();
}
