/*
 * Holds the opened account's number, fixed at construction and read-only.
 */
package com.jalderix.account.api.response.account.base;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.io.Serializable;

/**
 * 开户响应
 */
@Data
@AllArgsConstructor
public class AccountOpenRes implements Serializable {

    private final String acctNo;
}
