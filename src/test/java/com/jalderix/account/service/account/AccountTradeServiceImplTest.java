package com.jalderix.account.service.account;

import com.jalderix.account.api.entity.account.AccountTradeRecord;
import com.jalderix.account.api.enums.account.AccountSysEventType;
import com.jalderix.account.api.enums.account.AccountTradeRecordType;
import com.jalderix.account.api.request.account.trade.AccountAmountSyncReq;
import com.jalderix.account.api.request.account.trade.AccountTradeReq;
import com.jalderix.account.api.request.account.trade.AccountTransGeneralReq;
import com.jalderix.account.api.response.account.trade.AccountSysTradeRes;
import com.jalderix.account.api.response.account.trade.AccountTradeRes;
import com.jalderix.common.api.request.CommonRequest;
import com.jalderix.common.api.response.CommonResponse;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;

import static com.jalderix.account.api.enums.account.AccountEventType.*;
import static com.jalderix.account.service.account.Fixtures.*;
import static org.junit.jupiter.api.Assertions.*;

class AccountTradeServiceImplTest {

    private final AccountTradeServiceImpl trade = new AccountTradeServiceImpl(DATA_SOURCE);

    private final String parentOrg = unique("P");

    private final String parent = openTop(parentOrg);

    private final String child = openOrg(unique("C"), parentOrg);

    @Test
    void tradingAllocatesToChildAndRecordsAmountsAfter() {
        ok(trade.trading(trade(SYS_ADD, parent, null, "100")));
        AccountTradeRes res = ok(trade.trading(trade(TRANS_CHILD, parent, child, "30")));
        assertEquals("TRANS_CHILD", res.getEventType());
        assertEquals(amounts("70", "0", "0", "30"), amounts(parent));
        assertEquals(amounts("30", "0", "0", "0"), amounts(child));
        AccountTradeRecord out = res.getRecordList().get(0), in = res.getRecordList().get(1);
        assertEquals(parent + "TRANSFER_OUT70.00 30.00", out.getAcctNo() + out.getRecordType() + out.getBalance() + " " + out.getTransferAmount());
        assertEquals(child + "ADD30.00", in.getAcctNo() + in.getRecordType() + in.getBalance());
        assertEquals(2, JDBC.queryForObject("SELECT COUNT(*) FROM account_trade_record WHERE log_no = ?", Integer.class, res.getLogNo()));
        ok(trade.trading(trade(TRANS_CHILD_BACK, parent, child, "10")));
        assertEquals(amounts("80", "0", "0", "20"), amounts(parent));
    }

    @Test
    void refusalBelowZeroKeepsNothing() {
        ok(trade.trading(trade(SYS_ADD, parent, null, "50")));
        CommonRequest<AccountTradeReq> req = trade(TRANS_CHILD_BACK, parent, child, "10");
        CommonResponse<AccountTradeRes> res = trade.trading(req);
        assertFalse(res.isSuccess());
        assertTrue(res.getMessage().contains(child));
        assertEquals(amounts("50", "0", "0", "0"), amounts(parent));
        assertEquals(0, JDBC.queryForObject("SELECT COUNT(*) FROM account_trade_log WHERE event_no = ?", Integer.class, req.getData().getEventNo()));
        assertFalse(trade.trading(trade(SYS_ADD, "missing", null, "1")).isSuccess());
        assertFalse(trade.trading(trade(null, parent, null, "1")).isSuccess());
    }

    @Test
    void sysTradingMovesThenRunsTheEvent() {
        ok(trade.trading(trade(SYS_ADD, parent, null, "20")));
        CommonRequest<AccountTradeReq> req = trade(SYS_ADD, parent, child, "5");
        assertFalse(trade.sysTrading(req).isSuccess());
        req.getData().setSysEventType(AccountSysEventType.SYS_TRANS);
        AccountSysTradeRes res = ok(trade.sysTrading(req));
        assertEquals("SYS_TRANS", res.getSysRes().getEventType());
        assertEquals("SYS_ADD", res.getRes().getEventType());
        assertEquals(amounts("20", "0", "0", "0"), amounts(parent));
        assertEquals(amounts("5", "0", "0", "0"), amounts(child));
        req.getData().setSysEventType(AccountSysEventType.SYS_BACK);
        req.getData().setEventType(null);
        assertNull(ok(trade.sysTrading(req)).getRes());
        assertEquals(amounts("25", "0", "0", "0"), amounts(parent));
    }

    @Test
    void transGeneralAppliesTheRecordType() {
        ok(trade.trading(trade(SYS_ADD, parent, null, "10")));
        AccountTransGeneralReq req = new AccountTransGeneralReq();
        req.setEventNo(unique("G"));
        req.setEventType(GIFT_APPROVED);
        req.setAcctNo(parent);
        req.setRecordType(AccountTradeRecordType.FROZEN);
        req.setAmount(new BigDecimal("4"));
        ok(trade.transGeneral(new CommonRequest<>(req)));
        assertEquals(amounts("6", "0", "4", "0"), amounts(parent));
    }

    @Test
    void syncAmountSetsTheFourAmounts() {
        AccountAmountSyncReq req = new AccountAmountSyncReq();
        req.setAcctNo(parent);
        req.setBalance(new BigDecimal("1"));
        req.setUsedAmount(new BigDecimal("2"));
        req.setFrozenAmount(new BigDecimal("3"));
        req.setTransferAmount(new BigDecimal("4"));
        assertTrue(ok(trade.syncAmount(new CommonRequest<>(req))));
        assertEquals(amounts("1", "2", "3", "4"), amounts(parent));
    }

    @Test
    void depositTradingGrantsAndAsyncLogEndsSucceedOrFail() throws InterruptedException {
        ok(trade.depositTrading(trade(TRANS_DEPOSIT, parent, null, "8")));
        assertEquals(amounts("8", "0", "0", "0"), amounts(parent));
        String good = ok(trade.asyncDepositTrading(trade(TRANS_DEPOSIT, parent, null, "2"))).getLogNo();
        String bad = ok(trade.asyncDepositTrading(trade(SYS_DECR, child, null, "2"))).getLogNo();
        assertEquals("SUCCEED", finalResult(good));
        assertEquals("FAIL", finalResult(bad));
        assertEquals(amounts("10", "0", "0", "0"), amounts(parent));
    }

    private static String finalResult(String logNo) throws InterruptedException {
        String sql = "SELECT result FROM account_trade_log WHERE log_no = ?";
        for (int i = 0; i < 100 && "PROCESSING".equals(JDBC.queryForObject(sql, String.class, logNo)); i++) {
            Thread.sleep(50);
        }
        return JDBC.queryForObject(sql, String.class, logNo);
    }
}
