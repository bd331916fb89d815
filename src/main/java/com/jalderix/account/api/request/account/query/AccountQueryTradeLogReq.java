/*
 * Carries the filters for a trade log query as a Lombok data object, whose generated setters are
 * replaced for eventType and orgNo so that a comma-separated value fills the matching array field
 * instead of the single one.
 */
package com.jalderix.account.api.request.account.query;

import lombok.Data;

import java.io.Serializable;

/**
 * 交易流水查询
 */
@Data
public class AccountQueryTradeLogReq implements Serializable {
    /**
     * 账单编号/账票号
     */
    private String eventNo;
    /**
     * 事件类型/业务类型
     */
    private String eventType;
    /**
     * 多个事件类型拼接查询
     */
    private String[] eventTypes;
    /**
     * 账户编号
     */
    private String acctNo;
    /**
     * 账户名称
     */
    private String acctName;
    /**
     * 目标帐户编号
     */
    private String targetAcctNo;
    /**
     * 目标帐户名称
     */
    private String targetAcctName;
    /**
     * 结果
     */
    private String result;
    /**
     * 账单类型，账户流水维护的是发生方企业编号，账单管理需要维护上级企业编号，某些查询条件两者都要做上。
     */
    private String orgNo;
    /**
     * 账单类型，账户流水维护的是发生方编号，账单管理需要维护上级企业编号，某些查询条件两者都要做上。
     */
    private String[] orgNos;
    /**
     * 发生方名称
     */
    private String orgName;
    /**
     * 账单维护的企业编号，可能是上级企业编号。
     */
    private String integrationCode;

    private String integrationName;

    /**
     * 含逗号时拆分为多个事件类型
     */
    public void setEventType(String eventType) {
        // A comma must appear after the first character, so ",A" is stored unchanged in eventType;
        // when splitting, eventType keeps whatever value it held before.
        if (null != eventType && eventType.length() > 0 && eventType.indexOf(',') > 0) {
            // Java's split drops trailing empty strings, so "A,B," gives ["A","B"] while "A,,B"
            // keeps an empty middle element.
            this.eventTypes = eventType.split(",");
        } else
            this.eventType = eventType;
    }

    /**
     * 含逗号时拆分为多个发生方编号
     */
    public void setOrgNo(String orgNo) {
        // As with eventType, ",X" stays in orgNo, and a split leaves orgNo at its previous value.
        if (null != orgNo && orgNo.length() > 0 && orgNo.indexOf(',') > 0) {
            this.orgNos = orgNo.split(",");
        } else
            this.orgNo = orgNo;
    }
}
