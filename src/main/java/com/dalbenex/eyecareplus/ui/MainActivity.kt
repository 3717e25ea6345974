package com.dalbenex.eyecareplus.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalbenex.eyecareplus.R

/**
 * The main screen: hosts mobile_navigation with the bottom tabs.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_navigation)
    }
}
