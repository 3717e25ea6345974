package com.dalbenex.eyecareplus.update

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dalbenex.eyecareplus.R
import unnamed.StoreUtils

/**
 * The forced-update screen: its one button opens the app's store page.
 */
class UpdateActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)
        findViewById<View>(R.id.btn_update).setOnClickListener { StoreUtils.openStore(this) }
    }
}
