/*
 * Trade record types describe how an amount moves between an account's buckets, and getFlag
 * renders a signed amount for one bucket. The string overload maps each type to the bucket it
 * credits and the bucket it debits. It then calls the four-argument overload, which compares the
 * displayed bucket with those two and prefixes + or - to the amount without trailing zeros. An
 * unknown type name, an unrelated bucket or any exception yields null.
 */
package com.jalderix.account.api.enums.account;

import java.math.BigDecimal;

/**
 * 账户交易流水
 */
public enum AccountTradeRecordType {
    /**
     * 划拨总账户,增加余额
     */
    ADD,
    /**
     * 总账户,余额减少
     */
    DECR,
    /**
     * 转入：收到类目帐号（由总帐户划拨或转入）
     */
    TRANSFER_BACK,
    /**
     * 转出：一般用于划拨
     */
    TRANSFER_OUT,
    /**
     * 冻结金额
     */
    FROZEN,
    /**
     * 冻结金额解冻
     */
    UNFROZEN,
    /**
     * 取消冻结，消费对应
     */
    CONSUME_UNFROZEN,
    /**
     * 消费：将已用额度转出
     */
    CONSUME,
    /**
     * 退款：已用额度转回类目帐号
     */
    REFUND,

    ;
    /**
     * Sign prefixes used by getFlag: a credited bucket gets ADD_FLAG and a debited bucket gets
     * DECR_FLAG.
     */
    public static final String ADD_FLAG="+";
    
    public static final String DECR_FLAG="-";

    /**
     * 获取交易记录符号（+ ,-）
     * @param amount
     * @param amountType
     * @param type
     * @return 带符号的金额，无法识别时返回null
     */
    public static String getFlag(BigDecimal amount, AccountAmountType amountType,String type) {
        try {
            // valueOf throws on an unknown or null name, and the catch below turns that into null.
            // Example: type FROZEN with amountType BALANCE and amount 100.50 gives "-100.5", while
            // FROZEN_AMOUNT gives "+100.5".
            switch (AccountTradeRecordType.valueOf(type)) {
                case ADD: {
                    return getFlag(AccountAmountType.BALANCE, null, amountType, amount);
                }
                case DECR: {
                    return getFlag(null, AccountAmountType.BALANCE, amountType, amount);
                }
                case FROZEN: {
                    return getFlag(AccountAmountType.FROZEN_AMOUNT, AccountAmountType.BALANCE, amountType, amount);
                }
                case UNFROZEN: {
                    return getFlag(AccountAmountType.BALANCE, AccountAmountType.FROZEN_AMOUNT, amountType, amount);
                }
                case CONSUME: {
                    return getFlag(AccountAmountType.USED_AMOUNT, AccountAmountType.BALANCE, amountType, amount);
                }
                case REFUND: {
                    return getFlag(AccountAmountType.BALANCE, AccountAmountType.USED_AMOUNT, amountType, amount);
                }
                case TRANSFER_OUT: {
                    return getFlag(AccountAmountType.TRANSFER_AMOUNT, AccountAmountType.BALANCE, amountType, amount);
                }
                case TRANSFER_BACK: {
                    return getFlag(AccountAmountType.BALANCE, AccountAmountType.TRANSFER_AMOUNT, amountType, amount);
                }
                case CONSUME_UNFROZEN: {
                    return getFlag(AccountAmountType.USED_AMOUNT, AccountAmountType.FROZEN_AMOUNT, amountType, amount);
                }
            }
        } catch (Exception e){
            // This also catches the NullPointerException from a null amount, since the helper
            // calls stripTrailingZeros on it.
            return null;
        }
        // Each of the nine constants has a case, so this line is reached only by a constant added
        // without one.
        return null;
    }

    // curType与addType相同返回+号，与decrType相同返回-号
    public static String getFlag(AccountAmountType addType, AccountAmountType decrType, AccountAmountType curType,
                                 BigDecimal amount) {
        // Reference comparison is exact for enum constants; since addType is checked first, it
        // wins if both match. stripTrailingZeros with toPlainString turns 100.00 into "100" and
        // avoids exponent form such as 1E+2.
        if (addType == curType) {
            return ADD_FLAG.concat(amount.stripTrailingZeros().toPlainString());
        }
        if (decrType == curType) {
            return DECR_FLAG.concat(amount.stripTrailingZeros().toPlainString());
        }
        return null;//类型都不匹配时返回null
    }
}
