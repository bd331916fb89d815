/*
 * Holds an account's four amount figures keyed by account number; Lombok @Data generates
 * accessors, equals, hashCode and toString for them.
 */
package com.jalderix.account.api.entity.account.ext;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
public class AfterAccountAmount implements Serializable {
    //帐号
    private String acctNo;
    //余额
    private BigDecimal balance;
    //已用额度
    private BigDecimal usedAmount;
    //冻结额度
    private BigDecimal frozenAmount;
    //转出待收额度
    private BigDecimal transferAmount;
}
