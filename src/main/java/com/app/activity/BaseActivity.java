package com.app.activity;

import android.os.Bundle;

/**
 * Base of the tool screens: the subclass sets its layout in initialize and calls super.
 */
public class BaseActivity extends CoreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after CoreActivity's onCreate, so the subclass sets its layout here.
        initialize(savedInstanceState);
    }

    protected void initialize(Bundle savedInstanceState) {
    }
}
