package com.jalderix.account.api.entity.account;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 账户交易流水：一次变动及变动后的四项额度
 */
@Data
@Table(name = "account_trade_record")
public class AccountTradeRecord implements Serializable {
    /**
     * 流水ID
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
     * 流水类型 AccountTradeRecordType
     */
    private String recordType;
    /**
     * 金额
     */
    private BigDecimal amount;
    /**
     * 变动后余额
     */
    private BigDecimal balance;
    /**
     * 变动后已用额度
     */
    private BigDecimal usedAmount;
    /**
     * 变动后冻结额度
     */
    private BigDecimal frozenAmount;
    /**
     * 变动后转出待收额度
     */
    private BigDecimal transferAmount;
    /**
     * 创建时间
     */
    private LocalDateTime createTime;
}
