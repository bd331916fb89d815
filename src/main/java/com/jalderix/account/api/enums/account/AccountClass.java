/*
 * Two account classes, OIL and TOUBAOL, each carrying the Chinese label returned by getLabel.
 */
package com.jalderix.account.api.enums.account;

public enum AccountClass {
    /**
     * 油卡
     */
    OIL("油卡"),
    /**
     * 投保礼
     */
    TOUBAOL("投保礼");

    private final String label;

    AccountClass(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
