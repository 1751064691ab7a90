package billing

/** What the user can spend on a locked chapter: coins, bonus coins, vouchers, and the unlock status. */
data class PaymentRule(val coins: Int, val bonusCoins: Int, val vouchers: Int, val status: Int)
