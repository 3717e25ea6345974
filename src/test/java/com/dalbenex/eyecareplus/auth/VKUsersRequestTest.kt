/*
 * Checks the VK users request: its method and photo field, and that parsing keeps only the first
 * user of the response array, with the names and the photo_200 URL.
 */
package com.dalbenex.eyecareplus.auth

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VKUsersRequestTest {
    @Test
    fun asksForThePhotoAndKeepsTheFirstUser() {
        val request = VKUsersRequest()
        assertEquals("users.get", request.method)
        assertEquals(mapOf("fields" to "photo_200"), request.params)
        val answer = JSONObject("""{"response":[{"first_name":"Ann","last_name":"Lee","photo_200":"https://vk.example/a.jpg"},{"first_name":"Bob"}]}""")
        assertEquals(VKUser(null, "Ann", "Lee", "https://vk.example/a.jpg"), request.parse(answer))
    }
}
