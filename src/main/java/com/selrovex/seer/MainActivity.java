/*
 * Creates a screen that only inflates activity_main and holds no state of its own.
 */
package com.selrovex.seer;

import android.os.Bundle;

public class MainActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
