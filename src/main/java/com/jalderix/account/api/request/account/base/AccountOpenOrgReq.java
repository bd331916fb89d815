/*
 * Request to open a subordinate organization account: inherited integrator and organization fields
 * plus a required parent organization code and name.
 */
package com.jalderix.account.api.request.account.base;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality skips inherited fields.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class AccountOpenOrgReq extends AccountOpenTopOrgReq{

    /**
     * 上级机构编码
     */
    @NotBlank(message="上级机构编码不能为空")
    private String parentEnterpriseCode;
    /**
     * 上级机构名称
     */
    @NotBlank(message="上级机构名称不能为空")
    private String parentEnterpriseName;

}
