package com.jalderix.account.api;

import com.jalderix.account.api.enums.account.AccountAmountType;
import com.jalderix.account.api.enums.account.AccountAuditStatus;
import com.jalderix.account.api.enums.account.AccountEventType;
import com.jalderix.account.api.enums.account.AccountTradeRecordType;
import com.jalderix.account.api.request.account.query.AccountQueryTradeLogReq;
import com.jalderix.account.api.request.account.trade.AccountTradeReq;
import com.jalderix.account.api.response.account.query.AccountRes;
import org.hibernate.validator.messageinterpolation.ParameterMessageInterpolator;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.groups.Default;

import static org.junit.jupiter.api.Assertions.*;

/**
 * 首次提交自带逻辑
 */
class AccountApiTest {

    @Test
    void getFlagSignsGainAndLossAndRejectsUnknownType() {
        BigDecimal amount = new BigDecimal("10.50");
        assertEquals("+10.5", AccountTradeRecordType.getFlag(amount, AccountAmountType.FROZEN_AMOUNT, "FROZEN"));
        assertEquals("-10.5", AccountTradeRecordType.getFlag(amount, AccountAmountType.BALANCE, "FROZEN"));
        assertNull(AccountTradeRecordType.getFlag(amount, AccountAmountType.USED_AMOUNT, "FROZEN"));
        assertNull(AccountTradeRecordType.getFlag(amount, AccountAmountType.BALANCE, "NOPE"));
    }

    @Test
    void auditStatusLabelFallsBackToName() {
        assertEquals("已完成", AccountAuditStatus.getLabel("SUCCESS"));
        assertEquals("NOPE", AccountAuditStatus.getLabel("NOPE"));
    }

    @Test
    void tradeLogQuerySplitsCommaLists() {
        AccountQueryTradeLogReq req = new AccountQueryTradeLogReq();
        req.setEventType("SYS_ADD,TRANS_CHILD");
        req.setOrgNo("ORG1");
        assertArrayEquals(new String[]{"SYS_ADD", "TRANS_CHILD"}, req.getEventTypes());
        assertNull(req.getEventType());
        assertEquals("ORG1", req.getOrgNo());
        assertNull(req.getOrgNos());
    }

    @Test
    void totalAvailableAmountSubtractsChildUsedAmount() {
        AccountRes res = new AccountRes();
        res.setBalance(new BigDecimal("40"));
        res.setUsedAmount(new BigDecimal("30"));
        res.setFrozenAmount(new BigDecimal("20"));
        res.setTransferAmount(new BigDecimal("10"));
        res.setTotalChildUsedAmount(new BigDecimal("30"));
        assertEquals(0, new BigDecimal("70").compareTo(res.getTotalAvailableAmount()));
    }

    @Test
    void tradeRequestGroupsRequireTheirFields() {
        Validator validator = Validation.byDefaultProvider().configure()
                .messageInterpolator(new ParameterMessageInterpolator()).buildValidatorFactory().getValidator();
        AccountTradeReq req = new AccountTradeReq();
        req.setEventNo("E1");
        req.setAcctNo("A1");
        req.setAmount(new BigDecimal("0.01"));
        assertEquals(Set.of("eventType"), invalid(validator, req, AccountTradeReq.Trading.class));
        assertEquals(Set.of("targetAcctNo", "sysEventType"), invalid(validator, req, AccountTradeReq.SysTrading.class));
        req.setEventType(AccountEventType.SYS_ADD);
        req.setAmount(BigDecimal.ZERO);
        assertEquals(Set.of("amount"), invalid(validator, req, AccountTradeReq.Trading.class));
    }

    private static Set<String> invalid(Validator validator, Object req, Class<?> group) {
        return validator.validate(req, Default.class, group).stream()
                .map(v -> v.getPropertyPath().toString()).collect(Collectors.toSet());
    }
}
