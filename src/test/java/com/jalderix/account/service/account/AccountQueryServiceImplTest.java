/*
 * Integration tests for AccountQueryServiceImpl. Every test instance opens one top account and two
 * org accounts under it, so queries filtered by this instance's unique org codes see only its own
 * rows. The tests cover paging and sorting of accounts, sums over child accounts, single-account
 * lookups, paging of trade logs and records after real trades, and paging of audits by apply time
 * along with their logs.
 */
package com.jalderix.account.service.account;

import com.jalderix.account.api.request.account.base.AccountOpenDetailReq;
import com.jalderix.account.api.request.account.query.AccountDepositAuditPageLogReq;
import com.jalderix.account.api.request.account.query.AccountDepositAuditPageReq;
import com.jalderix.account.api.request.account.query.AccountQueryReq;
import com.jalderix.account.api.request.account.query.AccountQueryTradeLogReq;
import com.jalderix.account.api.request.account.query.AccountQueryTradeRecordReq;
import com.jalderix.account.api.response.account.query.AccountRes;
import com.jalderix.account.api.response.account.query.AccountTradeLogRes;
import com.jalderix.common.api.request.BaseUniqueCodeRequest;
import com.jalderix.common.api.request.CommonQueryPageRequest;
import com.jalderix.common.api.request.CommonRequest;
import com.jalderix.common.api.response.CommonQueryPageResponse;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

import static com.jalderix.account.api.enums.account.AccountEventType.*;
import static com.jalderix.account.example.AccountExample.org;
import static com.jalderix.account.example.AccountExample.trade;
import static com.jalderix.account.service.account.Fixtures.*;
import static org.junit.jupiter.api.Assertions.*;

class AccountQueryServiceImplTest {

    private final AccountQueryServiceImpl query = new AccountQueryServiceImpl(DATA_SOURCE);

    private final String topOrg = unique("T"), childOrg = unique("C");

    /**
     * Field initializers run in declaration order, so topOrg already exists when the two org
     * accounts are opened under it.
     */
    private final String top = openTop(topOrg), child = openOrg(childOrg, topOrg), other = openOrg(unique("C"), topOrg);

    @Test
    void pagesAndListsAccountsWithChildSums() {
        AccountOpenDetailReq detail = org(new AccountOpenDetailReq(), childOrg);
        detail.setChildAcctType("GENERAL");
        String detailNo = ok(BASE.openDetailAcct(new CommonRequest<>(detail))).getAcctNo();
        // The child org account and its detail account each get used_amount 5, so their sum is 10.
        JDBC.update("UPDATE account SET used_amount = 5 WHERE acct_no IN (?, ?)", child, detailNo);

        AccountQueryReq req = new AccountQueryReq();
        req.setParentEnterpriseCode(topOrg);
        req.setField("acctNo");
        req.setSort("DESC");
        // Page 2 with size 1: the total counts both org accounts under topOrg, and sorting by
        // acctNo descending puts the smaller number on the second page.
        CommonQueryPageResponse<AccountRes> page = query.pageAcct(new CommonQueryPageRequest<>(req, 2, 1));
        assertEquals(2, page.getTotal());
        assertEquals(child.compareTo(other) < 0 ? child : other, page.getData().get(0).getAcctNo());
        // A sort field that is not a plain property name must not break the query, and the call
        // still succeeds.
        req.setField("acct_no; DROP TABLE account");
        assertTrue(query.pageAcct(new CommonQueryPageRequest<>(req, 1, 10)).isSuccess());

        req = new AccountQueryReq();
        req.setEnterpriseCode(topOrg);
        req.setSumChildUsedAmount(true);
        AccountRes res = ok(query.listAcct(new CommonRequest<>(req))).get(0);
        // 10 = child 5 + detail 5 + other 0, so the sum reaches the detail account one level
        // lower, while the count of 2 covers only the org accounts; compareTo ignores scale.
        assertEquals(0, new BigDecimal("10").compareTo(res.getTotalChildUsedAmount()));
        assertEquals(2, res.getChildOrgCount());
        assertEquals(topOrg, res.getOrgNo());
    }

    @Test
    void queriesOneAccountDetail() {
        assertEquals(childOrg, ok(query.queryDetail(new CommonRequest<>(new BaseUniqueCodeRequest(child)))).getOrgNo());
        assertEquals(top, ok(query.queryDetailByOrgNo(new CommonRequest<>(new BaseUniqueCodeRequest(topOrg)))).getAcctNo());
        AccountQueryReq req = new AccountQueryReq();
        req.setEnterpriseCode(childOrg);
        req.setAcctClass("OIL");
        assertEquals(child, ok(query.queryDepositDetailByOrgNo(new CommonRequest<>(req))).getAcctNo());
        req.setAcctClass("TOUBAOL");
        // The child holds only an OIL account, so a TOUBAOL lookup is refused.
        assertFalse(query.queryDepositDetailByOrgNo(new CommonRequest<>(req)).isSuccess());
    }

    @Test
    void pagesTradeLogsAndRecords() {
        AccountTradeServiceImpl trade = new AccountTradeServiceImpl(DATA_SOURCE);
        // Top gains 9, transfers 4 to child, then freezes 1, so top never goes negative and all
        // three trades succeed.
        ok(trade.trading(trade(SYS_ADD, top, null, "9")));
        ok(trade.trading(trade(TRANS_CHILD, top, child, "4")));
        ok(trade.trading(trade(GIFT_APPROVED, top, null, "1")));
        AccountQueryTradeLogReq req = new AccountQueryTradeLogReq();
        req.setEventType("SYS_ADD,TRANS_CHILD");
        req.setOrgNo(topOrg);
        List<AccountTradeLogRes> logs = query.pageTradeLog(new CommonQueryPageRequest<>(req, 1, 10)).getData();
        // The event type filter leaves out the GIFT_APPROVED log, leaving two.
        assertEquals(2, logs.size());
        // The first log is TRANS_CHILD, the later of the two, and its target account name reads as
        // the child org code.
        assertEquals("TRANS_CHILD " + childOrg + " " + topOrg, logs.get(0).getEventType() + " " + logs.get(0).getTargetAcctName() + " " + logs.get(0).getOrgNo());

        AccountQueryTradeRecordReq records = new AccountQueryTradeRecordReq();
        records.setAcctNos(List.of(top, child));
        records.setEventType("TRANS_CHILD");
        // TRANS_CHILD wrote one record for each account, TRANSFER_OUT on top and ADD on child.
        assertEquals(2, query.pageTradeRecord(new CommonQueryPageRequest<>(records, 1, 10)).getTotal());
    }

    @Test
    void pagesAuditsByApplyTimeAndTheirLogs() {
        String order = unique("O");
        LocalDateTime time = LocalDateTime.of(2026, 1, 1, 12, 0);
        for (int day = 0; day < 2; day++) {
            // The two orders are applied at 12:00 and one day later, and both sit in WAIT_AUDIT.
            JDBC.update("INSERT INTO account_deposit_audit (order_no, acct_no, enterprise_code, apply_time, status) VALUES (?, ?, ?, ?, 'WAIT_AUDIT')",
                    order + day, top, topOrg, time.plusDays(day));
            // Both log rows use the bare order number, so one log query returns both of them.
            JDBC.update("INSERT INTO account_deposit_audit_log (order_no, status) VALUES (?, ?)", order, day == 0 ? "WAIT_AUDIT" : "FAIL");
        }
        AccountDepositAuditPageReq req = new AccountDepositAuditPageReq();
        req.setEnterpriseCode(topOrg);
        req.setApplyTimeStart(time.plusHours(1));
        req.setApplyTimeEnd(time.plusDays(2));
        // The window starts at 13:00, so only the second order, one day after the base time, falls
        // inside it.
        assertEquals(order + 1, query.pageAudit(new CommonQueryPageRequest<>(req, 1, 10)).getData().get(0).getOrderNo());
        AccountDepositAuditPageLogReq logs = new AccountDepositAuditPageLogReq();
        logs.setOrderNo(order);
        // The second log row returned is the FAIL row, inserted second.
        assertEquals("FAIL", query.pageAuditLog(new CommonQueryPageRequest<>(logs, 1, 10)).getData().get(1).getStatus());
    }
}
