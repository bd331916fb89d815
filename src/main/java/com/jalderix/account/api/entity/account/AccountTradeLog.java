package com.jalderix.account.api.entity.account;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 账户交易日志
 */
@Data
@Table(name = "account_trade_log")
public class AccountTradeLog implements Serializable {
    /**
     * 日志ID
     */
    @Id
    private Long id;
    /**
     * 日志号
     */
    private String logNo;
    /**
     * 事件号
     */
    private String eventNo;
    /**
     * 事件类型
     */
    private String eventType;
    /**
     * 账户号
     */
    private String acctNo;
    /**
     * 目标账户号
     */
    private String targetAcctNo;
    /**
     * 金额
     */
    private BigDecimal amount;
    /**
     * 结果 AccountTradeLogResult
     */
    private String result;
    /**
     * 备注
     */
    private String remark;
    /**
     * 创建时间
     */
    private LocalDateTime createTime;
}
