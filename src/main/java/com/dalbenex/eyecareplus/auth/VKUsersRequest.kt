/*
 * Builds a VK users.get request that asks for the photo_200 field and turns the reply into one
 * VKUser. Gson reads that user from the first element of the response array.
 */
package com.dalbenex.eyecareplus.auth

import com.google.gson.Gson
import com.vk.api.sdk.requests.VKRequest
import org.json.JSONObject

class VKUsersRequest : VKRequest<VKUser>(KEY_METHOD) {
    init {
        addParam(KEY_PARAM, KEY_PARAM_VALUE)
    }

    override fun parse(r: JSONObject): VKUser {
        val jsonArray = r.getJSONArray(KEY_JSON_NAME)
        // If the response array is empty, the index 0 lookup throws.
        return Gson().fromJson(jsonArray.toString(), Array<VKUser>::class.java).toList()[0]
    }

    private companion object {
        @Deprecated("Will be hidden after VKJsonHelper migration")
        const val KEY_METHOD = "users.get"

        @Deprecated("Will be hidden after VKJsonHelper migration")
        const val KEY_PARAM = "fields"

        @Deprecated("Will be hidden after VKJsonHelper migration")
        const val KEY_PARAM_VALUE = "photo_200"

        @Deprecated("Will be hidden after VKJsonHelper migration")
        const val KEY_JSON_NAME = "response"
    }
}
