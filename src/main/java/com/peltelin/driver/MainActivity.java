/*
 * onCreate puts the home fragment into R.id.main_container under TAG_HOME, then registers the
 * login and logout listeners, which onDestroy removes again. The fragment replace, the login
 * prompt and the permission request run only on a fresh start with no saved state, so a rotation
 * or a restore repeats none of them. The memory monitor starts in onCreate and is stopped in
 * onDestroy, so it is tied to the activity's life.
 */
package com.peltelin.driver;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.didi.sdk.business.core.home.api.HomeBusinessService;
import com.didi.sdk.business.core.home.api.HomeBusinessServiceProvider;
import com.didi.unifylogin.api.OneLoginFacade;
import com.didi.unifylogin.listener.LoginListeners;
import com.peltelin.driver.util.MemoryDetectManager;

/**
 * The launcher: the driver's home screen, which hosts the home page (made by the home module's
 * provider) in its container; the memory monitor runs while it lives. A signed-out driver gets the
 * login page on top of it, at start and whenever the driver is signed out; the start asks for the
 * location permission going online needs.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG_HOME = "home";

    private static final int REQUEST_LOCATION = 1;

    /**
     * After a logout, this opens the login page over this activity. The lambda captures the
     * activity, and onDestroy unregisters it.
     */
    private final LoginListeners.LoginOutListener loginOutListener = () -> OneLoginFacade.getActionApi().startLogin(this);

    /** After a login the home page asks for its data again, now with the driver's token. */
    private final LoginListeners.LoginListener loginListener = new LoginListeners.LoginListener() {
        @Override
        public void onSuccess(Activity activity, String token) {
            // The provider is looked up at login time rather than cached. If it is null, the login
            // changes nothing here.
            HomeBusinessServiceProvider home = HomeBusinessService.getProvider();
            if (home != null) {
                home.requestHomeData();
            }
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The tag check keeps a second home fragment from being stacked when one is already
        // attached. With saved state, the fragment manager restores the old fragment itself.
        if (savedInstanceState == null && getSupportFragmentManager().findFragmentByTag(TAG_HOME) == null) {
            HomeBusinessServiceProvider home = HomeBusinessService.getProvider();
            // Without a provider the container stays empty.
            if (home != null) {
                Fragment page = home.getHHHomeFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_container, page, TAG_HOME)
                        .commit();
            }
        }
        OneLoginFacade.getFunctionApi().registerLoginListener(loginListener);
        OneLoginFacade.getFunctionApi().registerLoginOutListener(loginOutListener);
        if (savedInstanceState == null && !OneLoginFacade.getInstance().isLoggedIn()) {
            OneLoginFacade.getActionApi().startLogin(this);
        }
        if (savedInstanceState == null && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // When fine location is not granted, fine and coarse are requested together. The
            // answer comes back with the request code REQUEST_LOCATION.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
        MemoryDetectManager.startMemoryMonitor();
    }

    @Override
    protected void onDestroy() {
        OneLoginFacade.getFunctionApi().unregisterLoginListener(loginListener);
        OneLoginFacade.getFunctionApi().unregisterLoginOutListener(loginOutListener);
        MemoryDetectManager.onDestroy();
        super.onDestroy();
    }
}
