/*
 * Builds read-only SQL over accounts, trade logs, trade records and deposit audits from request
 * beans. where turns each non-empty string property into an equality test and each non-empty array
 * or collection into an IN list, adding the values to an argument list in placeholder order.
 * accounts adds computed columns and a whitelisted ORDER BY. page counts the rows, then fetches
 * one page, and the list and detail methods run the same statements without paging.
 */
package com.jalderix.account.service.account;

import com.jalderix.account.api.constant.AccountConstant;
import com.jalderix.account.api.enums.account.AccountClass;
import com.jalderix.account.api.request.account.query.AccountDepositAuditPageLogReq;
import com.jalderix.account.api.request.account.query.AccountDepositAuditPageReq;
import com.jalderix.account.api.request.account.query.AccountQueryReq;
import com.jalderix.account.api.request.account.query.AccountQueryTradeLogReq;
import com.jalderix.account.api.request.account.query.AccountQueryTradeRecordReq;
import com.jalderix.account.api.response.account.query.AccountDepositAuditPageLogRes;
import com.jalderix.account.api.response.account.query.AccountDepositAuditPageRes;
import com.jalderix.account.api.response.account.query.AccountDetailRes;
import com.jalderix.account.api.response.account.query.AccountRes;
import com.jalderix.account.api.response.account.query.AccountTradeLogRes;
import com.jalderix.account.api.response.account.query.AccountTradeRecordRes;
import com.jalderix.account.api.service.account.AccountQueryService;
import com.jalderix.common.api.request.BaseUniqueCodeRequest;
import com.jalderix.common.api.request.CommonQueryPageRequest;
import com.jalderix.common.api.request.CommonRequest;
import com.jalderix.common.api.response.CommonQueryPageResponse;
import com.jalderix.common.api.response.CommonResponse;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.jdbc.core.BeanPropertyRowMapper;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import javax.sql.DataSource;

/**
 * 查询服务：请求中非空的字符串属性按同名列相等过滤，数组与列表属性按单数名的列做 IN 过滤，值都以参数传入
 */
public class AccountQueryServiceImpl extends AccountServiceSupport implements AccountQueryService {

	/**
	 * 可排序的 AccountRes 属性，只有它们的列名进入排序语句
	 */
	private static final Set<String> SORT_FIELDS = Arrays.stream(BeanUtils.getPropertyDescriptors(AccountRes.class))
			.filter(p -> p.getWriteMethod() != null && !"updateRefOperate".equals(p.getName()))
			.map(PropertyDescriptor::getName).collect(Collectors.toSet());

	/**
	 * Appended after the generated WHERE to keep only total accounts, which have no child account
	 * type.
	 */
	private static final String TOTAL_ACCT = " AND child_acct_type IS NULL";

	public AccountQueryServiceImpl(DataSource dataSource) {
		super(dataSource);
	}

	@Override
	public CommonQueryPageResponse<AccountRes> pageAcct(CommonQueryPageRequest<AccountQueryReq> req) {
		return page(req, AccountRes.class, (r, args) -> accounts(r, args, ""));
	}

	@Override
	public CommonResponse<List<AccountRes>> listAcct(CommonRequest<AccountQueryReq> req) {
		return call(req, r -> {
			List<Object> args = new ArrayList<>();
			// accounts runs before args.toArray because Java evaluates arguments left to right, so
			// the array holds every placeholder value.
			return jdbc.query(accounts(r, args, ""), new BeanPropertyRowMapper<>(AccountRes.class), args.toArray());
		});
	}

	@Override
	public CommonResponse<AccountDetailRes> queryDetail(CommonRequest<BaseUniqueCodeRequest> req) {
		return call(req, r -> {
			AccountQueryReq query = new AccountQueryReq();
			query.setAcctNo(r.getUniqueCode());
			return detail(query, "");
		});
	}

	@Override
	public CommonResponse<AccountDetailRes> queryDetailByOrgNo(CommonRequest<BaseUniqueCodeRequest> req) {
		return call(req, r -> {
			AccountQueryReq query = new AccountQueryReq();
			query.setEnterpriseCode(r.getUniqueCode());
			// Looks up the oil total account of the org whose code is given.
			query.setAcctClass(AccountClass.OIL.name());
			return detail(query, TOTAL_ACCT);
		});
	}

	@Override
	public CommonQueryPageResponse<AccountTradeLogRes> pageTradeLog(CommonQueryPageRequest<AccountQueryTradeLogReq> req) {
		// The join sits inside a subquery so filters can use its aliases, such as org_no taken
		// from the source account and target_acct_name. The highest ids come first.
		return page(req, AccountTradeLogRes.class, (r, args) -> "SELECT * FROM (SELECT l.*, a.acct_name, t.acct_name AS target_acct_name, "
				+ "a.enterprise_code AS org_no, a.org_name, a.org_code, a.integration_code, a.integration_name FROM account_trade_log l "
				+ "LEFT JOIN account a ON a.acct_no = l.acct_no LEFT JOIN account t ON t.acct_no = l.target_acct_no) x"
				+ where(r, args) + " ORDER BY id DESC");
	}

	@Override
	public CommonQueryPageResponse<AccountTradeRecordRes> pageTradeRecord(CommonQueryPageRequest<AccountQueryTradeRecordReq> req) {
		return page(req, AccountTradeRecordRes.class, (r, args) -> "SELECT * FROM account_trade_record" + where(r, args) + " ORDER BY id");
	}

	@Override
	public CommonResponse<AccountDetailRes> queryDepositDetailByOrgNo(CommonRequest<AccountQueryReq> req) {
		return call(req, r -> detail(r, TOTAL_ACCT));
	}

	@Override
	public CommonQueryPageResponse<AccountDepositAuditPageRes> pageAudit(CommonQueryPageRequest<AccountDepositAuditPageReq> req) {
		return page(req, AccountDepositAuditPageRes.class, (r, args) -> {
			// The time bounds are appended after where, so their values follow its arguments in
			// placeholder order.
			String sql = "SELECT * FROM account_deposit_audit" + where(r, args);
			if (r.getApplyTimeStart() != null) {
				sql += " AND apply_time >= ?";
				args.add(r.getApplyTimeStart());
			}
			if (r.getApplyTimeEnd() != null) {
				sql += " AND apply_time <= ?";
				args.add(r.getApplyTimeEnd());
			}
			return sql + " ORDER BY id";
		});
	}

	@Override
	public CommonQueryPageResponse<AccountDepositAuditPageLogRes> pageAuditLog(CommonQueryPageRequest<AccountDepositAuditPageLogReq> req) {
		return page(req, AccountDepositAuditPageLogRes.class, (r, args) -> "SELECT * FROM account_deposit_audit_log" + where(r, args) + " ORDER BY id");
	}

	/**
	 * 账户查询：sumChildUsedAmount 时统计树下所有账户的已用额度，childOrgCount 为直属总账户数
	 */
	private String accounts(AccountQueryReq req, List<Object> args, String condition) {
		String childUsed = "0";
		// This parameter is added before where runs because its placeholder comes earlier in the
		// statement.
		if (Boolean.TRUE.equals(req.getSumChildUsedAmount())) {
			// Matches descendants only. With acct_tree T the pattern is T, the delimiter, then any
			// text, which the account's own tree does not match.
			childUsed = "(SELECT COALESCE(SUM(c.used_amount), 0) FROM account c WHERE c.acct_tree LIKE CONCAT(a.acct_tree, ?))";
			args.add(AccountConstant.ACCT_DELIMITER + "%");
		}
		// Only whitelisted property names reach ORDER BY. A field of createTime sorts by
		// create_time, while a null or unknown field sorts by id.
		String order = SORT_FIELDS.contains(req.getField()) ? column(req.getField()) : "id";
		// field and sort are skipped so they do not become filters. A sort of DESC in any letter
		// case sorts descending, and anything else sorts ascending. child_org_count counts the
		// total accounts whose parent is this row.
		return "SELECT * FROM (SELECT a.*, a.enterprise_code AS org_no, " + childUsed + " AS total_child_used_amount, "
				+ "(SELECT COUNT(*) FROM account c WHERE c.parent_acct_no = a.acct_no AND c.child_acct_type IS NULL) "
				+ "AS child_org_count FROM account a) x" + where(req, args, "field", "sort") + condition
				+ " ORDER BY " + order + ("DESC".equalsIgnoreCase(req.getSort()) ? " DESC" : " ASC");
	}

	private AccountDetailRes detail(AccountQueryReq query, String condition) {
		List<Object> args = new ArrayList<>();
		return one(AccountDetailRes.class, "账户不存在", accounts(query, args, condition), args.toArray());
	}

	/**
	 * 分页查询：query 按请求生成语句并填入参数
	 */
	private <R, T> CommonQueryPageResponse<T> page(CommonQueryPageRequest<R> req, Class<T> type, BiFunction<R, List<Object>, String> query) {
		CommonQueryPageResponse<T> res = new CommonQueryPageResponse<>();
		try {
			List<Object> args = new ArrayList<>();
			String sql = query.apply(checked(req), args);
			res.setTotal(jdbc.queryForObject("SELECT COUNT(*) FROM (" + sql + ") p", Long.class, args.toArray()));
			// The count and the page reuse one statement. The LIMIT and OFFSET values are added
			// only after the count, so the count's arguments match its placeholders.
			args.add(req.getPageSize());
			// Offset is (pageNum - 1) × pageSize, floored at zero. Page 3 of size 10 skips 20
			// rows, and page 0 acts as page 1.
			args.add(Math.max(req.getPageNum() - 1, 0) * req.getPageSize());
			res.setData(jdbc.query(sql + " LIMIT ? OFFSET ?", new BeanPropertyRowMapper<>(type), args.toArray()));
			res.setSuccess(true);
		} catch (Refused e) {
			res.setMessage(e.getMessage());
		}
		return res;
	}

	/**
	 * 过滤条件：非空字符串属性为相等，非空数组或列表属性为 IN（列名取属性名去掉末尾的 s）
	 */
	private static String where(Object req, List<Object> args, String... skip) {
		// The always-true start lets every condition begin with AND.
		StringBuilder sql = new StringBuilder(" WHERE 1 = 1");
		BeanWrapper bean = new BeanWrapperImpl(req);
		// The class property holds a Class, not a string or collection, so it adds no condition.
		// Boolean, number and date properties are likewise ignored, so flags like
		// sumChildUsedAmount never become filters.
		for (PropertyDescriptor property : bean.getPropertyDescriptors()) {
			Object value = bean.getPropertyValue(property.getName());
			if (value instanceof Object[] array) {
				value = Arrays.asList(array);
			}
			// skip applies only to string properties, and empty strings add no condition.
			if (value instanceof String text && !text.isEmpty() && !Arrays.asList(skip).contains(property.getName())) {
				sql.append(" AND ").append(column(property.getName())).append(" = ?");
				args.add(value);
			} else if (value instanceof Collection<?> values && !values.isEmpty()) {
				// The column name drops a trailing s, so two acctNos values give acct_no IN (?,
				// ?).
				sql.append(" AND ").append(column(property.getName().replaceAll("s$", ""))).append(" IN (")
						.append(String.join(", ", Collections.nCopies(values.size(), "?"))).append(')');
				args.addAll(values);
			}
		}
		return sql.toString();
	}

	private static String column(String property) {
		// Puts an underscore before each capital and lowercases the result, so enterpriseCode
		// becomes enterprise_code.
		return property.replaceAll("([A-Z])", "_$1").toLowerCase();
	}
}
