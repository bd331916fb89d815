package com.jalderix.account.service.account;

import com.jalderix.account.api.request.account.base.AccountOpenTopOrgReq;
import com.jalderix.account.example.AccountExample;
import com.jalderix.common.api.response.CommonResponse;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.UUID;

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

    static <T> T ok(CommonResponse<T> res) {
        assertTrue(res.isSuccess(), res.getMessage());
        return res.getData();
    }
}
