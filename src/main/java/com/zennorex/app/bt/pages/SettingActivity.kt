package com.zennorex.app.bt.pages

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.SettingBinding

/**
 * The settings screen, opened from the main screen's drawer.
 */
class SettingActivity : AppCompatActivity() {
    private lateinit var binding: SettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
