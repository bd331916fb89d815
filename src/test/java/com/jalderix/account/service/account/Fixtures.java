package com.jalderix.account.service.account;

import com.jalderix.account.api.enums.account.AccountEventType;
import com.jalderix.account.api.request.account.base.AccountOpenOrgReq;
import com.jalderix.account.api.request.account.base.AccountOpenTopOrgReq;
import com.jalderix.account.api.request.account.trade.AccountTradeReq;
import com.jalderix.account.example.AccountExample;
import com.jalderix.common.api.request.CommonRequest;
import com.jalderix.common.api.response.CommonResponse;
import org.springframework.jdbc.core.JdbcTemplate;

import java.math.BigDecimal;
import java.util.UUID;

import javax.sql.DataSource;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 测试公共部分：数据库、开户与交易请求
 */
final class Fixtures {

    static final DataSource DATA_SOURCE = AccountExample.dataSource();

    static final JdbcTemplate JDBC = new JdbcTemplate(DATA_SOURCE);

    static final AccountBaseServiceImpl BASE = new AccountBaseServiceImpl(DATA_SOURCE);

    static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    static <T extends AccountOpenTopOrgReq> CommonRequest<T> org(T req, String orgNo, String parentOrgNo) {
        req.setIntegrationCode("INT1");
        req.setIntegrationName("集成商");
        req.setOrgNo(orgNo);
        req.setOrgName(orgNo + "机构");
        if (req instanceof AccountOpenOrgReq) {
            ((AccountOpenOrgReq) req).setParentEnterpriseCode(parentOrgNo);
            ((AccountOpenOrgReq) req).setParentEnterpriseName("上级");
        }
        return new CommonRequest<>(req);
    }

    static String openTop(String orgNo) {
        return ok(BASE.openTopAcct(org(new AccountOpenTopOrgReq(), orgNo, null))).getAcctNo();
    }

    static String openOrg(String orgNo, String parentOrgNo) {
        return ok(BASE.openOrgAcct(org(new AccountOpenOrgReq(), orgNo, parentOrgNo))).getAcctNo();
    }

    static CommonRequest<AccountTradeReq> trade(AccountEventType eventType, String acctNo, String targetAcctNo, String amount) {
        AccountTradeReq req = new AccountTradeReq();
        req.setEventNo(unique("E"));
        req.setEventType(eventType);
        req.setAcctNo(acctNo);
        req.setTargetAcctNo(targetAcctNo);
        req.setAmount(new BigDecimal(amount));
        return new CommonRequest<>(req);
    }

    /**
     * 账户的余额、已用、冻结、转出额度
     */
    static String amounts(String acctNo) {
        return JDBC.queryForObject("SELECT CONCAT_WS(' ', balance, used_amount, frozen_amount, transfer_amount) FROM account WHERE acct_no = ?",
                String.class, acctNo);
    }

    static <T> T ok(CommonResponse<T> res) {
        assertTrue(res.isSuccess(), res.getMessage());
        return res.getData();
    }
}
