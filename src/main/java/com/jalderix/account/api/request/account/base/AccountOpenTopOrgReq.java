/*
 * Base request for opening a top-level organization account, adding required integrator code and
 * name, organization number and name, and an optional internal code; the detail and subordinate
 * requests extend it.
 */
package com.jalderix.account.api.request.account.base;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality omits parent-class fields.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class AccountOpenTopOrgReq extends AccountOpenCommonReq{

    /**
     * 集成商编码
     */
    @NotBlank(message="集成商编码不能为空")
    private String integrationCode;

    /**
     * 集成商名称
     */
    @NotBlank(message="集成商名称不能为空")
    private String integrationName;

    /**
     * 机构编码   即组织编码
     */
    @NotBlank(message="机构编码不能为空")
    private String orgNo;

    /**
     * 机构名称
     */
    @NotBlank(message="机构名称不能为空")
    private String orgName;

    /**
     * 内部编号
     */
    private String orgCode;
}
