/*
 * Tests the login screen. Before each test a known account is created and signed out, so
 * MainActivity starts on its form. girisYap fills both fields, taps the login button and runs the
 * main looper. The tests check which field error or toast appears, when Anasayfa is started, that
 * a signed-in user is sent on at once, and that a missing network shows a warning and later closes
 * the screen.
 */
package com.selsabex.kupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity giris;

    @Before
    public void hesapAcikGirisEkrani() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("giris@kupon.test", "parola1");
        FirebaseAuth.getInstance().signOut();
        giris = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void girisYap(String email, String parola) {
        ((EditText) giris.findViewById(R.id.email)).setText(email);
        ((EditText) giris.findViewById(R.id.parola)).setText(parola);
        giris.findViewById(R.id.giris).performClick();
        // Running the looper lets the sign-in completion reach the screen before the test checks
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dogruParolaAnasayfayiAcar() {
        girisYap("giris@kupon.test", "parola1");
        assertEquals(Anasayfa.class.getName(), shadowOf(giris).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bosAlanlarUyarir() {
        // Each empty field gets its own error, while both empty give one toast instead. A mail of
        // three spaces also counts as empty.
        girisYap("", "parola1");
        assertEquals("Lütfen mail adresinizi girin...", ((EditText) giris.findViewById(R.id.email)).getError().toString());
        girisYap("giris@kupon.test", "");
        assertEquals("Lütfen şifrenizi girin...", ((EditText) giris.findViewById(R.id.parola)).getError().toString());
        girisYap("", "");
        assertEquals("Alanlar boş bırakılamaz", ShadowToast.getTextOfLatestToast());
        girisYap("   ", "parola1");
        assertEquals("Lütfen mail adresinizi girin...", ((EditText) giris.findViewById(R.id.email)).getError().toString());
        assertNull(shadowOf(giris).getNextStartedActivity());
    }

    @Test
    public void oturumAcikKullaniciAnasayfaya() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("giris@kupon.test", "parola1");
        MainActivity acilis = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A signed-in user is forwarded at once, with no click, and the login screen finishes.
        assertEquals(Anasayfa.class.getName(), shadowOf(acilis).getNextStartedActivity().getComponent().getClassName());
        assertTrue(acilis.isFinishing());
    }

    @Test
    public void internetYokkenUyariGosterirVeKapanir() {
        Hazirlik.internetYok();
        MainActivity acilis = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("İnternet bağlantısı yok. Lütfen bağlantınızı kontrol edin...", Hazirlik.diyalog());
        // The screen closes after a delay of more than one second and at most two: it is still
        // open after one second and finishing after two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(acilis.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(acilis.isFinishing());
    }

    @Test
    public void yanlisParolaUyarir() {
        girisYap("giris@kupon.test", "yanlis");
        // A wrong password shows a toast and opens nothing.
        assertEquals("E-mail veya Parola yanlış...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(giris).getNextStartedActivity());
    }
}
