package com.jalderix.account.api.request.account.base;

import javax.validation.constraints.NotBlank;

import lombok.Data;

import java.io.Serializable;

/**
 * 变更账户状态
 */
@Data
public class AccountUpdateStatusReq implements Serializable {
    /**
     * 账户号
     */
    @NotBlank
    private String acctNo;
    /**
     * 账户状态
     */
    @NotBlank
    private String acctStatus;
}
