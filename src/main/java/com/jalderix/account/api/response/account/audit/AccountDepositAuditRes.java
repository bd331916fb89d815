package com.jalderix.account.api.response.account.audit;

import lombok.Data;
import lombok.ToString;

import java.io.Serializable;

/**
 * 入账流水 审核返回结果
 */
@Data
@ToString(callSuper = true)
public class AccountDepositAuditRes implements Serializable {
    /**
     * 回复状态
     */
    private String resStatus;
    /**
     * 返回信息
     */
    private String resMessage;
}
