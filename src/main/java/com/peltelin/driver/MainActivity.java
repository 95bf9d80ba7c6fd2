package com.peltelin.driver;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.didi.sdk.business.core.home.api.HomeBusinessService;
import com.didi.sdk.business.core.home.api.HomeBusinessServiceProvider;
import com.peltelin.driver.util.MemoryDetectManager;

/**
 * The launcher: the driver's home screen, which hosts the home page (made by the home module's
 * provider) in its container. The memory monitor runs while it lives.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG_HOME = "home";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null && getSupportFragmentManager().findFragmentByTag(TAG_HOME) == null) {
            HomeBusinessServiceProvider home = HomeBusinessService.getProvider();
            if (home != null) {
                Fragment page = home.getHHHomeFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_container, page, TAG_HOME)
                        .commit();
            }
        }
        MemoryDetectManager.startMemoryMonitor();
    }

    @Override
    protected void onDestroy() {
        MemoryDetectManager.onDestroy();
        super.onDestroy();
    }
}
