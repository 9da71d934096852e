/*
 * Gives every subclass activity the locale from LocaleHelper, applied right after the base context
 * is attached and before onCreate runs.
 */
package com.zennorex.app.bt.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import locale.LocaleHelper;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        LocaleHelper.applyLocale(this);
    }
}
