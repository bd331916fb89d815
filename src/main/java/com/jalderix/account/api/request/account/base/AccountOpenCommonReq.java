package com.jalderix.account.api.request.account.base;

import lombok.Data;

import java.io.Serializable;

/**
 * 开户请求公共部分
 */
@Data
public class AccountOpenCommonReq implements Serializable {
}
