package com.jalderix.account.api.response.account.query;

import com.jalderix.account.api.entity.account.AccountTradeRecord;
import lombok.Data;
import lombok.ToString;

/**
 * 账户流水返回实体
 */
@Data
@ToString(callSuper = true)
public class AccountTradeRecordRes extends AccountTradeRecord {
}
