// Stand-in for com.vk:android-sdk-api's VKRequest (not served): holds an API method and its parameters;
// the subclass turns the method's JSON answer into its result with parse. Nothing is sent.
package com.vk.api.sdk.requests

import org.json.JSONObject

abstract class VKRequest<T>(val method: String) {
    val params = LinkedHashMap<String, String>()

    fun addParam(name: String, value: String) {
        params[name] = value
    }

    abstract fun parse(r: JSONObject): T
}
