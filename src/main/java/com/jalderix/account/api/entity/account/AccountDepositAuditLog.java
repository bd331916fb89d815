package com.jalderix.account.api.entity.account;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 保证金审核日志
 */
@Data
@Table(name = "account_deposit_audit_log")
public class AccountDepositAuditLog implements Serializable {
    /**
     * 日志ID
     */
    @Id
    private Long id;
    /**
     * 充值订单号
     */
    private String orderNo;
    /**
     * 状态 AccountAuditStatus
     */
    private String status;
    /**
     * 备注
     */
    private String remark;
    /**
     * 创建时间
     */
    private LocalDateTime createTime;
}
