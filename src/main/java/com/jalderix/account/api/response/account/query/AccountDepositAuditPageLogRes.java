/*
 * Response type for deposit audit log entries; it reuses every inherited log entity field and adds
 * none.
 */
package com.jalderix.account.api.response.account.query;

import com.jalderix.account.api.entity.account.AccountDepositAuditLog;
import lombok.Data;
import lombok.ToString;

@Data
@ToString(callSuper = true)
public class AccountDepositAuditPageLogRes extends AccountDepositAuditLog {
}
