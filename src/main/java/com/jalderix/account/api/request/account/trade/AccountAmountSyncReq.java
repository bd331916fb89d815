/*
 * Bean Validation requires the account number and all four amount fields, while the remark stays
 * optional and is capped by the shared remark length constant.
 */
package com.jalderix.account.api.request.account.trade;

import com.jalderix.account.api.constant.AccountConstant;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import org.hibernate.validator.constraints.Length;

@Data
public class AccountAmountSyncReq implements Serializable {

    @NotBlank
    private String acctNo;

    @NotNull
    private BigDecimal balance;

    @NotNull
    private BigDecimal usedAmount;

    @NotNull
    private BigDecimal frozenAmount;

    @NotNull
    private BigDecimal transferAmount;

    @Length(max = AccountConstant.MAX_REMARK_LENGTH)
    private String remark;

}
