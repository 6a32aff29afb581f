// Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechError (the error a wake-up session reports).
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
