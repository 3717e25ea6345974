/*
 * Sign-in methods, each paired with a lowercase string name.
 */
package com.dalbenex.eyecareplus.auth.model

enum class AuthMethod(val method: String) {
    GOOGLE("google"), FACEBOOK("facebook"), VK("vk"), LINE("line"), EMAIL_PASSWORD("email_password")
}
