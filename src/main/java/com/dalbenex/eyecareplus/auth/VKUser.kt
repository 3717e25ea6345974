/*
 * Gson maps the VK profile fields to this class through the snake_case keys. @Keep stops shrinking
 * tools from renaming or removing it.
 */
package com.dalbenex.eyecareplus.auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VKUser(
    @field:SerializedName("email") var email: String?,
    @field:SerializedName("first_name") var firstName: String?,
    @field:SerializedName("last_name") var lastName: String?,
    @field:SerializedName("photo_200") var photoUrl: String?
)
