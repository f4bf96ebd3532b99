/*
 * Checks that the winners tab follows the Realtime Database path kazananlar. Every rank in SIRALAR
 * is written first and shown in its own view, and a later change to one rank reaches the screen.
 * Once the coupon tab is chosen, further changes no longer reach the view kept from the winners
 * tab.
 */
package com.selsabex.kupon;

import static com.selsabex.kupon.Hazirlik.bekle;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SecondFragmentTest {
    @Test
    public void kazananlarCanliGosterilir() {
        Map<String, Object> kazananlar = new HashMap<>();
        for (String sira : Hazirlik.SIRALAR) {
            kazananlar.put(sira, "Kazanan " + sira);
        }
        Hazirlik.rtdb("kazananlar").setValue(kazananlar);
        Hazirlik.yeniKullanici();
        Hazirlik.oyun("2026-12-12", "açık");
        Anasayfa anasayfa = Robolectric.buildActivity(Anasayfa.class).setup().get();
        anasayfa.findViewById(R.id.kazananlar_sekmesi).performClick();
        bekle();
        for (String sira : Hazirlik.SIRALAR) {
            // A rank's view id is its name plus kazanan, so onuncu gives R.id.onuncukazanan, as
            // checked below; getIdentifier gives 0 for a name with no such id.
            int id = anasayfa.getResources().getIdentifier(sira + "kazanan", "id", anasayfa.getPackageName());
            assertEquals("Kazanan " + sira, Hazirlik.yazi(anasayfa, id));
        }

        Hazirlik.rtdb("kazananlar/onuncu").setValue("Yeni kazanan");
        bekle();
        assertEquals("Yeni kazanan", Hazirlik.yazi(anasayfa, R.id.onuncukazanan));

        TextView kapanan = anasayfa.findViewById(R.id.onuncukazanan);
        anasayfa.findViewById(R.id.kupon_sekmesi).performClick();
        bekle();
        Hazirlik.rtdb("kazananlar/onuncu").setValue("Sonraki kazanan");
        bekle();
        assertEquals("Yeni kazanan", kapanan.getText().toString());
    }
}
