/*
 * Builds a home screen for an agent account: the account figures and a scrolling news line from
 * the SessionManager user details, a grid of service tiles, and an image carousel filled from a
 * server request. onCreate works out the slide image size and loads the user details.
 * onViewCreated binds the text views, loads the tile icons with Glide, gives each tile a click
 * listener that starts IsiPulsaActivity or PilihKategoriActivity with a fixed set of string
 * extras, and starts SliderLoadTask. SliderLoadTask sends a "sldr" request through Gateway off the
 * main thread, then either fills three parallel lists that imageListener and the carousel click
 * handler index by position, or shows a dialog taken from the response. onResume runs after
 * onViewCreated and refreshes the same texts, so it relies on the views bound there.
 */
package com.quasarix.otoreport;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasarix.otoreport.library.Gateway;
import com.quasarix.otoreport.library.MessageDecoder;
import com.quasarix.otoreport.library.SessionManager;
import com.quasarix.otoreport.library.setting;
import com.otoreport.cpsreload.R;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageClickListener;
import com.synnapps.carouselview.ImageListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements View.OnClickListener{

    /**
     * Holds the count from key 1001 of the last accepted slider response; the carousel's page
     * count comes from sliderImages.size() instead, so a mismatch between this number and the
     * array length changes nothing on screen.
     */
    int totalCount;
    /**
     * Built in onViewCreated; the slide address is taken from the static setting.baseUrl, not from
     * this instance.
     */
    setting settings;
    /**
     * Found through the activity when a slider response arrives, and only set up if that lookup
     * returns a view.
     */
    CarouselView carousel;
    /**
     * Raw list of slide image file names, kept index-aligned with sliderTypes and sliderLinks:
     * entry i of all three lists describes slide i. onPostExecute replaces all three together, and
     * both imageListener and the carousel click handler read them by carousel position.
     */
    ArrayList sliderImages = new ArrayList();
    /**
     * Slide action codes as strings; the click handler acts on "2" and "3" and does nothing for
     * "1" or any other value.
     */
    ArrayList sliderTypes = new ArrayList();
    /**
     * Slide link strings, used as a URI for type "2" and as the WebViewActivity target for type
     * "3".
     */
    ArrayList sliderLinks = new ArrayList();
    /**
     * Slide images are decoded at screenWidth by imageSize pixels. Example: a 1080 px wide window
     * gives 1080 by 540 on a high-memory device and 540 by 270 otherwise.
     */
    int screenWidth, imageSize;

    /**
     * Stores the page number under "home". onCreate calls getArguments().getInt, so a fragment
     * created without this factory has no arguments bundle and throws NullPointerException there.
     */
    public static HomeFragment newInstance(int page) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt("home", page);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No tile is wired to this method; every tile in onViewCreated gets its own anonymous
     * listener, so taps never arrive here.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Returns true only when the device is not flagged as low-RAM and the per-app heap limit from
     * getMemoryClass is at least 128 MB. Example: a memory class of 96 gives false even on a
     * device not flagged low-RAM; 192 with no low-RAM flag gives true.
     */
    boolean isHighMemoryDevice()
    {
        boolean lowRamDevice = false;
        ActivityManager actManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // isLowRamDevice exists only from API 19, so on older releases the flag stays false and
        // the answer rests on the memory class alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) lowRamDevice = actManager.isLowRamDevice();
        return !lowRamDevice && actManager.getMemoryClass() >= 128;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was not created through newInstance, because getArguments() is
        // then null.
        getArguments().getInt("home");

        // getSize fills the Point with the display size in pixels, and only its width is used
        // below.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        // Low-memory devices get half-width slide images, which quarters the decoded bitmap size:
        // half the width times half the height.
        if (!isHighMemoryDevice()) screenWidth = size.x/2;
        // The slide box is always twice as wide as it is tall, because imageSize is half of
        // screenWidth after any halving.
        imageSize = (screenWidth/2);

        // The details must be loaded here, because onViewCreated reads userData for the account
        // texts before it reloads the session near its end.
        userSession = SessionManager.getInstance(getActivity());
        // userData is a raw HashMap read by key; the code below calls toString on idmem, saldo,
        // komisi and poin without a null check, so those keys must be present.
        userData = userSession.getUserDetails();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would add it twice.
        return inflater.inflate(R.layout.fragment_tab1, container, false);
    }

    /**
     * Reloaded in onCreate, onResume, onViewCreated and SliderLoadTask.onPreExecute, so each
     * reader works from the details as they stood at that moment.
     */
    SessionManager userSession;
    /**
     * Bound in onViewCreated; onResume writes to all six, which works because onViewCreated always
     * runs before onResume for a given view.
     */
    private TextView flashNewsView, agentCodeText, nameText, balanceText, commissionText, pointText;
    /**
     * The map fields read in this class are idmem, nama, saldo, komisi, poin, flashnews and kunci.
     */
    HashMap userData;

    @Override
    public void onResume() {
        super.onResume();

        // Reading the details again on each resume shows whatever the session holds now, so
        // figures changed while another screen was in front appear when the user comes back.
        userSession = SessionManager.getInstance(getActivity());
        userData = userSession.getUserDetails();



        // Skipped when no flashnews entry exists, leaving whatever text the ticker already had.
        if (userData.get("flashnews")!=null) {

            // Each replace swaps every occurrence of its token. Example: "Saldo [saldo], poin
            // [poin]" with saldo "50000" and poin "12" becomes "Saldo 50000, poin 12".
            String tmpString = userData.get("flashnews").toString();
            tmpString = tmpString.replace("[idmember]",userData.get("idmem").toString());
            tmpString = tmpString.replace("[saldo]",userData.get("saldo").toString());
            tmpString = tmpString.replace("[komisi]",userData.get("komisi").toString());
            tmpString = tmpString.replace("[poin]",userData.get("poin").toString());
            // Without a nama entry the [nama] token stays in the ticker as literal text.
            if (userData.get("nama") != null) {
                tmpString = tmpString.replace("[nama]",userData.get("nama").toString());
            }
            flashNewsView.setText(tmpString);
            // A TextView marquee scrolls only while the view is selected, so this call is what
            // starts the ticker moving.
            flashNewsView.setSelected(true);
        }
        // idmem, saldo, komisi and poin must all be present in the details. A missing one throws
        // NullPointerException on toString. A missing nama shows as empty.
        agentCodeText.setText(userData.get("idmem").toString());
        // The conditional keeps a missing name from throwing; the other four fields have no such
        // guard.
        nameText.setText(userData.get("nama") != null ? userData.get("nama").toString() : "");
        balanceText.setText(userData.get("saldo").toString());
        commissionText.setText(userData.get("komisi").toString());
        pointText.setText(userData.get("poin").toString());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs before the view lookups; nothing else in this method depends on it.
        settings = new setting(getActivity());
        // Views come from the fragment's own inflated view, so these IDs must exist in the
        // inflated layout or setText below throws NullPointerException.
        agentCodeText =  (TextView) view.findViewById(R.id.infokodeagen);
        nameText = (TextView) view.findViewById(R.id.infonama);

        // userData at this point still holds what onCreate loaded; the session is read again only
        // near the end of this method.
        agentCodeText.setText(userData.get("idmem").toString());
        nameText.setText(userData.get("nama") != null ? userData.get("nama").toString() : "");
        balanceText = (TextView) view.findViewById(R.id.infosaldo);
        commissionText = (TextView) view.findViewById(R.id.infokomisi);
        balanceText.setText(userData.get("saldo").toString());
        commissionText.setText(userData.get("komisi").toString());

        ((LinearLayout) view.findViewById(R.id.menutukarkomisi)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the commission screen with no extras, so that screen gets no data from
                // this fragment.
                Intent intent = new Intent(getActivity(), TukarKomisiActivity.class);
                startActivity(intent);
            }
        });

        ((LinearLayout) view.findViewById(R.id.menutambahsaldo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the deposit ticket screen, again with no extras.
                Intent i = new Intent(getActivity(), TiketDepositActivity.class);
                startActivity(i);
            }
        });

        // pointText is bound here, after the commission and deposit listeners, and onResume writes
        // to it, so the binding must stay in this method.
        pointText = (TextView) view.findViewById(R.id.infopoin);
        pointText.setText(userData.get("poin").toString());

        ((LinearLayout) view.findViewById(R.id.menutukarpoin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the points exchange screen with no extras.
                Intent i = new Intent(getActivity(), TukarPoinSaldoActivity.class);
                startActivity(i);
            }
        });


        // Each tile pairs an ImageView icon<N> with a LinearLayout menu<N> that share the same
        // number. Icons are decoded at 144 by 144 pixels whatever the view size. If the layout
        // lacks either view, this method throws and nothing after it runs, including the slider
        // request and the ticker text.
        Glide.with(getActivity()).load(R.mipmap.iconpulsareguler).override(144, 144).into((ImageView) view.findViewById(R.id.icon64149));

        ((LinearLayout) view.findViewById(R.id.menu64149)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every IsiPulsaActivity and PilihKategoriActivity tile in this method sends the
                // same thirteen string extras. Across tiles only the target activity, jenis,
                // title, descnotujuan and flowmenu vary, so a new tile should copy all thirteen
                // keys. This tile sends jenis ISIPULSA with flowmenu "5".
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","ISIPULSA");
                i.putExtra("title","Pulsa Reguler");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                // The text carries an HTML <br>, which only becomes a line break if the receiving
                // screen renders it as HTML.
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                // tujuan is always sent empty from this screen; the receiving activity gets no
                // preset destination.
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593856730).override(144, 144).into((ImageView) view.findViewById(R.id.icon65460));

        ((LinearLayout) view.findViewById(R.id.menu65460)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same extras as the first tile, but descnotujuan is empty here, the only tile
                // where it is; flowmenu is "5".
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","TP");
                i.putExtra("title","PULSA TRANSFER 858");
                i.putExtra("descnotujuan","");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });


        Glide.with(getActivity()).load(R.mipmap.icontelpsms).override(144, 144).into((ImageView) view.findViewById(R.id.icon64151));

        ((LinearLayout) view.findViewById(R.id.menu64151)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends jenis TLPSMS with flowmenu "5" to IsiPulsaActivity.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","TLPSMS");
                // The title contains the entity &amp;, which stays literal unless the text is
                // rendered as HTML.
                i.putExtra("title","Telpon &amp; SMS");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593856765).override(144, 144).into((ImageView) view.findViewById(R.id.icon64153));

        ((LinearLayout) view.findViewById(R.id.menu64153)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends descnotujuan "ID Pelanggan:" rather than "Nomor Tujuan:", with flowmenu
                // "5".
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","PULSA");
                i.putExtra("title","Token PLN");
                i.putExtra("descnotujuan","ID Pelanggan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593856792).override(144, 144).into((ImageView) view.findViewById(R.id.icon66012));

        ((LinearLayout) view.findViewById(R.id.menu66012)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends jenis INJECTCOMBO with flowmenu "5"; everything apart from jenis and title
                // matches the first tile.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","INJECTCOMBO");
                i.putExtra("title","ISI ULANG KARTU COMBO TERBAIK");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593856862).override(144, 144).into((ImageView) view.findViewById(R.id.icon64150));

        ((LinearLayout) view.findViewById(R.id.menu64150)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // First tile that opens PilihKategoriActivity instead of IsiPulsaActivity. It
                // sends the same keys with flowmenu "3", the value every PilihKategoriActivity
                // tile here uses except menu66011.
                Intent i = new Intent(getActivity(), PilihKategoriActivity.class);

                i.putExtra("jenis","DIGIPOS");
                i.putExtra("title","Paket Data");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","3");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593856843).override(144, 144).into((ImageView) view.findViewById(R.id.icon66001));

        ((LinearLayout) view.findViewById(R.id.menu66001)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends jenis INJETTSEL with flowmenu "5" to IsiPulsaActivity.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","INJETTSEL");
                i.putExtra("title","isi ulang paket internet");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593856894).override(144, 144).into((ImageView) view.findViewById(R.id.icon66374));

        ((LinearLayout) view.findViewById(R.id.menu66374)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends jenis IN with flowmenu "5" to IsiPulsaActivity.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","IN");
                i.putExtra("title","ISI ULANG INTERNET INDOSAT");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });


        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593880243).override(144, 144).into((ImageView) view.findViewById(R.id.icon107737));

        ((LinearLayout) view.findViewById(R.id.menu107737)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends jenis ISIXL with flowmenu "5" to IsiPulsaActivity.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","ISIXL");
                i.putExtra("title","ISI ULANG XL COMBO LITE");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });


        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593880559).override(144, 144).into((ImageView) view.findViewById(R.id.icon72812));

        ((LinearLayout) view.findViewById(R.id.menu72812)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends jenis AXISDATA with flowmenu "5" to IsiPulsaActivity.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","AXISDATA");
                i.putExtra("title","ISI ULANG KARTU AKTIF REGISTRASI");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });


        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593880364).override(144, 144).into((ImageView) view.findViewById(R.id.icon66016));

        ((LinearLayout) view.findViewById(R.id.menu66016)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends jenis THREDATA with flowmenu "5" to IsiPulsaActivity.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","THREDATA");
                i.putExtra("title","ISI ULANG KARTU TRI AKTIF");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });


        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593880333).override(144, 144).into((ImageView) view.findViewById(R.id.icon72992));

        ((LinearLayout) view.findViewById(R.id.menu72992)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens PilihKategoriActivity with jenis GAME and flowmenu "3".
                Intent i = new Intent(getActivity(), PilihKategoriActivity.class);

                i.putExtra("jenis","GAME");
                i.putExtra("title","TOP UP VHOUCER GAME");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","3");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");
                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593881667).override(144, 144).into((ImageView) view.findViewById(R.id.icon109972));

        ((LinearLayout) view.findViewById(R.id.menu109972)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens PilihKategoriActivity with jenis ISISMART and flowmenu "3".
                Intent i = new Intent(getActivity(), PilihKategoriActivity.class);

                i.putExtra("jenis","ISISMART");
                i.putExtra("title","ISI ULANG INETRNET SMARTFREN");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","3");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");
                startActivity(i);
            }
        });


        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593882512).override(144, 144).into((ImageView) view.findViewById(R.id.icon107741));

        ((LinearLayout) view.findViewById(R.id.menu107741)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens PilihKategoriActivity with jenis PROMO and flowmenu "3".
                Intent i = new Intent(getActivity(), PilihKategoriActivity.class);

                i.putExtra("jenis","PROMO");
                i.putExtra("title","PRODUK PROMO");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","3");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");
                startActivity(i);
            }
        });



        Glide.with(getActivity()).load(R.mipmap.icontagihanpln).override(144, 144).into((ImageView) view.findViewById(R.id.icon64152));

        ((LinearLayout) view.findViewById(R.id.menu64152)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // jenis PPOB is shared with menu64154. The two tiles differ only in title,
                // descnotujuan ("ID Pelanggan:" here) and flowmenu ("5" here, "1" there), so the
                // receiving screen can tell them apart only by those extras.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","PPOB");
                i.putExtra("title","Tagihan PLN");
                i.putExtra("descnotujuan","ID Pelanggan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.icontelkom).override(144, 144).into((ImageView) view.findViewById(R.id.icon64154));

        ((LinearLayout) view.findViewById(R.id.menu64154)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Second tile with jenis PPOB; it sends "Nomor Tujuan:" and flowmenu "1".
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","PPOB");
                i.putExtra("title","Telkom");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","1");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593880490).override(144, 144).into((ImageView) view.findViewById(R.id.icon64155));

        ((LinearLayout) view.findViewById(R.id.menu64155)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens PilihKategoriActivity with jenis PDAM, descnotujuan "ID Pelanggan:" and
                // flowmenu "3".
                Intent i = new Intent(getActivity(), PilihKategoriActivity.class);

                i.putExtra("jenis","PDAM");
                i.putExtra("title","BAYAR AIR PDAM");
                i.putExtra("descnotujuan","ID Pelanggan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","3");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.iconbpjs).override(144, 144).into((ImageView) view.findViewById(R.id.icon64156));

        ((LinearLayout) view.findViewById(R.id.menu64156)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends jenis BPJS with "ID Pelanggan:" and flowmenu "1" to IsiPulsaActivity.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","BPJS");
                i.putExtra("title","BPJS");
                i.putExtra("descnotujuan","ID Pelanggan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","1");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593880449).override(144, 144).into((ImageView) view.findViewById(R.id.icon66008));

        ((LinearLayout) view.findViewById(R.id.menu66008)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends jenis LA with flowmenu "5" to IsiPulsaActivity.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","LA");
                i.putExtra("title","TOPUP LINKAJA");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593880474).override(144, 144).into((ImageView) view.findViewById(R.id.icon66013));

        ((LinearLayout) view.findViewById(R.id.menu66013)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // IsiPulsaActivity tile with flowmenu "5".
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","OVO");
                i.putExtra("title","TOPUP SALDO OVO");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593880432).override(144, 144).into((ImageView) view.findViewById(R.id.icon64159));

        ((LinearLayout) view.findViewById(R.id.menu64159)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // PilihKategoriActivity tile with flowmenu "3".
                Intent i = new Intent(getActivity(), PilihKategoriActivity.class);

                i.putExtra("jenis","GOJEK");
                i.putExtra("title","GO-JEK");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","3");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.icongrab).override(144, 144).into((ImageView) view.findViewById(R.id.icon64160));

        ((LinearLayout) view.findViewById(R.id.menu64160)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // IsiPulsaActivity tile with flowmenu "1".
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","GRAB");
                i.putExtra("title","GRAB");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","1");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593880505).override(144, 144).into((ImageView) view.findViewById(R.id.icon66014));

        ((LinearLayout) view.findViewById(R.id.menu66014)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // IsiPulsaActivity tile with flowmenu "5".
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","DANA");
                i.putExtra("title","TOPUP SALDO DANA");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593880660).override(144, 144).into((ImageView) view.findViewById(R.id.icon72995));

        ((LinearLayout) view.findViewById(R.id.menu72995)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // IsiPulsaActivity tile with flowmenu "1".
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","BRIZZI");
                i.putExtra("title","TOP UP BRIZZI");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","1");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593881058).override(144, 144).into((ImageView) view.findViewById(R.id.icon72997));

        ((LinearLayout) view.findViewById(R.id.menu72997)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends jenis EMONEY with flowmenu "1" to IsiPulsaActivity.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","EMONEY");
                i.putExtra("title","TOP UP SALDO E-MONEY");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","1");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593882530).override(144, 144).into((ImageView) view.findViewById(R.id.icon66367));

        ((LinearLayout) view.findViewById(R.id.menu66367)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends jenis IVTSEL with flowmenu "5" to IsiPulsaActivity.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","IVTSEL");
                i.putExtra("title","INJECK VOCER TELKOMSEL");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593881078).override(144, 144).into((ImageView) view.findViewById(R.id.icon72814));

        ((LinearLayout) view.findViewById(R.id.menu72814)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens PilihKategoriActivity with jenis VAXIS and flowmenu "3".
                Intent i = new Intent(getActivity(), PilihKategoriActivity.class);

                i.putExtra("jenis","VAXIS");
                i.putExtra("title","INJEK VOCER AXIS KOSONG");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","3");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593880684).override(144, 144).into((ImageView) view.findViewById(R.id.icon66010));

        ((LinearLayout) view.findViewById(R.id.menu66010)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends jenis IVT with flowmenu "5"; the title text holds a double space, which is
                // passed as it stands.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","IVT");
                i.putExtra("title","INJEK  VOCER KOSONG THRE");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593880776).override(144, 144).into((ImageView) view.findViewById(R.id.icon66009));

        ((LinearLayout) view.findViewById(R.id.menu66009)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends jenis IKPK with flowmenu "5".
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","IKPK");
                // This tile's title is an empty string, so the receiving screen gets no heading
                // text from here.
                i.putExtra("title","");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593881348).override(144, 144).into((ImageView) view.findViewById(R.id.icon66366));

        ((LinearLayout) view.findViewById(R.id.menu66366)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends jenis VFTS with flowmenu "5". The title includes literal star and hash
                // characters, which are passed as plain text.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","VFTS");
                i.putExtra("title","VOCER FISIK (sn nomor gesek) *133*sn nomer#");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593881153).override(144, 144).into((ImageView) view.findViewById(R.id.icon66011));

        ((LinearLayout) view.findViewById(R.id.menu66011)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The only tile that sends flowmenu "4"; it opens PilihKategoriActivity with jenis
                // VFA.
                Intent i = new Intent(getActivity(), PilihKategoriActivity.class);

                i.putExtra("jenis","VFA");
                i.putExtra("title","VOCER FISIK  *838*16digit#");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","4");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593880856).override(144, 144).into((ImageView) view.findViewById(R.id.icon66365));

        ((LinearLayout) view.findViewById(R.id.menu66365)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends jenis VFXL with flowmenu "5" to IsiPulsaActivity.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","VFXL");
                i.putExtra("title","VOCER FISIK XL (sn nomer gesek) *123*234*2*sn gesek#");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593880737).override(144, 144).into((ImageView) view.findViewById(R.id.icon66364));

        ((LinearLayout) view.findViewById(R.id.menu66364)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends jenis VFT with flowmenu "5" to IsiPulsaActivity.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","VFT");
                i.putExtra("title","VOCER FISIK (sn nomor gesek)  *111*sn gesek#");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593880624).override(144, 144).into((ImageView) view.findViewById(R.id.icon66363));

        ((LinearLayout) view.findViewById(R.id.menu66363)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends jenis VFSM with flowmenu "5" to IsiPulsaActivity.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","VFSM");
                i.putExtra("title","VOCER FISIK (sn nomor gesek vocer) *999*sn vocer #");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593880889).override(144, 144).into((ImageView) view.findViewById(R.id.icon66369));

        ((LinearLayout) view.findViewById(R.id.menu66369)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends jenis VFI with flowmenu "5" to IsiPulsaActivity.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","VFI");
                i.putExtra("title","VOCER FISIK INDOSAT (sn nomer gesek)  *556*sn gesek#");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);
            }
        });


        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593942523).override(144, 144).into((ImageView) view.findViewById(R.id.icon71905));

        ((LinearLayout) view.findViewById(R.id.menu71905)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // IsiPulsaActivity tile with flowmenu "1".
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","INDOMARET");
                i.putExtra("title","DEPOSIT VIA INDOMARET");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","1");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);

            }
        });


        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593880932).override(144, 144).into((ImageView) view.findViewById(R.id.icon71904));

        ((LinearLayout) view.findViewById(R.id.menu71904)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // IsiPulsaActivity tile with flowmenu "1", otherwise built like menu71905.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","ALFAMART");
                i.putExtra("title","DEPOSIT VIA ALFAMART");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","1");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);

            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593880602).override(144, 144).into((ImageView) view.findViewById(R.id.icon71003));

        ((LinearLayout) view.findViewById(R.id.menu71003)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends jenis BRI with flowmenu "5" to IsiPulsaActivity.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","BRI");
                i.putExtra("title","TRANSFER BANK BRI");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);

            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593881032).override(144, 144).into((ImageView) view.findViewById(R.id.icon71005));

        ((LinearLayout) view.findViewById(R.id.menu71005)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends jenis BNI with flowmenu "5" to IsiPulsaActivity.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","BNI");
                i.putExtra("title","TRANSFER BANK BNI");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);

            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593881005).override(144, 144).into((ImageView) view.findViewById(R.id.icon71007));

        ((LinearLayout) view.findViewById(R.id.menu71007)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends jenis MANDIRI with flowmenu "5" to IsiPulsaActivity.
                Intent i = new Intent(getActivity(), IsiPulsaActivity.class);

                i.putExtra("jenis","MANDIRI");
                i.putExtra("title","TRANSFER BANK MANDIRI");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","5");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);

            }
        });

        Glide.with(getActivity()).load(R.mipmap.cpsreloadiconmainmenu1593881019).override(144, 144).into((ImageView) view.findViewById(R.id.icon71009));

        ((LinearLayout) view.findViewById(R.id.menu71009)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the other bank transfer tiles, this one opens PilihKategoriActivity and
                // sends flowmenu "3".
                Intent i = new Intent(getActivity(), PilihKategoriActivity.class);

                i.putExtra("jenis","BCA");
                i.putExtra("title","TRANSFER BANK BCA");
                i.putExtra("descnotujuan","Nomor Tujuan:");
                i.putExtra("styleinput","0");
                i.putExtra("titlenoenduser","Nomor HP Pembeli");
                i.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                i.putExtra("styleinputenduser","0");
                i.putExtra("titleqty","Tentukan Jumlah");
                i.putExtra("textqty","Silakan tentukan jumlah/nominal");
                i.putExtra("styleinputqty","0");
                i.putExtra("flowmenu","3");
                i.putExtra("subkategori","0");
                i.putExtra("tujuan", "");

                startActivity(i);

            }
        });

        // slider
        new SliderLoadTask().execute();

        // newstext
        flashNewsView = (TextView) view.findViewById(R.id.flashnews1);

        // The session is read again here, after the slider task has been started, so the ticker
        // uses the newest details.
        userSession = SessionManager.getInstance(getActivity());
        userData = userSession.getUserDetails();

        // onResume repeats this same placeholder substitution right after this method, so changes
        // to the token list must be made in both places.
        if (userData.get("flashnews")!=null) {

            String tmpString = userData.get("flashnews").toString();
            tmpString = tmpString.replace("[idmember]",userData.get("idmem").toString());
            tmpString = tmpString.replace("[saldo]",userData.get("saldo").toString());
            tmpString = tmpString.replace("[komisi]",userData.get("komisi").toString());
            tmpString = tmpString.replace("[poin]",userData.get("poin").toString());

            if (userData.get("nama") != null) {
                tmpString = tmpString.replace("[nama]",userData.get("nama").toString());
            }
            // This text is set again by onResume almost at once; what this copy adds is text for
            // the ticker as soon as the view exists.
            flashNewsView.setText(tmpString);
            flashNewsView.setSelected(true);
        }



    }

    /**
     * Called by the carousel for each page it shows. Positions run from 0 to the page count minus
     * one, and the page count is set from sliderImages.size(), so each position has an image name.
     */
    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, final ImageView imageView) {

            // Builds the image address from the static base URL and the file name. Example: a
            // gambar value of "a.jpg" gives baseUrl followed by "images/slider/a.jpg".
            String target = setting.baseUrl + "images/slider/" + sliderImages.get(position);

            // FIT_XY stretches the image to fill the view in both directions, ignoring the image's
            // own aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // Glide decodes at screenWidth by imageSize, so the bitmap size depends on the device
            // class chosen in onCreate, not on the source image.
            Glide
                    .with(getActivity())
                    .load(target)
                    .apply(new RequestOptions().override(screenWidth, imageSize))
                    .into(imageView);


        }
    };

    /**
     * Takes no parameters, since it is started with an empty execute() call. onPreExecute runs on
     * the main thread, doInBackground on a worker thread, and onPostExecute back on the main
     * thread, where it writes the fragment's slide lists.
     */
    private class SliderLoadTask extends AsyncTask <String, String, JSONObject> {

        /**
         * Set in onPreExecute on the main thread before doInBackground reads it, an order
         * AsyncTask always keeps.
         */
        String memberId;
        /**
         * Taken on the main thread when the task is made, so the request still has a context
         * after the fragment is detached.
         */
        Context context = getActivity().getApplicationContext();
        /**
         * Used only in onPostExecute to turn response fields into dialog text.
         */
        MessageDecoder decoder = new MessageDecoder();
        /**
         * Holds the slide array of the last accepted response.
         */
        JSONArray sliderArray;

        @Override
        protected void onPreExecute() {
            // Runs on the calling thread inside execute(), so an exception here reaches
            // onViewCreated.
            super.onPreExecute();

            // get the user details
            userSession = SessionManager.getInstance(getActivity());
            // The member ID is read here rather than in doInBackground, so no session access
            // happens on the worker thread.
            userData = userSession.getUserDetails();

            // set memberId
            memberId = userData.get("idmem").toString();
            // A missing kunci entry throws NullPointerException here, inside execute(), and the
            // request is never sent.
            userData.get("kunci").toString();

        }


        @Override
        protected JSONObject doInBackground(String... strings) {

            // The worker thread uses the context taken on the main thread here and below, as
            // getActivity gives null once the fragment is detached.
            Gateway gateway = new Gateway(context);

            // getting token
            String token = PreferenceManager.getDefaultSharedPreferences(context).getString("regID", null);

            // When any check fails or the phone is not GSM, these defaults go out: cell ID "0",
            // area code "0", and empty country and network codes.
            boolean hasCellPermission = true;
            int cgiC = 0, cgiL = 0;
            String cgiM = "", cgiN = "";
            String cgid = "", locationAreaCode = "", networkCountryCode = "", networkCode = "";

            // All three permissions must be granted; a single missing one skips the cell lookup
            // entirely.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                hasCellPermission = false;
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                hasCellPermission = false;
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                hasCellPermission = false;
            }

            if (hasCellPermission) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                // Only GSM phones are read, because getCellLocation returns a GsmCellLocation only
                // on that phone type and the cast below would fail on others.
                if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                    String networkOperator = telephonyManager.getNetworkOperator();
                    // An empty operator string means no network registration, so the lookup stops
                    // and the defaults are sent.
                    if (networkOperator != null && !networkOperator.equals("")) {
                        GsmCellLocation location = (GsmCellLocation) telephonyManager.getCellLocation();
                        if (location != null) {
                            cgiC = location.getCid();
                            // Masking keeps the low 16 bits. Example: an unknown area code of -1
                            // becomes 65535, while the cell ID is not masked and would go out as
                            // "-1".
                            cgiL = location.getLac() & 0xffff;
                            // cutting Mnc Mcc content
                            if (networkOperator.length() >= 3) {
                                cgiM = networkOperator.substring(0, 3);
                                cgiN = networkOperator.substring(3);
                            }
                        }
                    }
                }
            }

            // The numbers go to the request as decimal strings.
            cgid = Integer.toString(cgiC);
            locationAreaCode = Integer.toString(cgiL);
            networkCountryCode = cgiM;
            networkCode = cgiN;

            // The request carries the "sldr" action code, four empty fields, then the cell data.
            // onPostExecute treats a null result as having neither slides nor a dialog.
            return gateway.request(memberId, token, "sldr", "", "", "", "", cgid, locationAreaCode, networkCountryCode, networkCode);

        }

        @Override
        protected void onPostExecute(JSONObject result) {
            try {
                // The slide branch needs key 0001 present and key 0102 absent; any response with
                // 0102 falls through to the dialog branches below.
                if (result != null && !result.isNull("0001") && result.isNull("0102")) {

                    // Key 0101 is read here as text and again below as an array. On a JSONArray
                    // value, getString returns the array's JSON text, so isValidMessageId is handed
                    // the whole list in that form.
                    String kunci = result.getString("0101");
                    // Created with the activity, on the main thread, for this one check.
                    Gateway gateway = new Gateway(getActivity());
                    // Slides load only when isValidMessageId accepts the key. Otherwise the response
                    // is dropped without any dialog.
                    if (gateway.isValidMessageId(kunci)) {

                        // dapatkan total hasil
                        if (result.getInt("1001") > 0) {

                            // A count of zero or less leaves the lists and the carousel exactly as
                            // they were.
                            totalCount = result.getInt("1001");
                            // New lists are built rather than cleared, and imageListener reads the
                            // fields each time, so it sees them on its next call.
                            sliderImages = new ArrayList();
                            sliderTypes = new ArrayList();
                            sliderLinks = new ArrayList();

                            // dapatkan data slider
                            sliderArray = result.getJSONArray("0101");

                            // cek jml data hasil
                            if (sliderArray.length() > 0) {
                                // Each element needs gambar, jenis and linkweb. A missing one
                                // throws JSONException, which skips the carousel setup and leaves
                                // the lists partly filled.
                                for (int i = 0; i < sliderArray.length(); i++) {
                                    JSONObject sliderObj = sliderArray.getJSONObject(i);
                                    sliderImages.add(sliderObj.getString("gambar"));
                                    sliderTypes.add(sliderObj.getString("jenis"));
                                    sliderLinks.add(sliderObj.getString("linkweb"));
                                }
                            }

                            // Found through the activity's view tree rather than the fragment's
                            // view; if the view is not there, the slides are stored but not shown.
                            carousel = (CarouselView) getActivity().findViewById(R.id.carouselView1);
                            if (carousel != null) {
                                carousel.setImageListener(imageListener);
                                // Setting the page count after the listener makes the carousel ask
                                // imageListener for positions 0 through size minus one.
                                carousel.setPageCount(sliderImages.size());
                                carousel.setImageClickListener(new ImageClickListener() {
                                    @Override
                                    public void onClick(int position) {

                                        // Type "1" and unknown types do nothing on tap. Type "2"
                                        // opens the link with ACTION_VIEW in whatever app handles
                                        // it. Type "3" opens it in WebViewActivity.
                                        if (!sliderTypes.get(position).toString().equals("1")) {

                                            if (sliderTypes.get(position).toString().equals("2")) {
                                                String fullUrl = sliderLinks.get(position).toString();
                                                Intent i = new Intent(Intent.ACTION_VIEW);
                                                // Uri.parse does not check the link, so the link
                                                // string is used exactly as the server sent it.
                                                i.setData(Uri.parse(fullUrl));
                                                startActivity(i);
                                            } else {
                                                if (sliderTypes.get(position).toString().equals("3")) {
                                                    Intent i = new Intent(getActivity(), WebViewActivity.class);
                                                    // The link is passed under the key "target".
                                                    i.putExtra("target", sliderLinks.get(position).toString());
                                                    startActivity(i);
                                                }
                                            }
                                        }

                                    }
                                });
                            }

                        }

                    }

                } else {
                    // Reached when the first check failed. It shows a dialog only when 0101, 0102
                    // and 0103 are all present; their decoded texts become the title, message and
                    // button label.
                    if (result != null && !result.isNull("0101") && !result.isNull("0102") && !result.isNull("0103")) {

                        // The title, message and button label all come from the response and pass
                        // through MessageDecoder before display.
                        String notiftext1 = new String(decoder.decode(result.getString("0101"), ""));
                        String notiftext2 = new String(decoder.decode(result.getString("0102"), ""));
                        String buttonText = new String(decoder.decode(result.getString("0103"), ""));

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                .setTitle(notiftext1)
                                .setMessage(notiftext2)
                                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.cancel();
                                        // The app's own package name is used to build the store
                                        // page address.
                                        final String appPackageName = getActivity().getPackageName();
                                        try {
                                            // The market scheme opens the store app. When no app
                                            // handles it, ActivityNotFoundException leads to the
                                            // web address of the same store page.
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                        }
                                    }
                                });
                        // Shown right away; the dialog has no negative button, so the only listed
                        // action leads to the store.
                        builder.show();

                    } else {
                        // Example: a response with 0001 equal to "04", plus 0101 and 0102 but no
                        // 0103, fails the first check because 0102 is present, fails the second
                        // because 0103 is missing, and lands here.
                        if (result != null && !result.isNull("0001")) {
                            if (!result.isNull("0101") && !result.isNull("0102")) {
                                // Only status "04" gets a dialog in this branch; any other value,
                                // or a null result, ends the task with no visible effect.
                                if (result.getString("0001").equals("04")) {

                                    String notiftext1 = new String(decoder.decode(result.getString("0101"), ""));
                                    String notiftext2 = new String(decoder.decode(result.getString("0102"), ""));

                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                            .setTitle(notiftext1)
                                            .setMessage(notiftext2)
                                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.cancel();
                                                    // Starts MainActivity with the boolean extra logout
                                                    // set to true; this fragment does not end the
                                                    // session itself.
                                                    Intent i = new Intent(getActivity(), MainActivity.class);
                                                    i.putExtra("logout", true);
                                                    startActivity(i);
                                                }
                                            });
                                    // The dialog's only button leads to MainActivity with the
                                    // logout flag.
                                    builder.show();

                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A malformed field is only printed to the log; the screen keeps its previous
                // slides and no dialog appears.
                e.printStackTrace();
            } catch (Exception e) {
                // Any other exception, such as a null context while building a dialog, is also
                // only logged.
                e.printStackTrace();
            }

        }
    }
}
