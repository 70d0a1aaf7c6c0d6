/*
 * Walks through the billing screen. After connecting, the upgrade card finds no product loaded
 * yet. After the layout's first child is tapped and work settles, the remove-ads card ends in a
 * dialog reporting an unsuccessful payment.
 */
package com.ixvino.postercreator.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvino.postercreator.HomeActivity;
import com.ixvino.postercreator.Host;
import com.ixvino.postercreator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @Test
    public void noProductBeforeLoadingThenAnUnpaidPurchase() throws Exception {
        HomeActivity home = Host.launch();
        shadowOf(home).clickMenuItem(R.id.action_billing);
        BillingActivity billing = Host.next(home, BillingActivity.class);
        // The connection result arrives off the main thread and is reported as a toast.
        Host.settle();
        assertEquals("Success to Connect Billing", ShadowToast.getTextOfLatestToast());

        billing.findViewById(R.id.cardInAppUpgrade).performClick();
        // Before products are loaded, this purchase stops with a toast.
        assertEquals("NO PRODUCT", ShadowToast.getTextOfLatestToast());

        // The root of the activity's layout; its first child is tapped before buying.
        ViewGroup screen = (ViewGroup) ((ViewGroup) billing.findViewById(android.R.id.content)).getChildAt(0);
        screen.getChildAt(0).performClick();
        Host.settle();
        billing.findViewById(R.id.cardInAppRemoveAds).performClick();
        Host.settle();
        // The purchase outcome appears in the latest dialog and is read from its message view.
        AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your Payment was not successful", ((TextView) answer.findViewById(android.R.id.message)).getText().toString());
    }
}
