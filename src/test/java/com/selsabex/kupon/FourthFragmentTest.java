/*
 * Tests the past-coupons path end to end. A coupon saved for an earlier day with the result
 * Kazandı is listed in the fourth tab. Tapping its row opens eski_kupon with that day, which then
 * shows the coupon's date, teams and picks, all disabled.
 */
package com.selsabex.kupon;

import static com.selsabex.kupon.Hazirlik.bekle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FourthFragmentTest {
    @Test
    public void eskiKuponListedenAcilir() {
        String uid = Hazirlik.yeniKullanici();
        Hazirlik.oyun("2026-12-12", "açık");
        // The coupon is for 2026-12-05, not the current game day 2026-12-12, so it counts as a
        // past coupon.
        Hazirlik.rtdb("kuponlar").child(uid).child("2026-12-05").setValue(Hazirlik.kupon("0120120120", "Kazandı"));
        Anasayfa anasayfa = Robolectric.buildActivity(Anasayfa.class).setup().get();
        bekle();
        anasayfa.findViewById(R.id.kuponlarim_sekmesi).performClick();
        bekle();

        RecyclerView liste = anasayfa.findViewById(R.id.kupon_listesi);
        // The RecyclerView adds row views during layout, so it is measured and laid out by hand
        // before its children are counted.
        liste.measure(0, 0);
        liste.layout(0, 0, 480, 800);
        assertEquals(1, liste.getChildCount());
        assertEquals("2026-12-05", ((TextView) liste.getChildAt(0).findViewById(R.id.tarih)).getText().toString());
        assertEquals("Kazandı", ((TextView) liste.getChildAt(0).findViewById(R.id.sonuc)).getText().toString());

        // Tapping the row starts eski_kupon with the row's key as the key extra.
        liste.getChildAt(0).performClick();
        Intent acilan = shadowOf(anasayfa).getNextStartedActivity();
        assertEquals(eski_kupon.class.getName(), acilan.getComponent().getClassName());
        assertEquals("2026-12-05", acilan.getStringExtra("key"));

        // The captured intent builds the read-only screen, so that screen reads the same extras
        // the list passed.
        eski_kupon kupon = Robolectric.buildActivity(eski_kupon.class, acilan).setup().get();
        bekle();
        // The date label shows the key.
        assertEquals("2026-12-05", Hazirlik.yazi(kupon, R.id.mac_tarihi));
        assertEquals("Ev1", Hazirlik.yazi(kupon, R.id.birincimac_birincitakim));
        assertEquals("Deplasman10", Hazirlik.yazi(kupon, R.id.onuncumac_ikincitakim));
        RadioButton[][] secenekler = Hazirlik.secenekler(kupon);
        String tahminler = "0120120120";
        for (int mac = 0; mac < 10; mac++) {
            for (int secim = 0; secim < 3; secim++) {
                assertEquals(tahminler.charAt(mac) - '0' == secim, secenekler[mac][secim].isChecked());
                assertFalse(secenekler[mac][secim].isEnabled());
            }
        }
    }
}
