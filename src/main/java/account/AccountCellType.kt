package account

/** What a profile row is, and so what a tap on it does. */
enum class AccountCellType { Email, PayPal, Gender, Birthday, Faq, PrivacyPolicy, LogOut, AccountDeletion }
