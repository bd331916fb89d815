/*
 * Carries new amount values for one account, along with who updated it and when, an optional
 * AfterAccountAmount snapshot and a trade record type. Lombok builds equals and hashCode from the
 * fields not marked Exclude. As a result, two params compare only by their four amounts, account
 * number and record type.
 */
package com.jalderix.account.api.entity.account.ext;

import com.jalderix.account.api.enums.account.AccountTradeRecordType;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.Transient;

@Data
public class UpdateAccountParam implements Serializable {
    /**
     * 余额
     */
    private BigDecimal balance;
    /**
     * 已用额度
     */
    private BigDecimal usedAmount;
    /**
     * 冻结金额
     */
    private BigDecimal frozenAmount;
    /**
     * 转出金额
     */
    private BigDecimal transferAmount;
    /**
     * 最近更新人
     */
    @EqualsAndHashCode.Exclude
    private String updateUser;
    /**
     * 最近更新人名称
     */
    @EqualsAndHashCode.Exclude
    private String updateName;
    /**
     * 最近更新时间
     */
    @EqualsAndHashCode.Exclude
    private LocalDateTime updateTime;
    /**
     * 最近更新日期
     */
    @EqualsAndHashCode.Exclude
    private LocalDate updateDate;
    /**
     * 帐号
     */
    private String acctNo;
    
    /**
     * Excluded from equality like the update-audit fields, so two params differing only in status
     * are equal.
     */
    @EqualsAndHashCode.Exclude
    private String acctStatus;
    
    @EqualsAndHashCode.Exclude
    private AfterAccountAmount afterAccountAmount;
    
    /**
     * This field carries the JPA Transient annotation rather than an Exclude, so it still takes
     * part in equals and hashCode.
     */
    @Transient
    private AccountTradeRecordType recordType;
    
    
}
