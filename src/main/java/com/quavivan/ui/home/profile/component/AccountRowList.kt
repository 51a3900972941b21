/*
 * Builds the account screen's row list from a Consumer. Four Profile rows carry an icon, a label
 * and body text taken from the consumer, and four HelpAndSupport rows carry only a label. A
 * missing value becomes an empty string, so no row is dropped. The builder is composable because
 * the gender text is read through stringResource.
 */
package com.quavivan.ui.home.profile.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.quavivan.R
import com.quavivan.data.model.Consumer
import com.quavivan.extension.formatDate
import com.quavivan.extension.getGenderLabelRes
import com.quavivan.ui.home.profile.model.AccountSection

import account.AccountCellType
import account.AccountRowItem

/**
 * The order of the returned list is set by the add calls: email, PayPal, gender, birthday, FAQ,
 * privacy policy, log out, account deletion.
 */
@Composable
fun buildRowList(consumer: Consumer): List<AccountRowItem> {
    val email = consumer.email
    val emailRow = AccountRowItem(
        drawableRes = R.drawable.ic_profile_email,
        labelRes = R.string.profile_email_cell,
        bodyText = email ?: "",
        section = AccountSection.Profile,
        cellType = AccountCellType.Email
    )
    // A null PayPal value gives an empty body, and the PayPal branch of AccountProfileCell does
    // not use this text anyway.
    val paypalRow = AccountRowItem(
        drawableRes = R.drawable.ic_profile_paypal,
        labelRes = R.string.profile_paypal_cell,
        bodyText = consumer.demographics.paypal ?: "",
        section = AccountSection.Profile,
        cellType = AccountCellType.PayPal
    )
    val genderRow = AccountRowItem(
        drawableRes = R.drawable.ic_profile_gender,
        labelRes = R.string.profile_gender_cell,
        bodyText = getGenderBodyText(consumer.demographics.gender),
        section = AccountSection.Profile,
        cellType = AccountCellType.Gender
    )
    val birthdayRow = AccountRowItem(
        drawableRes = R.drawable.ic_profile_birthday,
        labelRes = R.string.profile_birthday_cell,
        bodyText = formatBirthday(consumer.birthday),
        section = AccountSection.Profile,
        cellType = AccountCellType.Birthday
    )
    // These rows set no drawable or body text, so those fields take AccountRowItem's default
    // values.
    val faqRow = AccountRowItem(
        labelRes = R.string.help_and_support_faq_cell,
        section = AccountSection.HelpAndSupport,
        cellType = AccountCellType.Faq
    )
    val privacyRow = AccountRowItem(
        labelRes = R.string.help_and_support_privacy_policy_cell,
        section = AccountSection.HelpAndSupport,
        cellType = AccountCellType.PrivacyPolicy
    )
    val logOutRow = AccountRowItem(
        labelRes = R.string.log_out,
        section = AccountSection.HelpAndSupport,
        cellType = AccountCellType.LogOut
    )
    val deletionRow = AccountRowItem(
        labelRes = R.string.help_and_support_account_deletion_cell,
        section = AccountSection.HelpAndSupport,
        cellType = AccountCellType.AccountDeletion
    )
    val list = mutableListOf<AccountRowItem>()
    list.add(emailRow)
    list.add(paypalRow)
    list.add(genderRow)
    list.add(birthdayRow)
    list.add(faqRow)
    list.add(privacyRow)
    list.add(logOutRow)
    list.add(deletionRow)
    return list
}

/**
 * A null birthday gives an empty string. Otherwise the result is whatever formatDate returns for
 * the raw text.
 */
private fun formatBirthday(birthday: String?): String {
    return birthday?.let { it.formatDate() } ?: ""
}

// Localized gender label, or an empty text when the gender is missing or unknown.
@Composable
private fun getGenderBodyText(gender: String?): String {
    // A null gender and a null id from getGenderLabelRes both end in an empty string.
    // stringResource is called only when an id is found.
    return gender?.getGenderLabelRes()?.let { labelRes ->
        stringResource(labelRes)
    } ?: ""
}
