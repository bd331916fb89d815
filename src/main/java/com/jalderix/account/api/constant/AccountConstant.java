/*
 * Shared constants for the account hierarchy: the placeholder parent number "-1", level 0 and name
 * "root" that sit above top-level accounts, the "/" path delimiter, and the 1024 ledger-remark
 * length limit.
 */
package com.jalderix.account.api.constant;

public class AccountConstant {
    /**
     * 顶级父账户号
     */
    public static final String TOP_PARENT_ACCT_NO = "-1";

    /**
     * 顶级父账户级别
     */
    public static final Integer TOP_PARENT_ACCT_LEVEL = 0;

    /**
     * 账户树分隔符
     */
    public static final String ACCT_DELIMITER = "/";

    /**
     * 账务流水最大摘要长度
     */
    public static final int MAX_REMARK_LENGTH = 1024;

    /**
     * 顶级父账户名称
     */
    public static final String TOP_PARENT_ACCT_NAME = "root";

}
