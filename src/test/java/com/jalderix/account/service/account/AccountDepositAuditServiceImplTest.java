/*
 * Integration tests of the deposit audit workflow in AccountDepositAuditServiceImpl. It is backed
 * by a real AccountTradeServiceImpl, so a granted deposit changes the account amounts. Every test
 * instance opens a fresh top account, and apply builds audit requests with the autoAudit and
 * autoProvide flags set. The expected path is WAIT_AUDIT, WAIT_ENTERPRISE, WAIT_PLATFORM, SUCCESS,
 * and steps taken out of order must be refused.
 */
package com.jalderix.account.service.account;

import com.jalderix.account.api.request.account.audit.AccountDepositAuditCommonReq;
import com.jalderix.account.api.request.account.audit.AccountDepositAuditReq;
import com.jalderix.account.api.response.account.audit.AccountDepositAuditRes;
import com.jalderix.account.example.AccountExample;
import com.jalderix.common.api.request.BaseUniqueCodeRequest;
import com.jalderix.common.api.request.CommonRequest;
import com.jalderix.common.api.response.CommonResponse;
import org.junit.jupiter.api.Test;

import static com.jalderix.account.service.account.Fixtures.*;
import static org.junit.jupiter.api.Assertions.*;

class AccountDepositAuditServiceImplTest {

    private final AccountDepositAuditServiceImpl audit = new AccountDepositAuditServiceImpl(DATA_SOURCE, new AccountTradeServiceImpl(DATA_SOURCE));

    /**
     * JUnit 5 creates a new instance for each test method by default, so each test gets its own
     * org and account.
     */
    private final String org = unique("D"), acctNo = openTop(org);

    @Test
    void auditGoesFromApplyToNotifyAndGrantsTheAmount() {
        AccountDepositAuditReq req = apply(false, false);
        assertEquals("WAIT_AUDIT", status(audit.applyAudit(new CommonRequest<>(req))));
        // Applying again with the same order number is refused.
        assertFalse(audit.applyAudit(new CommonRequest<>(req)).isSuccess());
        CommonRequest<AccountDepositAuditCommonReq> step = step(req.getOrderNo(), true);
        // Notifying before the audit has succeeded is refused.
        assertFalse(audit.notifyAudit(step).isSuccess());
        assertEquals("WAIT_ENTERPRISE", status(audit.doAudit(step)));
        // Platform provision before enterprise provision is refused, with a message naming the
        // waiting state.
        CommonResponse<AccountDepositAuditRes> early = audit.platformProvide(step);
        assertFalse(early.isSuccess());
        assertTrue(early.getMessage().contains("待机构发放"));
        assertEquals("WAIT_PLATFORM", status(audit.enterpriseProvide(step)));
        assertEquals("SUCCESS", status(audit.platformProvide(step)));
        assertEquals("SUCCESS", ok(audit.detial(new CommonRequest<>(new BaseUniqueCodeRequest(req.getOrderNo())))).getStatus());
        assertTrue(ok(audit.notifyAudit(step)));
        // Notification succeeds only once per order; the second call is refused.
        assertFalse(audit.notifyAudit(step).isSuccess());
        // The granted amount is added to balance only, and the other three amounts stay at zero
        // with two decimals.
        assertEquals("200.00 0.00 0.00 0.00", amounts(acctNo));
        // Exactly four audit log rows are expected for this order after the whole sequence.
        assertEquals(4, JDBC.queryForObject("SELECT COUNT(*) FROM account_deposit_audit_log WHERE order_no = ?", Integer.class, req.getOrderNo()));
    }

    @Test
    void autoStepsRejectionAndInvalidApply() {
        // autoAudit alone skips straight to WAIT_ENTERPRISE, and both flags together run the order
        // through to SUCCESS.
        assertEquals("WAIT_ENTERPRISE", status(audit.applyAudit(new CommonRequest<>(apply(true, false)))));
        assertEquals("SUCCESS", status(audit.applyAudit(new CommonRequest<>(apply(true, true)))));
        AccountDepositAuditReq req = apply(false, false);
        ok(audit.applyAudit(new CommonRequest<>(req)));
        // A failed audit ends the order in FAIL instead of moving it forward.
        assertEquals("FAIL", status(audit.doAudit(step(req.getOrderNo(), false))));
        req = apply(false, false);
        // An empty customer mobile fails validation, so the apply is refused.
        req.setCustomerMobile("");
        assertFalse(audit.applyAudit(new CommonRequest<>(req)).isSuccess());
    }

    private AccountDepositAuditReq apply(boolean autoAudit, boolean autoProvide) {
        AccountDepositAuditReq req = AccountExample.deposit(unique("O"), acctNo, org);
        req.setAutoAudit(autoAudit);
        req.setAutoProvide(autoProvide);
        return req;
    }

    private static CommonRequest<AccountDepositAuditCommonReq> step(String orderNo, boolean pass) {
        AccountDepositAuditCommonReq req = new AccountDepositAuditCommonReq();
        req.setOrderNo(orderNo);
        req.setAuditPass(pass);
        return new CommonRequest<>(req);
    }

    private static String status(CommonResponse<AccountDepositAuditRes> res) {
        return ok(res).getResStatus();
    }
}
