/*
 * Account detail response that adds organization, integration and person-user fields to the
 * account entity; Lombok generates accessors and a toString that includes the inherited fields.
 */
package com.jalderix.account.api.response.account.query;

import com.jalderix.account.api.entity.account.Account;
import lombok.Data;
import lombok.ToString;

/**
 * 帐号详情
 */
@Data
@ToString(callSuper = true)
public class AccountDetailRes extends Account {

    private String orgName;
    private String orgNo;
    private String orgCode;

    private String integrationName;
    private String integrationCode;

    private String personUserNo;
    private String personUserName;
    private String personUserMobile;
}
