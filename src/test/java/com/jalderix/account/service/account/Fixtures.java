/*
 * Shared test setup: one data source, a JdbcTemplate for direct reads and a base service that
 * opens accounts over it. Tests get random organisation numbers, open top-level or child accounts
 * and take their account numbers, read an account's four amount columns as one string, and fail
 * unless a response succeeded.
 */
package com.jalderix.account.service.account;

import com.jalderix.account.api.request.account.base.AccountOpenTopOrgReq;
import com.jalderix.account.example.AccountExample;
import com.jalderix.common.api.request.CommonRequest;
import com.jalderix.common.api.response.CommonResponse;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.UUID;

import javax.sql.DataSource;

import static com.jalderix.account.example.AccountExample.org;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 测试公共部分：数据库与开户
 */
final class Fixtures {

    static final DataSource DATA_SOURCE = AccountExample.dataSource();

    static final JdbcTemplate JDBC = new JdbcTemplate(DATA_SOURCE);

    static final AccountBaseServiceImpl BASE = new AccountBaseServiceImpl(DATA_SOURCE);

    static String unique(String prefix) {
        // The prefix plus the first eight characters of a random UUID, such as "P" followed by
        // eight hex digits.
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    static String openTop(String orgNo) {
        return ok(BASE.openTopAcct(new CommonRequest<>(org(new AccountOpenTopOrgReq(), orgNo)))).getAcctNo();
    }

    static String openOrg(String orgNo, String parentOrgNo) {
        return ok(BASE.openOrgAcct(new CommonRequest<>(org(orgNo, parentOrgNo)))).getAcctNo();
    }

    /**
     * 账户的余额、已用、冻结、转出额度
     */
    static String amounts(String acctNo) {
        // Columns are joined by single spaces in the order balance, used, frozen, transfer, giving
        // strings such as "70.00 0.00 0.00 30.00".
        return JDBC.queryForObject("SELECT CONCAT_WS(' ', balance, used_amount, frozen_amount, transfer_amount) FROM account WHERE acct_no = ?",
                String.class, acctNo);
    }

    static <T> T ok(CommonResponse<T> res) {
        // The response message becomes the assertion failure message.
        assertTrue(res.isSuccess(), res.getMessage());
        return res.getData();
    }
}
