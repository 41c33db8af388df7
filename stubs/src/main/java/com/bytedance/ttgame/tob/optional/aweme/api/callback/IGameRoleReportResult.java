/*
 * Stand-in for the Douyin game SDK's role report result (not available here).
 */
package com.bytedance.ttgame.tob.optional.aweme.api.callback;

public interface IGameRoleReportResult {
    void onFailed(int errorCode, String errorMsg);

    void onSuccess();
}
