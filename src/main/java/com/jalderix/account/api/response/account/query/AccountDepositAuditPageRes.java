/*
 * Response type for deposit audit records; it reuses the inherited audit entity fields and adds
 * none.
 */
package com.jalderix.account.api.response.account.query;

import com.jalderix.account.api.entity.account.AccountDepositAudit;
import lombok.Data;
import lombok.ToString;

@Data
@ToString(callSuper = true)
public class AccountDepositAuditPageRes extends AccountDepositAudit {

}
