/*
 * Database-free tests of API-side helpers: the signs returned by getFlag, audit status labels,
 * splitting of comma lists in the trade log query, the derived total available amount, and the
 * validation groups of AccountTradeReq. The invalid helper validates against Default plus one
 * group and returns the sorted set of failing property paths, so each assertion compares a single
 * string.
 */
package com.jalderix.account.api;

import com.jalderix.account.api.enums.account.AccountAuditStatus;
import com.jalderix.account.api.enums.account.AccountEventType;
import com.jalderix.account.api.request.account.query.AccountQueryTradeLogReq;
import com.jalderix.account.api.request.account.trade.AccountTradeReq;
import com.jalderix.account.api.response.account.query.AccountRes;
import org.hibernate.validator.messageinterpolation.ParameterMessageInterpolator;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.TreeSet;

import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.groups.Default;

import static com.jalderix.account.api.enums.account.AccountAmountType.*;
import static com.jalderix.account.api.enums.account.AccountTradeRecordType.getFlag;
import static org.junit.jupiter.api.Assertions.*;

/**
 * 首次提交自带逻辑
 */
class AccountApiTest {

    @Test
    void getFlagSignsGainAndLossAndRejectsUnknownType() {
        BigDecimal amount = new BigDecimal("10.50");
        // FROZEN credits the frozen amount and debits balance, leaves the used amount alone
        // (null), and an unknown type name yields null; the trailing zero of 10.50 does not appear
        // in the flags.
        assertEquals("+10.5 -10.5 null null", getFlag(amount, FROZEN_AMOUNT, "FROZEN") + " " + getFlag(amount, BALANCE, "FROZEN")
                + " " + getFlag(amount, USED_AMOUNT, "FROZEN") + " " + getFlag(amount, BALANCE, "NOPE"));
    }

    @Test
    void auditStatusLabelFallsBackToName() {
        // A known status name maps to its label, and an unknown name comes back unchanged.
        assertEquals("已完成 NOPE", AccountAuditStatus.getLabel("SUCCESS") + " " + AccountAuditStatus.getLabel("NOPE"));
    }

    @Test
    void tradeLogQuerySplitsCommaLists() {
        AccountQueryTradeLogReq req = new AccountQueryTradeLogReq();
        // After a comma list is set, getEventTypes returns the parts while getEventType reads
        // null; orgNo is kept, and orgNos stays null.
        req.setEventType("SYS_ADD,TRANS_CHILD");
        req.setOrgNo("ORG1");
        assertArrayEquals(new String[]{"SYS_ADD", "TRANS_CHILD"}, req.getEventTypes());
        assertEquals("null ORG1 null", req.getEventType() + " " + req.getOrgNo() + " " + req.getOrgNos());
    }

    @Test
    void totalAvailableAmountSubtractsChildUsedAmount() {
        AccountRes res = new AccountRes();
        res.setBalance(new BigDecimal("40"));
        res.setUsedAmount(new BigDecimal("30"));
        res.setFrozenAmount(new BigDecimal("20"));
        res.setTransferAmount(new BigDecimal("10"));
        res.setTotalChildUsedAmount(new BigDecimal("30"));
        // Each input is different, so the expected 70 fixes which amounts AccountRes combines.
        assertEquals(new BigDecimal("70"), res.getTotalAvailableAmount());
    }

    @Test
    void tradeRequestGroupsRequireTheirFields() {
        AccountTradeReq req = new AccountTradeReq();
        req.setEventNo("E1");
        req.setAcctNo("A1");
        req.setAmount(new BigDecimal("0.01"));
        // Amount 0.01 passes; the Trading group adds only the eventType requirement.
        assertEquals("[eventType]", invalid(req, AccountTradeReq.Trading.class));
        // SysTrading requires sysEventType and targetAcctNo instead of eventType.
        assertEquals("[sysEventType, targetAcctNo]", invalid(req, AccountTradeReq.SysTrading.class));
        req.setEventType(AccountEventType.SYS_ADD);
        req.setAmount(BigDecimal.ZERO);
        // With eventType set, a zero amount is the only remaining failure, so amount must be above
        // zero.
        assertEquals("[amount]", invalid(req, AccountTradeReq.Trading.class));
    }

    private static String invalid(Object req, Class<?> group) {
        // Configured the same way as the service validator, so these results match what checked
        // reports.
        Validator validator = Validation.byDefaultProvider().configure()
                .messageInterpolator(new ParameterMessageInterpolator()).buildValidatorFactory().getValidator();
        // TreeSet sorts the paths and drops duplicates when a property breaks several constraints.
        TreeSet<String> properties = new TreeSet<>();
        validator.validate(req, Default.class, group).forEach(v -> properties.add(v.getPropertyPath().toString()));
        return properties.toString();
    }
}
