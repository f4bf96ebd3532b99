/*
 * Checks that the home screen opens on the coupon tab and that each tab button swaps the matching
 * fragment into the shared container. A signed-in user and an open game day are set up before the
 * activity starts.
 */
package com.selsabex.kupon;

import static com.selsabex.kupon.Hazirlik.bekle;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnasayfaTest {
    @Test
    public void sekmelerDegisir() {
        Hazirlik.yeniKullanici();
        Hazirlik.oyun("2026-12-12", "açık");
        Anasayfa anasayfa = Robolectric.buildActivity(Anasayfa.class).setup().get();
        bekle();
        assertTrue(anasayfa.getSupportFragmentManager().findFragmentById(R.id.sekme_alani) instanceof FirstFragment);
        // In this click order every step changes the tab, and the last click returns to the coupon
        // tab that was shown first.
        int[] sekmeler = {R.id.kazananlar_sekmesi, R.id.profil_sekmesi, R.id.kuponlarim_sekmesi, R.id.kupon_sekmesi};
        Class<?>[] acilanlar = {SecondFragment.class, ThirdFragment.class, FourthFragment.class, FirstFragment.class};
        for (int i = 0; i < sekmeler.length; i++) {
            anasayfa.findViewById(sekmeler[i]).performClick();
            // Fragment commits run later on the main looper, so it is idled before the container
            // is checked.
            bekle();
            assertTrue(acilanlar[i].isInstance(anasayfa.getSupportFragmentManager().findFragmentById(R.id.sekme_alani)));
        }
    }
}
