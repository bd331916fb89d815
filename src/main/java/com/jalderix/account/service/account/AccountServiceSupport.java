/*
 * Shared base for the account services: it builds a JdbcTemplate and a TransactionTemplate over
 * one DataSource, validates request data with Bean Validation, and turns Refused exceptions into a
 * failed CommonResponse. call runs checked first and then the job inside one transaction. A
 * Refused thrown by checked, or by the job through one or updated, rolls the transaction back and
 * becomes success=false with its message. Other exceptions are not caught here and reach the
 * caller.
 */
package com.jalderix.account.service.account;

import com.jalderix.common.api.request.CommonRequest;
import com.jalderix.common.api.response.CommonResponse;
import org.hibernate.validator.messageinterpolation.ParameterMessageInterpolator;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.sql.DataSource;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.groups.Default;

/**
 * 服务公共部分：JDBC、事务、请求校验与拒绝应答
 */
abstract class AccountServiceSupport {

	/**
	 * Built once and shared by all services; ParameterMessageInterpolator fills message parameters
	 * without needing an expression language implementation on the classpath.
	 */
	private static final Validator VALIDATOR = Validation.byDefaultProvider().configure()
			.messageInterpolator(new ParameterMessageInterpolator()).buildValidatorFactory().getValidator();

	protected final JdbcTemplate jdbc;

	protected final TransactionTemplate transaction;

	AccountServiceSupport(DataSource dataSource) {
		this.jdbc = new JdbcTemplate(dataSource);
		// The transaction manager wraps the same DataSource as jdbc, so every jdbc call made
		// inside a job joins the transaction opened by call.
		this.transaction = new TransactionTemplate(new DataSourceTransactionManager(dataSource));
	}

	/**
	 * 校验请求后在一个事务中处理；被拒绝时回滚并返回 success=false 及原因
	 */
	protected <R, T> CommonResponse<T> call(CommonRequest<R> request, Function<R, T> job, Class<?>... groups) {
		try {
			R data = checked(request, groups);
			// If the job throws, TransactionTemplate rolls back and rethrows, so any log or
			// account rows written before a refusal disappear.
			return new CommonResponse<>(true, null, transaction.execute(status -> job.apply(data)));
		} catch (Refused e) {
			// Only Refused is turned into a response; any other runtime exception still propagates
			// after the rollback.
			return new CommonResponse<>(false, e.getMessage(), null);
		}
	}

	/**
	 * 按 Default 及给定分组校验请求数据，不通过时拒绝
	 */
	protected static <R> R checked(CommonRequest<R> request, Class<?>... groups) {
		if (request == null || request.getData() == null) {
			throw new Refused("请求数据不能为空");
		}
		// Default is appended after the caller's groups, so with groups {Trading} the validation
		// runs {Trading, Default}, and with no groups it runs {Default} alone.
		Class<?>[] all = Arrays.copyOf(groups, groups.length + 1);
		all[groups.length] = Default.class;
		// Each violation becomes "path: message", and sorting makes the joined text the same on
		// every run regardless of the validator's iteration order.
		String message = VALIDATOR.validate(request.getData(), all).stream()
				.map(v -> v.getPropertyPath() + ": " + v.getMessage()).sorted().collect(Collectors.joining("; "));
		if (!message.isEmpty()) {
			throw new Refused(message);
		}
		return request.getData();
	}

	/**
	 * 查询一行，没有时以 message 拒绝
	 */
	protected <T> T one(Class<T> type, String message, String sql, Object... args) {
		// BeanPropertyRowMapper maps columns to the matching bean properties; when several rows
		// match, only the first is returned.
		List<T> rows = jdbc.query(sql, new BeanPropertyRowMapper<>(type), args);
		if (rows.isEmpty()) {
			throw new Refused(message);
		}
		return rows.get(0);
	}

	/**
	 * 更新了行时返回 true，否则账户不存在
	 */
	protected static Boolean updated(int rows, String acctNo) {
		// Zero affected rows is read as a missing account, and the Refused rolls back the
		// surrounding call.
		if (rows == 0) {
			throw new Refused("账户不存在: " + acctNo);
		}
		return true;
	}

	/**
	 * 生成唯一编号
	 */
	protected static String newNo() {
		// Yields 32 hexadecimal characters.
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * 请求被拒绝
	 */
	static class Refused extends RuntimeException {
		Refused(String message) {
			super(message);
		}
	}
}
