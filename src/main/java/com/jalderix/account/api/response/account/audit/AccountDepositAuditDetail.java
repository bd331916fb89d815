package com.jalderix.account.api.response.account.audit;

import com.jalderix.account.api.entity.account.AccountDepositAudit;
import lombok.Data;
import lombok.ToString;

import java.io.Serializable;

/**
 * 入账流水审核 详情
 *
 */
@Data
@ToString(callSuper = true)
public class AccountDepositAuditDetail extends AccountDepositAudit implements Serializable {
}
