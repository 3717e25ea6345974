package com.dalbenex.eyecareplus.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the old screens. The test, training and game bases extend it.
 */
public class BaseActivity extends AppCompatActivity {
}
