/*
 * Mutable description of the game's order passed to pay; in PayRoleTest its order id, price, goods
 * id and name appear in the payment page URL.
 */
package com.zenrotor.huounion.sdk.pay;

public class PayInfo {
    private String cpOrderId;
    /**
     * Written as given, so 6.0 appears as amount=6.0 in that URL.
     */
    private double productPrice;
    private int productCnt;
    private String productId;
    /**
     * Percent-encoded in the URL as UTF-8, with a space as %20.
     */
    private String productName;
    private String productDesc;
    /**
     * Separate from OrderInfo's ext, which carries sign and time.
     */
    private String ext;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public int getProductCnt() {
        return productCnt;
    }

    public void setProductCnt(int productCnt) {
        this.productCnt = productCnt;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
