package com.jalderix.account.api.response.account.query;

import com.jalderix.account.api.entity.account.AccountTradeLog;
import lombok.Data;
import lombok.ToString;

import java.io.Serializable;

/**
 * 账户流水返回实体，扩展字段
 */
@Data
@ToString(callSuper = true)
public class AccountTradeLogRes extends AccountTradeLog implements Serializable {
    // 操作账户名称
    private String acctName;
    // 目标账户名字
    private String targetAcctName;
    // 目标账户所属机构
    private String orgCode;
    // 目标账户所属机构名字
    private String orgName;
    // 操作人
    private String createName;
    // 操作人所属部门
    private String integrationCode;
    // 操作人所属部门名子
    private String integrationName;
    // 目标账户编号(硬件编号，账户编号，用户ID)
    private String orgNo;
}
