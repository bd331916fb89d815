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
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.sql.DataSource;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 测试公共部分：数据库与开户请求
 */
final class Fixtures {

    static final DataSource DATA_SOURCE = AccountExample.dataSource();

    static final JdbcTemplate JDBC = new JdbcTemplate(DATA_SOURCE);

    static final AccountBaseServiceImpl BASE = new AccountBaseServiceImpl(DATA_SOURCE);

    static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * 填好机构字段的开户请求
     */
    static <T extends AccountOpenTopOrgReq> T org(T req, String orgNo) {
        req.setIntegrationCode("INT1");
        req.setIntegrationName("集成商");
        req.setOrgNo(orgNo);
        req.setOrgName(orgNo + "机构");
        return req;
    }

    static String openTop(String orgNo) {
        return ok(BASE.openTopAcct(new CommonRequest<>(org(new AccountOpenTopOrgReq(), orgNo)))).getAcctNo();
    }

    static String openOrg(String orgNo, String parentOrgNo) {
        AccountOpenOrgReq req = org(new AccountOpenOrgReq(), orgNo);
        req.setParentEnterpriseCode(parentOrgNo);
        req.setParentEnterpriseName(parentOrgNo + "机构");
        return ok(BASE.openOrgAcct(new CommonRequest<>(req))).getAcctNo();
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
    static List<BigDecimal> amounts(String acctNo) {
        return JDBC.queryForObject("SELECT * FROM account WHERE acct_no = ?", (rs, i) -> List.of(rs.getBigDecimal("balance").stripTrailingZeros(),
                rs.getBigDecimal("used_amount").stripTrailingZeros(), rs.getBigDecimal("frozen_amount").stripTrailingZeros(),
                rs.getBigDecimal("transfer_amount").stripTrailingZeros()), acctNo);
    }

    static List<BigDecimal> amounts(String... values) {
        return Stream.of(values).map(v -> new BigDecimal(v).stripTrailingZeros()).collect(Collectors.toList());
    }

    static <T> T ok(CommonResponse<T> res) {
        assertTrue(res.isSuccess(), res.getMessage());
        return res.getData();
    }
}
