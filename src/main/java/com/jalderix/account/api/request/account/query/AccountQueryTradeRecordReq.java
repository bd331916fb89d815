/*
 * Serializable Lombok data bean of trade-record query criteria with no validation constraints, so
 * any single-value or list field may be null.
 */
package com.jalderix.account.api.request.account.query;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AccountQueryTradeRecordReq implements Serializable {

    private String acctNo;
    private String logNo;
    private String eventNo;
    private String eventType;
    private List<String> eventTypes;
    private List<String> acctNos;

}
