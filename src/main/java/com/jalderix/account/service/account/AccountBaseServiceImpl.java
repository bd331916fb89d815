/*
 * Opens oil and TOUBAOL accounts at three levels and updates account and deposit statuses, writing
 * directly to the account table. Every public method hands its request to call with a lambda. The
 * six open methods differ only in account class, total level and which org supplies the parent.
 * open reuses an org's existing total account, links a new account under its parent's tree and
 * inserts it with all amounts at zero.
 */
package com.jalderix.account.service.account;

import com.jalderix.account.api.constant.AccountConstant;
import com.jalderix.account.api.entity.account.Account;
import com.jalderix.account.api.enums.account.AccountClass;
import com.jalderix.account.api.enums.account.AccountTotalAcctLevel;
import com.jalderix.account.api.request.account.base.AccountDepositUpdateStatusReq;
import com.jalderix.account.api.request.account.base.AccountOpenDetailReq;
import com.jalderix.account.api.request.account.base.AccountOpenOrgReq;
import com.jalderix.account.api.request.account.base.AccountOpenTopOrgReq;
import com.jalderix.account.api.request.account.base.AccountUpdateStatusReq;
import com.jalderix.account.api.response.account.base.AccountOpenRes;
import com.jalderix.account.api.response.account.query.AccountDetailRes;
import com.jalderix.account.api.service.account.AccountBaseService;
import com.jalderix.common.api.request.CommonRequest;
import com.jalderix.common.api.response.CommonResponse;
import org.springframework.beans.BeanUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

import javax.sql.DataSource;

/**
 * 开户服务：账户存于 account 表
 */
public class AccountBaseServiceImpl extends AccountServiceSupport implements AccountBaseService {

	/**
	 * Inserts by bean properties and lets the database generate the id column.
	 */
	private final SimpleJdbcInsert accountInsert;

	public AccountBaseServiceImpl(DataSource dataSource) {
		super(dataSource);
		this.accountInsert = new SimpleJdbcInsert(jdbc).withTableName("account").usingGeneratedKeyColumns("id");
	}

	@Override
	public CommonResponse<AccountOpenRes> openTopAcct(CommonRequest<AccountOpenTopOrgReq> request) {
		return call(request, req -> open(req, AccountClass.OIL, AccountTotalAcctLevel.TOP, null));
	}

	@Override
	public CommonResponse<AccountOpenRes> openOrgAcct(CommonRequest<AccountOpenOrgReq> request) {
		// The parent is the total account of the same class that belongs to the parent enterprise
		// code.
		return call(request, req -> open(req, AccountClass.OIL, AccountTotalAcctLevel.CHILD, req.getParentEnterpriseCode()));
	}

	@Override
	public CommonResponse<AccountOpenRes> openDetailAcct(CommonRequest<AccountOpenDetailReq> request) {
		// A null level makes a detail account. Its parent is the total account of its own org, so
		// that org's total account must be opened first.
		return call(request, req -> open(req, AccountClass.OIL, null, req.getOrgNo()));
	}

	@Override
	public CommonResponse<Boolean> updateStatus(CommonRequest<AccountUpdateStatusReq> request) {
		// The new status is written as given, and the matched row count goes to updated together
		// with the account number.
		return call(request, req -> updated(jdbc.update("UPDATE account SET acct_status = ?, update_time = ? WHERE acct_no = ?",
				req.getAcctStatus(), LocalDateTime.now(), req.getAcctNo()), req.getAcctNo()));
	}

	@Override
	public CommonResponse<Boolean> updateDepositStatus(CommonRequest<AccountDepositUpdateStatusReq> request) {
		return call(request, req -> updated(jdbc.update("UPDATE account SET deposit_status = ?, update_time = ? WHERE acct_no = ?",
				req.getDepositStatus(), LocalDateTime.now(), req.getAcctNo()), req.getAcctNo()));
	}

	@Override
	public CommonResponse<AccountOpenRes> openToubaolTopAcct(CommonRequest<AccountOpenTopOrgReq> request) {
		return call(request, req -> open(req, AccountClass.TOUBAOL, AccountTotalAcctLevel.TOUBAOLTOP, null));
	}

	@Override
	public CommonResponse<AccountOpenRes> openToubaolOrgAcct(CommonRequest<AccountOpenOrgReq> request) {
		return call(request, req -> open(req, AccountClass.TOUBAOL, AccountTotalAcctLevel.TOUBAOLCHILD, req.getParentEnterpriseCode()));
	}

	@Override
	public CommonResponse<AccountOpenRes> openToubaolDetailAcct(CommonRequest<AccountOpenDetailReq> request) {
		return call(request, req -> open(req, AccountClass.TOUBAOL, null, req.getOrgNo()));
	}

	/**
	 * 开户：level 为空时开明细账户；机构已有同类总账户时返回其账户号；parentOrgNo 为空时挂在顶级父账户下
	 */
	private AccountOpenRes open(AccountOpenTopOrgReq req, AccountClass acctClass, AccountTotalAcctLevel level, String parentOrgNo) {
		// Only total accounts are reused: a second open for the same org and class returns the
		// first account number found. Detail accounts are always created anew.
		if (level != null) {
			List<Account> existing = totalAcct(req.getOrgNo(), acctClass);
			if (!existing.isEmpty()) {
				return new AccountOpenRes(existing.get(0).getAcctNo());
			}
		}
		// The default parent is the fixed top placeholder, used when no parent org is named.
		Account parent = new Account();
		parent.setAcctNo(AccountConstant.TOP_PARENT_ACCT_NO);
		parent.setAcctTree(AccountConstant.TOP_PARENT_ACCT_NO);
		parent.setAcctLevel(AccountConstant.TOP_PARENT_ACCT_LEVEL);
		if (parentOrgNo != null) {
			// Refused when the parent org has no total account of this class.
			parent = totalAcct(parentOrgNo, acctClass).stream().findFirst()
					.orElseThrow(() -> new Refused("上级机构总账户不存在: " + parentOrgNo));
		}
		AccountDetailRes acct = new AccountDetailRes();
		// Copies same-named properties from the request, such as the person name that a detail
		// request carries.
		BeanUtils.copyProperties(req, acct);
		acct.setAcctNo(newNo());
		// A person name wins over the org name.
		acct.setAcctName(acct.getPersonUserName() != null ? acct.getPersonUserName() : req.getOrgName());
		acct.setAcctClass(acctClass.name());
		acct.setAcctType(level == null ? null : level.name());
		acct.setParentAcctNo(parent.getAcctNo());
		// Level and tree derive from the parent. With parent level L and tree P, the new account
		// gets level L + 1 and a tree of P, the delimiter, then its own number.
		acct.setAcctLevel(parent.getAcctLevel() + 1);
		acct.setAcctTree(parent.getAcctTree() + AccountConstant.ACCT_DELIMITER + acct.getAcctNo());
		acct.setEnterpriseCode(req.getOrgNo());
		// Stays null under the top placeholder, whose enterprise code is never set.
		acct.setParentEnterpriseCode(parent.getEnterpriseCode());
		// All four amounts start at zero, so getTotalAmount never meets a null.
		acct.setBalance(BigDecimal.ZERO);
		acct.setUsedAmount(BigDecimal.ZERO);
		acct.setFrozenAmount(BigDecimal.ZERO);
		acct.setTransferAmount(BigDecimal.ZERO);
		acct.setCreateTime(LocalDateTime.now());
		acct.setUpdateTime(acct.getCreateTime());
		accountInsert.execute(new BeanPropertySqlParameterSource(acct));
		return new AccountOpenRes(acct.getAcctNo());
	}

	/**
	 * 机构的某类总账户
	 */
	private List<Account> totalAcct(String orgNo, AccountClass acctClass) {
		// Total accounts are the rows with no child account type. More than one row may match, and
		// callers take the first.
		return jdbc.query("SELECT * FROM account WHERE enterprise_code = ? AND acct_class = ? AND child_acct_type IS NULL",
				new BeanPropertyRowMapper<>(Account.class), orgNo, acctClass.name());
	}
}
