/*
 * Shows a member's home screen: code, name, balance, commission and points from the stored
 * session, a news text with placeholders filled in, tiles that open exchange, top-up and history
 * screens, and an image carousel. The session map is read in onCreate and read again in
 * onViewCreated and onResume, where it is written into the text views, so the screen shows the
 * session's current values each time it returns. onViewCreated starts HomeDataTask, which sends a
 * "sldr" gateway request off the main thread. On return it either fills the three parallel slider
 * lists and binds the carousel, or shows one of two dialogs. The carousel's image and click
 * listeners read those lists by position, so the lists must stay the same length.
 */
package com.quasarix.otoreport;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class HomeFragment2 extends Fragment implements View.OnClickListener {
    SessionManager userSession;
    /**
     * Session values keyed by name; "idmem", "saldo", "komisi" and "poin" are converted with
     * toString without a null check, so they must be present whenever the views are filled, while
     * "nama" and "flashnews" may be absent.
     */
    HashMap userData;
    setting settings;
    private TextView agentCodeView;
    private TextView agentNameView;
    private TextView balanceView;
    private TextView commissionView;
    private TextView pointsView;
    private TextView flashNewsView;

    /**
     * Carousel image size in pixels: screenWidth starts as the display width and is halved on
     * devices without large memory, and thumbWidth is half of screenWidth.
     */
    int screenWidth, thumbWidth;
    int bannerCount;
    /**
     * Filled per slide in HomeDataTask: the image file name, slide type and link for one slide
     * share the same index across these three lists.
     */
    ArrayList sliderImages = new ArrayList();
    ArrayList sliderTypes = new ArrayList();
    ArrayList sliderLinks = new ArrayList();

    /**
     * onCreate reads the argument bundle, so the fragment must be created through this method or
     * otherwise given arguments.
     */
    public static HomeFragment2 newInstance(int num) {
        HomeFragment2 fragment = new HomeFragment2();
        Bundle args = new Bundle();
        args.putInt("home", num);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments().getInt("home");
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        this.screenWidth = size.x;
        // Example with a display 1080 pixels wide: with large memory screenWidth is 1080 and
        // thumbWidth 540; without it they are 540 and 270.
        if (!hasLargeMemory()) {
            this.screenWidth = this.screenWidth / 2;
        }
        this.thumbWidth = this.screenWidth / 2;
        // Read here so userData is ready before onViewCreated writes it into the views.
        userSession = SessionManager.getInstance(getActivity());
        userData = userSession.getUserDetails();
    }

    /**
     * True only when the device is not flagged as low-RAM and the per-app memory class is at least
     * 128 MB; below KitKat the low-RAM flag is not queried and counts as not low.
     */
    boolean hasLargeMemory() {
        ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? am.isLowRamDevice():false) &&
                am.getMemoryClass() >= 128;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tab3,container,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread so values changed while another screen was in front are shown when the fragment
        // resumes.
        userSession = SessionManager.getInstance(getActivity());
        userData = userSession.getUserDetails();
        // The news text is a template; for "Hi [nama], saldo [saldo]" with nama "Budi" and saldo
        // "5000" the view shows "Hi Budi, saldo 5000".
        if (userData.get("flashnews")!= null) {
            String fn = userData.get("flashnews").toString()
                    .replace("[idmember]",userData.get("idmem").toString())
                    .replace("[saldo]",userData.get("saldo").toString())
                    .replace("[komisi]",userData.get("komisi").toString())
                    .replace("[poin]",userData.get("poin").toString());
            String fn2 = fn;
            // [nama] is replaced only when a name is stored; otherwise the placeholder stays in
            // the text as written.
            if (userData.get("nama")!= null)
                fn2 = fn.replace("[nama]",userData.get("nama").toString());
            // flashNewsView is bound in onViewCreated, which runs before onResume, so it is set by
            // this point.
            flashNewsView.setText(fn2);
            // A TextView using marquee ellipsizing only scrolls while it is selected.
            flashNewsView.setSelected(true);
        }
        agentCodeView.setText(userData.get("idmem").toString());
        agentNameView.setText(userData.get("nama") != null ? userData.get("nama").toString() : "");
        balanceView.setText(userData.get("saldo").toString());
        commissionView.setText(userData.get("komisi").toString());
        pointsView.setText(userData.get("poin").toString());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        settings = new setting(getActivity());

        // These view fields are written again in onResume, so they must be bound here before the
        // fragment resumes.
        agentCodeView = view.findViewById(R.id.infokodeagen);
        agentNameView = view.findViewById(R.id.infonama);
        agentCodeView.setText(userData.get("idmem").toString());
        agentNameView.setText(userData.get("nama") != null ? userData.get("nama").toString() : "");

        balanceView = view.findViewById(R.id.infosaldo);
        commissionView = view.findViewById(R.id.infokomisi);
        balanceView.setText(userData.get("saldo").toString());
        commissionView.setText(userData.get("komisi").toString());

        // The commission exchange, top-up and point exchange tiles each start their screen without
        // extras.
        LinearLayout menutukarkomisi = view.findViewById(R.id.menutukarkomisi);
        menutukarkomisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tkomisi = new Intent(getActivity(), TukarKomisiActivity.class);
                startActivity(tkomisi);
            }
        });
        LinearLayout menutambahsaldo = view.findViewById(R.id.menutambahsaldo);
        menutambahsaldo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent topup = new Intent(getActivity(), TiketDepositActivity.class);
                startActivity(topup);
            }
        });

        pointsView = view.findViewById(R.id.infopoin);
        pointsView.setText(userData.get("poin").toString());
        LinearLayout menutukarpoin = view.findViewById(R.id.menutukarpoin);
        menutukarpoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tpoin = new Intent(getActivity(), TukarPoinSaldoActivity.class);
                startActivity(tpoin);
            }
        });

        // Each history tile loads its icon through Glide at 500 by 200 pixels and opens a history
        // screen with an empty title; the "jenis" extra picks the list: empty for the transaction
        // history, or "tambahsaldo", "transfersaldo" or "tukarkomisi" for the mutation history.
        ImageView icon64178 = view.findViewById(R.id.icon64178);
        Glide.with(getActivity())
                .load(R.mipmap.iconhistorytransaksi)
                .override(500,200).into(icon64178);
        LinearLayout menu64178 = view.findViewById(R.id.menu64178);
        // Set OnClickListener
        menu64178.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent historymutasi = new Intent(getActivity(), HistoryTrxActivity.class);
                historymutasi.putExtra("title","");
                historymutasi.putExtra("jenis", "");
                startActivity(historymutasi);
            }
        });

        ImageView icon64179 = view.findViewById(R.id.icon64179);
        Glide.with(getActivity())
                .load(R.mipmap.iconhistorytambahsaldo)
                .override(500,200).into(icon64179);
        LinearLayout menu64179 = view.findViewById(R.id.menu64179);
        // Set OnClickListener
        menu64179.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent historymutasi = new Intent(getActivity(), HistoryMutasiActivity.class);
                historymutasi.putExtra("title","");
                historymutasi.putExtra("jenis", "tambahsaldo");
                startActivity(historymutasi);
            }
        });

        ImageView icon64173 = view.findViewById(R.id.icon64173);
        Glide.with(getActivity())
                .load(R.mipmap.iconhistorytransfersaldo)
                .override(500,200).into(icon64173);
        LinearLayout menu64173 = view.findViewById(R.id.menu64173);
        // Set OnClickListener
        menu64173.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent historymutasi = new Intent(getActivity(), HistoryMutasiActivity.class);
                historymutasi.putExtra("title","");
                historymutasi.putExtra("jenis", "transfersaldo");
                startActivity(historymutasi);
            }
        });

        ImageView icon64174 = view.findViewById(R.id.icon64174);
        Glide.with(getActivity())
                .load(R.mipmap.iconhistorytukarkomisi)
                .override(500,200).into(icon64174);
        LinearLayout menu64174 = view.findViewById(R.id.menu64174);
        // Set OnClickListener
        menu64174.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent historymutasi = new Intent(getActivity(), HistoryMutasiActivity.class);
                historymutasi.putExtra("title","");
                historymutasi.putExtra("jenis", "tukarkomisi");
                startActivity(historymutasi);
            }
        });

        // The task's context field is taken from the activity when it is constructed here; its
        // result handling touches only the carousel and dialogs, so starting it before
        // flashNewsView is bound does not affect the news text.
        new HomeDataTask().execute();

        flashNewsView = view.findViewById(R.id.flashnews3);

        // Read again so the news text uses the session as it is now, not as it was in onCreate.
        userSession = SessionManager.getInstance(getActivity());
        userData = userSession.getUserDetails();

        if (userData.get("flashnews")!= null) {
            String fn = userData.get("flashnews").toString()
                    .replace("[idmember]",userData.get("idmem").toString())
                    .replace("[saldo]",userData.get("saldo").toString())
                    .replace("[komisi]",userData.get("komisi").toString())
                    .replace("[poin]",userData.get("poin").toString());
            String fn2 = fn;
            if (userData.get("nama")!= null)
                fn2 = fn.replace("[nama]",userData.get("nama").toString());
            flashNewsView.setText(fn2);
            flashNewsView.setSelected(true);
        }

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Called by the carousel for each page: for file name "a.jpg" the URL is setting.baseUrl
     * followed by "images/slider/a.jpg". FIT_XY stretches the image to fill the view, and Glide
     * decodes it at screenWidth by thumbWidth.
     */
    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            String imgURL = setting.baseUrl + "images/slider/"+sliderImages.get(position);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(getActivity()).load(imgURL).apply(new RequestOptions().override(screenWidth,thumbWidth)).into(imageView);

        }

    };

    /**
     * Assigned in onPostExecute after a slider response passes its checks; it is null when the
     * activity has no view with that id.
     */
    CarouselView carouselView;

    /**
     * Fetches slider data: onPreExecute reads the member id on the main thread, doInBackground
     * gathers device and cell details and sends the request, and onPostExecute updates the
     * carousel or shows a dialog back on the main thread.
     */
    private class HomeDataTask extends AsyncTask<String, String, JSONObject> {

        /**
         * Turns the encoded title, message and button strings of server dialogs into bytes; each
         * call passes an empty second argument.
         */
        MessageDecoder messageDecoder = new MessageDecoder();
        String memberId;
        // Taken on the main thread, so the request still has a context after the fragment is
        // detached.
        Context context = getActivity().getApplicationContext();
        JSONArray sliderArray;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            userSession = SessionManager.getInstance(getActivity());
            userData = userSession.getUserDetails();
            // The member id is taken on the main thread before the background work, and the
            // request sends it as its first argument.
            memberId = userData.get("idmem").toString();
            userData.get("kunci").toString();

        }

        @Override
        protected JSONObject doInBackground(String... args) {

            Gateway gateway = new Gateway(context);

            // regID comes from the default shared preferences; when it was never stored the
            // request gets null.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String regId = preferences.getString("regID",null);
            String appId = "";
            String mobileType="";
            // Defaults sent when cell details are unavailable: "0" for cell id and location area
            // code, empty strings for the operator codes.
            String cellId="0";
            String lac="0";
            String networkCode="";
            String countryCode="";
            String networkOperator="";
            // All three permissions must be granted; if any is missing the cell lookup is skipped
            // and the defaults above are sent.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                            == PackageManager.PERMISSION_GRANTED
            ) {

                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                GsmCellLocation location;

                // Any phone type other than GSM is labelled "CDMA", and only the GSM case reads
                // the cell location.
                mobileType = telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM ? "GSM" : "CDMA";
                if (mobileType.equals("GSM")) {
                    networkOperator = telephonyManager.getNetworkOperator();
                    if (networkOperator != null && !networkOperator.equals("")) {
                        location = (GsmCellLocation) telephonyManager.getCellLocation();
                        if (location != null) {
                            cellId = Integer.toString(location.getCid());
                            // The mask keeps the low 16 bits, so an unknown value of -1 is sent as
                            // 65535.
                            lac = Integer.toString(location.getLac() & 0xffff);
                            // Splits the operator string after its third character. For "310260",
                            // countryCode gets "310" and networkCode gets "260". Shorter strings
                            // leave both empty.
                            if (networkOperator.length() >= 3) {
                                countryCode = networkOperator.substring(0, 3);
                                networkCode = networkOperator.substring(3);
                            }
                        }
                    }
                }
            }

            // The request is of type "sldr" and carries the member id, stored registration id and
            // cell details. appId is always sent empty.
            return gateway.request(memberId,regId,"sldr",appId,"","","",cellId,lac,countryCode,networkCode);
        }

        /**
         * Chooses one of three outcomes from which keys the response holds; at most one builds a
         * dialog, and the success path builds none.
         */
        @Override
        protected void onPostExecute(JSONObject result) {
            try {
                AlertDialog.Builder resultDialog = null;
                // Success case: "0001" present and "0102" absent.
                if (result != null && !result.isNull("0001") && result.isNull("0102")) {

                    // "0101" is read here as a string for the id check and again below as the
                    // array of slides.
                    String messageId = result.getString("0101");

                    Gateway gateway = new Gateway(getActivity());
                    boolean validMessageId = gateway.isValidMessageId(messageId);

                    // Slides load only when the id check passes and the count under "1001" is
                    // positive; otherwise the carousel is left as it was.
                    if (validMessageId && result.getInt("1001") > 0) {
                        bannerCount = result.getInt("1001");
                        // Fresh lists replace the old ones so an earlier response leaves no stale
                        // slides; the listeners read these fields when called, so they see the new
                        // lists.
                        sliderImages = new ArrayList<>();
                        sliderTypes = new ArrayList<>();
                        sliderLinks = new ArrayList<>();
                        sliderArray = result.getJSONArray("0101");
                        if (sliderArray.length() > 0) {
                            for (int i = 0; i < sliderArray.length(); i++) {
                                // Each slide needs "gambar", "jenis" and "linkweb"; a missing key
                                // throws JSONException, caught below, and the carousel is then not
                                // bound.
                                JSONObject sliderObject = sliderArray.getJSONObject(i);
                                sliderImages.add(sliderObject.getString("gambar"));
                                sliderTypes.add(sliderObject.getString("jenis"));
                                sliderLinks.add(sliderObject.getString("linkweb"));
                            }
                        }
                        // Looked up in the activity's view hierarchy rather than this fragment's
                        // view; if no such view exists the carousel is not set up.
                        carouselView = getActivity().findViewById(R.id.carouselView3);
                        if (carouselView != null) {
                            carouselView.setImageListener(imageListener);
                            // The page count is the number of slides parsed, not the value of
                            // "1001" kept in bannerCount.
                            carouselView.setPageCount(sliderImages.size());
                            carouselView.setImageClickListener(new ImageClickListener() {
                                @Override
                                public void onClick(int position) {
                                    String target;
                                    Intent intent;
                                    // Type "1" does nothing when tapped, "2" hands the link to any
                                    // app that handles ACTION_VIEW, "3" opens it in
                                    // WebViewActivity under the "target" extra, and other types
                                    // are ignored.
                                    if (!sliderTypes.get(position).toString().equals("1")) {
                                        if (sliderTypes.get(position).toString().equals("2")) {
                                            target = sliderLinks.get(position).toString();
                                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
                                            startActivity(intent);
                                        } else if (sliderTypes.get(position).toString().equals("3")) {
                                            intent = new Intent(getActivity(), WebViewActivity.class);
                                            intent.putExtra("target", sliderLinks.get(position).toString());
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                        }
                    }
                } else if (result != null && !result.isNull("0101") && !result.isNull("0102") && !result.isNull("0103")) {

                    // Reached when the success test fails, meaning "0001" is missing or "0102" is
                    // present, and "0101", "0102" and "0103" are all present; the decoded strings
                    // become a dialog whose button opens this app's store page.
                    String title = new String(messageDecoder.decode(result.getString("0101"), ""));
                    String message = new String(messageDecoder.decode(result.getString("0102"), ""));
                    String buttonText = new String(messageDecoder.decode(result.getString("0103"), ""));

                    resultDialog = new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message).setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            String packageName = getActivity().getPackageName();
                            try {
                                // The market URI is tried first; if no app handles it,
                                // ActivityNotFoundException switches to the web store page.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                            }
                        }
                    });
                } else if (result != null && !result.isNull("0001") && !result.isNull("0101") && !result.isNull("0102")) {

                    // Reached when "0001", "0101" and "0102" are present but "0103" is missing;
                    // only result code "04" builds a dialog, whose OK button opens MainActivity
                    // with the "logout" extra set, and any other code shows nothing.
                    String resultCode = result.getString("0001");
                    if (resultCode.equals("04")) {
                        String title = new String(messageDecoder.decode(result.getString("0101"), ""));
                        String message = new String(messageDecoder.decode(result.getString("0102"), ""));
                        resultDialog = new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                                Intent mainMenu = new Intent(getActivity(), MainActivity.class);
                                mainMenu.putExtra("logout", true);
                                startActivity(mainMenu);
                            }
                        });
                    }
                }
                // resultDialog is null when no branch built a dialog, including the success case.
                if (resultDialog != null) resultDialog.show();
            } catch (JSONException e) {
                // Parse and other failures are only logged; the screen keeps whatever carousel
                // state it had.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
