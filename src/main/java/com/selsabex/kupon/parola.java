/*
 * Sends a Firebase Auth password reset mail for the typed address and reports the outcome in a
 * toast. The reset button trims the field and stops with a field error when it is empty. Otherwise
 * it starts the asynchronous request, whose completion listener picks the success or the failure
 * toast. The back button leaves for the login screen.
 */
package com.selsabex.kupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Password reset screen: it asks Firebase Auth to send a reset mail to the given address.
 */
public class parola extends AppCompatActivity {
    private FirebaseAuth mAuth;
    Button sifirla,geri;
    EditText email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parola);
        mAuth = FirebaseAuth.getInstance();

        email=findViewById(R.id.sifirla_mail);
        sifirla=findViewById(R.id.sifirla);
        geri=findViewById(R.id.parola_geri);

        sifirla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means an address made only of spaces counts as empty and is never sent.
                final String email_adres = email.getText().toString().trim();
                if (TextUtils.isEmpty(email_adres))
                {
                    email.setError("Emailinizi giriniz...");
                    return;
                }
                // Nothing blocks a second tap while a request is pending, so each tap sends its
                // own request and shows its own toast.
                mAuth.sendPasswordResetEmail(email_adres)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful())
                                {
                                    Toast.makeText(parola.this,"Şifre sıfırlama bağlantısı mail adresinize gönderildi...",Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                    // Every failure shows the no-account message, whatever cause
                                    // the task's exception reports.
                                    Toast.makeText(parola.this,"Bu mail adresine ait bir hesap bulunamadı...",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });

        geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As on the sign-up screen, back starts MainActivity again and finishes this one.
                startActivity(new Intent(getBaseContext(),MainActivity.class));
                // finish takes this screen off the back stack, so leaving the login screen does
                // not return here.
                finish();
            }
        });
    }
}
