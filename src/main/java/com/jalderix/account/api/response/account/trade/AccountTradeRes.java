/*
 * One trade result whose eventNo is fixed through the parent constructor, while log number, event
 * type and record list start null and are filled in later through setters.
 */
package com.jalderix.account.api.response.account.trade;

import com.jalderix.account.api.entity.account.AccountTradeRecord;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

@Getter
@Setter
@ToString(callSuper = true)
public class AccountTradeRes extends AccountTradeCommonRes {
    private String logNo;
    private String eventType;
    private List<AccountTradeRecord> recordList;

    public AccountTradeRes(String eventNo) {
        super(eventNo);
    }
}
