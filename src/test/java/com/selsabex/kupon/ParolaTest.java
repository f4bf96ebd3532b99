/*
 * Checks the password-reset screen under Robolectric. It creates an account in the in-memory auth
 * and opens the reset screen through the login screen's button. It then submits an empty, an
 * unknown and a known address, in that order, and judges each by its field error or toast. Last,
 * it checks that the back button returns to MainActivity.
 */
package com.selsabex.kupon;

import static com.selsabex.kupon.Hazirlik.bekle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParolaTest {
    @Test
    public void sifirlamaMailiIstenir() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("unutkan@kupon.test", "parola1");
        // The create call also signs the new account in, so this clears it again.
        FirebaseAuth.getInstance().signOut();
        MainActivity giris = Robolectric.buildActivity(MainActivity.class).setup().get();
        giris.findViewById(R.id.kayitol2).performClick();
        // Built from the intent that the click started, so the screen gets whatever MainActivity
        // put in it.
        parola sifirla = Robolectric.buildActivity(parola.class, shadowOf(giris).getNextStartedActivity()).setup().get();
        EditText email = sifirla.findViewById(R.id.sifirla_mail);

        sifirla.findViewById(R.id.sifirla).performClick();
        // The empty-field check answers at once, with no wait before the assertion.
        assertEquals("Emailinizi giriniz...", email.getError().toString());

        email.setText("yok@kupon.test");
        sifirla.findViewById(R.id.sifirla).performClick();
        bekle();
        assertEquals("Bu mail adresine ait bir hesap bulunamadı...", ShadowToast.getTextOfLatestToast());

        email.setText("unutkan@kupon.test");
        sifirla.findViewById(R.id.sifirla).performClick();
        bekle();
        assertEquals("Şifre sıfırlama bağlantısı mail adresinize gönderildi...", ShadowToast.getTextOfLatestToast());

        sifirla.findViewById(R.id.parola_geri).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(sifirla).getNextStartedActivity().getComponent().getClassName());
    }
}
