/*
 * Persistent row of the account table: identity, position in the account tree, owning enterprise,
 * statuses and four amount buckets, plus a derived total across those buckets.
 */
package com.jalderix.account.api.entity.account;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 账户
 */
@Data
@Table(name = "account")
public class Account implements Serializable {
    /**
     * 账户ID
     */
    @Id
    private Long id;
    /**
     * 账户号
     */
    private String acctNo;
    /**
     * 账户名称
     */
    private String acctName;
    /**
     * 账户分类 AccountClass
     */
    private String acctClass;
    /**
     * 总账户级别 AccountTotalAcctLevel
     */
    private String acctType;
    /**
     * 明细账户类型 AccountChildAcctType
     */
    private String childAcctType;
    /**
     * 上级账户号
     */
    private String parentAcctNo;
    /**
     * 账户级别
     */
    private Integer acctLevel;
    /**
     * 账户树
     */
    private String acctTree;
    /**
     * 企业编号
     */
    private String enterpriseCode;
    /**
     * 上级企业编号
     */
    private String parentEnterpriseCode;
    /**
     * 账户状态
     */
    private String acctStatus;
    /**
     * 保证金状态
     */
    private String depositStatus;
    /**
     * 余额
     */
    private BigDecimal balance;
    /**
     * 已用额度
     */
    private BigDecimal usedAmount;
    /**
     * 冻结额度
     */
    private BigDecimal frozenAmount;
    /**
     * 转出待收额度
     */
    private BigDecimal transferAmount;
    /**
     * 创建时间
     */
    private LocalDateTime createTime;
    /**
     * 更新时间
     */
    private LocalDateTime updateTime;

    /**
     * 总额度：四项额度之和
     */
    public BigDecimal getTotalAmount() {
        // Sums the four buckets in a fixed order. Each bucket must be non-null, or BigDecimal.add
        // throws NullPointerException. AccountBaseServiceImpl.open sets all four to zero, so a new
        // account totals 0. With balance 700, used 200, frozen 50 and transfer 50, the total is
        // 1000.
        return balance.add(usedAmount).add(frozenAmount).add(transferAmount);
    }
}
