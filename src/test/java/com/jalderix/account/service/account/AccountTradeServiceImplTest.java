/*
 * Exercises the account trade service against the shared database from Fixtures, checking each
 * outcome by reading the account row's four amount columns and, where needed, the trade log table.
 * Each test first funds the parent account with a system add, then drives one kind of trade and
 * compares the amounts, records or log results with fixed expected strings.
 */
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
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;

import static com.jalderix.account.api.enums.account.AccountEventType.*;
import static com.jalderix.account.example.AccountExample.trade;
import static com.jalderix.account.service.account.Fixtures.*;
import static org.junit.jupiter.api.Assertions.*;

class AccountTradeServiceImplTest {

    /**
     * The service shares the Fixtures data source, so its writes are visible to the direct JDBC
     * reads in the assertions.
     */
    private final AccountTradeServiceImpl trade = new AccountTradeServiceImpl(DATA_SOURCE);

    /**
     * JUnit builds a new instance per test method, so each test opens its own top-level parent and
     * a child under it with random organisation numbers, keeping amounts from other tests out of
     * the checks.
     */
    private final String parentOrg = unique("P"), parent = openTop(parentOrg), child = openOrg(unique("C"), parentOrg);

    @Test
    void tradingAllocatesToChildAndRecordsAmountsAfter() {
        ok(trade.trading(trade(SYS_ADD, parent, null, "100")));
        // Allocating 30 from a balance of 100 is expected to leave the parent 70 in balance and 30
        // in transfer amount, and to add 30 to the child's balance.
        AccountTradeRes res = ok(trade.trading(trade(TRANS_CHILD, parent, child, "30")));
        assertEquals("70.00 0.00 0.00 30.00", amounts(parent));
        assertEquals("30.00 0.00 0.00 0.00", amounts(child));
        // The response lists the parent's outgoing record first and the child's incoming record
        // second.
        AccountTradeRecord out = res.getRecordList().get(0), in = res.getRecordList().get(1);
        assertEquals("TRANS_CHILD " + parent + " TRANSFER_OUT 70.00 30.00", String.join(" ", res.getEventType(), out.getAcctNo(),
                out.getRecordType(), out.getBalance().toString(), out.getTransferAmount().toString()));
        assertEquals(child + " ADD 30.00", String.join(" ", in.getAcctNo(), in.getRecordType(), in.getBalance().toString()));
        // Taking 10 back moves it out of the parent's transfer amount into its balance: 70 + 10 =
        // 80 and 30 − 10 = 20.
        ok(trade.trading(trade(TRANS_CHILD_BACK, parent, child, "10")));
        assertEquals("80.00 0.00 0.00 20.00", amounts(parent));
    }

    @Test
    void refusalBelowZeroOrWithoutEventTypeKeepsNothing() {
        ok(trade.trading(trade(SYS_ADD, parent, null, "50")));
        // The child holds no balance here, so taking 10 back must fail; the request is kept so its
        // event number can be looked up afterwards.
        CommonRequest<AccountTradeReq> req = trade(TRANS_CHILD_BACK, parent, child, "10");
        assertTrue(trade.trading(req).getMessage().contains(child));
        assertEquals("50.00 0.00 0.00 0.00", amounts(parent));
        // A refused trade must leave no log row under its event number.
        assertEquals(0, JDBC.queryForObject("SELECT COUNT(*) FROM account_trade_log WHERE event_no = ?", Integer.class, req.getData().getEventNo()));
        assertFalse(trade.trading(trade(SYS_ADD, "missing", null, "1")).isSuccess());
        assertTrue(trade.trading(trade(null, parent, null, "1")).getMessage().contains("eventType"));
    }

    @Test
    void sysTradingMovesThenRunsTheEvent() {
        ok(trade.trading(trade(SYS_ADD, parent, null, "20")));
        CommonRequest<AccountTradeReq> req = trade(SYS_ADD, parent, child, "5");
        // Without a system event type the call is rejected before any amount changes.
        assertTrue(trade.sysTrading(req).getMessage().contains("sysEventType"));
        req.getData().setSysEventType(AccountSysEventType.SYS_TRANS);
        AccountSysTradeRes res = ok(trade.sysTrading(req));
        assertEquals("SYS_TRANS SYS_ADD", res.getSysRes().getEventType() + " " + res.getRes().getEventType());
        // The expected values fit a system move of 5 from parent to child followed by the add
        // event of 5 on the parent: 20 − 5 + 5 = 20.
        assertEquals("20.00 0.00 0.00 0.00", amounts(parent));
        assertEquals("5.00 0.00 0.00 0.00", amounts(child));
        req.getData().setSysEventType(AccountSysEventType.SYS_BACK);
        // With no event type only the system step runs, so the response carries no event result.
        req.getData().setEventType(null);
        assertNull(ok(trade.sysTrading(req)).getRes());
        // Returning the child's 5 lifts the parent to 25.
        assertEquals("25.00 0.00 0.00 0.00", amounts(parent));
    }

    @Test
    void transGeneralAndSyncAmountChangeOneAccount() {
        ok(trade.trading(trade(SYS_ADD, parent, null, "10")));
        AccountTransGeneralReq req = new AccountTransGeneralReq();
        req.setEventNo(unique("G"));
        req.setEventType(GIFT_APPROVED);
        req.setAcctNo(parent);
        req.setRecordType(AccountTradeRecordType.FROZEN);
        req.setAmount(new BigDecimal("4"));
        ok(trade.transGeneral(new CommonRequest<>(req)));
        // Freezing 4 takes it out of balance into frozen amount: 10 − 4 = 6.
        assertEquals("6.00 0.00 4.00 0.00", amounts(parent));
        AccountAmountSyncReq sync = new AccountAmountSyncReq();
        sync.setAcctNo(parent);
        sync.setBalance(BigDecimal.ONE);
        sync.setUsedAmount(BigDecimal.valueOf(2));
        sync.setFrozenAmount(BigDecimal.valueOf(3));
        sync.setTransferAmount(BigDecimal.valueOf(4));
        // Syncing overwrites all four amount columns with the given values rather than adding to
        // them.
        assertTrue(ok(trade.syncAmount(new CommonRequest<>(sync))));
        assertEquals("1.00 2.00 3.00 4.00", amounts(parent));
    }

    @Test
    void depositTradingGrantsAndAsyncLogEndsSucceedOrFail() throws InterruptedException {
        ok(trade.depositTrading(trade(TRANS_DEPOSIT, parent, null, "8")));
        String good = ok(trade.asyncDepositTrading(trade(TRANS_DEPOSIT, parent, null, "2"))).getLogNo();
        // The child holds no balance, so this decrease is expected to end as a failed log entry,
        // though the call itself still returns a log number.
        String bad = ok(trade.asyncDepositTrading(trade(SYS_DECR, child, null, "2"))).getLogNo();
        assertEquals("SUCCEED", finalResult(good));
        assertEquals("FAIL", finalResult(bad));
        // Only the 8 and the successful asynchronous 2 reach the parent.
        assertEquals("10.00 0.00 0.00 0.00", amounts(parent));
    }

    /**
     * Polls the log row every 50 ms for at most 100 rounds, about five seconds, while its result
     * is still PROCESSING, then returns whatever result it then holds.
     */
    private static String finalResult(String logNo) throws InterruptedException {
        String sql = "SELECT result FROM account_trade_log WHERE log_no = ?";
        for (int i = 0; i < 100 && "PROCESSING".equals(JDBC.queryForObject(sql, String.class, logNo)); i++) {
            Thread.sleep(50);
        }
        return JDBC.queryForObject(sql, String.class, logNo);
    }
}
