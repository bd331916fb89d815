/*
 * Immutable pairing of the outgoing and incoming accounts checked for one transfer.
 */
package com.jalderix.account.api.response.account.trade;

import com.jalderix.account.api.entity.account.Account;
import lombok.Value;
import lombok.experimental.NonFinal;

import java.io.Serializable;

@Value
@NonFinal
public class AccountTransferCheckResult implements Serializable {
    Account out;
    Account in;
}
