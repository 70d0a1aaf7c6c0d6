/*
 * Exercises the deferred actions of AdsProperFunctionality, with codeAction overridden to record
 * ids instead of running them. With no interstitial loaded, an action runs at once. An action
 * marked to continue after an ad runs on the next resume, which also starts loading another ad.
 */
package com.ixdevan.admobads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvino.postercreator.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsProperFunctionalityTest {

    private final List<Integer> actions = new ArrayList<>();
    private final AdsProperFunctionality ads = new AdsProperFunctionality(RuntimeEnvironment.getApplication(), "") {
        @Override
        public void codeAction(int actionId) {
            actions.add(actionId);
        }
    };

    @Test
    public void withNoInterstitialReadyTheActionRunsAtOnce() {
        ads.performAction(7);
        assertEquals(List.of(7), actions);
        assertFalse(ads.getContinueAfterAd());
    }

    @Test
    public void resumeRunsADeferredActionOnceAndAsksForTheNextAd() throws Exception {
        ads.setActionId(3);
        ads.setContinueAfterAd(true);
        // The first resume runs action 3 and begins an ad load, which isLoading reveals.
        ads.onResume();
        assertTrue(ads.getMInterstitialAd().isLoading());
        // A second resume adds nothing, so the deferred action runs only once.
        ads.onResume();
        assertEquals(List.of(3), actions);
        // Letting the background load finish clears the loading flag.
        Host.settle();
        assertFalse(ads.getMInterstitialAd().isLoading());
    }
}
