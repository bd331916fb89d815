/*
 * Kinds of business event on an account, each with a Chinese label. They cover integrator
 * allocation and recovery, and transfers to and from subordinate total and detail accounts. They
 * also cover gift issuance audit, voiding, recharge, revocation and TOUBAOL, plus reserve-fund
 * payment.
 */
package com.jalderix.account.api.enums.account;

/**
 * 账户事件类型
 */
public enum AccountEventType {
    /**
     * 集成商收回
     *
     */
    SYS_DECR("集成商收回"),

    /**
     * 集成商划拨
     *
     */
    SYS_ADD("集成商划拨"),

    /**
     * 划拨下级机构总账户
     *
     */
    TRANS_CHILD("划拨下级机构总账户"),

    /**
     * 收回下级机构总账户
     */
    TRANS_CHILD_BACK("收回下级机构总账户"),

    /**
     * 划拨机构明细账户
     *
     */
    TRANS_DETAIL("划拨机构明细账户"),
    /**
     * 收回机构明细账户
     */
    TRANS_DETAIL_BACK("收回机构明细账户"),
    /**
     * 礼品发放审核
     */
        GIFT_APPROVED("礼品发放审核"),
    /**
     * 礼品发放作废
     */
    GIFT_INVALID("礼品发放作废"),
    /**
     * 礼品发放充值
     */
    GIFT_RECHARGE("礼品发放"),
    /**
     * 礼品发放撤回
     */
    GIFT_REVOKE("礼品发放撤回"),
    /**
     * 投保礼
     */
    GIFT_TOUBAOL("投保礼"),

    /**
     * 备付金支付
     */
    TRANS_DEPOSIT("备付金支付"),

    /**
     * The lone semicolon ends the constant list so the label field and constructor can follow;
     * Java allows the trailing comma before it.
     */
    ;

    private final String label;

    AccountEventType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
