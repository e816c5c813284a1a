/*
 * Stand-in for the iFlytek speech SDK's SpeechError (com.iflytek.cloud, not served by any registry here).
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
