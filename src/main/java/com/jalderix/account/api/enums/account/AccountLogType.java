/*
 * Operation types written to the account log (opening, status change and amount sync), each with a
 * label returned by getLabel.
 */
package com.jalderix.account.api.enums.account;

/**
 * 账户操作类型
 */
public enum AccountLogType {
    /**
     * 开户
     */
     OPEN_ACCT("开户"),

    /**
     * 状态变更
     */
   STATUS_UPDATE("状态变更"),

    /**
     * 额度同步
     */
    SYNC_AMOUNT("额度同步")


    ;
    private final String label;

    AccountLogType(String label){
        this.label =label;
    }

    public String getLabel() {
        return label;
    }
}
