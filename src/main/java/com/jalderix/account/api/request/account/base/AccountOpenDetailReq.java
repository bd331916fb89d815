/*
 * Request to open a detail account: inherited integrator and organization fields plus optional
 * person fields and a required child account type from six codes.
 */
package com.jalderix.account.api.request.account.base;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Pattern;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equals and hashCode ignore inherited fields; toString includes them.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class AccountOpenDetailReq extends AccountOpenTopOrgReq {

    /**
     * 人员工号
     */
    private String personUserNo;

    /**
     * 人员名称
     */
    private String personUserName;

    /**
     * 人员手机号
     */
    private String personUserMobile;

    /**
     * 子账户类型  GENERAL  PERSON  OTHER  TOUBAOLGENERAL  TOUBAOLPERSON  TOUBAOLOTHER
     */
    @Pattern(regexp = "^(GENERAL|PERSON|OTHER|TOUBAOLGENERAL|TOUBAOLPERSON|TOUBAOLOTHER)$")
    @NotBlank(message = "明细账户类型不能为空")
    private String childAcctType;

}
