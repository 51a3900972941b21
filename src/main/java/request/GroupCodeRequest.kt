package request

import com.google.gson.annotations.SerializedName

/** The body of a group code submission: {"group_code": code}. */
data class GroupCodeRequest(@SerializedName("group_code") val code: String)
