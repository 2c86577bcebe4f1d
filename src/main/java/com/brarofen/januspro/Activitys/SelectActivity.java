/*
 * Runs the home screen that greets the user by their stored name, opens settings or history, and
 * drives a QR-based download. The scan button first checks the market version, then permissions,
 * and only then opens the scanner. A scanned analysis token, optionally paired with a reservation
 * token, starts a chain of server calls whose responses all return through finish(address, code,
 * body): key, then data, then image files one at a time via downloadFinish, then a completion
 * notice, and on the reservation path a user-info lookup. Tokens, parsed key/data, progress views
 * and download cursors are shared fields, and initDownloadValues resets them after success, cancel
 * or error.
 */
package com.brarofen.januspro.Activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.brarofen.januspro.Base.BaseActivity;
import com.brarofen.januspro.Gsons.Gson_UserInfo;
import com.brarofen.januspro.Gsons.Gson_data;
import com.brarofen.januspro.Gsons.Gson_key;
import com.brarofen.januspro.Gsons.Gson_product;
import com.brarofen.januspro.Gsons.Gson_productList;
import com.brarofen.januspro.R;
import com.brarofen.januspro.Util.DBUtil;
import com.brarofen.januspro.Util.DownloadUtil;
import com.brarofen.januspro.Util.PermissionUtil;
import com.brarofen.januspro.Util.PreferenceUtil;
import com.brarofen.januspro.Util.VersionUtil;
import com.brarofen.januspro.Util.WebConnectUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Implements four callback interfaces so that web responses, file downloads and the market version
 * lookup all report back here; the two finish overloads are told apart by their parameter lists.
 */
public class SelectActivity extends BaseActivity implements View.OnClickListener,
        WebConnectUtil.WebConnectCallBacks, DownloadUtil.DownloadCallbacks, VersionUtil.MarketCallback{

    /**
     * Passed to the scanner so onActivityResult can tell a scan result apart from the settings
     * screen's result.
     */
    public static final int REQUSET_QRCODE = 4000;
    public static final int REQUEST_NOTIFY = 5;
    public static final int REQUEST_PERCENT = 5;
    public static final int REQUEST_SETTINGS = 5000;

    public static final int USER_INFO_PERCENT = 5;
    /**
     * Progress budget: the key response sets 5, the data response sets 10 (twice this), the images
     * spread 85 across all files to reach 95, and completion sets 100; the reservation path's
     * user-info step then sets 105.
     */
    public static final int DOWNLOAD_DATA_PERCENT = 5;
    public static final int DOWNLOAD_IMAGES_PERCENT = 85;

    /**
     * Bar maximums chosen in showDownLoadDialog: 100 when there is no reservation token, 105 when
     * there is one.
     */
    public static final int TOTAL_PERCENT_NOMAL = 100;
    public static final int TOTAL_PERCENT_RESERVATION = 105;
    /**
     * Face images used when data.FACE_NO is 1; each is stored locally under data.ServerTime
     * followed by the name.
     */
    public static final String[] DOWNLOAD_FRONT_FILES = {
            "FM_WH_WFD_Crop.jpie",
            "FM_WH_PWC_W_Crop.jpie",
            "FM_WH_PWC.jpie",
            "FM_WH_E_Crop.jpie",
            "FM_WH.jpie",
            "FM_UV_UVC.jpie",
            "FM_UV_SBW.jpie",
            "FM_UV.jpie",
            "FM_PL_PLC.jpie",
            "FM_PL_FLC.jpie",
            "FM_PL.jpie"};

    /**
     * Used for any other FACE_NO; it is the front list without its first entry, so 10 files
     * instead of 11.
     */
    public static final String[] DOWNLOAD_LR_FILES = {
            "FM_WH_PWC_W_Crop.jpie",
            "FM_WH_PWC.jpie",
            "FM_WH_E_Crop.jpie",
            "FM_WH.jpie",
            "FM_UV_UVC.jpie",
            "FM_UV_SBW.jpie",
            "FM_UV.jpie",
            "FM_PL_PLC.jpie",
            "FM_PL_FLC.jpie",
            "FM_PL.jpie"};

    public FrameLayout frame_select_bg;
    public TextView tv_name,tv_hi;
    public ImageView btn_setting,btn_qrcode,btn_history;

    /**
     * Set from the scanned code and cleared by initDownloadValues; a non-null reservationToken
     * selects the 105 bar maximum and the user-info step after completion.
     */
    public String analysisToken, reservationToken;
    public Gson gson;
    /**
     * Parsed responses kept between callbacks: key supplies ServerTime and En_Token, which are
     * copied into data, and data drives the download URLs and the database insert.
     */
    public Gson_key key;
    public Gson_data data;
    public PreferenceUtil prefUtil;
    public AlertDialog.Builder builder;
    public TextView dialog_text;
    public AlertDialog downloadDialog;
    public DBUtil dbUtil;
    public ProgressBar progress, progressBar;

    /**
     * Face list chosen for the current scan and the deduplicated product image names; their
     * combined size is totalDownloadCount.
     */
    public String[] selectDownloadFiles;
    public ArrayList<String> productFileNames;

    /**
     * Download cursors, advanced only in downloadFinish and zeroed by initDownloadValues;
     * nowDownloadCount counts finished files across both lists.
     */
    public int nowDownFaceIdx = 0;
    public int nowDownProductIdx = 0;
    public int nowDownloadCount = 0;
    public int totalDownloadCount = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: findId must run first because the listener and name setup touch the
        // views, and setInputName creates prefUtil, which the first-launch dialog reads for its
        // length limit.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        findId();
        setListener();
        setInputName();
        setBackGround();
        confirmIsFirstApp();
    }

    /**
     * Shows the first-launch prompt when every default permission is granted and otherwise
     * requests them.
     */
    private void checkInitPermissions(){
        if(getPermissionUtil().isDefaultAllGranted()){
            confirmIsFirstApp();
        }else{
            getPermissionUtil().requestPermissionDefault();
        }
    }

    /**
     * First launch only: asks for a display name in a non-cancelable dialog. Either button clears
     * the first-run flag, so the prompt appears once.
     */
    private void confirmIsFirstApp(){
        if(getIsFirstApp()){
            final EditText editText = new EditText(SelectActivity.this);
            editText.setSingleLine();
            editText.setBackground(getDrawable(R.drawable.bg_edittext_under));
            editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            InputFilter[] filters = new InputFilter[1];
            // prefUtil is non-null here because getIsFirstApp created it if needed.
            filters[0] = new InputFilter.LengthFilter(prefUtil.getMaxNameLength());
            editText.setFilters(filters);
            // The buttons get null listeners here and are rewired in onShow, because builder-wired
            // buttons dismiss the dialog on click, which would close it even when the name is
            // empty.
            final AlertDialog nameDialog = new AlertDialog.Builder(SelectActivity.this)
                    .setTitle(R.string.setting_UserName)
                    .setView(editText)
                    .setPositiveButton(R.string.common_Confirm,null)
                    .setNegativeButton(R.string.common_Cancel, null)
                    .setCancelable(false).create();

            nameDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    AlertDialog dialog = (AlertDialog) dialogInterface;
                    Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String temp = editText.getText().toString();
                            // If trimming leaves nothing, for example "   " becoming "", a toast
                            // asks for a name and the dialog stays open.
                            String setName = getTrimName(temp);
                            if(setName.length() == 0){
                                makeToast(getApplicationContext(),R.string.select_requestName);
                            }else{
                                prefUtil.putName(setName);
                                prefUtil.putIsFirst(false);
                                setInputName();
                                nameDialog.dismiss();
                            }
                        }
                    });
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel stores the localized guest name instead, so the greeting
                            // still has a name to show.
                            prefUtil.putName(getString(R.string.guest));
                            prefUtil.putIsFirst(false);
                            setInputName();
                            nameDialog.dismiss();
                        }
                    });
                }
            });
            nameDialog.show();
        }
    }

    private void setBackGround(){
        frame_select_bg.setBackgroundResource(R.drawable.bg_select);
    }

    private void setListener(){
        btn_setting.setOnClickListener(this);
        btn_qrcode.setOnClickListener(this);
        btn_history.setOnClickListener(this);
    }

    private void findId(){
        frame_select_bg = findViewById(R.id.frame_select_bg);
        tv_name = findViewById(R.id.tv_name);
        tv_hi = findViewById(R.id.tv_hi);
        btn_setting = findViewById(R.id.btn_setting);
        btn_qrcode = findViewById(R.id.btn_qrcode);
        btn_history = findViewById(R.id.btn_history);
    }

    /**
     * Creates prefUtil lazily because this runs during onCreate before anything else sets it. The
     * language util's font is applied only when one is returned; otherwise the views keep their
     * layout typeface.
     */
    private void setInputName(){
        if(prefUtil == null) prefUtil = new PreferenceUtil(SelectActivity.this);
        String name = prefUtil.getName();
        String hi = getString(R.string.select_Hello);
        tv_name.setText(name);
        tv_hi.setText(hi);
        Typeface font = getLanguageUtil().getSystemFont();
        if(font != null){
            tv_name.setTypeface(font);
            tv_hi.setTypeface(font);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_setting:
                goActivityForResult(this,SettingActivity.class,REQUEST_SETTINGS);
                break;

            case R.id.btn_qrcode:
                // The version check answers asynchronously in finish(String), which may request
                // permissions; the scanner opens from onRequestPermissionsResult once everything
                // is granted.
                confirmAndMakeDB();
                confirmVersion();
                break;

            case R.id.btn_history:
                goActivity(this,ResultListActivity.class);
                break;
        }
    }

    /**
     * Uses ScannerActivity with no beep and rotation allowed, and tags the scan with
     * REQUSET_QRCODE so the result reaches onActivityResult.
     */
    private void callQRCode(){
        IntentIntegrator qrScan = new IntentIntegrator(this);
        qrScan.setCaptureActivity(ScannerActivity.class);
        qrScan.setOrientationLocked(false);
        qrScan.setPrompt(getString(R.string.select_qrcode_prompt));
        qrScan.setBeepEnabled(false);
        qrScan.setRequestCode(REQUSET_QRCODE);
        qrScan.initiateScan();
    }

    /**
     * Builds a fresh non-cancelable dialog for each scan. The progress, progressBar and
     * dialog_text views it creates are the ones the later callbacks update.
     */
    private void showDownLoadDialog(){
        builder = new AlertDialog.Builder(SelectActivity.this);
        LayoutInflater inflater = LayoutInflater.from(SelectActivity.this);
        View dialogView = inflater.inflate(R.layout.dialog_download, null);
        progress = dialogView.findViewById(R.id.progress);
        progressBar = dialogView.findViewById(R.id.progressBar);
        progressBar.setProgress(0);
        // The reservation path gets five extra points for the user-info step.
        if(reservationToken == null){ progressBar.setMax(TOTAL_PERCENT_NOMAL); }
        else{ progressBar.setMax(TOTAL_PERCENT_RESERVATION); }
        dialog_text = dialogView.findViewById(R.id.dialogText);
        dialog_text.setText(R.string.select_downloading);
        builder.setTitle(getString(R.string.select_download))
                .setNegativeButton(R.string.common_Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel closes the dialog and resets the state; later downloadFinish
                        // calls see the dialog is no longer showing and stop the chain.
                        initDownloadValues();
                    }
                }).setView(dialogView).setCancelable(false);

        downloadDialog = builder.create();
        downloadDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode){
            case REQUSET_QRCODE:
                if(resultCode != RESULT_CANCELED){
                    IntentResult scanningResult = IntentIntegrator.parseActivityResult(resultCode, data);
                    // Lowercased before the length test, so tokens go to the server in lowercase.
                    String barcode = scanningResult.getContents().toLowerCase();
                         int barcodeLength = barcode.length();
                    // 5 characters: analysis token only; 16 characters: "analysisToken,reservationToken"
                    if(barcodeLength == 5){
                        analysisToken = barcode;
                           callGetKey();
                    }else if(barcodeLength == 16){
                        // Example: "abcde,0123456789" splits into two tokens. A 16-character code
                        // that doesn't split into exactly two parts gets a toast, and no request
                        // starts.
                        String[] tokens = barcode.split(",");
                        if(!(tokens.length == 2)){
                            makeToast(this,"잘못된 QR코드 요청입니다.");
                            return;
                        }
                        analysisToken = tokens[0];
                        reservationToken = tokens[1];
                        // With no stored user key and no stored secure key, a notice must be
                        // confirmed before the download starts. Declining sends nothing.
                        if(prefUtil.getUserKey() == null && prefUtil.getSecureKey() == null){
                            AlertDialog.Builder sendTokensDialog = new AlertDialog.Builder(this);
                            sendTokensDialog.setTitle(R.string.select_notice)
                                    .setMessage("고객 정보를 도용할 경우 법적 책임을 질 수 있습니다.")
                                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            callGetKey();
                                        }
                                    }).setNegativeButton("취소", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setCancelable(false);
                            sendTokensDialog.create().show();
                        }else{
                            callGetKey();
                        }
                    }else{
                        makeToast(this,R.string.select_isNotJanusQRcode);
                    }
                }
                break;

            case REQUEST_SETTINGS:
                // Whatever settings returns, the activity is recreated, so onCreate runs again and
                // the greeting, name and font are reloaded.
                recreate();
                break;
        }
    }

    /**
     * The dialog is shown before the key request because the REQUEST_KEY branch in finish writes
     * to the progressBar that showDownLoadDialog creates.
     */
    private void callGetKey(){
        showDownLoadDialog();
        getKey(this, analysisToken);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            // Reached after the permission request that finish(String) makes. On a full grant, the
            // cursors and tokens are reset before scanning so each scan starts from index 0.
            case PermissionUtil.REQUEST_CODE_PERMISSION:
                if(!getPermissionUtil().isDefaultAllGranted()){
                    makeToast(SelectActivity.this,getString(R.string.select_checkPermisson));
                }else{
                    initDownloadValues();
                    callQRCode();
                }
        }
    }

    private boolean getIsFirstApp(){
        if(prefUtil == null) prefUtil = new PreferenceUtil(SelectActivity.this);
        return prefUtil.getIsFirst();
    }

    /**
     * Requires an exact string match with the installed version, so any difference, such as "1.2"
     * versus "1.2.0", counts as outdated.
     */
    private boolean isVersionRecent(String marketVersion){
        VersionUtil versionUtil = new VersionUtil(this);
        String systemVersion = versionUtil.getSystemVersion();
        if(systemVersion.equals(marketVersion)){
            return true;
        }
        return false;
    }

    /**
     * Single entry point for all web responses. gson and dbUtil are created lazily, and the branch
     * is chosen by the script name from replaceAddress.
     */
    @Override
    public void finish(String address, int responseCode, String resultValues) {
        if(gson == null){ gson = new Gson(); }
        if(dbUtil == null){ dbUtil = new DBUtil(this); }
        String wantAddress = replaceAddress(address);

        // Any non-200 ends the flow. If the download dialog is open, it shows the code, hides the
        // spinner and resets; the user-check request also shows a toast.
        if(responseCode != 200){
            if(downloadDialog != null && downloadDialog.isShowing()){
                dialog_text.setText(getString(R.string.select_raiseError)+"\nERROR - ["+responseCode+"]");
                progress.setVisibility(View.INVISIBLE);
                initDownloadValues();
            }
            if(wantAddress.equals(REQUEST_IS_USER)){
                makeToast(this,"유저 정보가 맞지 않습니다.");
            }
            return;
        }

        // Responses are routed by the script name that replaceAddress derives from the address.
        switch (wantAddress){
            // Key step: requests the data using key.En_ServerTime, then moves the bar to 5.
            case REQUEST_KEY:
                key = gson.fromJson(resultValues, Gson_key.class);
                getData(SelectActivity.this, key.En_ServerTime);
                progressBar.setProgress(DOWNLOAD_DATA_PERCENT);
                break;

            case REQUEST_DATA:
                try{
                    // Later steps read ServerTime, En_Token and the token from data, so they are
                    // copied onto it from key and the scan.
                    data = gson.fromJson(resultValues, Gson_data.class);
                    data.ServerTime = key.ServerTime;
                    data.En_Token = key.En_Token;
                    data.Token = analysisToken;
                    progressBar.setProgress(DOWNLOAD_DATA_PERCENT*2);

                    Gson_productList[] gsonProductLists = gson.fromJson(data.Product, Gson_productList[].class);
                    // A FACE_NO of 1 selects the 11 front files; any other value selects the
                    // 10-file list.
                    selectDownloadFiles = data.FACE_NO == 1 ? DOWNLOAD_FRONT_FILES : DOWNLOAD_LR_FILES;
                    productFileNames = getProductFileNames(gsonProductLists);
                    // Every local name (ServerTime plus file) must resolve inside the files
                    // directory. A single failure throws into the catch, which reports 1002 and
                    // resets before any download starts.
                    for(String fileName : selectDownloadFiles){
                        if(!isInsideFilesDir(data.ServerTime+fileName)) throw new IllegalArgumentException(fileName);
                    }
                    for(String fileName : productFileNames){
                        if(!isInsideFilesDir(data.ServerTime+fileName)) throw new IllegalArgumentException(fileName);
                    }
                    // Example: 11 face files and 4 unique product images give a total of 15.
                    // Downloading starts at face index 0 and continues from downloadFinish.
                    totalDownloadCount = selectDownloadFiles.length + productFileNames.size();
                    downloadFaceImage(selectDownloadFiles,nowDownFaceIdx);
                }catch (Exception e){
                    makeToast(SelectActivity.this,getString(R.string.select_raiseError)+"\nERROR - [1002]");
                    if(downloadDialog != null && downloadDialog.isShowing()) downloadDialog.dismiss();
                    initDownloadValues();
                }
                break;

            case NOTIFY_COMPLETE:
                try{
                    // Without a reservation: store the data, jump to 100, close the dialog, open
                    // the result list with En_ServerTime, then reset.
                    if(reservationToken == null){
                        dbUtil.addData(data);
                        progressBar.setProgress(TOTAL_PERCENT_NOMAL);
                        downloadDialog.dismiss();
                        Intent displayResultIntent = new Intent();
                        displayResultIntent.putExtra("En_ServerTime",data.En_ServerTime);
                        goActivity(this, ResultListActivity.class, displayResultIntent);
                        initDownloadValues();
                    }else{
                        // With a reservation: store the data and request user info; the dialog
                        // stays open until that response arrives.
                        dbUtil.addData(data);
                        progressBar.setProgress(TOTAL_PERCENT_NOMAL);
                        getUserInfo(SelectActivity.this,reservationToken);
                    }
                }catch (Exception e){
                    makeToast(SelectActivity.this,getString(R.string.select_raiseError)+"\nERROR - [1003]");
                    if(downloadDialog != null && downloadDialog.isShowing()) downloadDialog.dismiss();
                    e.printStackTrace();
                    initDownloadValues();
                }
                break;

            case REQUEST_RESERVATION_USERINFO:
                try{
                    progressBar.setProgress(TOTAL_PERCENT_RESERVATION);
                    downloadDialog.dismiss();
                    Gson_UserInfo gsonUserInfo = gson.fromJson(resultValues, Gson_UserInfo.class);
                    // All three of userKey, secureKey and phoneNumber must be present, or only a
                    // toast is shown.
                    if(!isExistUserInfoValues(gsonUserInfo)){
                        makeToast(this,"유저 정보가 존재하지 않습니다.");
                    }else{
                        // Uses contains, so the stored phone number only has to appear somewhere
                        // in the server's value. A mismatch shows a notice and opens nothing.
                        if(!gsonUserInfo.phoneNumber.contains(prefUtil.getPhoneNumber())){
                            AlertDialog.Builder notExistReservationUserDialog = new AlertDialog.Builder(this);
                            notExistReservationUserDialog.setTitle(R.string.select_notice)
                                    .setMessage("휴대폰 번호와 등록한 번호가 다릅니다. 예약 서비스를 진행 하실 경우 동일한 정보로 수정하여 주세요.")
                                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                            notExistReservationUserDialog.create().show();
                        }else{
                            // Keys are saved only when none are stored, so existing keys are never
                            // overwritten.
                            if(prefUtil.getUserKey() == null && prefUtil.getSecureKey() == null){
                                saveUserInfo(gsonUserInfo);
                                makeToast(this,"예약 서비스를 사용 하실 수 있습니다.");
                            }
                            Intent displayResultIntent = new Intent();
                            displayResultIntent.putExtra("En_ServerTime",data.En_ServerTime);
                            goActivity(this, ResultListActivity.class, displayResultIntent);
                        }
                    }

                    initDownloadValues();
                }catch (Exception e){
                    e.printStackTrace();
                    makeToast(this,"회원 등록 중 오류가 발생하였습니다.");
                }

                break;

            // Attaches the locally stored keys to the server's user info and hands it to
            // ReservationActivity under KEY_USERINFO.
            case REQUEST_IS_USER:
                if(prefUtil == null) prefUtil = new PreferenceUtil(SelectActivity.this);
                Gson_UserInfo gsonUserInfo = gson.fromJson(resultValues, Gson_UserInfo.class);
                gsonUserInfo.userKey = prefUtil.getUserKey();
                gsonUserInfo.secureKey = prefUtil.getSecureKey();
                Intent reservationIntent = new Intent();
                reservationIntent.putExtra(KEY_USERINFO,gsonUserInfo);
                goActivity(this, ReservationActivity.class,reservationIntent);
                break;
        }
    }

    /**
     * Returns true only when userKey, secureKey and phoneNumber are all non-null.
     */
    private boolean isExistUserInfoValues(Gson_UserInfo gsonUserInfo){
        if(gsonUserInfo.userKey == null) return false;
        if(gsonUserInfo.secureKey == null) return false;
        if(gsonUserInfo.phoneNumber == null) return false;
        return true;
    }

    /**
     * Stores only the two keys; the phone number is not saved here.
     */
    private void saveUserInfo(Gson_UserInfo gsonUserInfo){
        if(prefUtil == null) prefUtil = new PreferenceUtil(this);
        prefUtil.putUserKey(gsonUserInfo.userKey);
        prefUtil.putSecureKey(gsonUserInfo.secureKey);
    }

    /**
     * Mirrors the non-200 handling. View changes are posted to the UI thread, and the reset
     * happens only when a download dialog is showing.
     */
    @Override
    public void onError(int responseCode, Exception e){
        Log.d("onError",responseCode+" : "+e.getMessage());
        if(downloadDialog != null && downloadDialog.isShowing()){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog_text.setText(getString(R.string.select_raiseError)+"\nERROR - ["+responseCode+"]");
                    progress.setVisibility(View.INVISIBLE);
                }
            });
            initDownloadValues();
        }
    }

    /**
     * Flattens the imageName of every product in every list, skipping lists without a product
     * array, then deduplicates. For example, [a,b] and [b,c] give three names; a null input gives
     * an empty list.
     */
    private ArrayList<String> getProductFileNames(Gson_productList[] gsonProductLists){
        ArrayList<String> returner = new ArrayList<>();
        if(gsonProductLists == null) return returner;
        for(int listIdx = 0; listIdx < gsonProductLists.length; listIdx++){
            Gson_productList gsonProductList = gsonProductLists[listIdx];
            if(gsonProductList.product != null){
                for(int gpIdx = 0; gpIdx < gsonProductList.product.length; gpIdx++){
                    Gson_product gsonProduct = gsonProductList.product[gpIdx];
                    returner.add(gsonProduct.imageName);
                }
            }
        }
        // The HashSet removes duplicates but loses the original order, so products download in no
        // fixed sequence.
        HashSet<String> hashSet = new HashSet<>(returner);

        returner = new ArrayList<>(hashSet);
        return returner;
    }

    /**
     * Canonicalizes both paths, which resolves ".." segments, and requires the target to begin
     * with the base plus a separator. For example, "123/../../x" resolves above the base and
     * fails, and a sibling such as "files2" can't match "files". An IOException yields false.
     */
    private boolean isInsideFilesDir(String fileName){
        try{
            File baseDir = getFilesDir();
            String basePath = baseDir.getCanonicalPath();
            String targetPath = new File(baseDir, fileName).getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        }catch (IOException e){
            return false;
        }
    }

    /**
     * Remote path is base + token folder + En_ServerTime + "/" + name. The file is saved in
     * filesDir as ServerTime + name, the same name checked by isInsideFilesDir.
     */
    private void downloadFaceImage(String[] files, int idx){
        getDownloadImage(SelectActivity.this,getBaseAddress()+getTokenFolder()+data.En_ServerTime+"/"+files[idx],getFilesDir().getPath(),data.ServerTime+files[idx]);
    }
    /**
     * Same as the face download, with the product folder inserted into the remote path.
     */
    private void downloadProductImage(ArrayList<String> files, int idx){
        getDownloadImage(SelectActivity.this,getBaseAddress()+getTokenFolder()+data.En_ServerTime+"/"+getProductFolder()+files.get(idx),getFilesDir().getPath(),data.ServerTime+files.get(idx));
    }
    @Override
    public void downloadFinish(File file) {
        // The chain advances only while the dialog is showing, so cancel or an error stops further
        // requests.
        if(downloadDialog != null && downloadDialog.isShowing()){
            dialog_text.setText(getString(R.string.select_downloading));
            nowDownloadCount++;
            // Integer math: 10 + count*85/total. Three of 15 files give 10 + 255/15 = 27, and the
            // last file gives 95.
            progressBar.setProgress(DOWNLOAD_DATA_PERCENT*2 + (nowDownloadCount*DOWNLOAD_IMAGES_PERCENT/totalDownloadCount));
            // Faces come first. Once all faces are done, product indexes follow; with 11 faces,
            // the 11th finish fetches product 0 and then advances nowDownProductIdx.
            if(nowDownloadCount < selectDownloadFiles.length){
                nowDownFaceIdx++;
                downloadFaceImage(selectDownloadFiles,nowDownFaceIdx);
            }else if(nowDownloadCount < totalDownloadCount){
                downloadProductImage(productFileNames,nowDownProductIdx);
                nowDownProductIdx++;
            }
            // When count equals total (15 of 15, say), neither branch above fires. This sends the
            // completion notice, whose reply lands in the NOTIFY_COMPLETE branch of finish.
            if(nowDownloadCount == totalDownloadCount) notifyComplete(this,analysisToken,data.En_ServerTime,data.ServerTime);
        }
    }

    @Override
    public void downloadError(int responseCode, Exception e) {
        // View changes are posted to the UI thread; the reset below runs whether or not the dialog
        // is showing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(downloadDialog != null && downloadDialog.isShowing()) {
                    dialog_text.setText(getString(R.string.select_raiseError) + "\nERROR - [" + responseCode + "]");
                    progress.setVisibility(View.INVISIBLE);
                }
            }
        });
        initDownloadValues();
    }

    private void initDownloadValues(){
        // Runs on the UI thread, where the dialog and progress views are updated. It stops
        // background tasks through the base class, then zeroes the cursors and clears both tokens
        // for the next scan.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopBackTask();
                nowDownFaceIdx = 0;
                nowDownProductIdx = 0;
                nowDownloadCount = 0;
                totalDownloadCount = 0;
                analysisToken = null;
                reservationToken = null;
            }
        });
    }

    /*=============================== Version Code ===============================*/
    private void confirmVersion(){
        // The answer arrives through the MarketCallback finish(String).
        VersionUtil versionUtil = new VersionUtil(this);
        versionUtil.getMarketVersion(this);
    }

    @Override
    public void finish(String marketVersion) {
        // Three outcomes. Null shows error 1004 and closes the activity; a matching version
        // requests permissions if the network is up, otherwise a toast; any other version shows an
        // update prompt.
        if(marketVersion == null){
            AlertDialog.Builder errorDialog = new AlertDialog.Builder(this);
            errorDialog.setTitle(getString(R.string.select_notice))
                    .setMessage(getString(R.string.select_raiseError)+"\nERROR - [1004]")
                    .setPositiveButton(R.string.common_Confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The Activity's own no-argument finish, which closes the screen; it
                            // is not one of the callback overloads.
                            finish();
                        }
                    });
            AlertDialog dialog = errorDialog.create();
            // Both cancel routes are off, so the button is the only way out of the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }else if(isVersionRecent(marketVersion)){
            if(isNetworkConnect(this)){
                getPermissionUtil().requestPermissionDefault();
            }else{
                makeToast(this,getString(R.string.select_needNetwork));
            }
        }else{
            AlertDialog.Builder notRecentDialog = new AlertDialog.Builder(this);
            notRecentDialog.setTitle(getString(R.string.select_notice)).setMessage(R.string.select_NeedAppUpdate).setPositiveButton(R.string.common_Confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the store page for this package, then closes the activity.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName()));
                    startActivity(intent);
                    finish();
                }
            });
            AlertDialog dialog = notRecentDialog.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
