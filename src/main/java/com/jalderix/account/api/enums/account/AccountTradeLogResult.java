/*
 * Processing states of a trade log entry, from initial through processing to a failed, succeeded
 * or error outcome, without labels.
 */
package com.jalderix.account.api.enums.account;

public enum AccountTradeLogResult {
    /**
     * 初始化
     */
    INIT,
    /**
     * 处理中
     */
    PROCESSING,
    /**
     * 失败
     */
    FAIL,
    /**
     * 成功
     */
    SUCCEED,
    /**
     * 错误
     */
    ERROR
}
