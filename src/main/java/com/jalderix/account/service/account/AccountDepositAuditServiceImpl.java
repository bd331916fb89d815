/*
 * Runs deposit audits as a state machine over the account_deposit_audit table, writing an audit
 * log row for each state reached. applyAudit inserts an order at WAIT_AUDIT and may advance it
 * automatically. doAudit, enterpriseProvide and platformProvide each advance it one step through
 * move, which reads the row with FOR UPDATE and refuses unless the row is in the expected state.
 * notifyAudit comes last: it credits a SUCCESS order to its account through the trade service and
 * marks the order notified.
 */
package com.jalderix.account.service.account;

import com.jalderix.account.api.entity.account.Account;
import com.jalderix.account.api.entity.account.AccountDepositAudit;
import com.jalderix.account.api.entity.account.AccountDepositAuditLog;
import com.jalderix.account.api.enums.account.AccountAuditStatus;
import com.jalderix.account.api.enums.account.AccountEventType;
import com.jalderix.account.api.request.account.audit.AccountDepositAuditCommonReq;
import com.jalderix.account.api.request.account.audit.AccountDepositAuditReq;
import com.jalderix.account.api.request.account.trade.AccountTradeReq;
import com.jalderix.account.api.response.account.audit.AccountDepositAuditDetail;
import com.jalderix.account.api.response.account.audit.AccountDepositAuditRes;
import com.jalderix.account.api.response.account.trade.AccountTradeRes;
import com.jalderix.account.api.service.account.AccountDepositAuditService;
import com.jalderix.account.api.service.account.AccountTradeService;
import com.jalderix.common.api.request.BaseUniqueCodeRequest;
import com.jalderix.common.api.request.CommonRequest;
import com.jalderix.common.api.response.CommonResponse;
import org.springframework.beans.BeanUtils;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;

import java.time.LocalDateTime;

import javax.sql.DataSource;

import static com.jalderix.account.api.enums.account.AccountAuditStatus.*;

/**
 * 保证金审核服务：WAIT_AUDIT → WAIT_ENTERPRISE → WAIT_PLATFORM → SUCCESS，或 FAIL；每个状态记一条审核日志
 */
public class AccountDepositAuditServiceImpl extends AccountServiceSupport implements AccountDepositAuditService {

	/**
	 * Value stored in notify_success once the deposit trade has succeeded.
	 */
	private static final String NOTIFIED = "Y";

	private final AccountTradeService accountTradeService;

	private final SimpleJdbcInsert auditInsert;

	private final SimpleJdbcInsert logInsert;

	public AccountDepositAuditServiceImpl(DataSource dataSource, AccountTradeService accountTradeService) {
		super(dataSource);
		this.accountTradeService = accountTradeService;
		this.auditInsert = new SimpleJdbcInsert(jdbc).withTableName("account_deposit_audit").usingGeneratedKeyColumns("id");
		this.logInsert = new SimpleJdbcInsert(jdbc).withTableName("account_deposit_audit_log").usingGeneratedKeyColumns("id");
	}

	@Override
	public CommonResponse<AccountDepositAuditRes> applyAudit(CommonRequest<AccountDepositAuditReq> req) {
		return call(req, r -> {
			// The account must exist before an order is recorded; the lookup result itself is not
			// used.
			one(Account.class, "账户不存在: " + r.getAcctNo(), "SELECT * FROM account WHERE acct_no = ?", r.getAcctNo());
			// Order numbers are unique: a repeated order number is refused rather than inserted.
			if (jdbc.queryForObject("SELECT COUNT(*) FROM account_deposit_audit WHERE order_no = ?", Integer.class, r.getOrderNo()) > 0) {
				throw new Refused("订单号已存在: " + r.getOrderNo());
			}
			AccountDepositAudit audit = new AccountDepositAudit();
			BeanUtils.copyProperties(r, audit);
			audit.setApplyTime(r.getCreateTime());
			audit.setStatus(WAIT_AUDIT.name());
			auditInsert.execute(new BeanPropertySqlParameterSource(audit));
			log(r.getOrderNo(), WAIT_AUDIT, null);
			AccountDepositAuditRes res = res(WAIT_AUDIT);
			// Both flags are unboxed, so they must be non-null when read; autoProvide is read only
			// when autoAudit is true. With both true, the order passes WAIT_ENTERPRISE and
			// WAIT_PLATFORM and ends at SUCCESS with four log rows, but it is not yet notified.
			if (r.getAutoAudit()) {
				res = move(r.getOrderNo(), WAIT_AUDIT, WAIT_ENTERPRISE, "自动审核");
				if (r.getAutoProvide()) {
					move(r.getOrderNo(), WAIT_ENTERPRISE, WAIT_PLATFORM, "自动发放");
					res = move(r.getOrderNo(), WAIT_PLATFORM, SUCCESS, "自动发放");
				}
			}
			return res;
		});
	}

	@Override
	public CommonResponse<AccountDepositAuditRes> doAudit(CommonRequest<AccountDepositAuditCommonReq> req) {
		// A null or false auditPass sends the order to FAIL.
		return call(req, r -> move(r.getOrderNo(), WAIT_AUDIT, Boolean.TRUE.equals(r.getAuditPass()) ? WAIT_ENTERPRISE : FAIL, r.getRemark()));
	}

	@Override
	public CommonResponse<AccountDepositAuditRes> enterpriseProvide(CommonRequest<AccountDepositAuditCommonReq> req) {
		return call(req, r -> move(r.getOrderNo(), WAIT_ENTERPRISE, WAIT_PLATFORM, r.getRemark()));
	}

	@Override
	public CommonResponse<AccountDepositAuditRes> platformProvide(CommonRequest<AccountDepositAuditCommonReq> req) {
		return call(req, r -> move(r.getOrderNo(), WAIT_PLATFORM, SUCCESS, r.getRemark()));
	}

	@Override
	public CommonResponse<AccountDepositAuditDetail> detial(CommonRequest<BaseUniqueCodeRequest> req) {
		// The unique code is looked up as the order number.
		return call(req, r -> audit(r.getUniqueCode()));
	}

	/**
	 * 已完成且未通知的审核：以订单号为事件号向其账户发放保证金，再记为已通知
	 */
	@Override
	public CommonResponse<Boolean> notifyAudit(CommonRequest<AccountDepositAuditCommonReq> req) {
		return call(req, r -> {
			AccountDepositAuditDetail audit = audit(r.getOrderNo());
			// Refused unless the order is at SUCCESS and not yet marked, so a second notify after
			// a successful one is refused.
			if (!SUCCESS.name().equals(audit.getStatus()) || NOTIFIED.equals(audit.getNotifySuccess())) {
				throw new Refused("审核未完成或已通知: " + AccountAuditStatus.getLabel(audit.getStatus()));
			}
			AccountTradeReq trade = new AccountTradeReq();
			// The order number doubles as the trade's event number.
			trade.setEventNo(audit.getOrderNo());
			trade.setEventType(AccountEventType.TRANS_DEPOSIT);
			trade.setAcctNo(audit.getAcctNo());
			trade.setAmount(audit.getAmount());
			CommonResponse<AccountTradeRes> res = accountTradeService.depositTrading(new CommonRequest<>(trade));
			if (!res.isSuccess()) {
				// A refused trade leaves notify_success unset, so notify can be called again.
				throw new Refused(res.getMessage());
			}
			jdbc.update("UPDATE account_deposit_audit SET notify_success = ? WHERE order_no = ?", NOTIFIED, audit.getOrderNo());
			return true;
		});
	}

	private AccountDepositAuditDetail audit(String orderNo) {
		// FOR UPDATE locks the row for the surrounding transaction, so concurrent moves on one
		// order read the row one after another while that transaction lasts.
		return one(AccountDepositAuditDetail.class, "审核不存在: " + orderNo,
				"SELECT * FROM account_deposit_audit WHERE order_no = ? FOR UPDATE", orderNo);
	}

	/**
	 * 只从 from 状态转到 to 状态，其他状态拒绝并给出其名称
	 */
	private AccountDepositAuditRes move(String orderNo, AccountAuditStatus from, AccountAuditStatus to, String remark) {
		// The refusal names the current status label. For example, calling enterpriseProvide on a
		// WAIT_AUDIT order reports the WAIT_AUDIT label.
		AccountDepositAuditDetail audit = audit(orderNo);
		if (!from.name().equals(audit.getStatus())) {
			throw new Refused("当前状态不可操作: " + AccountAuditStatus.getLabel(audit.getStatus()));
		}
		jdbc.update("UPDATE account_deposit_audit SET status = ? WHERE order_no = ?", to.name(), orderNo);
		// The log row records the target status and the caller's remark.
		log(orderNo, to, remark);
		return res(to);
	}

	private void log(String orderNo, AccountAuditStatus status, String remark) {
		AccountDepositAuditLog log = new AccountDepositAuditLog();
		log.setOrderNo(orderNo);
		log.setStatus(status.name());
		log.setRemark(remark);
		log.setCreateTime(LocalDateTime.now());
		logInsert.execute(new BeanPropertySqlParameterSource(log));
	}

	/**
	 * Carries the status name and its label.
	 */
	private static AccountDepositAuditRes res(AccountAuditStatus status) {
		AccountDepositAuditRes res = new AccountDepositAuditRes();
		res.setResStatus(status.name());
		res.setResMessage(AccountAuditStatus.getLabel(status.name()));
		return res;
	}
}
