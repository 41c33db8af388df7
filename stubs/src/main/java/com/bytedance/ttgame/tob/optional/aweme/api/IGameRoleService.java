/*
 * Stand-in for the Douyin game SDK's role reporter (not available here).
 */
package com.bytedance.ttgame.tob.optional.aweme.api;

import com.bytedance.ttgame.tob.optional.aweme.api.callback.IGameRoleReportResult;

public interface IGameRoleService {
    void reportGameRole(String uid, GameAccountRole role, IGameRoleReportResult result);
}
