/*
 * Adapts BaseActivity to this game by overriding its hooks: it picks the client URL for the app
 * target, copies ad unit ids and app ids from resources into the ad classes' static fields, and
 * reports fixed version, target, sandbox and OBB values. Server id selection depends on the
 * sandbox flag, which here is always false.
 */
package com.synovia.ladderwarrior.android;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.pelmenex.clothesforever.base.ad.GameGWRewardedVideo;
import com.pelmenex.clothesforever.base.ad.GameMinAd;
import com.pelmenex.clothesforever.base.ad.GameTPBanner;
import com.pelmenex.clothesforever.base.ad.GameTPInterstitial;
import com.pelmenex.clothesforever.base.ad.GameTPRewardedVideo;

import eldetia.game.base.BaseActivity;

public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the field is already filled while the base onCreate runs.
        this.activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUrl(){
        // A null m_strAppTarget would throw here; any target other than sn, s0, qa or local leaves
        // m_strClientURL as it was.
        if (!m_strAppTarget.equals("sn")) {
            if (m_strAppTarget.equals("s0")) {
                //1 测试
                m_strClientURL = "http://10.8.0.188:9800/index.html";
            }else if(m_strAppTarget.equals("qa"))
            {
                m_strClientURL = "https://cdn.gamehost.example/16/s0_1/h5/indexapp.html";
                m_strClientURL = "http://10.8.0.37:9800/index.html";
            }else if (m_strAppTarget.equals("local")) {
                m_strClientURL = "http://10.8.0.37:9800/index.html";
                m_otherParm = "&ip=http://10.8.0.147:8084/server_h5"+"&tk="+"player1"+"&release=0"+"&guid=0&ccc=21";
            }
        }else {
            m_strClientURL = "https://cdn.gamehost.example/20/10/sn/h5/index.js";
        }
    }

    //-----------------------基础组件-----------------------
    @Override
    public void initAd() {
        // Ad fields are filled only when m_bUseAd is set, and they are all assigned before
        // super.initAd runs.
        if(m_bUseAd) {
            Resources res = getResources();

            GameTPBanner.ids = res.getStringArray(R.array.tpBanner); //tp banner广告位id
            GameTPInterstitial.ids = res.getStringArray(R.array.tpInterstitial); //tp 插屏广告位id
            GameTPRewardedVideo.ids =  res.getStringArray(R.array.tpRewardedVideo); //tp 激励广告位id
            TP_APP_ID = res.getString(R.string.TP_APP_ID); //tp app的ID
            TP_APP_KEY = res.getString(R.string.TP_APP_KEY); // tp app的key
            // The same otherAppId and otherPackageId resources go to both GameGWRewardedVideo and
            // GameMinAd.
            GameGWRewardedVideo.otherAppId = res.getString(R.string.otherAppId);
            GameGWRewardedVideo.otherPackageId = res.getString(R.string.otherPackageId);

            GameMinAd.otherAppId = res.getString(R.string.otherAppId);
            GameMinAd.otherPackageId = res.getString(R.string.otherPackageId);
            GameMinAd.otherGameName = res.getString(R.string.otherGameName);
        }
        // Called whether or not ads are enabled.
        super.initAd();
    }

    @Override
    public int getSDKInit(){
        return Build.VERSION.SDK_INT;
    }

    @Override
    public String getAppVersionName(){
        return "1.0.0.0.0.7";
    }

    @Override
    public int getAppVersionCode(){
        return 100007;
    }

    @Override
    public String getAppTarget(){
        // Returns the same sn code that initUrl checks for.
        return "sn";
    }

    @Override
    public String getServiceId(){
        // isSandBox below returns false, so this override returns game_server_id_sn.
        if(isSandBox())
        {
            return getResources().getString(R.string.game_server_id);
        }
        return getResources().getString(R.string.game_server_id_sn);
    }


    @Override
    public Boolean isSandBox(){
        return false;
    }
    // 下载obb

    @Override
    public Boolean useObb(){
        return false;
    }


    /**
     * These overrides only delegate to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
