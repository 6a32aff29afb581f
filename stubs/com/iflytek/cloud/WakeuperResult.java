// Stand-in for iFlytek MSC's com.iflytek.cloud.WakeuperResult (the result of a wake-up session).
package com.iflytek.cloud;

public class WakeuperResult {
}
