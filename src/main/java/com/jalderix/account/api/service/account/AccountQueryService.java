/*
 * Declares the account read operations: accounts as a page or as a full list, the detail of one
 * account, trade logs, trade records, deposit audits and the operation log of those audits. Every
 * paged method takes a CommonQueryPageRequest and returns a CommonQueryPageResponse, and the
 * others wrap their payload in CommonRequest and CommonResponse. pageAcct, listAcct and
 * queryDepositDetailByOrgNo share the AccountQueryReq filter type, so a field added there reaches
 * all three methods.
 */
package com.jalderix.account.api.service.account;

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
import com.jalderix.common.api.request.BaseUniqueCodeRequest;
import com.jalderix.common.api.request.CommonQueryPageRequest;
import com.jalderix.common.api.request.CommonRequest;
import com.jalderix.common.api.response.CommonQueryPageResponse;
import com.jalderix.common.api.response.CommonResponse;

import java.util.List;

/**
 * queryDetail and queryDetailByOrgNo take the same BaseUniqueCodeRequest and return the same
 * AccountDetailRes, so the request type alone does not say which kind of code it carries; the
 * caller picks the method that matches its code. queryDepositDetailByOrgNo also returns
 * AccountDetailRes but takes an AccountQueryReq rather than a unique-code request.
 */
public interface AccountQueryService {

	/**
	 * 账户分页
	 * @param req
	 * @return
	 */
	CommonQueryPageResponse<AccountRes> pageAcct(CommonQueryPageRequest<AccountQueryReq> req);
	
	
	/**
	 * 账户列表
	 * @param req
	 * @return
	 */
	CommonResponse<List<AccountRes>> listAcct(CommonRequest<AccountQueryReq> req);
	
	
	
	/**
	 * 查询账户详情
	 * @param req
	 * @return
	 */
	CommonResponse<AccountDetailRes> queryDetail(CommonRequest<BaseUniqueCodeRequest> req);
	
	
	/**
	 * 根据组织编号查询账户详情
	 * @param req
	 * @return
	 */
	CommonResponse<AccountDetailRes> queryDetailByOrgNo(CommonRequest<BaseUniqueCodeRequest> req);
	
	
	
	/**
	 * 交易日志分页
	 * @param req
	 * @return
	 */
	CommonQueryPageResponse<AccountTradeLogRes> pageTradeLog(CommonQueryPageRequest<AccountQueryTradeLogReq> req);
	
	
	
	/**
	 * 流水分页
	 * @param req
	 * @return
	 */
	CommonQueryPageResponse<AccountTradeRecordRes> pageTradeRecord(CommonQueryPageRequest<AccountQueryTradeRecordReq> req);
	
	/**
	 * 根据组织编号查询保证详情
	 * @param req
	 * @return
	 */
	CommonResponse<AccountDetailRes> queryDepositDetailByOrgNo(CommonRequest<AccountQueryReq> req);
	

	/**
	 * 保证金审核分页
	 * @param req
	 * @return
	 */
	CommonQueryPageResponse<AccountDepositAuditPageRes> pageAudit(CommonQueryPageRequest<AccountDepositAuditPageReq> req);
	

	/**
	 * 保证金审核访问操作日志
	 * @param req
	 * @return
	 */
	CommonQueryPageResponse<AccountDepositAuditPageLogRes> pageAuditLog(CommonQueryPageRequest<AccountDepositAuditPageLogReq> req);
}
