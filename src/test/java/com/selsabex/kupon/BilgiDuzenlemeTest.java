/*
 * Tests the profile edit screen against the Firestore document kullanici/<uid>. Each test starts
 * from a new signed-in user whose profile is written before bilgi_duzenleme starts, so the screen
 * loads it. The name field is then changed to Can Demirci. The tests check what the save and back
 * buttons write and which screen each opens next.
 */
package com.selsabex.kupon;

import static com.selsabex.kupon.Hazirlik.bekle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BilgiDuzenlemeTest {
    private String uid;
    private bilgi_duzenleme duzenleme;

    @Before
    public void profil() {
        uid = Hazirlik.yeniKullanici();
        Map<String, Object> profil = new HashMap<>();
        profil.put("ad", "Can Demir");
        profil.put("email", "can@kupon.test");
        profil.put("tel_no", "5550001122");
        profil.put("tahmin", "0");
        // The profile is written before the activity is built because the screen fills its fields
        // from it at start.
        FirebaseFirestore.getInstance().collection("kullanici").document(uid).set(profil);
        duzenleme = Robolectric.buildActivity(bilgi_duzenleme.class).setup().get();
        bekle();
        ((EditText) duzenleme.findViewById(R.id.editTextTextPersonName)).setText("Can Demirci");
    }

    @Test
    public void kaydetProfiliGunceller() {
        // The untouched fields still hold the stored values, which shows the load finished. Only
        // the name differs from the document when save is tapped.
        assertEquals("can@kupon.test", Hazirlik.yazi(duzenleme, R.id.editTextTextPersonName2));
        assertEquals("5550001122", Hazirlik.yazi(duzenleme, R.id.editTextTextPersonName3));
        duzenleme.findViewById(R.id.cikis3).performClick();
        bekle();
        assertEquals("Can Demirci", Hazirlik.belge("kullanici", uid).getString("ad"));
        // tahmin has no field on this screen but must survive the save unchanged.
        assertEquals("0", Hazirlik.belge("kullanici", uid).getString("tahmin"));
        assertEquals(Anasayfa.class.getName(), shadowOf(duzenleme).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profilYoksaKaydetUyarir() {
        // A second new user replaces the one from setup, so this screen starts for an account with
        // no profile document.
        Hazirlik.yeniKullanici();
        // With Firestore's network off during start-up the screen loads nothing. The finally block
        // turns the network back on even if building the activity throws.
        FirebaseFirestore.getInstance().disableNetwork();
        try {
            duzenleme = Robolectric.buildActivity(bilgi_duzenleme.class).setup().get();
            bekle();
        } finally {
            FirebaseFirestore.getInstance().enableNetwork();
        }
        assertEquals("", Hazirlik.yazi(duzenleme, R.id.editTextTextPersonName));
        duzenleme.findViewById(R.id.cikis3).performClick();
        bekle();
        // After the failed save no progress dialog stays open and no screen is started.
        assertNull(Hazirlik.diyalog());
        assertEquals("Bilgileriniz kaydedilemedi...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(duzenleme).getNextStartedActivity());
    }

    @Test
    public void geriKaydetmez() {
        duzenleme.findViewById(R.id.geri).performClick();
        bekle();
        // The name edited in setup is not written, because the document still holds the original.
        assertEquals("Can Demir", Hazirlik.belge("kullanici", uid).getString("ad"));
        assertEquals(Anasayfa.class.getName(), shadowOf(duzenleme).getNextStartedActivity().getComponent().getClassName());
    }
}
