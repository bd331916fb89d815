/*
 * Maps one row of the account_deposit_audit table, which records a deposit order against an
 * account together with customer, dealer, gift product and pricing details, the applicant and
 * application time, a status, and a flag for whether the business system was notified.
 */
package com.jalderix.account.api.entity.account;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

import javax.persistence.Id;
import javax.persistence.Table;

@Data
@Table(name = "account_deposit_audit")
public class AccountDepositAudit implements Serializable {
    /**
     * 登记ID
     */
    @Id
    private Long id;
    /**
     * 充值订单号
     */
    private String orderNo;
    /**
     * 登记账户号
     */
    private String acctNo;
    /**
     * 客户姓名
     */
    private String customerName;
    /**
     * 客户手机
     */
    private String customerMobile;
    /**
     * 客户车牌号
     */
    private String customerCarNumber;
    /**
     * 购车经销商代码
     */
    private String enterpriseCode;
    /**
     * 购车经销商名称
     */
    private String enterpriseName;
    /**
     * 赠送商品类型
     */
    private String giftType;
    /**
     * 商品类型
     */
    private String productType;
    /**
     * 商品数量
     */
    private Integer productNumber;
    /**
     * 预算价
     */
    private BigDecimal budgetPrice;
    /**
     * 市场价
     */
    private BigDecimal marketPrice;
    /**
     * 应到金额
     */
    private BigDecimal amount;
    /**
     * 优惠金额
     */
    private BigDecimal preferentialAmount;
    /**
     * 申请人
     */
    private String applyName;
    /**
     * 申请时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+08:00")
    private LocalDateTime applyTime;
    /**
     * 状态
     */
    private String status;
    /**
     * 是否已经通知业务系统充值
     */
    private String notifySuccess;
}
