/*
 * Runs the login screen. It starts the OneSignal push SDK, then checks for a network before wiring
 * anything else. With a network, a Firebase user who is already signed in goes straight to
 * Anasayfa; otherwise the buttons open the parola or kayit screens, or sign in with email and
 * password. Without a network at start, it shows the internet_yok dialog and closes itself after
 * two seconds. The progressDialog field is shared by the click handler, the sign-in callback and
 * diyalogu_kapat, so whichever dialog was shown last is the one they dismiss.
 */
package com.selsabex.kupon;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.onesignal.OneSignal;

public class MainActivity extends AppCompatActivity {
    Button kaydol,sifirla,giris;
    FirebaseAuth mAuth;
    EditText giris_email,giris_parola;
    ProgressDialog progressDialog;
    /**
     * Log tag used when a sign-in attempt fails.
     */
    public static final String TAG ="YOUR-TAG-NAME";
    FirebaseAuth.AuthStateListener mAuthStateListener;
    /**
     * Network state as sampled once in onCreate; the login click samples it again on its own.
     */
    Boolean internett;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Verbose SDK output goes to logcat, while NONE suppresses the SDK's on-screen alert
        // dialogs.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        // Notifications that arrive while the app is in front are posted to the notification shade
        // rather than shown as in-app alerts, and the device is unsubscribed when the user turns
        // notifications off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        internett=internetkontrol();
        if (internett) {


            kaydol = findViewById(R.id.kayitol);
            mAuth = FirebaseAuth.getInstance();
            giris=findViewById(R.id.giris);
            giris_email=findViewById(R.id.email);
            giris_parola=findViewById(R.id.parola);


            sifirla = findViewById(R.id.kayitol2);
            sifirla.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent geriyükle = new Intent(getBaseContext(), parola.class);
                    startActivity(geriyükle);

                }

            });
            // Skips the login form when a session already exists; ThirdFragment signs out before
            // returning here, so this check then finds no user.
            if (mAuth.getCurrentUser() != null) {
                startActivity(new Intent(getBaseContext(), Anasayfa.class));
                finish();
            }
            kaydol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent kayit_ekrani = new Intent(getBaseContext(), kayit.class);
                    startActivity(kayit_ekrani);
                    // Finishing here removes the login screen from the back stack, so pressing
                    // back from kayit does not return to it.
                    finish();
                }
            });


            giris.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String kullanici_adi = giris_email.getText().toString().trim();
                    String parola = giris_parola.getText().toString().trim();


                    // Exactly one of the three checks below acts. One empty field marks that field
                    // with an error and nothing is sent; both empty gives a toast; only both
                    // filled reaches sign-in.
                    if (kullanici_adi.isEmpty() && !parola.isEmpty()) {
                        giris_email.setError("Lütfen mail adresinizi girin...");

                    }
                    if (parola.isEmpty() && !kullanici_adi.isEmpty()) {
                        giris_parola.setError("Lütfen şifrenizi girin...");
                    }
                    if(kullanici_adi.isEmpty() && parola.isEmpty()){
                        Toast.makeText(MainActivity.this, "Alanlar boş bırakılamaz", Toast.LENGTH_SHORT).show();
                    }
                    else if (!kullanici_adi.isEmpty() && !parola.isEmpty()) {
                        progressDialog = new ProgressDialog(MainActivity.this);
                        progressDialog.show();
                        progressDialog.setContentView(R.layout.progress_dialog);
                        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        // Connectivity is checked again at click time because it may have changed
                        // since onCreate.
                        Boolean network= internetkontrol();
                        if (network){
                        // The listener is scoped to this activity, so it is dropped if the
                        // activity stops before the task finishes.
                        mAuth.signInWithEmailAndPassword(kullanici_adi, parola)
                                .addOnCompleteListener(MainActivity.this, new OnCompleteListener<AuthResult>() {
                                    @Override
                                    public void onComplete(Task<AuthResult> task) {
                                        if (task.isSuccessful()) {
                                            diyalogu_kapat();
                                            Intent girisyap= new Intent(getBaseContext(), Anasayfa.class);
                                            startActivity(girisyap);
                                            finish();

                                        }
                                        if (!task.isSuccessful()) {
                                            progressDialog.dismiss();
                                            Toast.makeText(MainActivity.this, "E-mail veya Parola yanlış...", Toast.LENGTH_SHORT).show();
                                            Log.e(TAG, "onComplete: Failed=" + task.getException().getMessage());
                                        }
                                    }
                                });
                    }else {progressDialog.dismiss();
                            progressDialog = new ProgressDialog(MainActivity.this);
                            progressDialog.show();
                            progressDialog.setContentView(R.layout.internet_yok);
                            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        }
                    }
                }

            });
        }else {progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.show();
            progressDialog.setContentView(R.layout.internet_yok);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            // The Handler binds to the main looper here, so finish runs on the UI thread 2000 ms
            // later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },2000);

        }

    }
    public void diyalogu_kapat(){
        progressDialog.dismiss();
    }
    /**
     * Only tests for null: true means the system reports some active network, not that the network
     * reaches the server.
     */
    private boolean internetkontrol() {
        ConnectivityManager connectivityManager=(ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=connectivityManager.getActiveNetworkInfo();
        return networkInfo!=null;
    }

}
