/*
 * Checks SaveActivity's share row against a package manager where one target app is installed and
 * another is not. A share to an installed app goes straight to that package with a content URI for
 * the poster. A missing app sends the user to its store page. "More" leaves the choice of app to
 * the system.
 */
package com.ixvino.postercreator.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import com.ixvino.postercreator.Host;
import com.ixvino.postercreator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    @Test
    public void sharesToAnInstalledAppOpensTheStoreForAMissingOneAndUpCloses() throws Exception {
        Host.startApp();
        // The poster must exist on disk; createNewFile returning true also proves no earlier file
        // was there.
        File poster = new File(Environment.getExternalStorageDirectory(), "Poster Creator/1.jpg");
        poster.getParentFile().mkdirs();
        assertTrue(poster.createNewFile());
        // Instagram is made to look installed by registering an activity with a MAIN/LAUNCHER
        // filter; WhatsApp is left unregistered on purpose.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.Main");
        packages.addActivityIfNotPresent(instagram);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(instagram, launcher);

        SaveActivity save = Robolectric.buildActivity(SaveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SaveActivity.class).putExtra("path", poster.getPath())).setup().get();

        save.findViewById(R.id.img_instagram).performClick();
        Intent share = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.instagram.android", share.getPackage());
        assertEquals("image/jpeg", share.getType());
        // The file provider maps external storage to "external" and encodes the space, e.g. Poster
        // Creator/1.jpg becomes Poster%20Creator/1.jpg.
        assertEquals(Uri.parse("content://com.ixvino.postercreator.provider/external/Poster%20Creator/1.jpg"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));

        save.findViewById(R.id.img_whatsapp).performClick();
        // WhatsApp is absent, so the tap opens its store page, keyed by package name, instead of
        // sharing.
        Intent store = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.whatsapp"), store.getData());

        save.findViewById(R.id.img_more).performClick();
        Intent more = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, more.getAction());
        // A null package means the system offers its own app chooser.
        assertEquals(null, more.getPackage());

        // The toolbar's up item closes the screen rather than starting one.
        shadowOf(save).clickMenuItem(android.R.id.home);
        assertTrue(save.isFinishing());
    }
}
