/*
 * Pairs the game's order with the union order so pay gets both in one argument.
 */
package com.zenrotor.huounion.sdk.pay;

public class PayInfoWrapper {
    public PayInfo payInfo;
    public OrderInfo orderInfo;

    public PayInfoWrapper(PayInfo payInfo, OrderInfo orderInfo) {
        this.payInfo = payInfo;
        this.orderInfo = orderInfo;
    }
}
