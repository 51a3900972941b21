/*
 * Pairs a steer id with its answer as a JSON string, and is Parcelable so Android can pass it
 * between components.
 */
package com.quavivan.data.model

import android.os.Parcel
import android.os.Parcelable

data class SteerResponse(
    var steerId: Int,
    var answerJson: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The int is written before the string, and createFromParcel must read them back in this
        // same order.
        dest.writeInt(steerId)
        dest.writeString(answerJson)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SteerResponse> {
        override fun createFromParcel(parcel: Parcel): SteerResponse {
            // readString may return null, which fits the nullable answerJson.
            return SteerResponse(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SteerResponse?> {
            return arrayOfNulls(size)
        }
    }
}
