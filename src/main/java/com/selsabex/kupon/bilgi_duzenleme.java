/*
 * Lets the signed-in user edit the name, email and phone fields of their Firestore document
 * kullanici/{uid}. onCreate fills the three EditTexts from one read of that document. The save
 * button shows a dialog and writes all three values back with update; on success it opens Anasayfa
 * and finishes. The back button opens Anasayfa without saving.
 */
package com.selsabex.kupon;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

public class bilgi_duzenleme extends AppCompatActivity {
    Button geri;
    ProgressDialog progressDialog;
    EditText adi_duzenle;
    EditText email_duzenle,telefon_duzenle;

    FirebaseFirestore db;
    FirebaseAuth mAuth;
    Button kaydet;
    String userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bilgi_duzenleme);
        geri=findViewById(R.id.geri);
        adi_duzenle=findViewById(R.id.editTextTextPersonName);
        email_duzenle=findViewById(R.id.editTextTextPersonName2);
        telefon_duzenle=findViewById(R.id.editTextTextPersonName3);
        kaydet=findViewById(R.id.cikis3);
        db=FirebaseFirestore.getInstance();
        mAuth=FirebaseAuth.getInstance();
        // Requires a signed-in user; a null current user would fail here before the form is
        // filled.
        userID=mAuth.getCurrentUser().getUid();
        db.collection("kullanici").document(userID).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                // A failed read leaves the form empty.
                if (!task.isSuccessful()) {
                    return;
                }
                // A missing field comes back as null and leaves that box empty.
                adi_duzenle.setText(task.getResult().getString("ad"));
                email_duzenle.setText(task.getResult().getString("email"));
                telefon_duzenle.setText(task.getResult().getString("tel_no"));
            }
        });

        kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The saving dialog is shown before the form is read and stays up until the write
                // completes either way.
                progressDialog = new ProgressDialog(bilgi_duzenleme.this);
                progressDialog.show();
                progressDialog.setContentView(R.layout.duzenleme_kaydediliyor);
                progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                String adi;
                String email;
                String tel_no;
                // Values are sent as typed, untrimmed and unchecked, so an emptied box writes an
                // empty string to the document.
                adi=adi_duzenle.getText().toString();
                email=email_duzenle.getText().toString();
                tel_no=telefon_duzenle.getText().toString();
                // The uid is read again at save time rather than reusing the one from onCreate.
                userID = mAuth.getCurrentUser().getUid();
                // update changes only these three fields and keeps the rest of the document. It
                // fails if the document does not exist, which takes the failure branch below.
                db.collection("kullanici").document(userID)
                        .update("ad", adi, "email", email, "tel_no", tel_no)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                // On failure the saving dialog is closed and the form stays
                                // open, so the user can try again.
                                if(task.isSuccessful()){
                                    progressDialog.dismiss();
                                    // Starts a new Anasayfa instead of returning to the previous
                                    // screen, then removes this form from the back stack.
                                    startActivity(new Intent(bilgi_duzenleme.this,Anasayfa.class));
                                    finish();
                                }
                                else {
                                    progressDialog.dismiss();
                                    Toast.makeText(bilgi_duzenleme.this, "Bilgileriniz kaydedilemedi...", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });



        geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edits in the boxes are discarded; nothing is written.
                Intent intent=new Intent(bilgi_duzenleme.this,Anasayfa.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
