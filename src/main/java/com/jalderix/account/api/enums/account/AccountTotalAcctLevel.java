/*
 * Levels of total account, top or non-top, with TOUBAOL variants reusing the same two labels.
 */
package com.jalderix.account.api.enums.account;

public enum AccountTotalAcctLevel {
    TOP ("顶级"),
    CHILD ("非顶级"),
    TOUBAOLTOP ("顶级"),
    TOUBAOLCHILD ("非顶级"),
;
    private final String label;

    AccountTotalAcctLevel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
