/*
 * Validated request for one account trade. Constraints without a group belong to the Default
 * group, eventType is checked only under Trading, and targetAcctNo and sysEventType only under
 * SysTrading, so the validation call must name the groups it needs.
 */
package com.jalderix.account.api.request.account.trade;

import com.jalderix.account.api.constant.AccountConstant;
import com.jalderix.account.api.enums.account.AccountEventType;
import com.jalderix.account.api.enums.account.AccountSysEventType;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.ToString;
import org.hibernate.validator.constraints.Length;

/**
 * The amount may have at most two fraction digits and must be at least 0.01: 0.01 passes, 0.005
 * fails both checks, and 0 fails the minimum.
 */
@ToString(callSuper = true)
@Data
public class AccountTradeReq implements Serializable {

    /**
     * 账户交易编码，事件所有者确保唯一
     */
    @NotBlank
    private String eventNo;
    /**
     * 账户交易类型
     */
    @NotNull(groups = Trading.class)// 交易交易必填
    private AccountEventType eventType;

    /**
     * 账户号
     */
    @NotBlank
    private String acctNo;

    /**
     * 目标账户号，用于内部转账目标账户
     */
    @NotBlank(groups = SysTrading.class)// 内部交易必填
    private String targetAcctNo;

    /**
     * 内部交易类型
     */
    @NotNull(groups = SysTrading.class)// 内部交易必填
    private AccountSysEventType sysEventType;
    /**
     * 金额
     */
    @NotNull
    @Digits(integer = 999999999,fraction = 2)
    @DecimalMin("0.01")
    private BigDecimal amount;
    /**
     * 事件备注，最大1024字符
     */
    @Length(max = AccountConstant.MAX_REMARK_LENGTH)
    private String remark;

    /**
     * Validation group marker that switches on the check on eventType.
     */
    public interface Trading{}
    /**
     * Validation group marker that switches on the internal-transfer checks.
     */
    public interface SysTrading{}

}
