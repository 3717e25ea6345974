package com.dalbenex.eyecareplus.auth.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.auth.model.AuthType

/**
 * Hosts the sign-in graph. The extras choose where it starts: `key_start_at_wall` opens the wall,
 * `key_start_with_trial` the try-before screen, otherwise the auth screen with `authType` (LOGIN when
 * absent). `entryPath` tells where the user came from; the wall and progress screens may change it.
 */
class AuthActivity : AppCompatActivity() {
    /** Where the user entered sign-in from; the wall's sign-in link sets "E". */
    @JvmField
    var entryPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        entryPath = intent.getStringExtra("entryPath")
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_auth) as NavHostFragment).navController
        val authType = intent.getSerializableExtra("authType") as AuthType? ?: AuthType.LOGIN
        navController.setGraph(R.navigation.auth_navigation, bundleOf("authType" to authType))
        if (savedInstanceState != null) return
        when {
            intent.getBooleanExtra("key_start_at_wall", false) ->
                navController.navigate(R.id.action_global_to_wall, bundleOf("source" to "onboarding_wall"))
            intent.getBooleanExtra("key_start_with_trial", false) ->
                navController.navigate(R.id.action_authFragment_to_tryBeforeFragment)
        }
    }
}
