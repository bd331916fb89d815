/*
 * Immutable event number shared by trade results; @NonFinal lets subclasses pass it through
 * super(eventNo).
 */
package com.jalderix.account.api.response.account.trade;

import lombok.Value;
import lombok.experimental.NonFinal;

import java.io.Serializable;

@Value
@NonFinal
public class AccountTradeCommonRes implements Serializable {
    String eventNo;
}
