/*
 * Carries a deposit audit notification result: the audit status and message, together with a log
 * number and an event number.
 */
package com.jalderix.account.api.response.account.audit;

import lombok.Data;
import lombok.ToString;

import java.io.Serializable;

/**
 * 入账流水 审核通知结果
 */
@Data
@ToString(callSuper = true)
public class AccountDepositNotifyRes implements Serializable {

    /**
     * 审核状态
     */
    private String auditStatus;
    /**
     * 返回信息
     */
    private String auditMessage;

    private String logNo;
    private String eventNo;
}
