package com.jalderix.account.api.request.account.base;

import javax.validation.constraints.NotBlank;

import lombok.Data;

import java.io.Serializable;

/**
 * 变更保证金状态
 */
@Data
public class AccountDepositUpdateStatusReq implements Serializable {
    /**
     * 账户号
     */
    @NotBlank
    private String acctNo;
    /**
     * 保证金状态
     */
    @NotBlank
    private String depositStatus;
}
