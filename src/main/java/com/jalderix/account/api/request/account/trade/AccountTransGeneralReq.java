package com.jalderix.account.api.request.account.trade;

import com.jalderix.account.api.constant.AccountConstant;
import com.jalderix.account.api.enums.account.AccountEventType;
import com.jalderix.account.api.enums.account.AccountTradeRecordType;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import org.hibernate.validator.constraints.Length;

/**
 * 通用交易：对一个账户做指定类型的变动
 */
@Data
public class AccountTransGeneralReq implements Serializable {
    /**
     * 账户交易编码
     */
    @NotBlank
    private String eventNo;
    /**
     * 账户交易类型
     */
    @NotNull(groups = AccountTradeReq.Trading.class)
    private AccountEventType eventType;
    /**
     * 账户号
     */
    @NotBlank
    private String acctNo;
    /**
     * 流水类型
     */
    @NotNull
    private AccountTradeRecordType recordType;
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
}
