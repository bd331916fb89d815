/*
 * Kinds of child account with display labels; the TOUBAOL-prefixed constants reuse the first three
 * labels, so a label alone does not identify a constant.
 */
package com.jalderix.account.api.enums.account;

public enum AccountChildAcctType {
    GENERAL ("通用账户"),
    PERSON ("个人账户"),
    OTHER ("其他"),
    TOUBAOLGENERAL ("通用账户"),
    TOUBAOLPERSON ("个人账户"),
    TOUBAOLOTHER ("其他"),
;
    private final String label;

    AccountChildAcctType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
