/*
 * A fragment where a signed-in user picks "0", "1" or "2" for each of ten rows and saves the picks
 * as a coupon. When the view is built it fills each row's two text views from its own Firestore
 * collection, restores any coupon stored in the Realtime Database for the current oyungunu, and
 * listens to programdurumu so that the value "kapalı" disables every choice and hides the oyna
 * button. Pressing oyna builds tahminsayisi and t1 to t10 from the checked buttons and, when all
 * ten rows are filled, saves the picks to kullanici_tahminleri, then to kuponlar under the user
 * and the day, then merges the day's pick string into kullanici_eski_tahminler. Banner, rewarded
 * and interstitial ads are loaded up front, and changing a choice shows the ad tied to that button
 * once it has loaded. The three Realtime Database listeners are kept in fields so onDestroyView
 * can detach them.
 */
package com.selsabex.kupon;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.Map;

/**
 * Views, ads, listeners and the values being saved are all fields so that the many anonymous
 * callbacks made in onCreateView and the helper methods can reach them. Those callbacks run later
 * on the main thread and read each field as it is at that moment, not as it was when the callback
 * was created.
 */
public class FirstFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Interstitial shown by rbir1. mInterstitialAd1 to mInterstitialAd29 below are each created
     * and loaded in onCreateView, and the radio listeners decide which one a button shows. The
     * numbers do not follow row order: for example, the riki buttons use 11 to 13 while the rdort
     * buttons use 2 to 4.
     */
    private InterstitialAd mInterstitialAd;

   private InterstitialAd mInterstitialAd1;
    private InterstitialAd mInterstitialAd2;
    private InterstitialAd mInterstitialAd3;
    private InterstitialAd mInterstitialAd4;
    private InterstitialAd mInterstitialAd5;
    private InterstitialAd mInterstitialAd6;
    private InterstitialAd mInterstitialAd7;
    private InterstitialAd mInterstitialAd8;
    private InterstitialAd mInterstitialAd9;
    private InterstitialAd mInterstitialAd10;
    private InterstitialAd mInterstitialAd11;
    private InterstitialAd mInterstitialAd12;
    private InterstitialAd mInterstitialAd13;
    private InterstitialAd mInterstitialAd14;
    private InterstitialAd mInterstitialAd15;
    private InterstitialAd mInterstitialAd16;
    private InterstitialAd mInterstitialAd17;
    private InterstitialAd mInterstitialAd18;
    private InterstitialAd mInterstitialAd19;
    private InterstitialAd mInterstitialAd20;
    private InterstitialAd mInterstitialAd21;
    private InterstitialAd mInterstitialAd22;
    private InterstitialAd mInterstitialAd23;
    private InterstitialAd mInterstitialAd24;
    private InterstitialAd mInterstitialAd25;
    private InterstitialAd mInterstitialAd26;
    private InterstitialAd mInterstitialAd27;
    private InterstitialAd mInterstitialAd28;
    private InterstitialAd mInterstitialAd29;


    /**
     * Pick string that is rebuilt on every oyna press: "e" followed by one digit per checked
     * button, in row order. It is saved as tahmin in Firestore and under kuponlar, and it is the
     * per-day value in kullanici_eski_tahminler.
     */
    String tahminsayisi;
/**
 * oyungunu is set by the one-time read during a save and becomes the child key under kuponlar.
 * programdurumu holds the latest value from the programdurumu listener, and program_durumu
 * switches on this field rather than on a parameter.
 */
String oyungunu,programdurumu;
    FirebaseAuth mAuth;
    /**
     * Copies of the twenty row texts, taken in maclar_kayit_firestore just before saving, so the
     * kuponlar node stores what was on screen at save time. Each pair comes from the matching pair
     * of text views, e.g. bir1 from bir_bir and bir2 from bir_iki.
     */
    String bir1, bir2,iki1,iki2,uc1,uc2,dort1,dort2,bes1,bes2,alti1,alti2,yedi1,yedi2,sekiz1,sekiz2,dokuz1,dokuz2,on1,on2;


    /**
     * Per-row pick, "0", "1" or "2", set by the oyna handler from the checked button of that row.
     * They are fields because the Realtime Database writes in maclar_kayit_firestore read them
     * inside callbacks that run after the click handler has returned.
     */
    String t1,t2,t3,t4,t5,t6,t7,t8,t9,t10;

    /**
     * Assigned in the online branch of onCreateView and again in the save path. onDestroyView uses
     * it only when programDinleyici is non-null, and that is only the case once the online branch
     * has assigned this field.
     */
    FirebaseDatabase firebaseDatabase;

    /**
     * The live listeners of the shown view, and the coupon node whose picks it restores. They are
     * removed in onDestroyView.
     */
    ValueEventListener programDinleyici,gunDinleyici,kuponDinleyici;
    /**
     * secenekleri_cek reassigns this together with kuponDinleyici, so it names the node that
     * listener is attached to, and the removal in onDestroyView targets the right path.
     */
    DatabaseReference kuponYolu;

    /**
     * Firestore handle; it is fetched again with getInstance before each group of reads or writes.
     */
    FirebaseFirestore db;

    /**
     * Two banner views, each loaded once with its own plain request when the view is created.
     */
    private AdView mAdView;
private AdView mAdView2;
    /**
     * Rewarded ad instance; it is fetched in onCreateView, loaded by loadRewardedAd and shown only
     * from the rbir0 listener.
     */
    private RewardedVideoAd mRewardedVideoAd;

    private String mParam1;
    private String mParam2;

    /**
     * Two text views for each of the ten rows. maclari_cek puts birinci_takim into the first and
     * ikinci_takim into the second from that row's collection, and the save copies their text into
     * bir1 to on2.
     */
    TextView bir_bir,bir_iki,iki_bir,iki_iki,uc_bir,uc_iki,dort_bir,dort_iki,bes_bir,bes_iki,alti_bir,alti_iki,yedi_bir,yedi_iki,sekiz_bir,sekiz_iki,dokuz_bir,dokuz_iki,on_bir,on_iki;

    Button oyna;

    /**
     * Three choices per row. The trailing digit of each name is the digit the oyna handler appends
     * to tahminsayisi and stores in that row's t field, and the restore listener maps a stored
     * digit back to the same button.
     */
    RadioButton rbir0,rbir1,rbir2,riki0,riki1,riki2,ruc0,ruc1,ruc2,rdort0,rdort1,rdort2,rbes0,rbes1,rbes2,ralti0,ralti1,ralti2,ryedi0,ryedi1,ryedi2,rsekiz0,rsekiz1,rsekiz2,rdokuz0,rdokuz1,rdokuz2,ron0,ron1,ron2;
    /**
     * One shared dialog reference that is reassigned by the loading, offline, missing-row and
     * saved dialogs. Any later dismiss acts on whichever dialog the field holds at that moment,
     * not on the one that was current when the dismiss was scheduled.
     */
    ProgressDialog progressDialog;
    public FirstFragment() {

    }

    /**
     * Builds the fragment with both strings in its argument bundle, which onCreate reads back into
     * mParam1 and mParam2.
     */
    public static FirstFragment newInstance(String param1, String param2) {
        FirstFragment fragment = new FirstFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the two arguments set by newInstance; when the fragment was created without
     * arguments, both fields stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    /**
     * Wires up the whole screen in one pass: it starts the Realtime Database, Firestore and ad
     * loads, then looks up all views. In the online case it also attaches the status listener, the
     * thirty radio listeners and the oyna handler. The loads are started before the view fields
     * are assigned, but their callbacks are delivered on the main thread only after this method
     * returns, so the fields are set by the time they run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_first,container,false);

        // Configures OneSignal to show messages as a system notification even while the app is in
        // front, and to unsubscribe when the user turns notifications off. It runs each time the
        // view is created.
        OneSignal.startInit(getActivity())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();


        // Each banner gets its own fresh request; both are loaded before MobileAds.initialize
        // below is called.
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);
        mAdView2 = view.findViewById(R.id.adView4);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);

        // Attaches the oyungunu listener and, through it, the coupon listener that restores saved
        // picks. It needs a signed-in user, because it reads getCurrentUser().getUid() at once.
        secenekleri_cek();

        // Initializes the Mobile Ads SDK with the app id string before the rewarded instance is
        // fetched from it.
        MobileAds.initialize(getActivity(), "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());


        // Starts loading the rewarded ad now, so it may be ready by the time rbir0 changes; if it
        // is not loaded by then, that change shows nothing.
        loadRewardedAd();

        // Each interstitial is a separate instance bound to the activity. An instance can hold
        // only one loaded ad, so every button that shows its own ad needs its own instance.
        mInterstitialAd = new InterstitialAd(getActivity());

        mInterstitialAd1= new InterstitialAd(getActivity());
        mInterstitialAd2= new InterstitialAd(getActivity());
        mInterstitialAd3= new InterstitialAd(getActivity());
        mInterstitialAd4= new InterstitialAd(getActivity());
        mInterstitialAd5= new InterstitialAd(getActivity());
        mInterstitialAd6= new InterstitialAd(getActivity());
        mInterstitialAd7= new InterstitialAd(getActivity());
        mInterstitialAd8= new InterstitialAd(getActivity());
        mInterstitialAd9= new InterstitialAd(getActivity());
        mInterstitialAd10= new InterstitialAd(getActivity());
        mInterstitialAd11= new InterstitialAd(getActivity());
        mInterstitialAd12= new InterstitialAd(getActivity());
        mInterstitialAd13= new InterstitialAd(getActivity());
        mInterstitialAd14= new InterstitialAd(getActivity());
        mInterstitialAd15= new InterstitialAd(getActivity());
        mInterstitialAd16= new InterstitialAd(getActivity());
        mInterstitialAd17= new InterstitialAd(getActivity());
        mInterstitialAd18= new InterstitialAd(getActivity());
        mInterstitialAd19= new InterstitialAd(getActivity());
        mInterstitialAd20= new InterstitialAd(getActivity());
        mInterstitialAd21= new InterstitialAd(getActivity());
        mInterstitialAd22= new InterstitialAd(getActivity());
        mInterstitialAd23= new InterstitialAd(getActivity());
        mInterstitialAd24= new InterstitialAd(getActivity());
        mInterstitialAd25= new InterstitialAd(getActivity());
        mInterstitialAd26= new InterstitialAd(getActivity());
        mInterstitialAd27= new InterstitialAd(getActivity());
        mInterstitialAd28= new InterstitialAd(getActivity());
        mInterstitialAd29= new InterstitialAd(getActivity());


            // The unit id is set before loadAd on every instance, because a load needs the unit id
            // to request an ad. All thirty use the same unit id, each with its own fresh request.
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd1.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd1.loadAd(new AdRequest.Builder().build());

        mInterstitialAd2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd2.loadAd(new AdRequest.Builder().build());

        mInterstitialAd3.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd3.loadAd(new AdRequest.Builder().build());

        mInterstitialAd4.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd4.loadAd(new AdRequest.Builder().build());

        mInterstitialAd5.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd5.loadAd(new AdRequest.Builder().build());

        mInterstitialAd6.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd6.loadAd(new AdRequest.Builder().build());

        mInterstitialAd7.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd7.loadAd(new AdRequest.Builder().build());

        mInterstitialAd8.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd8.loadAd(new AdRequest.Builder().build());

        mInterstitialAd9.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd9.loadAd(new AdRequest.Builder().build());

        mInterstitialAd10.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd10.loadAd(new AdRequest.Builder().build());

        mInterstitialAd11.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd11.loadAd(new AdRequest.Builder().build());

        mInterstitialAd12.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd12.loadAd(new AdRequest.Builder().build());

        mInterstitialAd13.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd13.loadAd(new AdRequest.Builder().build());

        mInterstitialAd14.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd14.loadAd(new AdRequest.Builder().build());

        mInterstitialAd15.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd15.loadAd(new AdRequest.Builder().build());

        mInterstitialAd16.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd16.loadAd(new AdRequest.Builder().build());

        mInterstitialAd17.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd17.loadAd(new AdRequest.Builder().build());

        mInterstitialAd18.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd18.loadAd(new AdRequest.Builder().build());

        mInterstitialAd19.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd19.loadAd(new AdRequest.Builder().build());

        mInterstitialAd20.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd20.loadAd(new AdRequest.Builder().build());

        mInterstitialAd21.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd21.loadAd(new AdRequest.Builder().build());

        mInterstitialAd22.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd22.loadAd(new AdRequest.Builder().build());

        mInterstitialAd23.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd23.loadAd(new AdRequest.Builder().build());

        mInterstitialAd24.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd24.loadAd(new AdRequest.Builder().build());

        mInterstitialAd25.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd25.loadAd(new AdRequest.Builder().build());

        mInterstitialAd26.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd26.loadAd(new AdRequest.Builder().build());

        mInterstitialAd27.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd27.loadAd(new AdRequest.Builder().build());

        mInterstitialAd28.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd28.loadAd(new AdRequest.Builder().build());

        mInterstitialAd29.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");

        mInterstitialAd29.loadAd(new AdRequest.Builder().build());


        // Starts the ten Firestore reads that fill the row text views; their results land after
        // this method has assigned those views below.
        maclari_cek();

        sonuclari_kaydet();


// The first view of each pair takes birinci_takim and the second takes ikinci_takim; the save
// later copies them in the same pair order.
bir_bir=view.findViewById(R.id.birincimac_birincitakim);
bir_iki=view.findViewById(R.id.birincimac_ikincitakim);
iki_bir=view.findViewById(R.id.ikincimac_birincitakim);
iki_iki=view.findViewById(R.id.ikincimac_ikincitakim);
uc_bir=view.findViewById(R.id.ucuncumac_birincitakim);
uc_iki=view.findViewById(R.id.ucuncumac_ikincitakim);
dort_bir=view.findViewById(R.id.dorduncumac_birincitakim);
dort_iki=view.findViewById(R.id.dorduncumac_ikincitakim);
bes_bir=view.findViewById(R.id.besincimac_birincitakim);
bes_iki=view.findViewById(R.id.besincimac_ikincitakim);
alti_bir=view.findViewById(R.id.altincimac_birincitakim);
alti_iki=view.findViewById(R.id.altincimac_ikincitakim);
yedi_bir=view.findViewById(R.id.yedincimac_birincitakim);
yedi_iki=view.findViewById(R.id.yedincimac_ikincitakim);
sekiz_bir=view.findViewById(R.id.sekizincimac_birincitakim);
sekiz_iki=view.findViewById(R.id.sekizincimac_ikincitakim);
dokuz_bir=view.findViewById(R.id.dokuzuncumac_birincitakim);
dokuz_iki=view.findViewById(R.id.dokuzuncumac_ikincitakim);
on_bir=view.findViewById(R.id.onuncumac_birincitakim);
on_iki=view.findViewById(R.id.onuncumac_ikincitakim);



        // The lookup order inside a row does not matter; only the digit at the end of each field
        // name ties it to the value saved and restored.
        rbir1=view.findViewById(R.id.bir_bir);
        rbir0=view.findViewById(R.id.bir_sifir);
        rbir2=view.findViewById(R.id.bir_iki);

        riki0=view.findViewById(R.id.iki_sifir);
        riki1=view.findViewById(R.id.iki_bir);
        riki2=view.findViewById(R.id.iki_iki);

        ruc0=view.findViewById(R.id.uc_sifir);
        ruc1=view.findViewById(R.id.uc_bir);
        ruc2=view.findViewById(R.id.uc_iki);

        rdort0=view.findViewById(R.id.dort_sifir);
        rdort1=view.findViewById(R.id.dort_bir);
        rdort2=view.findViewById(R.id.dort_iki);

        rbes0=view.findViewById(R.id.bes_sifir);
        rbes1=view.findViewById(R.id.bes_bir);
        rbes2=view.findViewById(R.id.bes_iki);

        ralti0=view.findViewById(R.id.alti_sifir);
        ralti1=view.findViewById(R.id.alti_bir);
        ralti2=view.findViewById(R.id.alti_iki);

        ryedi0=view.findViewById(R.id.yedi_sifir);
        ryedi1=view.findViewById(R.id.yedi_bir);
        ryedi2=view.findViewById(R.id.yedi_iki);

        rsekiz0=view.findViewById(R.id.sekiz_sifir);
        rsekiz1=view.findViewById(R.id.sekiz_bir);
        rsekiz2=view.findViewById(R.id.sekiz_iki);

        rdokuz0=view.findViewById(R.id.dokuz_sifir);
        rdokuz1=view.findViewById(R.id.dokuz_bir);
        rdokuz2=view.findViewById(R.id.dokuz_iki);

        ron0=view.findViewById(R.id.on_sifir);
        ron1=view.findViewById(R.id.on_bir);
        ron2=view.findViewById(R.id.on_iki);
        // internetkontrol only reports whether a network is active, so a connected network with no
        // route to Firebase still takes the online branch.
        Boolean internet=internetkontrol();
        if(internet==false)
        {
            // Offline, this dialog is the only thing set up. The status listener, the ad listeners
            // and the oyna handler are all inside the online branch below, so none of them are
            // attached and the choices do nothing.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.show();
            progressDialog.setContentView(R.layout.internet_yok);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        }
        // oyna is looked up outside both branches because program_durumu hides it whenever the
        // status listener reports "kapalı".
        oyna=view.findViewById(R.id.oyna2);
        if(internet==true)
        {
            // The loading dialog is closed when the first programdurumu value arrives, or when
            // that read is cancelled.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.show();
            progressDialog.setContentView(R.layout.yukleniyor);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            firebaseDatabase= FirebaseDatabase.getInstance();
            // The listener stays attached while the view is shown, so a change of programdurumu on
            // the server takes effect at once without reloading the screen; it is kept in
            // programDinleyici for removal in onDestroyView.
            programDinleyici=firebaseDatabase.getReference("programdurumu").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // The field has to be set before program_durumu runs, because that method
                    // reads programdurumu rather than taking the value as an argument.
                    programdurumu=snapshot.getValue(String.class);
                    program_durumu();
                    progressDialog.dismiss();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    progressDialog.dismiss();

                }
            });



        // Of all the choices, only rbir0 is tied to the rewarded ad. The listener does not read
        // isChecked, so it runs for every change of this button's state, and the ad is shown only
        // if it has finished loading.
        rbir0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }

            }
        });


        // From here on, each choice shows its own interstitial if that one has loaded. Nothing
        // here loads an interstitial again after it is shown, so each button's ad can appear at
        // most once while this view lives.
        rbir1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }


            }
        });


        rbir2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (mInterstitialAd1.isLoaded()) {
                    mInterstitialAd1.show();
                }
            }
        });

        // The second row's three choices use mInterstitialAd11 to mInterstitialAd13.
        riki0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (mInterstitialAd11.isLoaded()) {
                    mInterstitialAd11.show();
                }
            }
        });

        riki1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd12.isLoaded()) {
                    mInterstitialAd12.show();
                }
            }
        });


        riki2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd13.isLoaded()) {
                    mInterstitialAd13.show();
                }
            }
        });


        // The third row's three choices use mInterstitialAd14 to mInterstitialAd16.
        ruc0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd14.isLoaded()) {
                    mInterstitialAd14.show();
                }
            }
        });


        ruc1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd15.isLoaded()) {
                    mInterstitialAd15.show();
                }
            }
        });


        ruc2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd16.isLoaded()) {
                    mInterstitialAd16.show();
                }
            }
        });

        // Listeners are attached in a different order from the rows (the fifth row comes before
        // the fourth); the order of attaching has no effect, because each listener is tied only to
        // its own button.
        rbes0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd17.isLoaded()) {
                    mInterstitialAd17.show();
                }
            }
        });


        rbes1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd18.isLoaded()) {
                    mInterstitialAd18.show();
                }
            }
        });


        rbes2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd19.isLoaded()) {
                    mInterstitialAd19.show();
                }
            }
        });

        ralti0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd20.isLoaded()) {
                    mInterstitialAd20.show();
                }
            }
        });


        // ralti1 and ralti2 use mInterstitialAd22 and mInterstitialAd23, while ralti0 above uses
        // mInterstitialAd20.
        ralti1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd22.isLoaded()) {
                    mInterstitialAd22.show();
                }
            }
        });


        ralti2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd23.isLoaded()) {
                    mInterstitialAd23.show();
                }
            }
        });

        // The eighth row's three choices use mInterstitialAd24 to mInterstitialAd26.
        rsekiz0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd24.isLoaded()) {
                    mInterstitialAd24.show();
                }
            }
        });


        rsekiz1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd25.isLoaded()) {
                    mInterstitialAd25.show();
                }
            }
        });


        rsekiz2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd26.isLoaded()) {
                    mInterstitialAd26.show();
                }
            }
        });

        // The ninth row's three choices use mInterstitialAd27 to mInterstitialAd29, the
        // highest-numbered instances.
        rdokuz0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd27.isLoaded()) {
                    mInterstitialAd27.show();
                }
            }
        });


        rdokuz1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd28.isLoaded()) {
                    mInterstitialAd28.show();
                }
            }
        });


        rdokuz2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd29.isLoaded()) {
                    mInterstitialAd29.show();
                }
            }
        });

        // The fourth row's choices use mInterstitialAd2 to mInterstitialAd4, the low numbers left
        // after rbir1 and rbir2.
        rdort0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd2.isLoaded()) {
                    mInterstitialAd2.show();
                }
            }
        });


        rdort1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd3.isLoaded()) {
                    mInterstitialAd3.show();
                }
            }
        });


        rdort2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd4.isLoaded()) {
                    mInterstitialAd4.show();
                }
            }
        });


        // The seventh row's choices use mInterstitialAd5 to mInterstitialAd7.
        ryedi0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd5.isLoaded()) {
                    mInterstitialAd5.show();
                }
            }
        });

        ryedi1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd6.isLoaded()) {
                    mInterstitialAd6.show();
                }
            }
        });


        ryedi2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd7.isLoaded()) {
                    mInterstitialAd7.show();
                }
            }
        });

        // The tenth row's choices use mInterstitialAd8 to mInterstitialAd10.
        ron0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd8.isLoaded()) {
                    mInterstitialAd8.show();
                }
            }
        });


        ron1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd9.isLoaded()) {
                    mInterstitialAd9.show();
                }
            }
        });


        ron2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mInterstitialAd10.isLoaded()) {
                    mInterstitialAd10.show();
                }
            }
        });


        // Builds the pick string and the ten t values from the current button states on every
        // press, then either shows the eksik_mac dialog or saves.
        oyna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting from "e" rather than an empty string makes a fully picked coupon
                // exactly 11 characters long, which is the length the check below relies on.
                tahminsayisi="e";
                // These are independent ifs, not else-ifs, so every checked button in a row
                // appends its digit, always in row order and then in 0, 1, 2 order within the row.
                // A row with nothing checked appends nothing and leaves its t field as it was.
                if(rbir0.isChecked()==true)
                {
                    tahminsayisi+="0";
                    t1="0";
                }
                if(rbir1.isChecked()==true)
                {
                    tahminsayisi+="1";
                    t1="1";
                    
                }
                if(rbir2.isChecked()==true)
                {
                    tahminsayisi+="2";
                    t1="2";

                }

                if(riki0.isChecked()==true)
                {
                    tahminsayisi+="0";
                    t2="0";
                }
                if(riki1.isChecked()==true)
                {
                    tahminsayisi+="1";
                    t2="1";
                }

                if(riki2.isChecked()==true)
                {
                    tahminsayisi+="2";
                    t2="2";
                    
                }

                if(ruc0.isChecked()==true)
                {
                    tahminsayisi+="0";
                    t3="0";
                    
                }
                if(ruc1.isChecked()==true)
                {
                    tahminsayisi+="1";
                    t3="1";
                    
                }
                if(ruc2.isChecked()==true)
                {
                    tahminsayisi+="2";
                    t3="2";
                    
                }

                if(rdort0.isChecked()==true)
                {
                    tahminsayisi+="0";

                    t4="0";
                }
                if(rdort1.isChecked()==true)
                {
                    tahminsayisi+="1";
                    t4="1";
                    
                }
                if(rdort2.isChecked()==true)
                {
                    tahminsayisi+="2";
                    t4="2";
                }

                if(rbes0.isChecked()==true)
                {
                    tahminsayisi+="0";
                    t5="0";
                    
                }
                if(rbes1.isChecked()==true)
                {
                    tahminsayisi+="1";
                    t5="1";
                    
                }
                if(rbes2.isChecked()==true)
                {
                    tahminsayisi+="2";
                    t5="2";
                    
                }

                if(ralti0.isChecked()==true)
                {
                    tahminsayisi+="0";
                    t6="0";
                    
                }
                if(ralti1.isChecked()==true)
                {
                    tahminsayisi+="1";
                    t6="1";
                    
                }
                if(ralti2.isChecked()==true)
                {
                    tahminsayisi+="2";
                    t6="2";
                    
                }

                if(ryedi0.isChecked()==true)
                {
                    tahminsayisi+="0";
                    t7="0";
                    
                }
                if(ryedi1.isChecked()==true)
                {
                    tahminsayisi+="1";
                    t7="1";
                    
                }
                if(ryedi2.isChecked()==true)
                {
                    tahminsayisi+="2";
                    t7="2";
                    
                }

                if(rsekiz0.isChecked()==true)
                {
                    tahminsayisi+="0";
                    t8="0";
                    
                }
                if(rsekiz1.isChecked()==true)
                {
                    tahminsayisi+="1";
                    t8="1";
                    
                }
                if(rsekiz2.isChecked()==true)
                {
                    tahminsayisi+="2";
                    t8="2";
                    
                }

                if(rdokuz0.isChecked()==true)
                {
                    tahminsayisi+="0";
                    t9="0";
                    
                }
                if(rdokuz1.isChecked()==true)
                {
                    tahminsayisi+="1";
                    t9="1";
                    
                }
                if(rdokuz2.isChecked()==true)
                {
                    tahminsayisi+="2";
                    t9="2";
                    
                }

                if(ron0.isChecked()==true)
                {
                    tahminsayisi+="0";
                    t10="0";
                    
                }
                if(ron1.isChecked()==true)
                {
                    tahminsayisi+="1";
                    t10="1";
                    
                }
                if(ron2.isChecked()==true)
                {
                    tahminsayisi+="2";
                    t10="2";
                    
                }

                // Example: picks 1, 0, 2, 1, 1, 0, 2, 2, 0, 1 give "e1021102201", which is 11
                // characters, so the save runs. If the fourth row is empty, the string has 10
                // characters and the eksik_mac dialog is shown. A length above 11 matches neither
                // branch, so nothing is saved.
                if(tahminsayisi.length()<11)
                {

                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.show();
                    progressDialog.setContentView(R.layout.eksik_mac);
                    progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                }

                else if(tahminsayisi.length()==11) {

                    // tahminsayisi and t1 to t10 are already set at this point, and
                    // maclar_kayit_firestore reads them from the fields.
                    maclar_kayit_firestore();
                }
            }
        });

        }

        // The same view is returned whether or not the online branch ran.
        return view;
    }

    /**
     * Detaches the three Realtime Database listeners, so their callbacks no longer touch views and
     * dialogs after this view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // gunDinleyici was attached at child "oyungunu" of the root, which is the same location as
        // getReference("oyungunu"), so removing it through a new reference to that path reaches
        // it.
        FirebaseDatabase.getInstance().getReference("oyungunu").removeEventListener(gunDinleyici);
        // kuponDinleyici is set only once the first oyungunu value has arrived, hence the null
        // check.
        if(kuponDinleyici!=null) {
            kuponYolu.removeEventListener(kuponDinleyici);
        }
        // programDinleyici stays null in the offline case, and this check also keeps
        // firebaseDatabase from being used before the online branch has assigned it.
        if(programDinleyici!=null) {
            firebaseDatabase.getReference("programdurumu").removeEventListener(programDinleyici);
        }
    }

    /**
     * Keeps the screen in step with the stored coupon. The outer listener follows oyungunu, and
     * for each value it re-points an inner listener to kuponlar/userID/day, whose data checks the
     * matching buttons.
     */
    private void secenekleri_cek() {

         mAuth = FirebaseAuth.getInstance();
        // getCurrentUser() must return a signed-in user here. The id is captured once and used by
        // both listeners for the whole life of this view.
        String userID= mAuth.getCurrentUser().getUid();

        // This listener stays attached while the view is shown. Each change of oyungunu moves the
        // nested listener from the earlier day to the new one.
        gunDinleyici=FirebaseDatabase.getInstance().getReference().child("oyungunu").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // This local shadows the oyungunu field, so following the day here does not change
                // the value the save path sets and uses.
                String oyungunu=snapshot.getValue(String.class);

                // The earlier day's listener is removed before a new one is attached, so that no
                // more than one coupon listener is ever active and stale days cannot check
                // buttons.
                if(kuponDinleyici!=null) {
                    kuponYolu.removeEventListener(kuponDinleyici);
                }
                // kuponYolu and kuponDinleyici are replaced together, so onDestroyView always
                // removes the listener from the path it was attached to.
                kuponYolu=FirebaseDatabase.getInstance().getReference().child("kuponlar").child(userID).child(oyungunu);
                kuponDinleyici=kuponYolu.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Locals shadow the t1 to t10 fields, so restoring picks from storage
                        // leaves the values the oyna handler set untouched.
                        String t1,t2,t3,t4,t5,t6,t7,t8,t9,t10;
                         t1=snapshot.child("t1").getValue(String.class);
                        t2=snapshot.child("t2").getValue(String.class);
                        t3=snapshot.child("t3").getValue(String.class);
                        t4=snapshot.child("t4").getValue(String.class);
                        t5=snapshot.child("t5").getValue(String.class);
                        t6=snapshot.child("t6").getValue(String.class);
                        t7=snapshot.child("t7").getValue(String.class);
                        t8=snapshot.child("t8").getValue(String.class);
                        t9=snapshot.child("t9").getValue(String.class);
                        t10=snapshot.child("t10").getValue(String.class);
                        // The save writes each child separately, so this listener can see a node
                        // where only some t values exist yet. Nothing is restored until all ten
                        // are present.
                        if(t1!=null&&t2!=null&&t3!=null&&t4!=null&&t5!=null&&t6!=null&&t7!=null&&t8!=null&&t9!=null&&t10!=null) {



                            // Each t value selects one button of its row; a value other than "0",
                            // "1" or "2" matches no case and leaves that row as it is.
                            switch (t1) {
                                case "0":

                                    rbir0.setChecked(true);
                                    break;
                                case "1":

                                    rbir1.setChecked(true);
                                    break;
                                case "2":

                                    rbir2.setChecked(true);
                                    break;

                            }

                            switch (t2) {
                                case "0":
                                    riki0.setChecked(true);
                                    break;
                                case "1":
                                    riki1.setChecked(true);
                                    break;
                                case "2":
                                    riki2.setChecked(true);

                                    break;

                            }

                            switch (t3) {
                                case "0":

                                    ruc0.setChecked(true);

                                    break;
                                case "1":
                                    ruc1.setChecked(true);
                                    break;
                                case "2":
                                    ruc2.setChecked(true);
                                    break;

                            }

                            switch (t4) {
                                case "0":

                                    rdort0.setChecked(true);

                                    break;
                                case "1":
                                    rdort1.setChecked(true);

                                    break;
                                case "2":
                                    rdort2.setChecked(true);

                                    break;

                            }

                            switch (t5) {
                                case "0":

                                    rbes0.setChecked(true);

                                    break;
                                case "1":
                                    rbes1.setChecked(true);

                                    break;
                                case "2":
                                    rbes2.setChecked(true);

                                    break;

                            }

                            switch (t6) {
                                case "0":

                                    ralti0.setChecked(true);

                                    break;
                                case "1":
                                    ralti1.setChecked(true);

                                    break;
                                case "2":
                                    ralti2.setChecked(true);

                                    break;

                            }

                            switch (t7) {
                                case "0":

                                    ryedi0.setChecked(true);

                                    break;
                                case "1":
                                    ryedi1.setChecked(true);
                                    break;
                                case "2":
                                    ryedi2.setChecked(true);
                                    break;

                            }

                            switch (t8) {
                                case "0":

                                    rsekiz0.setChecked(true);

                                    break;
                                case "1":
                                    rsekiz1.setChecked(true);
                                    break;
                                case "2":
                                    rsekiz2.setChecked(true);
                                    break;

                            }

                            switch (t9) {
                                case "0":

                                    rdokuz0.setChecked(true);
                                    break;
                                case "1":
                                    rdokuz1.setChecked(true);
                                    break;
                                case "2":
                                    rdokuz2.setChecked(true);
                                    break;

                            }
                            switch (t10) {
                                case "0":

                                    ron0.setChecked(true);
                                    break;
                                case "1":
                                    ron1.setChecked(true);
                                    break;
                                case "2":
                                    ron2.setChecked(true);
                                    break;

                            }
                        }


                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    private void sonuclari_kaydet() {
    }

    /**
     * Saves the current coupon in three steps, and each later step runs only after the one before
     * it succeeds. First the picks replace the user's document in kullanici_tahminleri, then
     * oyungunu is read and the full coupon is written under kuponlar, then the day's pick string
     * is merged into kullanici_eski_tahminler. If the first write fails, nothing else is written
     * and no dialog is shown.
     */
    public void maclar_kayit_firestore() {

        // The row texts are copied into fields now, so the values written later under kuponlar
        // match what was on screen when oyna was pressed.
        bir1=bir_bir.getText().toString();
        bir2=bir_iki.getText().toString();
        iki1=iki_bir.getText().toString();
        iki2=iki_iki.getText().toString();
        uc1=uc_bir.getText().toString();
        uc2=uc_iki.getText().toString();
        dort1=dort_bir.getText().toString();
        dort2=dort_iki.getText().toString();
        bes1=bes_bir.getText().toString();
        bes2=bes_iki.getText().toString();
        alti1=alti_bir.getText().toString();
        alti2=alti_iki.getText().toString();
        yedi1=yedi_bir.getText().toString();
        yedi2=yedi_iki.getText().toString();
        sekiz1=sekiz_bir.getText().toString();
        sekiz2=sekiz_iki.getText().toString();
        dokuz1=dokuz_bir.getText().toString();
        dokuz2=dokuz_iki.getText().toString();
        on1=on_bir.getText().toString();
        on2=on_iki.getText().toString();

         // Needs a signed-in user, as secenekleri_cek does; the id keys both Firestore documents
         // and the kuponlar node.
         mAuth = FirebaseAuth.getInstance();
        String userID= mAuth.getCurrentUser().getUid();
        db = FirebaseFirestore.getInstance();
        // set without merge replaces the whole document, so kullanici_tahminleri holds only the
        // user's latest coupon, while the history document below keeps one entry per day.
        DocumentReference documentReference = db.collection("kullanici_tahminleri").document(userID);
        Map<String, Object> tahminler = new HashMap<>();
        tahminler.put("tahmin", tahminsayisi);
        tahminler.put("t1",t1);
        tahminler.put("t2",t2);
        tahminler.put("t3",t3);
        tahminler.put("t4",t4);
        tahminler.put("t5",t5);
        tahminler.put("t6",t6);
        tahminler.put("t7",t7);
        tahminler.put("t8",t8);
        tahminler.put("t9",t9);
        tahminler.put("t10",t10);
        // The saved dialog, the oyungunu read and the later writes all run only after this
        // Firestore write succeeds.
        documentReference.set(tahminler).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
               
                // This replaces whatever dialog progressDialog held, so the earlier dialog is no
                // longer reachable through the field.
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.show();
                progressDialog.setContentView(R.layout.oynandi_dialog);
                progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                // The handler is created inside a success callback on the main thread and closes
                // the dialog after 1000 ms. It reads progressDialog when it runs, so if another
                // dialog has been stored in the field by then, that one is closed instead.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                }, 1000);


                firebaseDatabase= FirebaseDatabase.getInstance();
                // oyungunu is read once, so the coupon is written under the current day only.
                firebaseDatabase.getReference("oyungunu").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // The field is updated here, and the same value is the key for every write
                        // below and for the history entry.
                        oyungunu=snapshot.getValue(String.class);
                        // Thirty-three separate setValue calls write to kuponlar/userID/day: ten t
                        // values, tahmin, oyungunu, sonuc and twenty row texts. Each call is a
                        // separate write, which is why the restore listener checks that all ten t
                        // values are present before it acts.
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("t1").setValue(t1);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("t2").setValue(t2);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("t3").setValue(t3);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("t4").setValue(t4);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("t5").setValue(t5);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("t6").setValue(t6);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("t7").setValue(t7);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("t8").setValue(t8);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("t9").setValue(t9);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("t10").setValue(t10);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("tahmin").setValue(tahminsayisi);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("oyungunu").setValue(oyungunu);
                        // sonuc starts as a single space on every save, so saving again for the
                        // same day also resets it.
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("sonuc").setValue(" ");
                        // The twenty row texts are stored under keys named after the text view
                        // ids, e.g. bir_bir from bir1.
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("bir_bir").setValue(bir1);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("bir_iki").setValue(bir2);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("iki_bir").setValue(iki1);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("iki_iki").setValue(iki2);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("uc_bir").setValue(uc1);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("uc_iki").setValue(uc2);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("dort_bir").setValue(dort1);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("dort_iki").setValue(dort2);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("bes_bir").setValue(bes1);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("bes_iki").setValue(bes2);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("alti_bir").setValue(alti1);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("alti_iki").setValue(alti2);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("yedi_bir").setValue(yedi1);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("yedi_iki").setValue(yedi2);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("sekiz_bir").setValue(sekiz1);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("sekiz_iki").setValue(sekiz2);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("dokuz_bir").setValue(dokuz1);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("dokuz_iki").setValue(dokuz2);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("on_bir").setValue(on1);
                        firebaseDatabase.getReference("kuponlar").child(userID).child(oyungunu).child("on_iki").setValue(on2);

                        db = FirebaseFirestore.getInstance();
                        // This document is merged into, so it keeps one entry per day
                        // (day → tahminsayisi), the earlier days included.
                        DocumentReference documentReference = db.collection("kullanici_eski_tahminler").document(userID);
                        Map<String, Object> eski_tahmin = new HashMap<>();
                        // Example: a day value D with picks "e1021102201" merges {D:
                        // "e1021102201"}. Saving again on the same day replaces only D's entry,
                        // and other days' entries stay.
                        eski_tahmin.put(oyungunu, tahminsayisi);
                        documentReference.set(eski_tahmin, SetOptions.merge()).addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {

                            }


                        });
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });


            }


        });


    }

    public void reklamlar() {
    }

    /**
     * Returns true when the system reports any active network, and false otherwise.
     */
    private boolean internetkontrol() {
        ConnectivityManager cm=(ConnectivityManager)getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo=cm.getActiveNetworkInfo();
        if(activeNetworkInfo!=null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Loads the rewarded ad that the rbir0 listener shows. It is called once from onCreateView and
     * nothing here reloads it after it is shown.
     */
    private void loadRewardedAd() {
            mRewardedVideoAd.loadAd("ca-app-pub-3940256099942544/5224354917",
                    new AdRequest.Builder().build());
    }


    /**
     * Fills the ten rows' text views from ten Firestore collections, one collection per row. Each
     * read finishes on its own and sets only its own row, so rows can fill in any order.
     */
    public void maclari_cek()
    {

        // This dialog goes into the shared progressDialog field, which onCreateView reassigns
        // right after this method returns.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.show();
        progressDialog.setContentView(R.layout.yukleniyor);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        db = FirebaseFirestore.getInstance();
        CollectionReference collectionReference = db.collection("birinci_mac");

        // A failed read is ignored and its row keeps its old text.
        collectionReference.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {

                    // Every document sets the same two views, so when a collection holds several
                    // documents, the last one iterated wins; an empty collection leaves the row
                    // unchanged.
                    for (QueryDocumentSnapshot document : task.getResult()) {

                        bir_bir.setText(document.getString("birinci_takim"));
                        Log.d("TAG", document.getId() + " => " + document.getData());

                        bir_iki.setText(document.getString("ikinci_takim"));
                    }
                }
            }

        });


        // ikinci_mac fills the second row, iki_bir and iki_iki, by the same rule.
        db.collection("ikinci_mac").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {

                    for (QueryDocumentSnapshot document : task.getResult()) {
                        iki_bir.setText(document.getString("birinci_takim"));
                        Log.d("TAG", document.getId() + " => " + document.getData());
                        iki_iki.setText(document.getString("ikinci_takim"));
                    }
                }
            }
        });

        // ucuncu_mac fills the third row, uc_bir and uc_iki.
        db.collection("ucuncu_mac").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {

                    for (QueryDocumentSnapshot document : task.getResult()) {

                        uc_bir.setText(document.getString("birinci_takim"));
                        Log.d("TAG", document.getId() + " => " + document.getData());

                        uc_iki.setText(document.getString("ikinci_takim"));
                    }
                }
            }
        });

//Firestore Dorduncu Mac
        db.collection("dorduncu_mac").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    for (QueryDocumentSnapshot document : task.getResult()) {

                        dort_bir.setText(document.getString("birinci_takim"));
                        Log.d("TAG", document.getId() + " => " + document.getData());

                        dort_iki.setText(document.getString("ikinci_takim"));

                    }
                }
            }
        });

//Besinci Mac
        db.collection("besinci_mac").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    for (QueryDocumentSnapshot document : task.getResult()) {
                        bes_bir.setText(document.getString("birinci_takim"));
                        Log.d("TAG", document.getId() + " => " + document.getData());

                        bes_iki.setText(document.getString("ikinci_takim"));

                    }
                }
            }
        });

// Altinci Mac

        db.collection("altinci_mac").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    for (QueryDocumentSnapshot document : task.getResult()) {
                        alti_bir.setText(document.getString("birinci_takim"));
                        Log.d("TAG", document.getId() + " => " + document.getData());
                        alti_iki.setText(document.getString("ikinci_takim"));

                    }
                }
            }
        });

//yedinci Mac

        db.collection("yedinci_mac").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    for (QueryDocumentSnapshot document : task.getResult()) {
                        yedi_bir.setText(document.getString("birinci_takim"));
                        Log.d("TAG", document.getId() + " => " + document.getData());

                        yedi_iki.setText(document.getString("ikinci_takim"));

                    }
                }
            }
        });

//Sekizinci Mac
        db.collection("sekizinci_mac").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    for (QueryDocumentSnapshot document : task.getResult()) {
                        sekiz_bir.setText(document.getString("birinci_takim"));
                        Log.d("TAG", document.getId() + " => " + document.getData());
                        sekiz_iki.setText(document.getString("ikinci_takim"));
                    }
                }
            }
        });

//Dokuzuncu Mac
        db.collection("dokuzuncu_mac").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    for (QueryDocumentSnapshot document : task.getResult()) {
                        dokuz_bir.setText(document.getString("birinci_takim"));
                        Log.d("TAG", document.getId() + " => " + document.getData());

                        dokuz_iki.setText(document.getString("ikinci_takim"));

                    }
                }
            }
        });


// Onuncu Mac
        db.collection("onuncu_mac").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    for (QueryDocumentSnapshot document : task.getResult()) {

                        on_bir.setText(document.getString("birinci_takim"));
                        Log.d("TAG", document.getId() + " => " + document.getData());

                        on_iki.setText(document.getString("ikinci_takim"));

                    }
                }
            }
        });

        progressDialog.dismiss();
        }

        /**
         * Applies the latest programdurumu value to the choices and the oyna button. It is called
         * from the status listener each time the value changes.
         */
        public void program_durumu()
        {
            // Only the exact string "kapalı" has an effect; any other value leaves the buttons as
            // they are. Nothing here enables them again, so once closed they stay disabled for the
            // rest of this view's life.
            switch (programdurumu)
            {
                // Each of the thirty choices is disabled and painted dark gray, so the current
                // picks stay visible but cannot be changed.
                case "kapalı":
                    rbir0.setEnabled(false);
                    rbir0.setBackgroundColor(Color.DKGRAY);
                    rbir1.setEnabled(false);
                    rbir1.setBackgroundColor(Color.DKGRAY);
                    rbir2.setEnabled(false);
                    rbir2.setBackgroundColor(Color.DKGRAY);
                    riki0.setEnabled(false);
                    riki0.setBackgroundColor(Color.DKGRAY);
                    riki1.setEnabled(false);
                    riki1.setBackgroundColor(Color.DKGRAY);
                    riki2.setEnabled(false);
                    riki2.setBackgroundColor(Color.DKGRAY);
                    ruc0.setEnabled(false);
                    ruc0.setBackgroundColor(Color.DKGRAY);
                    ruc1.setEnabled(false);
                    ruc1.setBackgroundColor(Color.DKGRAY);
                    ruc2.setEnabled(false);
                    ruc2.setBackgroundColor(Color.DKGRAY);
                    rdort0.setEnabled(false);
                    rdort0.setBackgroundColor(Color.DKGRAY);
                    rdort1.setEnabled(false);
                    rdort1.setBackgroundColor(Color.DKGRAY);
                    rdort2.setEnabled(false);
                    rdort2.setBackgroundColor(Color.DKGRAY);
                    rbes0.setEnabled(false);
                    rbes0.setBackgroundColor(Color.DKGRAY);
                    rbes1.setEnabled(false);
                    rbes1.setBackgroundColor(Color.DKGRAY);
                    rbes2.setEnabled(false);
                    rbes2.setBackgroundColor(Color.DKGRAY);
                    ralti0.setEnabled(false);
                    ralti0.setBackgroundColor(Color.DKGRAY);
                    ralti1.setEnabled(false);
                    ralti1.setBackgroundColor(Color.DKGRAY);
                    ralti2.setEnabled(false);
                    ralti2.setBackgroundColor(Color.DKGRAY);
                    ryedi0.setEnabled(false);
                    ryedi0.setBackgroundColor(Color.DKGRAY);
                    ryedi1.setEnabled(false);
                    ryedi1.setBackgroundColor(Color.DKGRAY);
                    ryedi2.setEnabled(false);
                    ryedi2.setBackgroundColor(Color.DKGRAY);
                    rsekiz0.setEnabled(false);
                    rsekiz0.setBackgroundColor(Color.DKGRAY);
                    rsekiz1.setEnabled(false);
                    rsekiz1.setBackgroundColor(Color.DKGRAY);
                    rsekiz2.setEnabled(false);
                    rsekiz2.setBackgroundColor(Color.DKGRAY);
                    rdokuz0.setEnabled(false);
                    rdokuz0.setBackgroundColor(Color.DKGRAY);
                    rdokuz1.setEnabled(false);
                    rdokuz1.setBackgroundColor(Color.DKGRAY);
                    rdokuz2.setEnabled(false);
                    rdokuz2.setBackgroundColor(Color.DKGRAY);
                    ron0.setEnabled(false);
                    ron0.setBackgroundColor(Color.DKGRAY);
                    ron1.setEnabled(false);
                    ron1.setBackgroundColor(Color.DKGRAY);
                    ron2.setEnabled(false);
                    ron2.setBackgroundColor(Color.DKGRAY);
                    // Hiding oyna means no save can start while the status is "kapalı"; the gray
                    // background only shows if the button is made visible again.
                    oyna.setVisibility(View.INVISIBLE);
                    oyna.setBackgroundColor(Color.DKGRAY);
            }

        }

}
