package com.jalderix.account.api.service.account;

import com.jalderix.account.api.request.account.trade.AccountAmountSyncReq;
import com.jalderix.account.api.request.account.trade.AccountTradeReq;
import com.jalderix.account.api.request.account.trade.AccountTransGeneralReq;
import com.jalderix.account.api.response.account.trade.AccountSysTradeRes;
import com.jalderix.account.api.response.account.trade.AccountTradeRes;
import com.jalderix.common.api.request.CommonRequest;
import com.jalderix.common.api.response.CommonResponse;

/**
 * trading and sysTrading take the same AccountTradeReq but return different types: AccountTradeRes
 * and AccountSysTradeRes. depositTrading and asyncDepositTrading also take AccountTradeReq and
 * both return AccountTradeRes. Per their comments, one updates the balance synchronously and the
 * other asynchronously.
 */
public interface AccountTradeService {
	
	
	/**
	 * 交易 交易返回响应信息
	 * @param req
	 * @return
	 */
	CommonResponse<AccountTradeRes> trading(CommonRequest<AccountTradeReq> req);
	
	
	/**
	 * 系统交易 交易返回接信息
	 * @param req
	 * @return
	 */
	CommonResponse<AccountSysTradeRes> sysTrading(CommonRequest<AccountTradeReq> req);
	
	
	
	/**
	 * 通用交易
	 * @param req
	 * @return
	 */
	CommonResponse<AccountTradeRes> transGeneral(CommonRequest<AccountTransGeneralReq> req);
	
	
	
	/**
	 * 同步可用余额
	 * @param req
	 * @return
	 */
	CommonResponse<Boolean> syncAmount(CommonRequest<AccountAmountSyncReq> req);
	
	
	/**
	 * 账户餘額更新（同步版）
	 * @param req
	 * @return
	 */
	CommonResponse<AccountTradeRes> depositTrading(CommonRequest<AccountTradeReq> req);
	
	/**
	 * 账户餘額更新（异步版）
	 * @param req
	 * @return
	 */
	CommonResponse<AccountTradeRes> asyncDepositTrading(CommonRequest<AccountTradeReq> req);
	
}
