/*
 * Declares the deposit audit operations: filing an application, approving or rejecting it,
 * recording a deposit paid in by the enterprise or by the platform, reading one audit's detail,
 * and a notification call. Each method wraps its payload in a CommonRequest and returns a
 * CommonResponse. Four of the six take the same AccountDepositAuditCommonReq, applyAudit takes the
 * fuller AccountDepositAuditReq, and detial looks up a single record through a
 * BaseUniqueCodeRequest.
 */
package com.jalderix.account.api.service.account;

import com.jalderix.account.api.request.account.audit.AccountDepositAuditCommonReq;
import com.jalderix.account.api.request.account.audit.AccountDepositAuditReq;
import com.jalderix.account.api.response.account.audit.AccountDepositAuditDetail;
import com.jalderix.account.api.response.account.audit.AccountDepositAuditRes;
import com.jalderix.common.api.request.BaseUniqueCodeRequest;
import com.jalderix.common.api.request.CommonRequest;
import com.jalderix.common.api.response.CommonResponse;

/**
 * applyAudit, doAudit and both provide methods return AccountDepositAuditRes, detial returns
 * AccountDepositAuditDetail, and notifyAudit returns only a Boolean.
 */
public interface AccountDepositAuditService {
	
	/**
	 * 申请
	 * @param req
	 * @return
	 */
	public CommonResponse<AccountDepositAuditRes> applyAudit(CommonRequest<AccountDepositAuditReq> req);
	/**
	 * 审核通过／拒绝
	 * @param req
	 * @return
	 */
	public CommonResponse<AccountDepositAuditRes> doAudit(CommonRequest<AccountDepositAuditCommonReq> req);
	
	/**
	 * 企业存入保证金
	 * @param req
	 * @return
	 */
	public CommonResponse<AccountDepositAuditRes> enterpriseProvide(CommonRequest<AccountDepositAuditCommonReq> req);
	
	/**
	 * 平台存入保证金
	 * @param req
	 * @return
	 */
	public CommonResponse<AccountDepositAuditRes> platformProvide(CommonRequest<AccountDepositAuditCommonReq> req);
	
	/**
	 * 明细
	 * @param req
	 * @return
	 */
	public CommonResponse<AccountDepositAuditDetail> detial(CommonRequest<BaseUniqueCodeRequest> req);
	
	
	
	/**
	 * 授权额度
	 * @param req
	 * @return
	 */
	public CommonResponse<Boolean> notifyAudit(CommonRequest<AccountDepositAuditCommonReq> req);
}
