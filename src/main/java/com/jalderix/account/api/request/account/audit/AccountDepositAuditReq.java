package com.jalderix.account.api.request.account.audit;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 圈存审核项-req
 */
@Data
public class AccountDepositAuditReq implements Serializable {

    /**
     * 订单号
     */
    @NotBlank
    private String orderNo;

    //账户信息
    /**
     * 账户编号
     *
     */
    @NotBlank
    private String acctNo;

    /**
     * 人员姓名
     */
    private String customerName;

    /**
     * 人员手机号
     */
    @NotBlank
    private String customerMobile;

    /**
     * 车牌号
     */
    private String customerCarNumber;

    /**
     * 企业编码
     */
    @NotBlank
    private String enterpriseCode;

    /**
     * 企业名称
     */
    @NotBlank
    private String  enterpriseName;

    /**
     * 赠送类型
     */
    @NotBlank
    private String  giftType;

    /**
     * 商品类型
     */
    private String productType;

    /**
     *销售数量(赠送数量)
     */
    @NotNull
    private Integer productNumber;

    /**
     * 出厂价
     */
    @NotNull
    private BigDecimal budgetPrice;

    /**
     *市场价    必填
     */
    @NotNull
    private BigDecimal marketPrice;

    /**
     * 圈存金额
     */
    @NotNull
    private BigDecimal amount;

    /**
     * 优惠金额
     */
    @NotNull
    private BigDecimal preferentialAmount;

    /**
     * 申请人
     */
    @NotBlank
    private String applyName;

    /**
     * 是否自动审核
     */
    @NotNull
    private Boolean autoAudit;

    /**
     * 是否自动提供
     */
    @NotNull
    private Boolean autoProvide;

    /**
     * 申请时间
     */
    @NotNull
    private LocalDateTime createTime;



}
