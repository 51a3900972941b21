package com.quavivan.extension

import com.quavivan.R

/** Points a redemption takes (DataManager.redeemPoints refuses fewer). */
private const val REDEEMABLE_POINTS = 10000

fun Int.isRedeemable(): Boolean = this >= REDEEMABLE_POINTS

/** Progress towards a redemption, 0 to 100. */
fun Int.toPercentComplete(): Int = (coerceIn(0, REDEEMABLE_POINTS) * 100) / REDEEMABLE_POINTS

/** The Points tab's status line for this balance. */
fun Int.toStatusTextRes(): Int = when {
    this <= 0 -> R.string.points_status_none
    this <= REDEEMABLE_POINTS / 2 -> R.string.points_status_started
    !isRedeemable() -> R.string.points_status_halfway
    else -> R.string.points_status_redeemable
}
