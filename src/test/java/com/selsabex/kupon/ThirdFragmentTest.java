/*
 * Tests Anasayfa's profile tab against the in-memory Firestore and auth. Before each test, a new
 * user gets a kullanici document with name, email and phone, and the tab is opened. The tests
 * check that the fields show that document and that the contact and edit buttons work. They also
 * check that a read made while Firestore is offline leaves the name empty, and that logout clears
 * the user and the radio preferences and returns to MainActivity.
 */
package com.selsabex.kupon;

import static com.selsabex.kupon.Hazirlik.bekle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ThirdFragmentTest {
    private Anasayfa anasayfa;

    /** The profile tab of a user with a profile document. */
    @Before
    public void profil() {
        String uid = Hazirlik.yeniKullanici();
        Map<String, Object> profil = new HashMap<>();
        profil.put("ad", "Ayşe Yılmaz");
        profil.put("email", "ayse@kupon.test");
        profil.put("tel_no", "5559876543");
        // Set without options, so the in-memory Firestore replaces any whole document already
        // stored under this uid.
        FirebaseFirestore.getInstance().collection("kullanici").document(uid).set(profil);
        Hazirlik.oyun("2026-12-12", "açık");
        anasayfa = Robolectric.buildActivity(Anasayfa.class).setup().get();
        anasayfa.findViewById(R.id.profil_sekmesi).performClick();
        bekle();
    }

    @Test
    public void profilGosterilirIletisimVeDuzenlemeAcilir() {
        assertEquals("Ayşe Yılmaz", Hazirlik.yazi(anasayfa, R.id.adisoyadi));
        assertEquals("ayse@kupon.test", Hazirlik.yazi(anasayfa, R.id.emailadres));
        assertEquals("5559876543", Hazirlik.yazi(anasayfa, R.id.telefonno));

        anasayfa.findViewById(R.id.cikis2).performClick();
        assertEquals("İletişim: sorularınız için bize uygulama içinden ulaşabilirsiniz.", Hazirlik.diyalog());

        anasayfa.findViewById(R.id.cikis3).performClick();
        assertEquals(bilgi_duzenleme.class.getName(), shadowOf(anasayfa).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profilOkunamazsaAlanlarBosKalir() {
        FirebaseFirestore.getInstance().disableNetwork();
        try {
            // Opening the tab again makes a new read, which fails while the network is off, so the
            // name is expected blank.
            anasayfa.findViewById(R.id.profil_sekmesi).performClick();
            bekle();
            assertEquals("", Hazirlik.yazi(anasayfa, R.id.adisoyadi));
        } finally {
            // The in-memory Firestore is one instance for the whole process, so the network is
            // switched back on even when an assertion fails; otherwise later tests would read
            // offline.
            FirebaseFirestore.getInstance().enableNetwork();
        }
    }

    @Test
    public void cikisOturumuVeSecimleriSiler() {
        SharedPreferences secimler = anasayfa.getSharedPreferences("radio", Context.MODE_PRIVATE);
        // commit writes at once, so both keys are stored before the click, and the empty check
        // below shows that logout removed them.
        secimler.edit().putBoolean("r10", true).putBoolean("r102", true).commit();
        anasayfa.findViewById(R.id.cikis).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(secimler.getAll().isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(anasayfa).getNextStartedActivity().getComponent().getClassName());
    }
}
