package com.jalderix.account.api.service.account;

import com.jalderix.account.api.request.account.base.AccountDepositUpdateStatusReq;
import com.jalderix.account.api.request.account.base.AccountOpenDetailReq;
import com.jalderix.account.api.request.account.base.AccountOpenOrgReq;
import com.jalderix.account.api.request.account.base.AccountOpenTopOrgReq;
import com.jalderix.account.api.request.account.base.AccountUpdateStatusReq;
import com.jalderix.account.api.response.account.base.AccountOpenRes;
import com.jalderix.common.api.request.CommonRequest;
import com.jalderix.common.api.response.CommonResponse;

/**
 * 开户服务
 */
public interface AccountBaseService {
	
	/**
	 * 开立顶级组织账户
	 * @param request
	 * @return
	 */
	CommonResponse<AccountOpenRes> openTopAcct(CommonRequest<AccountOpenTopOrgReq> request);
	
	
	/**
	 * 开立组织账户
	 * @param request
	 * @return
	 */
	CommonResponse<AccountOpenRes> openOrgAcct(CommonRequest<AccountOpenOrgReq> request);
	
	
	/**
	 * 开立明细账户
	 * @param request
	 * @return
	 */
	CommonResponse<AccountOpenRes> openDetailAcct(CommonRequest<AccountOpenDetailReq> request);

	/**
	 * 变更账户状态
	 * @param request
	 * @return
	 */
	CommonResponse<Boolean> updateStatus(CommonRequest<AccountUpdateStatusReq> request);
	
	
	/**
	 * 保证金更改状态
	 * @param request
	 * @return
	 */
	CommonResponse<Boolean> updateDepositStatus(CommonRequest<AccountDepositUpdateStatusReq> request);
	
	
	/**
	 * 开立顶级组织账户(投保师)
	 * @param request
	 * @return
	 */
	CommonResponse<AccountOpenRes> openToubaolTopAcct(CommonRequest<AccountOpenTopOrgReq> request);
	
	
	/**
	 * 开立组织账户(投保师)
	 * @param request
	 * @return
	 */
	CommonResponse<AccountOpenRes> openToubaolOrgAcct(CommonRequest<AccountOpenOrgReq> request);
	
	
	/**
	 * 开立明细账户(投保师）
	 * @param request
	 * @return
	 */
	CommonResponse<AccountOpenRes> openToubaolDetailAcct(CommonRequest<AccountOpenDetailReq> request);
}
