package com.jalderix.account.service.account;

import com.jalderix.account.api.request.account.base.AccountDepositUpdateStatusReq;
import com.jalderix.account.api.request.account.base.AccountOpenDetailReq;
import com.jalderix.account.api.request.account.base.AccountOpenOrgReq;
import com.jalderix.account.api.request.account.base.AccountOpenTopOrgReq;
import com.jalderix.account.api.request.account.base.AccountUpdateStatusReq;
import com.jalderix.account.api.response.account.base.AccountOpenRes;
import com.jalderix.common.api.request.CommonRequest;
import com.jalderix.common.api.response.CommonResponse;
import org.junit.jupiter.api.Test;

import java.util.Map;
import java.util.function.Function;

import static com.jalderix.account.service.account.Fixtures.*;
import static org.junit.jupiter.api.Assertions.*;

class AccountBaseServiceImplTest {

    @Test
    void opensOilTopOrgAndDetailAccounts() {
        openChain(BASE::openTopAcct, BASE::openOrgAcct, BASE::openDetailAcct, "OIL", "TOP", "CHILD", "PERSON");
    }

    @Test
    void opensToubaolTopOrgAndDetailAccounts() {
        openChain(BASE::openToubaolTopAcct, BASE::openToubaolOrgAcct, BASE::openToubaolDetailAcct,
                "TOUBAOL", "TOUBAOLTOP", "TOUBAOLCHILD", "TOUBAOLPERSON");
    }

    private void openChain(Function<CommonRequest<AccountOpenTopOrgReq>, CommonResponse<AccountOpenRes>> top,
                           Function<CommonRequest<AccountOpenOrgReq>, CommonResponse<AccountOpenRes>> org,
                           Function<CommonRequest<AccountOpenDetailReq>, CommonResponse<AccountOpenRes>> detail,
                           String acctClass, String topType, String childType, String childAcctType) {
        String topOrg = unique("T"), childOrg = unique("C");
        String topNo = ok(top.apply(new CommonRequest<>(org(new AccountOpenTopOrgReq(), topOrg)))).getAcctNo();
        assertEquals(topNo, ok(top.apply(new CommonRequest<>(org(new AccountOpenTopOrgReq(), topOrg)))).getAcctNo());
        AccountOpenOrgReq orgReq = org(new AccountOpenOrgReq(), childOrg);
        orgReq.setParentEnterpriseCode(topOrg);
        orgReq.setParentEnterpriseName("上级");
        String orgNo = ok(org.apply(new CommonRequest<>(orgReq))).getAcctNo();
        AccountOpenDetailReq detailReq = org(new AccountOpenDetailReq(), childOrg);
        detailReq.setChildAcctType(childAcctType);
        detailReq.setPersonUserName("张三");
        String detailNo = ok(detail.apply(new CommonRequest<>(detailReq))).getAcctNo();

        Map<String, Object> row = account(topNo);
        assertEquals(acctClass, row.get("acct_class"));
        assertEquals(topType, row.get("acct_type"));
        assertEquals("-1", row.get("parent_acct_no"));
        assertEquals(1, row.get("acct_level"));
        assertEquals("-1/" + topNo, row.get("acct_tree"));
        row = account(orgNo);
        assertEquals(childType, row.get("acct_type"));
        assertEquals(topNo, row.get("parent_acct_no"));
        assertEquals(topOrg, row.get("parent_enterprise_code"));
        assertEquals(2, row.get("acct_level"));
        row = account(detailNo);
        assertEquals(childAcctType, row.get("child_acct_type"));
        assertEquals("张三", row.get("acct_name"));
        assertEquals(orgNo, row.get("parent_acct_no"));
        assertEquals(3, row.get("acct_level"));
        assertEquals("-1/" + topNo + "/" + orgNo + "/" + detailNo, row.get("acct_tree"));
    }

    @Test
    void updatesStatusAndDepositStatus() {
        String acctNo = ok(BASE.openTopAcct(new CommonRequest<>(org(new AccountOpenTopOrgReq(), unique("S"))))).getAcctNo();
        AccountUpdateStatusReq status = new AccountUpdateStatusReq();
        status.setAcctNo(acctNo);
        status.setAcctStatus("FROZEN");
        assertTrue(ok(BASE.updateStatus(new CommonRequest<>(status))));
        AccountDepositUpdateStatusReq deposit = new AccountDepositUpdateStatusReq();
        deposit.setAcctNo(acctNo);
        deposit.setDepositStatus("PAID");
        assertTrue(ok(BASE.updateDepositStatus(new CommonRequest<>(deposit))));
        assertEquals("FROZEN", account(acctNo).get("acct_status"));
        assertEquals("PAID", account(acctNo).get("deposit_status"));
        status.setAcctNo("missing");
        assertFalse(BASE.updateStatus(new CommonRequest<>(status)).isSuccess());
    }

    @Test
    void refusesMissingParentAndInvalidRequest() {
        AccountOpenOrgReq orphan = org(new AccountOpenOrgReq(), unique("O"));
        orphan.setParentEnterpriseCode(unique("NONE"));
        orphan.setParentEnterpriseName("无");
        CommonResponse<AccountOpenRes> res = BASE.openOrgAcct(new CommonRequest<>(orphan));
        assertFalse(res.isSuccess());
        assertTrue(res.getMessage().contains(orphan.getParentEnterpriseCode()));

        res = BASE.openTopAcct(new CommonRequest<>(org(new AccountOpenTopOrgReq(), " ")));
        assertFalse(res.isSuccess());
        assertTrue(res.getMessage().contains("机构编码不能为空"));
    }

    private static Map<String, Object> account(String acctNo) {
        return JDBC.queryForMap("SELECT * FROM account WHERE acct_no = ?", acctNo);
    }
}
