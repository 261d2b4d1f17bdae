/*
 * Stand-in for the share SDK's result listener (share service, not served here): told the share's
 * source, its platform and what happened (1 shared).
 */
package com.umeng.loginshare;

public interface ShareListener {
    void shareReport(int share_source, int platform, int action);
}
