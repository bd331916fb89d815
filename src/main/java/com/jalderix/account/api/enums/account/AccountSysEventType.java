/*
 * Two plain event constants that, unlike AccountEventType, carry no labels.
 */
package com.jalderix.account.api.enums.account;

/**
 * 账户事件类型（仅系统内使用）
 */
public enum AccountSysEventType {
    SYS_TRANS,
    SYS_BACK
}
