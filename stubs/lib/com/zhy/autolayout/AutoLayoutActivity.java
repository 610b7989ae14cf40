// Stand-in for AutoLayoutActivity of the autolayout library (not served by any registry): the base
// activity the project's BaseActivity extends. It adds no screen scaling here; it is an AppCompatActivity.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
