package com.dalbenex.eyecareplus.auth.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.auth.model.AuthType

/**
 * Hosts the sign-in graph. Its start screen takes the authType extra (LOGIN when absent).
 */
class AuthActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_auth) as NavHostFragment
        val authType = intent.getSerializableExtra("authType") as AuthType? ?: AuthType.LOGIN
        navHost.navController.setGraph(R.navigation.auth_navigation, bundleOf("authType" to authType))
    }
}
