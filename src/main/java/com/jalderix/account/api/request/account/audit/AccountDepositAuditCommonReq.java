package com.jalderix.account.api.request.account.audit;

import com.jalderix.account.api.constant.AccountConstant;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import org.hibernate.validator.constraints.Length;

/**
 * 圈存审核操作-req
 */
@Data
public class AccountDepositAuditCommonReq implements Serializable {
    /**
     * 订单号
     */
    @NotBlank
    private String orderNo;
    /**
     * 是否审核通过
     */
    private Boolean auditPass;
    /**
     * 备注
     */
    @Length(max = AccountConstant.MAX_REMARK_LENGTH)
    private String remark;
}
