/*
 * Names the four amount buckets of an account, each with a Chinese label;
 * AccountTradeRecordType.getFlag compares against these to sign amounts.
 */
package com.jalderix.account.api.enums.account;

public enum AccountAmountType {
    /**余额*/
    BALANCE ("余额"),
    /**冻结金额*/
    FROZEN_AMOUNT ("冻结金额"),
    /**已用金额*/
    USED_AMOUNT ("已用金额"),
    /**待收款*/
    TRANSFER_AMOUNT ("转出金额"),
    ;
    private final String label;
    
    AccountAmountType(String label) {
        this.label = label;
    }
    
    public String getLabel() {
        return label;
    }
}
