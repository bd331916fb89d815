package com.jalderix.account.api.request.account.query;

import lombok.Data;

import java.io.Serializable;

/**
 * 帐户查询
 */
@Data
public class AccountQueryReq implements Serializable {
    /**
     * 企业编号
     */
    private String enterpriseCode;
    /**
     * 上级企业编号
     */
    private String parentEnterpriseCode;
    /**
     * 帐户分类
     */
    private String acctClass;
    /**
     * 帐户类型
     */
    private String acctType;
    /**
     * 子帐户类型
     */
    private String childAcctType;
    /**
     * 帐户编号
     */
    private String acctNo;
    /**
     * 个人帐户姓名
     */
    private String personUserName;
    /**
     * 个人帐户手机号
     */
    private String personUserMobile;
    /**
     * 帐户名称
     */
    private String acctName;
    /**
     * 帐户状态
     */
    private String acctStatus;
    /**
     * 是否统计子帐户已用额度
     */
    private Boolean sumChildUsedAmount;
    /**
     * 排序字段
     */
    private String field;
    /**
     * 排序方式：ASC、DESC
     */
    private String sort;
}
