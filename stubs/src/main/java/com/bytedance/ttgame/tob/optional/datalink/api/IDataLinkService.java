/*
 * Stand-in for the Douyin game SDK's data link reporter (not available here); GBCommonSDK hands
 * out an implementation that logs each call.
 */
package com.bytedance.ttgame.tob.optional.datalink.api;

public interface IDataLinkService {
    boolean onGameActive();

    boolean onAccountLogin(String uid, long time);

    boolean onAccountRegister(String uid);

    boolean onRoleRegister(String uid, String roleId);

    boolean onRoleLogin(String uid, String roleId, int roleLevel);

    boolean onPay(String uid, String roleId, String orderId, long amount, String goodsId, String goodsName,
            String goodsDesc);
}
