/*
 * Lists the stages of an account-opening request with Chinese labels, from awaiting audit through
 * institution or platform issuance to completion or rejection.
 */
package com.jalderix.account.api.enums.account;

/**
 * 开户申请状态
 */
public enum AccountAuditStatus {
    /**
     * 待审核
     */
    WAIT_AUDIT("待审核"),

    /**
     * 待机构发放
     */
    WAIT_ENTERPRISE("待机构发放"),

    /**
     * 待平台发放
     */
    WAIT_PLATFORM("待平台发放"),

    /**
     * 已完成
     */
    SUCCESS("已完成"),
    
    /**
     * 审核不通过
     */
    FAIL("审核不通过");

    private final String label;

    /**
     * Finds the label by constant name without throwing as valueOf would: an unknown name comes
     * back unchanged, so "X" yields "X", and null yields null.
     */
    public static String getLabel(String name) {
        for (AccountAuditStatus status : values()) {
            if (status.name().equals(name)) {
                return status.label;
            }
        }
        return name;
    }

    AccountAuditStatus(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
