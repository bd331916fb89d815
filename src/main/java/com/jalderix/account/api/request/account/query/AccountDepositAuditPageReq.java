package com.jalderix.account.api.request.account.query;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 保证金审核分页查询
 */

@Data
public class AccountDepositAuditPageReq implements Serializable {
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 客户姓名
     */
    private String customerName;
    /**
     * 客户手机号
     */
    private String customerMobile;
    /**
     * 车牌号
     */
    private String customerCarNumber;
    /**
     * 企业编号
     */
    private String enterpriseCode;
    /**
     * 赠送类型
     */
    private String giftType;
    /**
     * 产品类型
     */
    private String productType;
    /**
     * 申请时间开始
     */
    private LocalDateTime applyTimeStart;
    /**
     * 申请结束时间
     */
    private LocalDateTime applyTimeEnd;
    /**
     * 状态
     */
    private String status;
}
