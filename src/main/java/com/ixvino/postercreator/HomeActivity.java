/*
 * Hosts three list fragments in one container, shown one at a time and switched by tab position.
 * The fragments are created once per onCreate and kept in an array whose order matches the tab
 * titles, so a given tab always swaps in the same instance. show() replaces whatever
 * home_container holds. The options menu starts the studio and billing screens, and back presses
 * go first to a shown GalleryFragment.
 */
package com.ixvino.postercreator;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ixvino.postercreator.billing.BillingActivity;
import com.ixvino.postercreator.gallery.GalleryFragment;
import com.ixvino.postercreator.studio.StudioActivity;

/**
 * The launcher: the designs, saved posters and gallery lists, one at a time, chosen by tab.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * The extra under which DesignAdapter hands PreviewActivity the design layout.
     */
    public static final String DESIGN_LAYOUT = "design_layout";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Index i here must match the i-th title added below, because onTabSelected looks
        // fragments up by tab position.
        final Fragment[] fragments = {new DesignFragment(), new PosterFragment(), new GalleryFragment()};
        TabLayout tabs = findViewById(R.id.tabs);
        for (String title : new String[]{"Designs", "Posters", "Gallery"}) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        // The listener is added after the tabs, so the automatic selection of the first added tab
        // fires no callback.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(fragments[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Without this call the container stays empty until a tab is picked, since no listener saw
        // the first tab being selected.
        show(fragments[0]);

        // Saving and sharing posters write to and read from external storage.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The request is not awaited; the lists are shown whether or not it is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    private void show(Fragment fragment) {
        // replace removes the current fragment, so each switch tears down the previous list's
        // views. commit() runs later on the main thread, which is why the tests settle the looper
        // before checking the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.home_container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_studio:
                startActivity(new Intent(this, StudioActivity.class));
                return true;
            case R.id.action_billing:
                startActivity(new Intent(this, BillingActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // With text in the gallery search, the first back only clears it.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.home_container);
        // A false result from allowBackPressed() means the gallery used this press, so the
        // activity neither pops nor finishes.
        if (shown instanceof GalleryFragment && !((GalleryFragment) shown).allowBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
