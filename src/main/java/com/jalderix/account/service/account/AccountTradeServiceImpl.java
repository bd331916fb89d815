/*
 * Runs account trades through one engine, each inside the transaction opened by call. A trade
 * first writes an account_trade_log row. Then, for each UpdateAccountParam in list order, it locks
 * the account row, adds the signed deltas, refuses if any amount would drop below zero, updates
 * the account and inserts an account_trade_record. params maps an event type to its ordered
 * per-account changes, and param with delta turns a record type into deltas for the four amounts
 * through AccountTradeRecordType.getFlag. A refusal at any step rolls back the log and every
 * earlier change in the same call. asyncDepositTrading commits a PROCESSING log and applies the
 * changes later in a separate transaction.
 */
package com.jalderix.account.service.account;

import com.jalderix.account.api.entity.account.Account;
import com.jalderix.account.api.entity.account.AccountTradeRecord;
import com.jalderix.account.api.entity.account.AccountTradeLog;
import com.jalderix.account.api.entity.account.ext.UpdateAccountParam;
import com.jalderix.account.api.enums.account.AccountAmountType;
import com.jalderix.account.api.enums.account.AccountSysEventType;
import com.jalderix.account.api.enums.account.AccountTradeLogResult;
import com.jalderix.account.api.enums.account.AccountTradeRecordType;
import com.jalderix.account.api.request.account.trade.AccountAmountSyncReq;
import com.jalderix.account.api.request.account.trade.AccountTradeReq;
import com.jalderix.account.api.request.account.trade.AccountTransGeneralReq;
import com.jalderix.account.api.response.account.trade.AccountSysTradeRes;
import com.jalderix.account.api.response.account.trade.AccountTradeRes;
import com.jalderix.account.api.service.account.AccountTradeService;
import com.jalderix.common.api.request.CommonRequest;
import com.jalderix.common.api.response.CommonResponse;
import org.springframework.beans.BeanUtils;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import javax.sql.DataSource;

import static com.jalderix.account.api.enums.account.AccountTradeRecordType.*;

/**
 * 账户交易服务：一个交易引擎，每笔交易一个事务
 */
public class AccountTradeServiceImpl extends AccountServiceSupport implements AccountTradeService {

	private final SimpleJdbcInsert logInsert;

	private final SimpleJdbcInsert recordInsert;

	public AccountTradeServiceImpl(DataSource dataSource) {
		super(dataSource);
		// The key column id is generated by the database; the other columns are filled from bean
		// properties whose names match the table metadata.
		this.logInsert = new SimpleJdbcInsert(jdbc).withTableName("account_trade_log").usingGeneratedKeyColumns("id");
		this.recordInsert = new SimpleJdbcInsert(jdbc).withTableName("account_trade_record").usingGeneratedKeyColumns("id");
	}

	@Override
	public CommonResponse<AccountTradeRes> trading(CommonRequest<AccountTradeReq> req) {
		return call(req, this::trade, AccountTradeReq.Trading.class);
	}

	@Override
	public CommonResponse<AccountSysTradeRes> sysTrading(CommonRequest<AccountTradeReq> req) {
		return call(req, r -> {
			BigDecimal amount = r.getAmount();
			// With SYS_TRANS the amount moves from acctNo to targetAcctNo; with any other system
			// event type it moves from targetAcctNo to acctNo.
			List<UpdateAccountParam> params = r.getSysEventType() == AccountSysEventType.SYS_TRANS
					? List.of(param(r.getAcctNo(), DECR, amount), param(r.getTargetAcctNo(), ADD, amount))
					: List.of(param(r.getTargetAcctNo(), DECR, amount), param(r.getAcctNo(), ADD, amount));
			// The system trade is logged under the sysEventType name. When eventType is also set,
			// a second trade with its own log runs in the same transaction, so a refusal in either
			// one undoes both.
			AccountTradeRes sysRes = trade(r, r.getSysEventType().name(), params);
			return new AccountSysTradeRes(r.getEventNo(), sysRes, r.getEventType() == null ? null : trade(r));
		}, AccountTradeReq.SysTrading.class);
	}

	@Override
	public CommonResponse<AccountTradeRes> transGeneral(CommonRequest<AccountTransGeneralReq> req) {
		// A single change whose record type comes straight from the request instead of from
		// params; it is validated with the Trading group.
		return call(req, r -> trade(r, r.getEventType().name(), List.of(param(r.getAcctNo(), r.getRecordType(), r.getAmount()))),
				AccountTradeReq.Trading.class);
	}

	@Override
	public CommonResponse<Boolean> syncAmount(CommonRequest<AccountAmountSyncReq> req) {
		// Overwrites the four amounts with the given values and writes no log or record. It is
		// validated with the Default group only and is refused when no account row matches.
		return call(req, r -> updated(setAmounts(r.getAcctNo(), r.getBalance(), r.getUsedAmount(), r.getFrozenAmount(),
				r.getTransferAmount(), LocalDateTime.now()), r.getAcctNo()));
	}

	/**
	 * 写入账户的四项额度，返回更新的行数
	 */
	private int setAmounts(String acctNo, BigDecimal balance, BigDecimal usedAmount, BigDecimal frozenAmount,
			BigDecimal transferAmount, LocalDateTime updateTime) {
		// Shared by syncAmount and apply; the return value is the number of matched rows, which
		// updated checks.
		return jdbc.update("UPDATE account SET balance = ?, used_amount = ?, frozen_amount = ?, transfer_amount = ?, update_time = ? "
				+ "WHERE acct_no = ?", balance, usedAmount, frozenAmount, transferAmount, updateTime, acctNo);
	}

	@Override
	public CommonResponse<AccountTradeRes> depositTrading(CommonRequest<AccountTradeReq> req) {
		// Takes exactly the same path as trading, with the same validation and the same
		// transaction.
		return trading(req);
	}

	/**
	 * 先记处理中的交易日志并立即应答；提交后在后台执行交易，日志再记为成功或失败
	 */
	@Override
	public CommonResponse<AccountTradeRes> asyncDepositTrading(CommonRequest<AccountTradeReq> req) {
		return call(req, r -> {
			// This PROCESSING log is written in the request's transaction, so it exists only if
			// that transaction commits.
			AccountTradeLog log = log(r, r.getEventType().name(), AccountTradeLogResult.PROCESSING);
			// Registering needs the synchronization that call's TransactionTemplate has activated;
			// afterCommit runs only after a commit, so a rollback leaves no background work.
			TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
				@Override
				public void afterCommit() {
					// runAsync uses the common ForkJoinPool, so the response below returns before
					// the account changes are applied.
					CompletableFuture.runAsync(() -> {
						try {
							// apply and the SUCCEED mark commit together in a new transaction; if
							// apply refuses, both are rolled back and the catch records FAIL
							// outside any transaction.
							transaction.executeWithoutResult(status -> {
								apply(log, params(r));
								result(log, AccountTradeLogResult.SUCCEED);
							});
						} catch (RuntimeException e) {
							result(log, AccountTradeLogResult.FAIL);
						}
					});
				}
			});
			// The response carries the log number but no record list, because the records are
			// written later.
			return res(log);
		}, AccountTradeReq.Trading.class);
	}

	private void result(AccountTradeLog log, AccountTradeLogResult result) {
		jdbc.update("UPDATE account_trade_log SET result = ? WHERE log_no = ?", result.name(), log.getLogNo());
	}

	private AccountTradeRes trade(AccountTradeReq req) {
		return trade(req, req.getEventType().name(), params(req));
	}

	/**
	 * 交易引擎：记成功的交易日志，再执行各账户变动
	 */
	private AccountTradeRes trade(Object req, String eventType, List<UpdateAccountParam> params) {
		// The log is written first so that its logNo, eventNo and createTime can be copied onto
		// every record.
		AccountTradeLog log = log(req, eventType, AccountTradeLogResult.SUCCEED);
		AccountTradeRes res = res(log);
		res.setRecordList(apply(log, params));
		return res;
	}

	/**
	 * 写交易日志：事件号、账户、金额、备注取自请求
	 */
	private AccountTradeLog log(Object req, String eventType, AccountTradeLogResult result) {
		AccountTradeLog log = new AccountTradeLog();
		// Copying by property name means this accepts any request type, including
		// AccountTransGeneralReq; properties the log lacks are ignored.
		BeanUtils.copyProperties(req, log);
		log.setLogNo(newNo());
		log.setEventType(eventType);
		log.setResult(result.name());
		log.setCreateTime(LocalDateTime.now());
		logInsert.execute(new BeanPropertySqlParameterSource(log));
		return log;
	}

	private static AccountTradeRes res(AccountTradeLog log) {
		AccountTradeRes res = new AccountTradeRes(log.getEventNo());
		res.setLogNo(log.getLogNo());
		res.setEventType(log.getEventType());
		return res;
	}

	/**
	 * 依次执行账户变动并逐条记流水；账户不存在或额度将低于零时拒绝整笔交易
	 */
	private List<AccountTradeRecord> apply(AccountTradeLog log, List<UpdateAccountParam> params) {
		List<AccountTradeRecord> records = new ArrayList<>();
		for (UpdateAccountParam param : params) {
			// FOR UPDATE holds the row lock until the transaction ends, so concurrent trades on
			// one account wait for each other; the changes run in list order, so a transfer locks
			// its source account first.
			Account acct = one(Account.class, "账户不存在: " + param.getAcctNo(),
					"SELECT * FROM account WHERE acct_no = ? FOR UPDATE", param.getAcctNo());
			AccountTradeRecord record = new AccountTradeRecord();
			// id is excluded so each record gets its own generated key instead of the log's.
			BeanUtils.copyProperties(log, record, "id");
			record.setAcctNo(acct.getAcctNo());
			record.setRecordType(param.getRecordType().name());
			// New amount = current + delta: with balance 100.00 and a FROZEN change of 10.50, the
			// deltas are -10.5 on balance and +10.5 on frozen, giving 89.50 and 10.50.
			record.setBalance(acct.getBalance().add(param.getBalance()));
			record.setUsedAmount(acct.getUsedAmount().add(param.getUsedAmount()));
			record.setFrozenAmount(acct.getFrozenAmount().add(param.getFrozenAmount()));
			record.setTransferAmount(acct.getTransferAmount().add(param.getTransferAmount()));
			// Zero is allowed and only a negative result is refused; with balance 5 the same
			// FROZEN change gives -5.5 and the whole trade rolls back.
			if (Stream.of(record.getBalance(), record.getUsedAmount(), record.getFrozenAmount(), record.getTransferAmount())
					.anyMatch(amount -> amount.signum() < 0)) {
				throw new Refused("账户额度不足: " + acct.getAcctNo());
			}
			// The log's creation time becomes update_time, so every account touched by one trade
			// gets the same timestamp.
			setAmounts(acct.getAcctNo(), record.getBalance(), record.getUsedAmount(), record.getFrozenAmount(),
					record.getTransferAmount(), record.getCreateTime());
			recordInsert.execute(new BeanPropertySqlParameterSource(record));
			records.add(record);
		}
		return records;
	}

	/**
	 * 事件类型对应的账户变动：acct 为 acctNo，target 为 targetAcctNo
	 */
	private static List<UpdateAccountParam> params(AccountTradeReq req) {
		String acct = req.getAcctNo(), target = req.getTargetAcctNo();
		BigDecimal amount = req.getAmount();
		// A switch expression over an enum must cover every constant, so a new event type will not
		// compile until it has a case here.
		return switch (req.getEventType()) {
			case SYS_ADD, TRANS_DEPOSIT -> List.of(param(acct, ADD, amount));
			case SYS_DECR -> List.of(param(acct, DECR, amount));
			// A transfer to a child takes the amount out of acct as TRANSFER_OUT and credits
			// target with ADD.
			case TRANS_CHILD, TRANS_DETAIL -> List.of(param(acct, TRANSFER_OUT, amount), param(target, ADD, amount));
			// The back cases reverse a transfer: target is debited first, so a shortfall there is
			// refused before acct gets TRANSFER_BACK.
			case TRANS_CHILD_BACK, TRANS_DETAIL_BACK -> List.of(param(target, DECR, amount), param(acct, TRANSFER_BACK, amount));
			case GIFT_APPROVED -> List.of(param(acct, FROZEN, amount));
			case GIFT_INVALID -> List.of(param(acct, UNFROZEN, amount));
			case GIFT_RECHARGE -> List.of(param(acct, CONSUME_UNFROZEN, amount));
			case GIFT_REVOKE -> List.of(param(acct, REFUND, amount));
			case GIFT_TOUBAOL -> List.of(param(acct, CONSUME, amount));
		};
	}

	/**
	 * 一个账户的变动：各额度的增减取自 AccountTradeRecordType.getFlag
	 */
	private static UpdateAccountParam param(String acctNo, AccountTradeRecordType type, BigDecimal amount) {
		UpdateAccountParam param = new UpdateAccountParam();
		param.setAcctNo(acctNo);
		param.setRecordType(type);
		param.setBalance(delta(amount, AccountAmountType.BALANCE, type));
		param.setUsedAmount(delta(amount, AccountAmountType.USED_AMOUNT, type));
		param.setFrozenAmount(delta(amount, AccountAmountType.FROZEN_AMOUNT, type));
		param.setTransferAmount(delta(amount, AccountAmountType.TRANSFER_AMOUNT, type));
		return param;
	}

	private static BigDecimal delta(BigDecimal amount, AccountAmountType amountType, AccountTradeRecordType type) {
		// getFlag returns a signed amount string such as "+10.5" or "-10.5", or null when the type
		// does not touch that amount; null becomes zero.
		String flag = AccountTradeRecordType.getFlag(amount, amountType, type.name());
		return flag == null ? BigDecimal.ZERO : new BigDecimal(flag);
	}
}
