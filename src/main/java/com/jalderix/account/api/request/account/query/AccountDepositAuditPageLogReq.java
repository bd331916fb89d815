package com.jalderix.account.api.request.account.query;

import lombok.Data;

import java.io.Serializable;

/**
 * 保证金审核日志查询
 */
@Data
public class AccountDepositAuditPageLogReq implements Serializable {
    /**
     * 订单号
     */
    private String orderNo;
}
