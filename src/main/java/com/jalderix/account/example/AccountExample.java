/*
 * Runnable walkthrough that acts as a caller of the account services over one JDBC data source.
 * main opens a top, an org and a detail account and moves money down that chain. It then pages
 * accounts and trade logs, and drives one deposit audit through every manual stage before
 * notifying it twice. Each response passes through print, which reports success or refusal and
 * hands back the data so later steps can reuse returned account numbers. The static helpers only
 * assemble requests and settings.
 */
package com.jalderix.account.example;

import com.jalderix.account.api.enums.account.AccountEventType;
import com.jalderix.account.api.request.account.audit.AccountDepositAuditCommonReq;
import com.jalderix.account.api.request.account.audit.AccountDepositAuditReq;
import com.jalderix.account.api.request.account.base.AccountOpenDetailReq;
import com.jalderix.account.api.request.account.base.AccountOpenOrgReq;
import com.jalderix.account.api.request.account.base.AccountOpenTopOrgReq;
import com.jalderix.account.api.request.account.query.AccountQueryReq;
import com.jalderix.account.api.request.account.query.AccountQueryTradeLogReq;
import com.jalderix.account.api.request.account.trade.AccountTradeReq;
import com.jalderix.account.api.service.account.AccountBaseService;
import com.jalderix.account.api.service.account.AccountDepositAuditService;
import com.jalderix.account.api.service.account.AccountQueryService;
import com.jalderix.account.api.service.account.AccountTradeService;
import com.jalderix.account.service.account.AccountBaseServiceImpl;
import com.jalderix.account.service.account.AccountDepositAuditServiceImpl;
import com.jalderix.account.service.account.AccountQueryServiceImpl;
import com.jalderix.account.service.account.AccountTradeServiceImpl;
import com.jalderix.common.api.request.CommonQueryPageRequest;
import com.jalderix.common.api.request.CommonRequest;
import com.jalderix.common.api.response.CommonResponse;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import javax.sql.DataSource;

import static com.jalderix.account.api.enums.account.AccountEventType.*;

/**
 * 示例：以调用方身份创建数据源与四个服务，开户、划拨、查询并走完一笔保证金审核，打印每个应答
 */
public class AccountExample {

    /**
     * The audit service gets the same trade service instance, because notifying a finished audit
     * posts a deposit trade through it.
     */
    public static void main(String[] args) {
        DataSource dataSource = dataSource();
        AccountBaseService base = new AccountBaseServiceImpl(dataSource);
        AccountTradeService trade = new AccountTradeServiceImpl(dataSource);
        AccountQueryService query = new AccountQueryServiceImpl(dataSource);
        AccountDepositAuditService audit = new AccountDepositAuditServiceImpl(dataSource, trade);

        // Org codes carry the current time in milliseconds, so each run opens new accounts; open
        // would return the existing total account if an org code were reused.
        String run = String.valueOf(System.currentTimeMillis()), topOrg = "TOP" + run, childOrg = "ORG" + run;
        String topNo = print("openTopAcct", base.openTopAcct(new CommonRequest<>(org(new AccountOpenTopOrgReq(), topOrg)))).getAcctNo();
        // The org account is opened with the top org as its parent, so it hangs under the top
        // total account. The detail account then hangs under the org's total account.
        String orgNo = print("openOrgAcct", base.openOrgAcct(new CommonRequest<>(org(childOrg, topOrg)))).getAcctNo();
        AccountOpenDetailReq detail = org(new AccountOpenDetailReq(), childOrg);
        detail.setChildAcctType("PERSON");
        detail.setPersonUserName("张三");
        String detailNo = print("openDetailAcct", base.openDetailAcct(new CommonRequest<>(detail))).getAcctNo();

        // Funds flow from top to org to detail: 1000 is added to the top account, 300 moves to the
        // org and 100 to the detail account.
        print("trading SYS_ADD", trade.trading(trade(SYS_ADD, topNo, null, "1000")));
        print("trading TRANS_CHILD", trade.trading(trade(TRANS_CHILD, topNo, orgNo, "300")));
        print("trading TRANS_DETAIL", trade.trading(trade(TRANS_DETAIL, orgNo, detailNo, "100")));
        // Asks for 5000 although the org account received only 300. print shows whichever outcome
        // the trade service returns, and the run continues either way.
        print("trading TRANS_DETAIL", trade.trading(trade(TRANS_DETAIL, orgNo, detailNo, "5000")));

        AccountQueryReq accounts = new AccountQueryReq();
        accounts.setEnterpriseCode(childOrg);
        print("pageAcct", query.pageAcct(new CommonQueryPageRequest<>(accounts, 1, 10)));
        AccountQueryTradeLogReq logs = new AccountQueryTradeLogReq();
        // orgNo becomes an org_no filter. The trade log query takes org_no from the source
        // account's enterprise code, so the two trades sent from the top account match.
        logs.setOrgNo(topOrg);
        print("pageTradeLog", query.pageTradeLog(new CommonQueryPageRequest<>(logs, 1, 10)));

        AccountDepositAuditReq apply = deposit("ORDER" + run, detailNo, childOrg);
        print("applyAudit", audit.applyAudit(new CommonRequest<>(apply)));
        // One request serves every stage because each stage needs only the order number. Only
        // doAudit reads auditPass, and true sends the order to WAIT_ENTERPRISE.
        AccountDepositAuditCommonReq step = new AccountDepositAuditCommonReq();
        step.setOrderNo(apply.getOrderNo());
        step.setAuditPass(true);
        print("doAudit", audit.doAudit(new CommonRequest<>(step)));
        print("enterpriseProvide", audit.enterpriseProvide(new CommonRequest<>(step)));
        print("platformProvide", audit.platformProvide(new CommonRequest<>(step)));
        print("notifyAudit", audit.notifyAudit(new CommonRequest<>(step)));
        // This second notify is refused, because the first one marked the audit as notified.
        print("notifyAudit", audit.notifyAudit(new CommonRequest<>(step)));
        // Clears the earlier filter so only the account number limits the listing, which shows the
        // detail account after the deposit.
        accounts.setEnterpriseCode(null);
        accounts.setAcctNo(detailNo);
        print("listAcct", query.listAcct(new CommonRequest<>(accounts)));
    }

    /**
     * 按设置（系统属性 db.url/db.user/db.password，或环境变量 DB_URL/DB_USER/DB_PASSWORD）创建数据源，并应用 schema.sql
     */
    public static DataSource dataSource() {
        DataSource dataSource = new DriverManagerDataSource(setting("db.url", "jdbc:mariadb://127.0.0.1:3306/test"),
                setting("db.user", "root"), setting("db.password", ""));
        new ResourceDatabasePopulator(new ClassPathResource("schema.sql")).execute(dataSource);
        return dataSource;
    }

    private static String setting(String name, String defaultValue) {
        // A system property wins over the environment variable whose name is the key upper-cased
        // with dots turned into underscores, so db.url also reads DB_URL. With neither set, the
        // default is used.
        String value = System.getProperty(name, System.getenv(name.toUpperCase().replace('.', '_')));
        return value == null ? defaultValue : value;
    }

    /**
     * 填好机构字段的开户请求
     */
    public static <T extends AccountOpenTopOrgReq> T org(T req, String orgNo) {
        // Code and name are both set to orgNo. The generic bound lets the same helper fill the org
        // and detail requests, which extend the top-org request.
        req.setIntegrationCode("INT");
        req.setIntegrationName("集成商");
        req.setOrgNo(orgNo);
        req.setOrgName(orgNo);
        return req;
    }

    public static AccountOpenOrgReq org(String orgNo, String parentOrgNo) {
        AccountOpenOrgReq req = org(new AccountOpenOrgReq(), orgNo);
        req.setParentEnterpriseCode(parentOrgNo);
        req.setParentEnterpriseName(parentOrgNo);
        return req;
    }

    /**
     * 不自动审核的保证金申请
     */
    public static AccountDepositAuditReq deposit(String orderNo, String acctNo, String enterpriseCode) {
        AccountDepositAuditReq req = new AccountDepositAuditReq();
        req.setOrderNo(orderNo);
        req.setAcctNo(acctNo);
        req.setCustomerMobile("13800000000");
        req.setEnterpriseCode(enterpriseCode);
        req.setEnterpriseName(enterpriseCode);
        req.setGiftType("OIL");
        req.setProductNumber(1);
        req.setBudgetPrice(new BigDecimal("200"));
        req.setMarketPrice(new BigDecimal("200"));
        req.setAmount(new BigDecimal("200"));
        req.setPreferentialAmount(BigDecimal.ZERO);
        req.setApplyName("李四");
        // With both flags false, applyAudit leaves the order at WAIT_AUDIT so main can drive each
        // stage itself. applyAudit unboxes autoAudit, so it must not be null.
        req.setAutoAudit(false);
        req.setAutoProvide(false);
        req.setCreateTime(LocalDateTime.now());
        return req;
    }

    public static CommonRequest<AccountTradeReq> trade(AccountEventType eventType, String acctNo, String targetAcctNo, String amount) {
        AccountTradeReq req = new AccountTradeReq();
        // Event numbers join the event type and System.nanoTime, giving each trade in a run its
        // own number.
        req.setEventNo(eventType + "-" + System.nanoTime());
        req.setEventType(eventType);
        req.setAcctNo(acctNo);
        req.setTargetAcctNo(targetAcctNo);
        req.setAmount(new BigDecimal(amount));
        return new CommonRequest<>(req);
    }

    /**
     * Returns the data whether or not the call succeeded.
     */
    private static <T> T print(String job, CommonResponse<T> res) {
        System.out.println(job + ": " + (res.isSuccess() ? "success " + res.getData() : "refused " + res.getMessage()));
        return res.getData();
    }
}
