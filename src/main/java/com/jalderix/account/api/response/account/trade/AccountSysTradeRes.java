/*
 * Groups two trade results under one event number, which is fixed through the parent constructor;
 * sysRes and res have setters, so the one-argument constructor leaves both null until they are
 * set.
 */
package com.jalderix.account.api.response.account.trade;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString(callSuper = true)
public class AccountSysTradeRes extends AccountTradeCommonRes{
    private AccountTradeRes sysRes;
    private AccountTradeRes res;

    public AccountSysTradeRes(String eventNo) {
        super(eventNo);
    }

    public AccountSysTradeRes(String eventNo, AccountTradeRes sysRes, AccountTradeRes res) {
        super(eventNo);
        this.sysRes = sysRes;
        this.res = res;
    }
}
