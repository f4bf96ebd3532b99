/*
 * Registers a new account. On a button press it checks that the agreement box is ticked and the
 * fields are filled, shows a custom progress dialog, and creates an email/password user with
 * Firebase Auth. On success it writes a profile document for that user to Firestore and opens
 * Anasayfa. The Firestore write runs in the background, and the next screen starts without waiting
 * for it. The back button returns to MainActivity and closes this screen.
 */
package com.selsabex.kupon;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

public class kayit extends AppCompatActivity {
    private FirebaseAuth mAuth;
    Button kaydol,geri,sifresifirla;
    EditText adsoyad,email,parola,telefon;
    ProgressDialog progressDialog;
    /**
     * Initial value stored under "tahmin" in every new profile document.
     */
    String tahmin="0";
    CheckBox ksozlesme;

    FirebaseFirestore db;
    /**
     * Set from the new user's uid only after account creation succeeds; the success log reads it
     * later.
     */
    String userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kayit);
        mAuth = FirebaseAuth.getInstance();
        db = FirebaseFirestore.getInstance();

        adsoyad=findViewById(R.id.adsoyad);
        email=findViewById(R.id.kayit_mail);
        parola=findViewById(R.id.kayit_parola);
        telefon=findViewById(R.id.kayit_telefon);
        kaydol=findViewById(R.id.kayitol);
        geri=findViewById(R.id.kayit_geri);
        ksozlesme=findViewById(R.id.checkBox2);


        kaydol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement box is checked first; while it is unticked, no field is validated
                // and nothing is sent.
                if (ksozlesme.isChecked())
                {
                    final String ad_soyad = adsoyad.getText().toString();
                    final String email_adres = email.getText().toString();
                    final String sifre = parola.getText().toString();
                    final String tel=telefon.getText().toString();


                    // Checks run in this order and the first failure returns, so only one field is
                    // marked at a time; an empty name together with an empty email marks only the
                    // name.
                    if (TextUtils.isEmpty(ad_soyad))
                    {
                        adsoyad.setError("Adını Soyadınızı giriniz...");
                        return;
                    }
                    if (TextUtils.isEmpty(email_adres))
                    {
                        email.setError("Emailinizi giriniz...");
                        return;
                    }
                    if (TextUtils.isEmpty(sifre))
                    {
                        parola.setError("Şifre giriniz...");
                        return;
                    }
                    // Firebase Auth rejects passwords shorter than six characters, so this check
                    // catches them before any network call.
                    if (sifre.length()<6)
                    {
                        parola.setError("Şifre en az 6 karakter olmalı...");
                        return;
                    }
                    // The phone number is only checked for being non-empty; no format is enforced.
                    if (TextUtils.isEmpty(tel))
                    {
                        telefon.setError("Telefon numaranızı giriniz...");
                        return;
                    }

                    progressDialog = new ProgressDialog(kayit.this);
                    progressDialog.show();
                    // ProgressDialog installs its own layout when it is first shown, so the custom
                    // layout must be set after show() or it would be replaced.
                    progressDialog.setContentView(R.layout.kayit_dialog);
                    // A transparent window background lets only the custom layout's own shape be
                    // visible.
                    progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                    mAuth.createUserWithEmailAndPassword(email_adres, sifre)
                            .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(@NonNull Task<AuthResult> task) {
                                    // Runs on the main thread once the request finishes, so the
                                    // dialog and toasts can be touched here.
                                    if (task.isSuccessful())
                                    {
                                        diyalogu_kapat();
                                        final Toast toast=Toast.makeText(kayit.this,"Kayıt Başarılı",Toast.LENGTH_SHORT);
                                        toast.show();

                                        // A successful createUserWithEmailAndPassword signs the
                                        // new user in, so getCurrentUser() returns that account
                                        // here.
                                        userID = mAuth.getCurrentUser().getUid();

                                        // The document id is the auth uid, which ties the
                                        // Firestore profile to the account.
                                        DocumentReference documentReference = db.collection("kullanici").document(userID);
                                        Map<String, Object> user = new HashMap<>();
                                        user.put("ad", ad_soyad);
                                        user.put("email", email_adres);
                                        user.put("tel_no", tel);
                                        user.put("tahmin",tahmin);

                                        // Only success is observed, and it only writes a log line.
                                        documentReference.set(user).addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                Log.d("TAG", "BAŞARILI" + userID);
                                            }
                                        });
                                        // Started right after the write is queued, without waiting
                                        // for it. This activity is not finished, so it stays
                                        // beneath Anasayfa on the back stack.
                                        Intent giris=new Intent(getApplicationContext(), Anasayfa.class);
                                        startActivity(giris);

                                    }
                                    else
                                    {
                                        // Every failure reason, such as network errors or a badly
                                        // formed email, gets this "account already exists"
                                        // message.
                                        progressDialog.dismiss();
                                        final Toast toast=Toast.makeText(kayit.this,"Bu mail adresine ait bir hesap mevcut...\n Şifrenizi sıfırlamayı deneyin...",Toast.LENGTH_SHORT);
                                        toast.show();

                                    }
                                }
                            });
                }else
                {
                    ksozlesme.setError("Lütfen kullanıcı sözleşmesini kabul edin");
                    final Toast toast=Toast.makeText(kayit.this,"Lütfen kullanıcı sözleşmesini kabul edin.",Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });

        geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() removes this form, so pressing back in MainActivity does not return to
                // it.
                final Intent giris_ekrani=new Intent(getBaseContext(),MainActivity.class);
                startActivity(giris_ekrani);
                finish();
            }
        });
    }
    /**
     * Dismisses the dialog created in onClick; its one caller runs only after that dialog has been
     * assigned.
     */
    public void diyalogu_kapat()
    {
        progressDialog.dismiss();
    }
}
