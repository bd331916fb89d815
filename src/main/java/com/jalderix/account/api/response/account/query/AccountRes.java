/*
 * Account response that adds organization, integration and person-user fields to the account
 * entity, plus a derived available amount.
 */
package com.jalderix.account.api.response.account.query;

import com.jalderix.account.api.entity.account.Account;
import lombok.Data;
import lombok.ToString;

import java.math.BigDecimal;

import javax.persistence.Transient;

/**
 * 账户响应类
 *
 */
@Data
@ToString(callSuper = true)
public class AccountRes extends Account {

    private String integrationName;
    private String orgName;
    private String orgNo;
    private String orgCode;
    private String personUserNo;
    private String personUserName;
    private String personUserMobile;

    /**
     * Not persisted; it starts at zero, so the available amount equals the total amount until a
     * child usage is set.
     */
    @Transient
    private BigDecimal totalChildUsedAmount=BigDecimal.ZERO;

    private int childOrgCount;

    private String updateRefOperate;

    /**
     * Subtracts child usage from the inherited total, so 100 minus 30 gives 70; any exception,
     * such as a null operand, makes the result null.
     */
    public BigDecimal getTotalAvailableAmount(){
        try{
            return getTotalAmount().subtract(totalChildUsedAmount);
        }catch (Exception e){
            return null;
        }

    }
}
