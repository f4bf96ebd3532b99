/*
 * Tests the coupon tab: loading the ten matches, saving a complete coupon, restoring saved picks,
 * and refusing to play when a match is missing, the network is down or the programme is closed.
 * Setup writes ten match documents named from SIRALAR. kupon() sets the game day and its state and
 * then opens the home screen, which shows this tab first. Picks are made through the 10x3 grid
 * from Hazirlik.secenekler, where column 0, 1 or 2 is the pick digit.
 */
package com.selsabex.kupon;

import static com.selsabex.kupon.Hazirlik.bekle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FirstFragmentTest {
    private String uid;

    @Before
    public void maclar() {
        uid = Hazirlik.yeniKullanici();
        for (int i = 0; i < 10; i++) {
            Map<String, Object> mac = new HashMap<>();
            mac.put("birinci_takim", "Ev" + (i + 1));
            mac.put("ikinci_takim", "Deplasman" + (i + 1));
            // Match i+1 gets Ev(i+1) against Deplasman(i+1). For example, birinci_mac holds Ev1
            // and Deplasman1, which the label checks below expect.
            FirebaseFirestore.getInstance().collection(Hazirlik.SIRALAR[i] + "_mac").document("mac").set(mac);
        }
    }

    /** The home screen, which opens on the coupon tab. */
    private Anasayfa kupon(String programdurumu) {
        Hazirlik.oyun("2026-12-12", programdurumu);
        Anasayfa anasayfa = Robolectric.buildActivity(Anasayfa.class).setup().get();
        bekle();
        return anasayfa;
    }

    @Test
    public void tamKuponUcYereKaydedilir() {
        Anasayfa anasayfa = kupon("açık");
        assertEquals("Ev1", Hazirlik.yazi(anasayfa, R.id.birincimac_birincitakim));
        assertEquals("Deplasman10", Hazirlik.yazi(anasayfa, R.id.onuncumac_ikincitakim));
        RadioButton[][] secenekler = Hazirlik.secenekler(anasayfa);
        // One digit per match, and each digit is also the grid column clicked.
        String tahminler = "1021021021";
        for (int mac = 0; mac < 10; mac++) {
            // Subtracting '0' turns the digit into its column. For the first match, '1' - '0' = 1.
            secenekler[mac][tahminler.charAt(mac) - '0'].performClick();
        }
        anasayfa.findViewById(R.id.oyna2).performClick();
        bekle();
        assertEquals("Kuponunuz oynandı. Bol şans!", Hazirlik.diyalog());

        DocumentSnapshot tahmin = Hazirlik.belge("kullanici_tahminleri", uid);
        // The Firestore pick string is the ten digits behind a leading e, here e1021021021.
        assertEquals("e" + tahminler, tahmin.getString("tahmin"));
        // t2 is the second match's digit, 0 in 1021021021. Below, t10 is the tenth digit, 1.
        assertEquals("0", tahmin.getString("t2"));
        // The same coupon is stored in the Realtime Database under the game day, with a result of
        // one space.
        DataSnapshot kayitli = Hazirlik.oku("kuponlar/" + uid + "/2026-12-12");
        assertEquals("e" + tahminler, kayitli.child("tahmin").getValue(String.class));
        assertEquals("1", kayitli.child("t10").getValue(String.class));
        assertEquals("2026-12-12", kayitli.child("oyungunu").getValue(String.class));
        assertEquals(" ", kayitli.child("sonuc").getValue(String.class));
        // Team names are copied in under the match word and side, so bir_bir is match one's home
        // team.
        assertEquals("Ev1", kayitli.child("bir_bir").getValue(String.class));
        assertEquals("Deplasman10", kayitli.child("on_iki").getValue(String.class));
        // The third copy is a field named by the game day in the user's document of past picks.
        assertEquals("e" + tahminler, Hazirlik.belge("kullanici_eski_tahminler", uid).getString("2026-12-12"));

        // After one second the confirmation dialog must have closed by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(Hazirlik.diyalog());
    }

    @Test
    public void yeniGunEskiKuponuTasimazVeKapananEkraniDegistirmez() {
        Anasayfa anasayfa = kupon("açık");
        RadioButton[][] secenekler = Hazirlik.secenekler(anasayfa);
        for (RadioButton[] mac : secenekler) {
            mac[1].performClick();
        }
        anasayfa.findViewById(R.id.oyna2).performClick();
        bekle();
        // Moving the game day forward after playing must not copy the played coupon to the new
        // day.
        Hazirlik.rtdb("oyungunu").setValue("2026-12-13");
        bekle();
        assertNull(Hazirlik.oku("kuponlar/" + uid + "/2026-12-13").getValue(Object.class));

        // Later writes to either day's coupon must leave the on-screen picks as the user set them,
        // both while the tab is shown and after switching away from it.
        Hazirlik.rtdb("kuponlar").child(uid).child("2026-12-12").setValue(Hazirlik.kupon("2222222222", " "));
        bekle();
        assertTrue(secenekler[0][1].isChecked());
        anasayfa.findViewById(R.id.kazananlar_sekmesi).performClick();
        bekle();
        Hazirlik.rtdb("kuponlar").child(uid).child("2026-12-13").setValue(Hazirlik.kupon("0000000000", " "));
        bekle();
        assertTrue(secenekler[0][1].isChecked());
    }

    @Test
    public void eksikMacKaydedilmez() {
        Anasayfa anasayfa = kupon("açık");
        RadioButton[][] secenekler = Hazirlik.secenekler(anasayfa);
        // Only nine of the ten matches get a pick.
        for (int mac = 0; mac < 9; mac++) {
            secenekler[mac][1].performClick();
        }
        anasayfa.findViewById(R.id.oyna2).performClick();
        bekle();
        assertEquals("Eksik maç var! Lütfen her maç için bir tahmin seçin...", Hazirlik.diyalog());
        // Neither database receives anything.
        assertNull(Hazirlik.belge("kullanici_tahminleri", uid).getData());
        assertNull(Hazirlik.oku("kuponlar/" + uid).getValue(Object.class));
    }

    @Test
    public void kayitliTahminlerGeriGelir() {
        // A coupon saved for the game day before the tab opens must come back with exactly one
        // checked button per match, chosen by its digit.
        Hazirlik.rtdb("kuponlar").child(uid).child("2026-12-12").setValue(Hazirlik.kupon("2102102102", " "));
        RadioButton[][] secenekler = Hazirlik.secenekler(kupon("açık"));
        String tahminler = "2102102102";
        for (int mac = 0; mac < 10; mac++) {
            for (int secim = 0; secim < 3; secim++) {
                // For match one, digit 2 means only column 2 is checked.
                assertEquals(tahminler.charAt(mac) - '0' == secim, secenekler[mac][secim].isChecked());
            }
        }
    }

    @Test
    public void internetYokkenKuponOynanmaz() {
        // Without an active network the tab warns at start, and even with every match picked the
        // play button writes nothing.
        Hazirlik.internetYok();
        Anasayfa anasayfa = kupon("açık");
        assertEquals("İnternet bağlantısı yok. Lütfen bağlantınızı kontrol edin...", Hazirlik.diyalog());
        for (RadioButton[] mac : Hazirlik.secenekler(anasayfa)) {
            mac[0].performClick();
        }
        anasayfa.findViewById(R.id.oyna2).performClick();
        bekle();
        assertNull(Hazirlik.belge("kullanici_tahminleri", uid).getData());
    }

    @Test
    public void kapaliProgramKuponuKilitler() {
        // A closed programme disables all thirty buttons and hides the play button while keeping
        // its space (INVISIBLE, not GONE).
        Anasayfa anasayfa = kupon("kapalı");
        for (RadioButton[] mac : Hazirlik.secenekler(anasayfa)) {
            for (RadioButton secenek : mac) {
                assertFalse(secenek.isEnabled());
            }
        }
        assertEquals(View.INVISIBLE, anasayfa.findViewById(R.id.oyna2).getVisibility());
    }
}
