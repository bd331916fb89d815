/*
 * Immutable pair of an account and its ordered transfer check results; @Value makes both fields
 * final and set by the constructor, while @NonFinal still allows subclasses.
 */
package com.jalderix.account.api.response.account.trade;

import com.jalderix.account.api.entity.account.Account;
import lombok.Value;
import lombok.experimental.NonFinal;

import java.io.Serializable;
import java.util.LinkedList;

@Value
@NonFinal
public class AccountCheckResult implements Serializable {
    Account account;
    LinkedList<AccountTransferCheckResult> transferList;
}
