/*
 * Integration tests for AccountBaseServiceImpl against the shared Fixtures database: they cover
 * opening the three-level chains for both account classes, status updates and refusal messages.
 * openChain opens top, org and detail in that order, because each level is opened under the org of
 * the level above. It then reads one concatenated row per account to check class, type, parent,
 * level, tree path and parent enterprise code. Org codes come from unique, so repeated runs do not
 * collide.
 */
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

import java.util.function.Function;

import static com.jalderix.account.example.AccountExample.org;
import static com.jalderix.account.service.account.Fixtures.*;
import static org.junit.jupiter.api.Assertions.*;

class AccountBaseServiceImplTest {

    /**
     * Names the shape shared by the opening methods, so they can be passed as method references.
     */
    interface Open<T> extends Function<CommonRequest<T>, CommonResponse<AccountOpenRes>> {
    }

    @Test
    void opensOilTopOrgAndDetailAccounts() {
        openChain(BASE::openTopAcct, BASE::openOrgAcct, BASE::openDetailAcct, "OIL TOP", "OIL CHILD", "OIL PERSON");
    }

    @Test
    void opensToubaolTopOrgAndDetailAccounts() {
        openChain(BASE::openToubaolTopAcct, BASE::openToubaolOrgAcct, BASE::openToubaolDetailAcct,
                "TOUBAOL TOUBAOLTOP", "TOUBAOL TOUBAOLCHILD", "TOUBAOL TOUBAOLPERSON");
    }

    private void openChain(Open<AccountOpenTopOrgReq> top, Open<AccountOpenOrgReq> org, Open<AccountOpenDetailReq> detail,
                           String topType, String orgType, String detailType) {
        String topOrg = unique("T"), childOrg = unique("C");
        String topNo = ok(top.apply(new CommonRequest<>(org(new AccountOpenTopOrgReq(), topOrg)))).getAcctNo();
        // Opening the top account again for the same org must return the same account number
        // instead of creating a second one.
        assertEquals(topNo, ok(top.apply(new CommonRequest<>(org(new AccountOpenTopOrgReq(), topOrg)))).getAcctNo());
        String orgNo = ok(org.apply(new CommonRequest<>(org(childOrg, topOrg)))).getAcctNo();
        AccountOpenDetailReq detailReq = org(new AccountOpenDetailReq(), childOrg);
        // The child type is the second word of detailType, so "OIL PERSON" becomes "PERSON".
        detailReq.setChildAcctType(detailType.split(" ")[1]);
        String detailNo = ok(detail.apply(new CommonRequest<>(detailReq))).getAcctNo();

        // CONCAT_WS skips NULLs, so unset statuses add nothing, while the empty parent code still
        // adds a separator, which gives the trailing space; a top account has parent -1, level 1
        // and tree "-1/topNo".
        assertEquals(topType + " -1 1 -1/" + topNo + " ", row(topNo));
        assertEquals(orgType + " " + topNo + " 2 -1/" + topNo + "/" + orgNo + " " + topOrg, row(orgNo));
        // Each level appends one segment to the tree: -1/top/org/detail at level 3.
        assertEquals(detailType + " " + orgNo + " 3 -1/" + topNo + "/" + orgNo + "/" + detailNo + " " + childOrg, row(detailNo));
    }

    private static String row(String acctNo) {
        // COALESCE reads acct_type for top and org accounts and child_acct_type for detail
        // accounts.
        return JDBC.queryForObject("SELECT CONCAT_WS(' ', acct_class, COALESCE(acct_type, child_acct_type), parent_acct_no, acct_level, acct_tree, "
                + "COALESCE(parent_enterprise_code, ''), acct_status, deposit_status) FROM account WHERE acct_no = ?", String.class, acctNo);
    }

    @Test
    void updatesStatusAndDepositStatus() {
        String acctNo = openTop(unique("S"));
        AccountUpdateStatusReq status = new AccountUpdateStatusReq();
        status.setAcctNo(acctNo);
        status.setAcctStatus("FROZEN");
        assertTrue(ok(BASE.updateStatus(new CommonRequest<>(status))));
        AccountDepositUpdateStatusReq deposit = new AccountDepositUpdateStatusReq();
        deposit.setAcctNo(acctNo);
        deposit.setDepositStatus("PAID");
        assertTrue(ok(BASE.updateDepositStatus(new CommonRequest<>(deposit))));
        // Both updates land on the same row, which now ends with the account status followed by
        // the deposit status.
        assertTrue(row(acctNo).endsWith(" FROZEN PAID"));
        status.setAcctNo("missing");
        // An unknown account number gives success=false rather than an exception.
        assertFalse(BASE.updateStatus(new CommonRequest<>(status)).isSuccess());
    }

    @Test
    void refusesMissingParentAndInvalidRequest() {
        String parentOrg = unique("NONE");
        // The parent org has no account, and the refusal message names its code.
        CommonResponse<AccountOpenRes> res = BASE.openOrgAcct(new CommonRequest<>(org(unique("O"), parentOrg)));
        assertTrue(res.getMessage().contains(parentOrg));
        // A blank org code fails validation, and the violation message reaches the response.
        res = BASE.openTopAcct(new CommonRequest<>(org(new AccountOpenTopOrgReq(), " ")));
        assertTrue(res.getMessage().contains("机构编码不能为空"));
    }
}
