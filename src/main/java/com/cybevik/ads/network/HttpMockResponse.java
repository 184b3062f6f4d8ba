/*
 * Turns a numeric string code into a Volley NetworkResponse whose body is a fixed JSON document,
 * so code that reads ad configuration can run without a server. get() is the only way in: it maps
 * each code to one private builder, and each builder joins a JSON literal, encodes it to bytes and
 * wraps it with the constant status 200. invoke() hands out one lazily created shared instance,
 * but the class holds no mutable state, so any instance answers the same way. Apart from code
 * "100", every body has status 0, expires 3600, an adType, a waterfall list of network entries and
 * an adPosition list, which is empty for banner, interstitial and video types.
 */
package com.cybevik.ads.network;

import com.android.volley.NetworkResponse;

// Canned ad-configuration responses, selected by test code, used in place of real server replies.
public class HttpMockResponse {
    /**
     * Status passed to every NetworkResponse built here. Because it is a final field fixed at 200,
     * each builder reports success whatever the JSON says, including bodies whose first entry
     * names an error adapter class in customClass.
     */
    private final int statusCode = 200;

    /**
     * Needs no setup: the builders read only the constant status and their own literals, so an
     * instance made here answers get() exactly as the one returned by invoke() does.
     */
    public HttpMockResponse() {}

    /**
     * Shared instance, set on the first invoke() call and never cleared or replaced afterwards.
     */
    private static HttpMockResponse instance;
    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call, so repeated lookups allocate no new HttpMockResponse.
     */
    public static HttpMockResponse invoke() {
        if (instance == null)
            instance = new HttpMockResponse();
        return instance;
    }

    /**
     * Looks up the response for a code by exact string match, so "0100" or " 100" do not match
     * "100" and end in the null return. A null code makes the String switch throw
     * NullPointerException before any case is tried. Each call builds a fresh NetworkResponse with
     * its own byte array, so two callers never share one body. In this table all codes with the
     * same leading digit start their waterfall with the same network, and a hundreds digit of 1
     * marks an error-adapter variant in 1xxx to 3xxx or a multi-network video waterfall in 4xxx to
     * 7xxx.
     */
    public NetworkResponse get(String code) {
        // Each case returns at once, so no case falls through into the next; the break under
        // default only leaves the switch so control reaches the null return.
        switch (code) {
            // The only three-digit code and the only body without a waterfall; it returns debug
            // and logging switches rather than an ad configuration.
            case "100":
                return debugConfig();
            case "1000":
                return bannerAudienceAdmob();
            case "1100":
                return bannerErrorAudienceAdmob();
            case "1001":
                return interstitialAudienceAdmob();
            case "1101":
                return interstitialErrorAudienceAdmob();
            case "1002":
                return nativeAudienceAdmobLayout();
            case "1102":
                return nativeErrorAudienceAdmob();
            // "1003" and "1004" keep the two-entry waterfall of "1002" but pair it with the 2.727
            // and 3.6 scale layouts, neither of which has a coverImage element.
            case "1003":
                return nativeAudienceAdmobLayoutScale27();
            case "1004":
                return nativeAudienceAdmobLayoutScale36();
            // "1005" returns a single audience-network entry with an empty adPosition list, so
            // this native response brings no layout.
            case "1005":
                return nativeAudienceOnly();
            // "1006" and "1102" return the same index-based layout; only their waterfalls differ.
            case "1006":
                return nativeAudienceAdmobIndexed();
            case "2000":
                return bannerAdmobMopub();
            case "2100":
                return bannerErrorAdmobMopub();
            case "2001":
                return interstitialAdmobMopub();
            case "2101":
                return interstitialErrorAdmobMopub();
            case "2002":
                return nativeAdmobMopubLayout();
            case "2102":
                return nativeErrorAdmobMopub();
            case "2003":
                return nativeAdmobMopubLayoutScale27();
            case "2004":
                return nativeAdmobMopubLayoutScale36();
            // "2005" is the one entry here whose placementId is a literal ad unit string rather
            // than an upper-case placeholder name.
            case "2005":
                return nativeAdmobTestOnly();
            case "2006":
                return nativeAdmobMopubIndexed();
            case "3000":
                return bannerMopub();
            case "3100":
                return bannerErrorMopubAudience();
            case "3001":
                return interstitialMopubAudience();
            case "3101":
                return interstitialErrorMopubAudience();
            case "3002":
                return nativeMopubLayoutScale1125();
            case "3102":
                return nativeErrorMopubAudience();
            case "3003":
                return nativeMopubLayoutScale27();
            case "3004":
                return nativeMopubLayoutScale36();
            // "3005" is the single mopub native entry of "3002" with the layout removed.
            case "3005":
                return nativeMopubEmpty();
            case "3006":
                return nativeMopubLayoutIndexed();
            // Codes from 4xxx to 7xxx add a rewardedInfo object; the 4001 and 4002 bodies differ
            // only in rewarded being false or true.
            case "4001":
                return interstitialVideoUnityUnrewarded();
            case "4002":
                return interstitialVideoUnityRewarded();
            // "4102", "5102", "6102" and "7101" each list the same four video networks in a
            // different order, starting with the network of their leading digit; for example
            // "6102" runs adcolony, unity, tapjoy, vungle.
            case "4102":
                return interstitialVideoMultiRewarded();
            case "5001":
                return interstitialVideoVungleUnrewarded();
            case "5002":
                return interstitialVideoVungleRewarded();
            case "5102":
                return interstitialVideoMultiVungle();
            case "6001":
                return interstitialVideoAdcolonyUnrewarded();
            case "6002":
                return interstitialVideoAdcolonyRewarded();
            case "6102":
                return interstitialVideoAdcolonyUnity();
            case "7001":
                return interstitialVideoTapjoy();
            // "7002" is the only code whose adType is "offerwall"; its one tapjoy entry uses
            // placement USER_OFFERWALL instead of TESTV.
            case "7002":
                return offerwallTapjoy();
            case "7101":
                return interstitialVideoTapjoyAdcolonyUnity();
            // Any code not listed ends here and yields null rather than an empty response, so
            // callers have to tell "no canned response" apart from a body.
            default:
                break;
        }
        return null;
    }

    /**
     * Two-entry banner waterfall, audience-network first and admob second, with refreshTime given
     * as the string "30" and an empty adPosition list. Only the admob config carries a size,
     * adWidth 320 and adHeight 50, both as strings. Each entry carries three impression URLs
     * tagged e=1 and three click URLs tagged e=2, numbered num=1 to num=3, so a test can tell
     * which of the three fired for which network.
     */
    private NetworkResponse bannerAudienceAdmob() {
        // The adjacent literals joined with + form one constant expression, so the whole body
        // exists as a single string; a missing comma or bracket between pieces shows up only when
        // the body is parsed, not when this class is built.
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"banner\",\"refreshTime\":\"30\",\"waterfall\":[" +
                "{\"name\":\"audience-network\",\"customClass\":\"\",\"config\":{\"placementId\":\"FACEBOOK_BANNER_PLACEMENT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=facebook_banner&num=1\",\"http://www.ip138.com/?e=1&&ad=facebook_banner&num=2\",\"http://www.ip138.com/?e=1&ad=facebook_banner&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=facebook_banner&num=1\",\"http://www.ip138.com/?e=2&&ad=facebook_banner&num=2\",\"http://www.ip138.com/?e=2&ad=facebook_banner&num=3\"]}," +
                "{\"name\":\"admob\",\"customClass\":\"\",\"config\":{\"placementId\":\"ADMOB_BANNER_AD_UNIT_ID\",\"adWidth\":\"320\",\"adHeight\":\"50\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=admob_banner&num=1\",\"http://www.ip138.com/?e=1&&ad=admob_banner&num=2\",\"http://www.ip138.com/?e=1&ad=admob_banner&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=admob_banner&num=1\",\"http://www.ip138.com/?e=2&&ad=admob_banner&num=2\",\"http://www.ip138.com/?e=2&ad=admob_banner&num=3\"]}],\"adPosition\":[]}";
        // getBytes() uses the platform default charset, UTF-8 on Android; the literal is plain
        // ASCII, so each character becomes one byte. The fourth argument, false, marks the
        // response as not a "not modified" reply, and the last argument, 200, is the network time
        // in milliseconds, not a second status.
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Same waterfall as code 1000 except that the audience-network entry sets customClass to an
     * ErrorBanner adapter class; the admob entry behind it keeps an empty customClass and the same
     * 320 by 50 size.
     */
    private NetworkResponse bannerErrorAudienceAdmob() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"banner\",\"refreshTime\":\"30\",\"waterfall\":[" +
                "{\"name\":\"audience-network\",\"customClass\":\"com.feishu.ads.adapter.ErrorBanner\",\"config\":{\"placementId\":\"FACEBOOK_BANNER_PLACEMENT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=facebook_banner&num=1\",\"http://www.ip138.com/?e=1&&ad=facebook_banner&num=2\",\"http://www.ip138.com/?e=1&ad=facebook_banner&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=facebook_banner&num=1\",\"http://www.ip138.com/?e=2&&ad=facebook_banner&num=2\",\"http://www.ip138.com/?e=2&ad=facebook_banner&num=3\"]}," +
                "{\"name\":\"admob\",\"customClass\":\"\",\"config\":{\"placementId\":\"ADMOB_BANNER_AD_UNIT_ID\",\"adWidth\":\"320\",\"adHeight\":\"50\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=admob_banner&num=1\",\"http://www.ip138.com/?e=1&&ad=admob_banner&num=2\",\"http://www.ip138.com/?e=1&ad=admob_banner&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=admob_banner&num=1\",\"http://www.ip138.com/?e=2&&ad=admob_banner&num=2\",\"http://www.ip138.com/?e=2&ad=admob_banner&num=3\"]}],\"adPosition\":[]}";
        // Status stays 200 and the JSON status stays 0: the failure is asked for only through
        // customClass in the body, not through the response itself.
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Interstitial counterpart of code 1000: same two networks in the same order, but without
     * refreshTime and without adWidth or adHeight in either config, so placementId alone
     * identifies each unit.
     */
    private NetworkResponse interstitialAudienceAdmob() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"interstitial\",\"waterfall\":[" +
                "{\"name\":\"audience-network\",\"customClass\":\"\",\"config\":{\"placementId\":\"FACEBOOK_INTERSTITIAL_PLACEMENT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=facebook_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=facebook_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=facebook_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=facebook_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=facebook_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=facebook_interstitial&num=3\"]}," +
                "{\"name\":\"admob\",\"customClass\":\"\",\"config\":{\"placementId\":\"ADMOB_INTERSTITIAL_AD_UNIT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=admob_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=admob_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=admob_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=admob_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=admob_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=admob_interstitial&num=3\"]}],\"adPosition\":[]}";
        // Like every builder here, it returns a new NetworkResponse on each call, so a caller that
        // consumes or changes the byte array does not affect later lookups of "1001".
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Same as code 1001 with the audience-network entry pointing customClass at an
     * ErrorInterstitial adapter class, so the first entry carries the failure and the admob entry
     * is unchanged.
     */
    private NetworkResponse interstitialErrorAudienceAdmob() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"interstitial\",\"waterfall\":[" +
                "{\"name\":\"audience-network\",\"customClass\":\"com.feishu.ads.adapter.ErrorInterstitial\",\"config\":{\"placementId\":\"FACEBOOK_INTERSTITIAL_PLACEMENT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=facebook_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=facebook_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=facebook_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=facebook_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=facebook_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=facebook_interstitial&num=3\"]}," +
                "{\"name\":\"admob\",\"customClass\":\"\",\"config\":{\"placementId\":\"ADMOB_INTERSTITIAL_AD_UNIT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=admob_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=admob_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=admob_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=admob_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=admob_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=admob_interstitial&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Native waterfall of audience-network then admob, followed by a six-element layout on a
     * canvas of scale 1.125 and w 360. Element x and w are fractions of the canvas width: traced
     * on w 360, the icon spans 8 to 78, the title 86 to 229 and the callToAction 259 to 352, so
     * the three never overlap along x.
     */
    private NetworkResponse nativeAudienceAdmobLayout() {
        // Vertically, text runs from y 0.2778 to 0.2778 + 0.0694 = 0.3472, and coverImage starts
        // below it at 0.3722 and ends at 0.3722 + 0.475 = 0.8472. On w 360 the coverImage spans 17
        // to 344 and the text 8 to 246.
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"native\",\"waterfall\":[" +
                "{\"name\":\"audience-network\",\"customClass\":\"\",\"config\":{\"placementId\":\"FACEBOOK_NATIVE_PLACEMENT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=facebook_native&num=1\",\"http://www.ip138.com/?e=1&&ad=facebook_native&num=2\",\"http://www.ip138.com/?e=1&ad=facebook_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=facebook_native&num=1\",\"http://www.ip138.com/?e=2&&ad=facebook_native&num=2\",\"http://www.ip138.com/?e=2&ad=facebook_native&num=3\"]}," +
                "{\"name\":\"admob\",\"customClass\":\"\",\"config\":{\"placementId\":\"ADMOB_NATIVE_AD_UNIT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=admob_native&num=1\",\"http://www.ip138.com/?e=1&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=1&ad=admob_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=admob_native&num=1\",\"http://www.ip138.com/?e=2&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=2&ad=admob_native&num=3\"]}],\"adPosition\":[" +
                "{\"name\":\"canvas\",\"scale\":1.125,\"bgColor\":\"#FBFF80\",\"w\":360}," +
                "{\"name\":\"coverImage\",\"x\":0.0472222222222222,\"y\":0.3722222222222222,\"w\":0.9083333333333333,\"h\":0.475}," +
                "{\"name\":\"callToAction\",\"x\":0.7194444444444444,\"y\":0.0638888888888888,\"w\":0.2583333333333333,\"h\":0.1111111111111111,\"color\":\"#ffffff\",\"textSize\":12,\"bgColor\":\"#4cbe99\"}," +
                "{\"name\":\"icon\",\"x\":0.0222222222222222,\"y\":0.0638000000000000,\"w\":0.1944444444444444,\"h\":0.1944444444444444}," +
                "{\"name\":\"text\",\"x\":0.0222222222222222,\"y\":0.2777777777777777,\"w\":0.6611111111111111,\"h\":0.0694444444444444,\"color\":\"#999999\",\"textSize\":12}," +
                "{\"name\":\"title\",\"x\":0.2388888888888888,\"y\":0.0833333333333333,\"w\":0.3972222222222222,\"h\":0.0888888888888888,\"color\":\"#999999\",\"textSize\":12}]}";
        // Same wrapping as the other builders: status 200, null header map, not-modified false,
        // network time 200.
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Waterfall of code 1002 with two changes: audience-network's customClass names an ErrorNative
     * adapter class, and the admob config adds adWidth 320 and adHeight 150. The layout is the
     * index-based one also returned by code 1006: its canvas has scale 1.2336 and index 1 but no w
     * field, and every element carries index 2.
     */
    private NetworkResponse nativeErrorAudienceAdmob() {
        // Traced layout: the icon runs from x 0.114 to 0.114 + 0.2045 = 0.3185, before the
        // subtitle at 0.351 and the title at 0.354, and the title ends at 0.354 + 0.5859 = 0.9399.
        // The coverImage ends at y 0.232 + 0.452 = 0.684, just above the callToAction, which
        // starts at 0.699 and ends at 0.785.
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"native\",\"waterfall\":[" +
                "{\"name\":\"audience-network\",\"customClass\":\"com.feishu.ads.adapter.ErrorNative\",\"config\":{\"placementId\":\"FACEBOOK_NATIVE_PLACEMENT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=facebook_native&num=1\",\"http://www.ip138.com/?e=1&&ad=facebook_native&num=2\",\"http://www.ip138.com/?e=1&ad=facebook_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=facebook_native&num=1\",\"http://www.ip138.com/?e=2&&ad=facebook_native&num=2\",\"http://www.ip138.com/?e=2&ad=facebook_native&num=3\"]}," +
                "{\"name\":\"admob\",\"customClass\":\"\",\"config\":{\"placementId\":\"ADMOB_NATIVE_AD_UNIT_ID\",\"adWidth\":\"320\",\"adHeight\":\"150\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=admob_native&num=1\",\"http://www.ip138.com/?e=1&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=1&ad=admob_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=admob_native&num=1\",\"http://www.ip138.com/?e=2&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=2&ad=admob_native&num=3\"]}],\"adPosition\":[" +
                "{\"name\":\"canvas\",\"scale\":1.233644859813084,\"bgcolor\":\"#FBFF80\",\"index\":1}," +
                "{\"name\":\"coverImage\",\"x\":\"0.083\",\"y\":\"0.232\",\"w\":0.8636363636363636,\"h\":0.45202020202020204,\"index\":2}," +
                "{\"name\":\"callToAction\",\"x\":\"0.078\",\"y\":\"0.699\",\"w\":0.8686868686868687,\"h\":0.08585858585858586,\"index\":2,\"color\":\"#ffffff\",\"textSize\":12,\"bgColor\":\"#4cbe99\"}," +
                "{\"name\":\"icon\",\"x\":\"0.114\",\"y\":\"0.018\",\"w\":0.20454545454545456,\"h\":0.20454545454545456,\"index\":2}," +
                "{\"name\":\"subtitle\",\"x\":\"0.351\",\"y\":\"0.098\",\"w\":0.5883838383838383,\"h\":0.11868686868686869,\"index\":2,\"color\":\"#999999\",\"textSize\":12}," +
                "{\"name\":\"title\",\"x\":\"0.354\",\"y\":\"0.030\",\"w\":0.5858585858585859,\"h\":0.050505050505050504,\"index\":2,\"color\":\"#999999\",\"textSize\":12}]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Same waterfall as code 1002 with a five-element layout at scale 2.7272727 and no coverImage.
     * On w 360 the callToAction runs 263 to 352 and the title 88 to 234; the text line starts at 8
     * and is 335 wide, ending at 343. The text sits below the icon, whose y 0.0639 plus h 0.1944
     * ends at 0.2583, before text's 0.2778.
     */
    private NetworkResponse nativeAudienceAdmobLayoutScale27() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"native\",\"waterfall\":[" +
                "{\"name\":\"audience-network\",\"customClass\":\"\",\"config\":{\"placementId\":\"FACEBOOK_NATIVE_PLACEMENT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=facebook_native&num=1\",\"http://www.ip138.com/?e=1&&ad=facebook_native&num=2\",\"http://www.ip138.com/?e=1&ad=facebook_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=facebook_native&num=1\",\"http://www.ip138.com/?e=2&&ad=facebook_native&num=2\",\"http://www.ip138.com/?e=2&ad=facebook_native&num=3\"]}," +
                "{\"name\":\"admob\",\"customClass\":\"\",\"config\":{\"placementId\":\"ADMOB_NATIVE_AD_UNIT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=admob_native&num=1\",\"http://www.ip138.com/?e=1&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=1&ad=admob_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=admob_native&num=1\",\"http://www.ip138.com/?e=2&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=2&ad=admob_native&num=3\"]}],\"adPosition\":[" +
                "{\"name\":\"canvas\",\"scale\":2.7272727272727272,\"bgColor\":\"#FBFF80\",\"w\":360}," +
                "{\"name\":\"callToAction\",\"x\":0.7305555555555555,\"y\":0.0638888888888888,\"w\":0.2472222222222222,\"h\":0.1,\"color\":\"#ffffff\",\"textSize\":12,\"bgColor\":\"#4cbe99\"}," +
                "{\"name\":\"icon\",\"x\":0.0222222222222222,\"y\":0.0638888888888888,\"w\":0.1944444444444444,\"h\":0.1944444444444444}," +
                "{\"name\":\"text\",\"x\":0.0222222222222222,\"y\":0.2777777777777777,\"w\":0.9305555555555555,\"h\":0.0694444444444444,\"color\":\"#999999\",\"textSize\":12}," +
                "{\"name\":\"title\",\"x\":0.2444444444444444,\"y\":0.0833333333333333,\"w\":0.4055555555555555,\"h\":0.0333333333333333,\"color\":\"#999999\",\"textSize\":12}]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Same waterfall as code 1002 with the 3.6-scale layout, also without coverImage. Here the
     * text moves to the right of the icon: x 0.2389 on w 360 is 86, and width 0.7111 adds 256,
     * ending at 342. The title sits above the text, from y 0.075 to 0.075 + 0.0889 = 0.1639, while
     * the text starts at 0.1889.
     */
    private NetworkResponse nativeAudienceAdmobLayoutScale36() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"native\",\"waterfall\":[" +
                "{\"name\":\"audience-network\",\"customClass\":\"\",\"config\":{\"placementId\":\"FACEBOOK_NATIVE_PLACEMENT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=facebook_native&num=1\",\"http://www.ip138.com/?e=1&&ad=facebook_native&num=2\",\"http://www.ip138.com/?e=1&ad=facebook_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=facebook_native&num=1\",\"http://www.ip138.com/?e=2&&ad=facebook_native&num=2\",\"http://www.ip138.com/?e=2&ad=facebook_native&num=3\"]}," +
                "{\"name\":\"admob\",\"customClass\":\"\",\"config\":{\"placementId\":\"ADMOB_NATIVE_AD_UNIT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=admob_native&num=1\",\"http://www.ip138.com/?e=1&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=1&ad=admob_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=admob_native&num=1\",\"http://www.ip138.com/?e=2&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=2&ad=admob_native&num=3\"]}],\"adPosition\":[" +
                "{\"name\":\"canvas\",\"scale\":3.6,\"bgColor\":\"#FBFF80\",\"w\":360}," +
                "{\"name\":\"callToAction\",\"x\":0.7305555555555555,\"y\":0.0638888888888888,\"w\":0.2472222222222222,\"h\":0.1111111111111111,\"color\":\"#ffffff\",\"textSize\":12,\"bgColor\":\"#4cbe99\"}," +
                "{\"name\":\"icon\",\"x\":0.0222222222222222,\"y\":0.0638888888888888,\"w\":0.1944444444444444,\"h\":0.1944444444444444}," +
                "{\"name\":\"text\",\"x\":0.2388888888888888,\"y\":0.1888888888888888,\"w\":0.7111111111111111,\"h\":0.0666666666666666,\"color\":\"#999999\",\"textSize\":12}," +
                "{\"name\":\"title\",\"x\":0.2388888888888888,\"y\":0.075,\"w\":0.3972222222222222,\"h\":0.0888888888888888,\"color\":\"#999999\",\"textSize\":12}]}";
        // The returned body is the only state this method produces; nothing is cached, so each
        // "1004" lookup builds and encodes the literal again.
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * A one-entry native waterfall with no second network to fall back to, plus an empty
     * adPosition list, so this response supplies neither a fallback nor a layout.
     */
    private NetworkResponse nativeAudienceOnly() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"native\",\"waterfall\":[" +
                "{\"name\":\"audience-network\",\"customClass\":\"\",\"config\":{\"placementId\":\"FACEBOOK_NATIVE_PLACEMENT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=facebook_native&num=1\",\"http://www.ip138.com/?e=1&&ad=facebook_native&num=2\",\"http://www.ip138.com/?e=1&ad=facebook_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=facebook_native&num=1\",\"http://www.ip138.com/?e=2&&ad=facebook_native&num=2\",\"http://www.ip138.com/?e=2&ad=facebook_native&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Same waterfall as code 1002, paired with the index-based layout shared with code 1102;
     * unlike 1102, no entry sets customClass and the admob config has no size.
     */
    private NetworkResponse nativeAudienceAdmobIndexed() {
        // The layout elements here appear in the order canvas, coverImage, callToAction, icon,
        // subtitle, title, and they use subtitle where the fraction-based layouts use text.
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"native\",\"waterfall\":[" +
                "{\"name\":\"audience-network\",\"customClass\":\"\",\"config\":{\"placementId\":\"FACEBOOK_NATIVE_PLACEMENT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=facebook_native&num=1\",\"http://www.ip138.com/?e=1&&ad=facebook_native&num=2\",\"http://www.ip138.com/?e=1&ad=facebook_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=facebook_native&num=1\",\"http://www.ip138.com/?e=2&&ad=facebook_native&num=2\",\"http://www.ip138.com/?e=2&ad=facebook_native&num=3\"]}," +
                "{\"name\":\"admob\",\"customClass\":\"\",\"config\":{\"placementId\":\"ADMOB_NATIVE_AD_UNIT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=admob_native&num=1\",\"http://www.ip138.com/?e=1&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=1&ad=admob_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=admob_native&num=1\",\"http://www.ip138.com/?e=2&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=2&ad=admob_native&num=3\"]}],\"adPosition\":[" +
                "{\"name\":\"canvas\",\"scale\":1.233644859813084,\"bgcolor\":\"#FBFF80\",\"index\":1}," +
                "{\"name\":\"coverImage\",\"x\":\"0.083\",\"y\":\"0.232\",\"w\":0.8636363636363636,\"h\":0.45202020202020204,\"index\":2}," +
                "{\"name\":\"callToAction\",\"x\":\"0.078\",\"y\":\"0.699\",\"w\":0.8686868686868687,\"h\":0.08585858585858586,\"index\":2,\"color\":\"#ffffff\",\"textSize\":12,\"bgColor\":\"#4cbe99\"}," +
                "{\"name\":\"icon\",\"x\":\"0.114\",\"y\":\"0.018\",\"w\":0.20454545454545456,\"h\":0.20454545454545456,\"index\":2}," +
                "{\"name\":\"subtitle\",\"x\":\"0.351\",\"y\":\"0.098\",\"w\":0.5883838383838383,\"h\":0.11868686868686869,\"index\":2,\"color\":\"#999999\",\"textSize\":12}," +
                "{\"name\":\"title\",\"x\":\"0.354\",\"y\":\"0.030\",\"w\":0.5858585858585859,\"h\":0.050505050505050504,\"index\":2,\"color\":\"#999999\",\"textSize\":12}]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Banner waterfall of admob then mopub, both sized 320 by 50 and both refreshing on "30". The
     * mopub entry uses MOPUB_BANNER_AD_UNIT_ID_1, whereas code 3000 uses the _2 unit, so the two
     * codes exercise different mopub banner units.
     */
    private NetworkResponse bannerAdmobMopub() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"banner\",\"refreshTime\":\"30\",\"waterfall\":[" +
                "{\"name\":\"admob\",\"customClass\":\"\",\"config\":{\"placementId\":\"ADMOB_BANNER_AD_UNIT_ID\",\"adWidth\":\"320\",\"adHeight\":\"50\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=admob_banner&num=1\",\"http://www.ip138.com/?e=1&&ad=admob_banner&num=2\",\"http://www.ip138.com/?e=1&ad=admob_banner&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=admob_banner&num=1\",\"http://www.ip138.com/?e=2&&ad=admob_banner&num=2\",\"http://www.ip138.com/?e=2&ad=admob_banner&num=3\"]}," +
                "{\"name\":\"mopub\",\"customClass\":\"\",\"config\":{\"placementId\":\"MOPUB_BANNER_AD_UNIT_ID_1\",\"adWidth\":\"320\",\"adHeight\":\"50\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=mopub_banner&num=1\",\"http://www.ip138.com/?e=1&&ad=mopub_banner&num=2\",\"http://www.ip138.com/?e=1&ad=mopub_banner&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=mopub_banner&num=1\",\"http://www.ip138.com/?e=2&&ad=mopub_banner&num=2\",\"http://www.ip138.com/?e=2&ad=mopub_banner&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Same as code 2000 with the first entry, admob, pointing customClass at the ErrorBanner
     * adapter class; the mopub entry behind it is unchanged, still on the _1 unit.
     */
    private NetworkResponse bannerErrorAdmobMopub() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"banner\",\"refreshTime\":\"30\",\"waterfall\":[" +
                "{\"name\":\"admob\",\"customClass\":\"com.feishu.ads.adapter.ErrorBanner\",\"config\":{\"placementId\":\"ADMOB_BANNER_AD_UNIT_ID\",\"adWidth\":\"320\",\"adHeight\":\"50\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=admob_banner&num=1\",\"http://www.ip138.com/?e=1&&ad=admob_banner&num=2\",\"http://www.ip138.com/?e=1&ad=admob_banner&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=admob_banner&num=1\",\"http://www.ip138.com/?e=2&&ad=admob_banner&num=2\",\"http://www.ip138.com/?e=2&ad=admob_banner&num=3\"]}," +
                "{\"name\":\"mopub\",\"customClass\":\"\",\"config\":{\"placementId\":\"MOPUB_BANNER_AD_UNIT_ID_1\",\"adWidth\":\"320\",\"adHeight\":\"50\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=mopub_banner&num=1\",\"http://www.ip138.com/?e=1&&ad=mopub_banner&num=2\",\"http://www.ip138.com/?e=1&ad=mopub_banner&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=mopub_banner&num=1\",\"http://www.ip138.com/?e=2&&ad=mopub_banner&num=2\",\"http://www.ip138.com/?e=2&ad=mopub_banner&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Interstitial waterfall of admob then mopub with placementId only, using the mopub _1
     * interstitial unit that code 3101 also uses; code 3001 uses the _2 unit.
     */
    private NetworkResponse interstitialAdmobMopub() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"interstitial\",\"waterfall\":[" +
                "{\"name\":\"admob\",\"customClass\":\"\",\"config\":{\"placementId\":\"ADMOB_INTERSTITIAL_AD_UNIT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=admob_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=admob_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=admob_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=admob_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=admob_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=admob_interstitial&num=3\"]}," +
                "{\"name\":\"mopub\",\"customClass\":\"\",\"config\":{\"placementId\":\"MOPUB_INTERSTITIAL_AD_UNIT_ID_1\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=mopub_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=mopub_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=mopub_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=mopub_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=mopub_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=mopub_interstitial&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Same as code 2001 with admob's customClass naming the ErrorInterstitial adapter class, so
     * the error sits in the first entry and mopub follows it.
     */
    private NetworkResponse interstitialErrorAdmobMopub() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"interstitial\",\"waterfall\":[" +
                "{\"name\":\"admob\",\"customClass\":\"com.feishu.ads.adapter.ErrorInterstitial\",\"config\":{\"placementId\":\"ADMOB_INTERSTITIAL_AD_UNIT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=admob_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=admob_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=admob_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=admob_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=admob_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=admob_interstitial&num=3\"]}," +
                "{\"name\":\"mopub\",\"customClass\":\"\",\"config\":{\"placementId\":\"MOPUB_INTERSTITIAL_AD_UNIT_ID_1\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=mopub_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=mopub_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=mopub_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=mopub_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=mopub_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=mopub_interstitial&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Admob then mopub native waterfall, with admob sized 320 by 150 and mopub on
     * MOPUB_NATIVE_AD_UNIT_ID_2, paired with the same 1.125 layout as code 1002. The icon y is
     * written 0.0638 here and 0.0638000000000000 in 1002, which are the same number.
     */
    private NetworkResponse nativeAdmobMopubLayout() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"native\",\"waterfall\":[" +
                "{\"name\":\"admob\",\"customClass\":\"\",\"config\":{\"placementId\":\"ADMOB_NATIVE_AD_UNIT_ID\",\"adWidth\":\"320\",\"adHeight\":\"150\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=admob_native&num=1\",\"http://www.ip138.com/?e=1&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=1&ad=admob_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=admob_native&num=1\",\"http://www.ip138.com/?e=2&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=2&ad=admob_native&num=3\"]}," +
                "{\"name\":\"mopub\",\"customClass\":\"\",\"config\":{\"placementId\":\"MOPUB_NATIVE_AD_UNIT_ID_2\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=1&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=1&ad=mopub_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=2&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=2&ad=mopub_native&num=3\"]}],\"adPosition\":[" +
                "{\"name\":\"canvas\",\"scale\":1.125,\"bgColor\":\"#FBFF80\",\"w\":360}," +
                "{\"name\":\"coverImage\",\"x\":0.0472222222222222,\"y\":0.3722222222222222,\"w\":0.9083333333333333,\"h\":0.475}," +
                "{\"name\":\"callToAction\",\"x\":0.7194444444444444,\"y\":0.0638888888888888,\"w\":0.2583333333333333,\"h\":0.1111111111111111,\"color\":\"#ffffff\",\"textSize\":12,\"bgColor\":\"#4cbe99\"}," +
                "{\"name\":\"icon\",\"x\":0.0222222222222222,\"y\":0.0638,\"w\":0.1944444444444444,\"h\":0.1944444444444444}," +
                "{\"name\":\"text\",\"x\":0.0222222222222222,\"y\":0.2777777777777777,\"w\":0.6611111111111111,\"h\":0.0694444444444444,\"color\":\"#999999\",\"textSize\":12}," +
                "{\"name\":\"title\",\"x\":0.2388888888888888,\"y\":0.0833333333333333,\"w\":0.3972222222222222,\"h\":0.0888888888888888,\"color\":\"#999999\",\"textSize\":12}]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Same waterfall as code 2002 with admob's customClass naming ErrorNative, but the layout is
     * swapped for the index-based one instead of the 1.125 canvas, so this code also changes the
     * layout that is parsed.
     */
    private NetworkResponse nativeErrorAdmobMopub() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"native\",\"waterfall\":[" +
                "{\"name\":\"admob\",\"customClass\":\"com.feishu.ads.adapter.ErrorNative\",\"config\":{\"placementId\":\"ADMOB_NATIVE_AD_UNIT_ID\",\"adWidth\":\"320\",\"adHeight\":\"150\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=admob_native&num=1\",\"http://www.ip138.com/?e=1&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=1&ad=admob_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=admob_native&num=1\",\"http://www.ip138.com/?e=2&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=2&ad=admob_native&num=3\"]}," +
                "{\"name\":\"mopub\",\"customClass\":\"\",\"config\":{\"placementId\":\"MOPUB_NATIVE_AD_UNIT_ID_2\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=1&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=1&ad=mopub_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=2&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=2&ad=mopub_native&num=3\"]}],\"adPosition\":[" +
                "{\"name\":\"canvas\",\"scale\":1.233644859813084,\"bgcolor\":\"#FBFF80\",\"index\":1}," +
                "{\"name\":\"coverImage\",\"x\":\"0.083\",\"y\":\"0.232\",\"w\":0.8636363636363636,\"h\":0.45202020202020204,\"index\":2}," +
                "{\"name\":\"callToAction\",\"x\":\"0.078\",\"y\":\"0.699\",\"w\":0.8686868686868687,\"h\":0.08585858585858586,\"index\":2,\"color\":\"#ffffff\",\"textSize\":12,\"bgColor\":\"#4cbe99\"}," +
                "{\"name\":\"icon\",\"x\":\"0.114\",\"y\":\"0.018\",\"w\":0.20454545454545456,\"h\":0.20454545454545456,\"index\":2}," +
                "{\"name\":\"subtitle\",\"x\":\"0.351\",\"y\":\"0.098\",\"w\":0.5883838383838383,\"h\":0.11868686868686869,\"index\":2,\"color\":\"#999999\",\"textSize\":12}," +
                "{\"name\":\"title\",\"x\":\"0.354\",\"y\":\"0.030\",\"w\":0.5858585858585859,\"h\":0.050505050505050504,\"index\":2,\"color\":\"#999999\",\"textSize\":12}]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Waterfall of code 2002 with the 2.727 layout of code 1003. The title here is 0.0333 tall
     * from y 0.0833, ending at 0.1167, while the callToAction beside it is 0.1 tall from 0.0639,
     * ending at 0.1639.
     */
    private NetworkResponse nativeAdmobMopubLayoutScale27() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"native\",\"waterfall\":[" +
                "{\"name\":\"admob\",\"customClass\":\"\",\"config\":{\"placementId\":\"ADMOB_NATIVE_AD_UNIT_ID\",\"adWidth\":\"320\",\"adHeight\":\"150\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=admob_native&num=1\",\"http://www.ip138.com/?e=1&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=1&ad=admob_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=admob_native&num=1\",\"http://www.ip138.com/?e=2&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=2&ad=admob_native&num=3\"]}," +
                "{\"name\":\"mopub\",\"customClass\":\"\",\"config\":{\"placementId\":\"MOPUB_NATIVE_AD_UNIT_ID_2\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=1&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=1&ad=mopub_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=2&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=2&ad=mopub_native&num=3\"]}],\"adPosition\":[" +
                "{\"name\":\"canvas\",\"scale\":2.7272727272727272,\"bgColor\":\"#FBFF80\",\"w\":360}," +
                "{\"name\":\"callToAction\",\"x\":0.7305555555555555,\"y\":0.0638888888888888,\"w\":0.2472222222222222,\"h\":0.1,\"color\":\"#ffffff\",\"textSize\":12,\"bgColor\":\"#4cbe99\"}," +
                "{\"name\":\"icon\",\"x\":0.0222222222222222,\"y\":0.0638888888888888,\"w\":0.1944444444444444,\"h\":0.1944444444444444}," +
                "{\"name\":\"text\",\"x\":0.0222222222222222,\"y\":0.2777777777777777,\"w\":0.9305555555555555,\"h\":0.0694444444444444,\"color\":\"#999999\",\"textSize\":12}," +
                "{\"name\":\"title\",\"x\":0.2444444444444444,\"y\":0.0833333333333333,\"w\":0.4055555555555555,\"h\":0.0333333333333333,\"color\":\"#999999\",\"textSize\":12}]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Same waterfall as code 2002, using a 3.6-scale layout. callToAction sits at x 0.7305555 with
     * w 0.2472222, as in code 1004, so the button ends inside w 360.
     */
    private NetworkResponse nativeAdmobMopubLayoutScale36() {
        // Title and text share x 0.2389 in this layout, so on w 360 both start at 86; the title
        // ends at 229 and the text at 342, and the icon to their left ends at 78.
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"native\",\"waterfall\":[" +
                "{\"name\":\"admob\",\"customClass\":\"\",\"config\":{\"placementId\":\"ADMOB_NATIVE_AD_UNIT_ID\",\"adWidth\":\"320\",\"adHeight\":\"150\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=admob_native&num=1\",\"http://www.ip138.com/?e=1&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=1&ad=admob_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=admob_native&num=1\",\"http://www.ip138.com/?e=2&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=2&ad=admob_native&num=3\"]}," +
                "{\"name\":\"mopub\",\"customClass\":\"\",\"config\":{\"placementId\":\"MOPUB_NATIVE_AD_UNIT_ID_2\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=1&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=1&ad=mopub_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=2&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=2&ad=mopub_native&num=3\"]}],\"adPosition\":[" +
                "{\"name\":\"canvas\",\"scale\":3.6,\"bgColor\":\"#FBFF80\",\"w\":360}," +
                "{\"name\":\"callToAction\",\"x\":0.7305555555555555,\"y\":0.0638888888888888,\"w\":0.2472222222222222,\"h\":0.1111111111111111,\"color\":\"#ffffff\",\"textSize\":12,\"bgColor\":\"#4cbe99\"}," +
                "{\"name\":\"icon\",\"x\":0.0222222222222222,\"y\":0.0638888888888888,\"w\":0.1944444444444444,\"h\":0.1944444444444444}," +
                "{\"name\":\"text\",\"x\":0.2388888888888888,\"y\":0.1888888888888888,\"w\":0.7111111111111111,\"h\":0.0666666666666666,\"color\":\"#999999\",\"textSize\":12}," +
                "{\"name\":\"title\",\"x\":0.2388888888888888,\"y\":0.075,\"w\":0.3972222222222222,\"h\":0.0888888888888888,\"color\":\"#999999\",\"textSize\":12}]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Single admob native entry whose placementId is a literal ad unit string rather than an
     * upper-case placeholder like the other entries; no adWidth, adHeight or layout is given, and
     * nothing follows it in the waterfall.
     */
    private NetworkResponse nativeAdmobTestOnly() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"native\",\"waterfall\":[" +
                "{\"name\":\"admob\",\"customClass\":\"\",\"config\":{\"placementId\":\"ca-app-pub-3940256099942544/2247696110\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=admob_native&num=1\",\"http://www.ip138.com/?e=1&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=1&ad=admob_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=admob_native&num=1\",\"http://www.ip138.com/?e=2&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=2&ad=admob_native&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Same body as code 2102 without the ErrorNative customClass: admob at 320 by 150, mopub on
     * the _2 native unit, and the index-based layout with canvas index 1 and element index 2.
     */
    private NetworkResponse nativeAdmobMopubIndexed() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"native\",\"waterfall\":[" +
                "{\"name\":\"admob\",\"customClass\":\"\",\"config\":{\"placementId\":\"ADMOB_NATIVE_AD_UNIT_ID\",\"adWidth\":\"320\",\"adHeight\":\"150\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=admob_native&num=1\",\"http://www.ip138.com/?e=1&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=1&ad=admob_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=admob_native&num=1\",\"http://www.ip138.com/?e=2&&ad=admob_native&num=2\",\"http://www.ip138.com/?e=2&ad=admob_native&num=3\"]}," +
                "{\"name\":\"mopub\",\"customClass\":\"\",\"config\":{\"placementId\":\"MOPUB_NATIVE_AD_UNIT_ID_2\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=1&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=1&ad=mopub_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=2&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=2&ad=mopub_native&num=3\"]}],\"adPosition\":[" +
                "{\"name\":\"canvas\",\"scale\":1.233644859813084,\"bgcolor\":\"#FBFF80\",\"index\":1}," +
                "{\"name\":\"coverImage\",\"x\":\"0.083\",\"y\":\"0.232\",\"w\":0.8636363636363636,\"h\":0.45202020202020204,\"index\":2}," +
                "{\"name\":\"callToAction\",\"x\":\"0.078\",\"y\":\"0.699\",\"w\":0.8686868686868687,\"h\":0.08585858585858586,\"index\":2,\"color\":\"#ffffff\",\"textSize\":12,\"bgColor\":\"#4cbe99\"}," +
                "{\"name\":\"icon\",\"x\":\"0.114\",\"y\":\"0.018\",\"w\":0.20454545454545456,\"h\":0.20454545454545456,\"index\":2}," +
                "{\"name\":\"subtitle\",\"x\":\"0.351\",\"y\":\"0.098\",\"w\":0.5883838383838383,\"h\":0.11868686868686869,\"index\":2,\"color\":\"#999999\",\"textSize\":12}," +
                "{\"name\":\"title\",\"x\":\"0.354\",\"y\":\"0.030\",\"w\":0.5858585858585859,\"h\":0.050505050505050504,\"index\":2,\"color\":\"#999999\",\"textSize\":12}]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Single mopub banner entry on MOPUB_BANNER_AD_UNIT_ID_2, sized 320 by 50, with refreshTime
     * "30"; with no second entry there is nothing behind it in the waterfall.
     */
    private NetworkResponse bannerMopub() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"banner\",\"refreshTime\":\"30\",\"waterfall\":[" +
                "{\"name\":\"mopub\",\"customClass\":\"\",\"config\":{\"placementId\":\"MOPUB_BANNER_AD_UNIT_ID_2\",\"adWidth\":\"320\",\"adHeight\":\"50\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=mopub_banner&num=1\",\"http://www.ip138.com/?e=1&&ad=mopub_banner&num=2\",\"http://www.ip138.com/?e=1&ad=mopub_banner&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=mopub_banner&num=1\",\"http://www.ip138.com/?e=2&&ad=mopub_banner&num=2\",\"http://www.ip138.com/?e=2&ad=mopub_banner&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Unlike code 3000 this one has two entries: mopub on the _1 banner unit with the ErrorBanner
     * customClass, then audience-network, whose config has no size fields. The mopub unit and the
     * entry count both differ from 3000, not just customClass.
     */
    private NetworkResponse bannerErrorMopubAudience() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"banner\",\"refreshTime\":\"30\",\"waterfall\":[" +
                "{\"name\":\"mopub\",\"customClass\":\"com.feishu.ads.adapter.ErrorBanner\",\"config\":{\"placementId\":\"MOPUB_BANNER_AD_UNIT_ID_1\",\"adWidth\":\"320\",\"adHeight\":\"50\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=mopub_banner&num=1\",\"http://www.ip138.com/?e=1&&ad=mopub_banner&num=2\",\"http://www.ip138.com/?e=1&ad=mopub_banner&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=mopub_banner&num=1\",\"http://www.ip138.com/?e=2&&ad=mopub_banner&num=2\",\"http://www.ip138.com/?e=2&ad=mopub_banner&num=3\"]}," +
                "{\"name\":\"audience-network\",\"customClass\":\"\",\"config\":{\"placementId\":\"FACEBOOK_BANNER_PLACEMENT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=facebook_banner&num=1\",\"http://www.ip138.com/?e=1&&ad=facebook_banner&num=2\",\"http://www.ip138.com/?e=1&ad=facebook_banner&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=facebook_banner&num=1\",\"http://www.ip138.com/?e=2&&ad=facebook_banner&num=2\",\"http://www.ip138.com/?e=2&ad=facebook_banner&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Interstitial waterfall of mopub on MOPUB_INTERSTITIAL_AD_UNIT_ID_2 then audience-network,
     * neither with a custom class, and no layout.
     */
    private NetworkResponse interstitialMopubAudience() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"interstitial\",\"waterfall\":[" +
                "{\"name\":\"mopub\",\"customClass\":\"\",\"config\":{\"placementId\":\"MOPUB_INTERSTITIAL_AD_UNIT_ID_2\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=mopub_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=mopub_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=mopub_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=mopub_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=mopub_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=mopub_interstitial&num=3\"]}," +
                "{\"name\":\"audience-network\",\"customClass\":\"\",\"config\":{\"placementId\":\"FACEBOOK_INTERSTITIAL_PLACEMENT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=facebook_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=facebook_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=facebook_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=facebook_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=facebook_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=facebook_interstitial&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Same two networks as code 3001, but mopub uses the _1 interstitial unit and names the
     * ErrorInterstitial adapter class in customClass, so two fields change between the pair.
     */
    private NetworkResponse interstitialErrorMopubAudience() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"interstitial\",\"waterfall\":[" +
                "{\"name\":\"mopub\",\"customClass\":\"com.feishu.ads.adapter.ErrorInterstitial\",\"config\":{\"placementId\":\"MOPUB_INTERSTITIAL_AD_UNIT_ID_1\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=mopub_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=mopub_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=mopub_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=mopub_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=mopub_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=mopub_interstitial&num=3\"]}," +
                "{\"name\":\"audience-network\",\"customClass\":\"\",\"config\":{\"placementId\":\"FACEBOOK_INTERSTITIAL_PLACEMENT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=facebook_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=facebook_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=facebook_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=facebook_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=facebook_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=facebook_interstitial&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Single mopub native entry on MOPUB_NATIVE_AD_UNIT_ID_1 with the 1.125 layout of code 1002.
     * The text spans 8 to 246 on w 360 (x 0.0222, w 0.6611), while the coverImage below it spans
     * 17 to 344.
     */
    private NetworkResponse nativeMopubLayoutScale1125() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"native\",\"waterfall\":[" +
                "{\"name\":\"mopub\",\"customClass\":\"\",\"config\":{\"placementId\":\"MOPUB_NATIVE_AD_UNIT_ID_1\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=1&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=1&ad=mopub_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=2&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=2&ad=mopub_native&num=3\"]}],\"adPosition\":[" +
                "{\"name\":\"canvas\",\"scale\":1.125,\"bgColor\":\"#FBFF80\",\"w\":360}," +
                "{\"name\":\"coverImage\",\"x\":0.0472222222222222,\"y\":0.3722222222222222,\"w\":0.9083333333333333,\"h\":0.475}," +
                "{\"name\":\"callToAction\",\"x\":0.7194444444444444,\"y\":0.0638888888888888,\"w\":0.2583333333333333,\"h\":0.1111111111111111,\"color\":\"#ffffff\",\"textSize\":12,\"bgColor\":\"#4cbe99\"}," +
                "{\"name\":\"icon\",\"x\":0.0222222222222222,\"y\":0.0638,\"w\":0.1944444444444444,\"h\":0.1944444444444444}," +
                "{\"name\":\"text\",\"x\":0.0222222222222222,\"y\":0.2777777777777777,\"w\":0.6611111111111111,\"h\":0.0694444444444444,\"color\":\"#999999\",\"textSize\":12}," +
                "{\"name\":\"title\",\"x\":0.2388888888888888,\"y\":0.0833333333333333,\"w\":0.3972222222222222,\"h\":0.0888888888888888,\"color\":\"#999999\",\"textSize\":12}]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Mopub on native unit _2 with the ErrorNative customClass, then audience-network, paired with
     * the index-based layout rather than the 1.125 layout of code 3002.
     */
    private NetworkResponse nativeErrorMopubAudience() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"native\",\"waterfall\":[" +
                "{\"name\":\"mopub\",\"customClass\":\"com.feishu.ads.adapter.ErrorNative\",\"config\":{\"placementId\":\"MOPUB_NATIVE_AD_UNIT_ID_2\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=1&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=1&ad=mopub_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=2&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=2&ad=mopub_native&num=3\"]}," +
                "{\"name\":\"audience-network\",\"customClass\":\"\",\"config\":{\"placementId\":\"FACEBOOK_NATIVE_PLACEMENT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=facebook_native&num=1\",\"http://www.ip138.com/?e=1&&ad=facebook_native&num=2\",\"http://www.ip138.com/?e=1&ad=facebook_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=facebook_native&num=1\",\"http://www.ip138.com/?e=2&&ad=facebook_native&num=2\",\"http://www.ip138.com/?e=2&ad=facebook_native&num=3\"]}],\"adPosition\":[" +
                "{\"name\":\"canvas\",\"scale\":1.233644859813084,\"bgcolor\":\"#FBFF80\",\"index\":1}," +
                "{\"name\":\"coverImage\",\"x\":\"0.083\",\"y\":\"0.232\",\"w\":0.8636363636363636,\"h\":0.45202020202020204,\"index\":2}," +
                "{\"name\":\"callToAction\",\"x\":\"0.078\",\"y\":\"0.699\",\"w\":0.8686868686868687,\"h\":0.08585858585858586,\"index\":2,\"color\":\"#ffffff\",\"textSize\":12,\"bgColor\":\"#4cbe99\"}," +
                "{\"name\":\"icon\",\"x\":\"0.114\",\"y\":\"0.018\",\"w\":0.20454545454545456,\"h\":0.20454545454545456,\"index\":2}," +
                "{\"name\":\"subtitle\",\"x\":\"0.351\",\"y\":\"0.098\",\"w\":0.5883838383838383,\"h\":0.11868686868686869,\"index\":2,\"color\":\"#999999\",\"textSize\":12}," +
                "{\"name\":\"title\",\"x\":\"0.354\",\"y\":\"0.030\",\"w\":0.5858585858585859,\"h\":0.050505050505050504,\"index\":2,\"color\":\"#999999\",\"textSize\":12}]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Single mopub entry on native unit _1 with the 2.727 layout of code 1003. The callToAction is
     * 0.1 tall here, against 0.1111 in the 3.6 layout, and spans 263 to 352 on w 360.
     */
    private NetworkResponse nativeMopubLayoutScale27() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"native\",\"waterfall\":[" +
                "{\"name\":\"mopub\",\"customClass\":\"\",\"config\":{\"placementId\":\"MOPUB_NATIVE_AD_UNIT_ID_1\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=1&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=1&ad=mopub_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=2&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=2&ad=mopub_native&num=3\"]}],\"adPosition\":[" +
                "{\"name\":\"canvas\",\"scale\":2.7272727272727272,\"bgColor\":\"#FBFF80\",\"w\":360}," +
                "{\"name\":\"callToAction\",\"x\":0.7305555555555555,\"y\":0.0638888888888888,\"w\":0.2472222222222222,\"h\":0.1,\"color\":\"#ffffff\",\"textSize\":12,\"bgColor\":\"#4cbe99\"}," +
                "{\"name\":\"icon\",\"x\":0.0222222222222222,\"y\":0.0638888888888888,\"w\":0.1944444444444444,\"h\":0.1944444444444444}," +
                "{\"name\":\"text\",\"x\":0.0222222222222222,\"y\":0.2777777777777777,\"w\":0.9305555555555555,\"h\":0.0694444444444444,\"color\":\"#999999\",\"textSize\":12}," +
                "{\"name\":\"title\",\"x\":0.2444444444444444,\"y\":0.0833333333333333,\"w\":0.4055555555555555,\"h\":0.0333333333333333,\"color\":\"#999999\",\"textSize\":12}]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * A single mopub native entry with the 3.6-scale layout. The callToAction values match code
     * 2004, so it also ends inside the canvas.
     */
    private NetworkResponse nativeMopubLayoutScale36() {
        // The icon spans 8 to 78 on w 360, leaving 8 units before the title and the text, which
        // both start at 86.
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"native\",\"waterfall\":[" +
                "{\"name\":\"mopub\",\"customClass\":\"\",\"config\":{\"placementId\":\"MOPUB_NATIVE_AD_UNIT_ID_1\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=1&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=1&ad=mopub_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=2&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=2&ad=mopub_native&num=3\"]}],\"adPosition\":[" +
                "{\"name\":\"canvas\",\"scale\":3.6,\"bgColor\":\"#FBFF80\",\"w\":360}," +
                "{\"name\":\"callToAction\",\"x\":0.7305555555555555,\"y\":0.0638888888888888,\"w\":0.2472222222222222,\"h\":0.1111111111111111,\"color\":\"#ffffff\",\"textSize\":12,\"bgColor\":\"#4cbe99\"}," +
                "{\"name\":\"icon\",\"x\":0.0222222222222222,\"y\":0.0638888888888888,\"w\":0.1944444444444444,\"h\":0.1944444444444444}," +
                "{\"name\":\"text\",\"x\":0.2388888888888888,\"y\":0.1888888888888888,\"w\":0.7111111111111111,\"h\":0.0666666666666666,\"color\":\"#999999\",\"textSize\":12}," +
                "{\"name\":\"title\",\"x\":0.2388888888888888,\"y\":0.075,\"w\":0.3972222222222222,\"h\":0.0888888888888888,\"color\":\"#999999\",\"textSize\":12}]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Same single mopub entry on native unit _1 as code 3002 but with an empty adPosition list, so
     * the two codes differ only in whether a layout is sent.
     */
    private NetworkResponse nativeMopubEmpty() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"native\",\"waterfall\":[" +
                "{\"name\":\"mopub\",\"customClass\":\"\",\"config\":{\"placementId\":\"MOPUB_NATIVE_AD_UNIT_ID_1\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=1&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=1&ad=mopub_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=2&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=2&ad=mopub_native&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Single mopub entry on native unit _1 with the index-based layout: canvas scale 1.2336 with
     * index 1, elements with index 2, and subtitle in place of text.
     */
    private NetworkResponse nativeMopubLayoutIndexed() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"native\",\"waterfall\":[" +
                "{\"name\":\"mopub\",\"customClass\":\"\",\"config\":{\"placementId\":\"MOPUB_NATIVE_AD_UNIT_ID_1\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=1&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=1&ad=mopub_native&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=mopub_native&num=1\",\"http://www.ip138.com/?e=2&&ad=mopub_native&num=2\",\"http://www.ip138.com/?e=2&ad=mopub_native&num=3\"]}],\"adPosition\":[" +
                "{\"name\":\"canvas\",\"scale\":1.233644859813084,\"bgcolor\":\"#FBFF80\",\"index\":1}," +
                "{\"name\":\"coverImage\",\"x\":\"0.083\",\"y\":\"0.232\",\"w\":0.8636363636363636,\"h\":0.45202020202020204,\"index\":2}," +
                "{\"name\":\"callToAction\",\"x\":\"0.078\",\"y\":\"0.699\",\"w\":0.8686868686868687,\"h\":0.08585858585858586,\"index\":2,\"color\":\"#ffffff\",\"textSize\":12,\"bgColor\":\"#4cbe99\"}," +
                "{\"name\":\"icon\",\"x\":\"0.114\",\"y\":\"0.018\",\"w\":0.20454545454545456,\"h\":0.20454545454545456,\"index\":2}," +
                "{\"name\":\"subtitle\",\"x\":\"0.351\",\"y\":\"0.098\",\"w\":0.5883838383838383,\"h\":0.11868686868686869,\"index\":2,\"color\":\"#999999\",\"textSize\":12}," +
                "{\"name\":\"title\",\"x\":\"0.354\",\"y\":\"0.030\",\"w\":0.5858585858585859,\"h\":0.050505050505050504,\"index\":2,\"color\":\"#999999\",\"textSize\":12}]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Single unity video entry with rewardedInfo rewarded false, monetaryName "Gold" and monetary
     * 2. Besides imp and clk it carries three videoFin URLs tagged e=3, numbered num=1 to num=3
     * like the other lists.
     */
    private NetworkResponse interstitialVideoUnityUnrewarded() {
        // adType here is "interstitial-vedio", the same string used by every video code in this
        // class; unity's config carries only placementId.
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"interstitial-vedio\",\"rewardedInfo\":{\"rewarded\":false,\"monetaryName\":\"Gold\",\"monetary\":2},\"waterfall\":[" +
                "{\"name\":\"unity\",\"customClass\":\"\",\"config\":{\"placementId\":\"UNITY_PLACEMENT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=unity_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=unity_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=unity_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=unity_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=unity_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=unity_interstitial&num=3\"]," +
                "\"videoFin\":[\"http://www.ip138.com/?e=3&ad=unity_interstitial_video&num=1\",\"http://www.ip138.com/?e=3&&ad=unity_interstitial_video&num=2\",\"http://www.ip138.com/?e=3&ad=unity_interstitial_video&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Identical to code 4001 except rewarded true; monetaryName "Gold" and monetary 2 are the same
     * in both, so only the flag changes between the pair.
     */
    private NetworkResponse interstitialVideoUnityRewarded() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"interstitial-vedio\",\"rewardedInfo\":{\"rewarded\":true,\"monetaryName\":\"Gold\",\"monetary\":2},\"waterfall\":[" +
                "{\"name\":\"unity\",\"customClass\":\"\",\"config\":{\"placementId\":\"UNITY_PLACEMENT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=unity_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=unity_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=unity_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=unity_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=unity_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=unity_interstitial&num=3\"]," +
                "\"videoFin\":[\"http://www.ip138.com/?e=3&ad=unity_interstitial_video&num=1\",\"http://www.ip138.com/?e=3&&ad=unity_interstitial_video&num=2\",\"http://www.ip138.com/?e=3&ad=unity_interstitial_video&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Rewarded four-network video waterfall: unity, vungle, tapjoy, adcolony, each with imp, clk
     * and videoFin lists. The configs differ by network: unity takes placementId, vungle only
     * appId, tapjoy appId with placement TESTV, and adcolony appId with zoneId, here the _1 pair.
     */
    private NetworkResponse interstitialVideoMultiRewarded() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"interstitial-vedio\",\"rewardedInfo\":{\"rewarded\":true,\"monetaryName\":\"Gold\",\"monetary\":2},\"waterfall\":[" +
                "{\"name\":\"unity\",\"customClass\":\"\",\"config\":{\"placementId\":\"UNITY_PLACEMENT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=unity_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=unity_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=unity_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=unity_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=unity_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=unity_interstitial&num=3\"]," +
                "\"videoFin\":[\"http://www.ip138.com/?e=3&ad=unity_interstitial_video&num=1\",\"http://www.ip138.com/?e=3&&ad=unity_interstitial_video&num=2\",\"http://www.ip138.com/?e=3&ad=unity_interstitial_video&num=3\"]}," +
                "{\"name\":\"vungle\",\"customClass\":\"\",\"config\":{\"appId\":\"VUNGLE_APP_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=vungle_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=vungle_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=vungle_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=vungle_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=vungle_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=vungle_interstitial&num=3\"]," +
                "\"videoFin\":[\"http://www.ip138.com/?e=3&ad=vungle_interstitial_video&num=1\",\"http://www.ip138.com/?e=3&&ad=vungle_interstitial_video&num=2\",\"http://www.ip138.com/?e=3&ad=vungle_interstitial_video&num=3\"]}," +
                "{\"name\":\"tapjoy\",\"customClass\":\"\",\"config\":{\"appId\":\"TAPJOY_SDK_KEY\",\"placementId\":\"TESTV\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=tapjoy_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=tapjoy_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=tapjoy_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=tapjoy_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=tapjoy_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=tapjoy_interstitial&num=3\"]," +
                "\"videoFin\":[\"http://www.ip138.com/?e=3&ad=tapjoy_interstitial_video&num=1\",\"http://www.ip138.com/?e=3&&ad=tapjoy_interstitial_video&num=2\",\"http://www.ip138.com/?e=3&ad=tapjoy_interstitial_video&num=3\"]}," +
                "{\"name\":\"adcolony\",\"customClass\":\"\",\"config\":{\"appId\":\"ADCOLONY_APP_ID_1\",\"zoneId\":\"ADCOLONY_ZONE_ID_1\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=adcolony_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=adcolony_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=adcolony_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=adcolony_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=adcolony_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=adcolony_interstitial&num=3\"]," +
                "\"videoFin\":[\"http://www.ip138.com/?e=3&ad=adcolony_interstitial_video&num=1\",\"http://www.ip138.com/?e=3&&ad=adcolony_interstitial_video&num=2\",\"http://www.ip138.com/?e=3&ad=adcolony_interstitial_video&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Single vungle entry with rewarded false, configured by appId alone; the entry lists imp and
     * clk but no videoFin.
     */
    private NetworkResponse interstitialVideoVungleUnrewarded() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"interstitial-vedio\",\"rewardedInfo\":{\"rewarded\":false,\"monetaryName\":\"Gold\",\"monetary\":2},\"waterfall\":[" +
                "{\"name\":\"vungle\",\"customClass\":\"\",\"config\":{\"appId\":\"VUNGLE_APP_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=vungle_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=vungle_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=vungle_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=vungle_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=vungle_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=vungle_interstitial&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Same as code 5001 with rewarded true; this entry also has imp and clk but no videoFin.
     */
    private NetworkResponse interstitialVideoVungleRewarded() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"interstitial-vedio\",\"rewardedInfo\":{\"rewarded\":true,\"monetaryName\":\"Gold\",\"monetary\":2},\"waterfall\":[" +
                "{\"name\":\"vungle\",\"customClass\":\"\",\"config\":{\"appId\":\"VUNGLE_APP_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=vungle_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=vungle_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=vungle_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=vungle_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=vungle_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=vungle_interstitial&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Rewarded four-network waterfall of vungle, tapjoy, adcolony (_1 pair), unity. The tab before
     * the unity entry is JSON whitespace between array elements, so it parses like a plain
     * separator.
     */
    private NetworkResponse interstitialVideoMultiVungle() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"interstitial-vedio\",\"rewardedInfo\":{\"rewarded\":true,\"monetaryName\":\"Gold\",\"monetary\":2},\"waterfall\":[" +
                "{\"name\":\"vungle\",\"customClass\":\"\",\"config\":{\"appId\":\"VUNGLE_APP_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=vungle_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=vungle_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=vungle_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=vungle_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=vungle_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=vungle_interstitial&num=3\"]," +
                "\"videoFin\":[\"http://www.ip138.com/?e=3&ad=vungle_interstitial_video&num=1\",\"http://www.ip138.com/?e=3&&ad=vungle_interstitial_video&num=2\",\"http://www.ip138.com/?e=3&ad=vungle_interstitial_video&num=3\"]}," +
                "{\"name\":\"tapjoy\",\"customClass\":\"\",\"config\":{\"appId\":\"TAPJOY_SDK_KEY\",\"placementId\":\"TESTV\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=tapjoy_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=tapjoy_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=tapjoy_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=tapjoy_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=tapjoy_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=tapjoy_interstitial&num=3\"]," +
                "\"videoFin\":[\"http://www.ip138.com/?e=3&ad=tapjoy_interstitial_video&num=1\",\"http://www.ip138.com/?e=3&&ad=tapjoy_interstitial_video&num=2\",\"http://www.ip138.com/?e=3&ad=tapjoy_interstitial_video&num=3\"]}," +
                "{\"name\":\"adcolony\",\"customClass\":\"\",\"config\":{\"appId\":\"ADCOLONY_APP_ID_1\",\"zoneId\":\"ADCOLONY_ZONE_ID_1\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=adcolony_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=adcolony_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=adcolony_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=adcolony_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=adcolony_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=adcolony_interstitial&num=3\"]," +
                "\"videoFin\":[\"http://www.ip138.com/?e=3&ad=adcolony_interstitial_video&num=1\",\"http://www.ip138.com/?e=3&&ad=adcolony_interstitial_video&num=2\",\"http://www.ip138.com/?e=3&ad=adcolony_interstitial_video&num=3\"]}," +
                "\t{\"name\":\"unity\",\"customClass\":\"\",\"config\":{\"placementId\":\"UNITY_PLACEMENT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=unity_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=unity_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=unity_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=unity_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=unity_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=unity_interstitial&num=3\"]," +
                "\"videoFin\":[\"http://www.ip138.com/?e=3&ad=unity_interstitial_video&num=1\",\"http://www.ip138.com/?e=3&&ad=unity_interstitial_video&num=2\",\"http://www.ip138.com/?e=3&ad=unity_interstitial_video&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Single adcolony entry on the _2 app and zone pair with rewarded false; it lists imp and clk
     * but no videoFin.
     */
    private NetworkResponse interstitialVideoAdcolonyUnrewarded() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"interstitial-vedio\",\"rewardedInfo\":{\"rewarded\":false,\"monetaryName\":\"Gold\",\"monetary\":2},\"waterfall\":[" +
                "{\"name\":\"adcolony\",\"customClass\":\"\",\"config\":{\"appId\":\"ADCOLONY_APP_ID_2\",\"zoneId\":\"ADCOLONY_ZONE_ID_2\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=adcolony_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=adcolony_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=adcolony_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=adcolony_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=adcolony_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=adcolony_interstitial&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Same adcolony _2 entry as code 6001 with rewarded true and, unlike 6001, a videoFin list.
     */
    private NetworkResponse interstitialVideoAdcolonyRewarded() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"interstitial-vedio\",\"rewardedInfo\":{\"rewarded\":true,\"monetaryName\":\"Gold\",\"monetary\":2},\"waterfall\":[" +
                "{\"name\":\"adcolony\",\"customClass\":\"\",\"config\":{\"appId\":\"ADCOLONY_APP_ID_2\",\"zoneId\":\"ADCOLONY_ZONE_ID_2\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=adcolony_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=adcolony_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=adcolony_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=adcolony_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=adcolony_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=adcolony_interstitial&num=3\"]," +
                "\"videoFin\":[\"http://www.ip138.com/?e=3&ad=adcolony_interstitial_video&num=1\",\"http://www.ip138.com/?e=3&&ad=adcolony_interstitial_video&num=2\",\"http://www.ip138.com/?e=3&ad=adcolony_interstitial_video&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Rewarded waterfall of adcolony on the _2 pair, then unity, tapjoy and vungle, each with
     * videoFin. It is the only four-network waterfall here that uses the _2 adcolony pair; 4102,
     * 5102 and 7101 use _1.
     */
    private NetworkResponse interstitialVideoAdcolonyUnity() {
        // The closing bracket of the waterfall array sits in its own literal piece after the
        // vungle entry; moving or dropping it breaks the JSON.
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"interstitial-vedio\",\"rewardedInfo\":{\"rewarded\":true,\"monetaryName\":\"Gold\",\"monetary\":2},\"waterfall\":[" +
                "{\"name\":\"adcolony\",\"customClass\":\"\",\"config\":{\"appId\":\"ADCOLONY_APP_ID_2\",\"zoneId\":\"ADCOLONY_ZONE_ID_2\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=adcolony_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=adcolony_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=adcolony_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=adcolony_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=adcolony_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=adcolony_interstitial&num=3\"]," +
                "\"videoFin\":[\"http://www.ip138.com/?e=3&ad=adcolony_interstitial_video&num=1\",\"http://www.ip138.com/?e=3&&ad=adcolony_interstitial_video&num=2\",\"http://www.ip138.com/?e=3&ad=adcolony_interstitial_video&num=3\"]}," +
                "{\"name\":\"unity\",\"customClass\":\"\",\"config\":{\"placementId\":\"UNITY_PLACEMENT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=unity_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=unity_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=unity_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=unity_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=unity_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=unity_interstitial&num=3\"]," +
                "\"videoFin\":[\"http://www.ip138.com/?e=3&ad=unity_interstitial_video&num=1\",\"http://www.ip138.com/?e=3&&ad=unity_interstitial_video&num=2\",\"http://www.ip138.com/?e=3&ad=unity_interstitial_video&num=3\"]}," +
                "{\"name\":\"tapjoy\",\"customClass\":\"\",\"config\":{\"appId\":\"TAPJOY_SDK_KEY\",\"placementId\":\"TESTV\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=tapjoy_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=tapjoy_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=tapjoy_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=tapjoy_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=tapjoy_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=tapjoy_interstitial&num=3\"]," +
                "\"videoFin\":[\"http://www.ip138.com/?e=3&ad=tapjoy_interstitial_video&num=1\",\"http://www.ip138.com/?e=3&&ad=tapjoy_interstitial_video&num=2\",\"http://www.ip138.com/?e=3&ad=tapjoy_interstitial_video&num=3\"]}," +
                "{\"name\":\"vungle\",\"customClass\":\"\",\"config\":{\"appId\":\"VUNGLE_APP_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=vungle_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=vungle_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=vungle_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=vungle_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=vungle_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=vungle_interstitial&num=3\"]," +
                "\"videoFin\":[\"http://www.ip138.com/?e=3&ad=vungle_interstitial_video&num=1\",\"http://www.ip138.com/?e=3&&ad=vungle_interstitial_video&num=2\",\"http://www.ip138.com/?e=3&ad=vungle_interstitial_video&num=3\"]}" +
                "],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Single tapjoy entry with rewarded true and placement TESTV; it lists imp and clk but no
     * videoFin.
     */
    private NetworkResponse interstitialVideoTapjoy() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"interstitial-vedio\",\"rewardedInfo\":{\"rewarded\":true,\"monetaryName\":\"Gold\",\"monetary\":2},\"waterfall\":[" +
                "{\"name\":\"tapjoy\",\"customClass\":\"\",\"config\":{\"appId\":\"TAPJOY_SDK_KEY\",\"placementId\":\"TESTV\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=adcolony_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=adcolony_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=adcolony_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=adcolony_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=adcolony_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=adcolony_interstitial&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Offerwall body: rewardedInfo rewarded true with "Gold" and 2, one tapjoy entry on placement
     * USER_OFFERWALL, and an empty adPosition list.
     */
    private NetworkResponse offerwallTapjoy() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"offerwall\",\"rewardedInfo\":{\"rewarded\":true,\"monetaryName\":\"Gold\",\"monetary\":2},\"waterfall\":[" +
                "{\"name\":\"tapjoy\",\"customClass\":\"\",\"config\":{\"appId\":\"TAPJOY_SDK_KEY\",\"placementId\":\"USER_OFFERWALL\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=adcolony_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=adcolony_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=adcolony_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=adcolony_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=adcolony_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=adcolony_interstitial&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Rewarded waterfall of tapjoy, adcolony (_1 pair), unity, vungle, each with videoFin. The tab
     * before the vungle entry is JSON whitespace between array elements and does not change the
     * parsed list.
     */
    private NetworkResponse interstitialVideoTapjoyAdcolonyUnity() {
        String s = "{\"status\":0,\"expires\":3600,\"adType\":\"interstitial-vedio\",\"rewardedInfo\":{\"rewarded\":true,\"monetaryName\":\"Gold\",\"monetary\":2},\"waterfall\":[" +
                "{\"name\":\"tapjoy\",\"customClass\":\"\",\"config\":{\"appId\":\"TAPJOY_SDK_KEY\",\"placementId\":\"TESTV\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=tapjoy_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=tapjoy_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=tapjoy_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=tapjoy_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=tapjoy_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=tapjoy_interstitial&num=3\"]," +
                "\"videoFin\":[\"http://www.ip138.com/?e=3&ad=tapjoy_interstitial_video&num=1\",\"http://www.ip138.com/?e=3&&ad=tapjoy_interstitial_video&num=2\",\"http://www.ip138.com/?e=3&ad=tapjoy_interstitial_video&num=3\"]}," +
                "{\"name\":\"adcolony\",\"customClass\":\"\",\"config\":{\"appId\":\"ADCOLONY_APP_ID_1\",\"zoneId\":\"ADCOLONY_ZONE_ID_1\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=adcolony_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=adcolony_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=adcolony_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=adcolony_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=adcolony_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=adcolony_interstitial&num=3\"]," +
                "\"videoFin\":[\"http://www.ip138.com/?e=3&ad=adcolony_interstitial_video&num=1\",\"http://www.ip138.com/?e=3&&ad=adcolony_interstitial_video&num=2\",\"http://www.ip138.com/?e=3&ad=adcolony_interstitial_video&num=3\"]}," +
                "{\"name\":\"unity\",\"customClass\":\"\",\"config\":{\"placementId\":\"UNITY_PLACEMENT_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=unity_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=unity_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=unity_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=unity_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=unity_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=unity_interstitial&num=3\"]," +
                "\"videoFin\":[\"http://www.ip138.com/?e=3&ad=unity_interstitial_video&num=1\",\"http://www.ip138.com/?e=3&&ad=unity_interstitial_video&num=2\",\"http://www.ip138.com/?e=3&ad=unity_interstitial_video&num=3\"]}," +
                "\t{\"name\":\"vungle\",\"customClass\":\"\",\"config\":{\"appId\":\"VUNGLE_APP_ID\"}," +
                "\"imp\":[\"http://www.ip138.com/?e=1&ad=vungle_interstitial&num=1\",\"http://www.ip138.com/?e=1&&ad=vungle_interstitial&num=2\",\"http://www.ip138.com/?e=1&ad=vungle_interstitial&num=3\"]," +
                "\"clk\":[\"http://www.ip138.com/?e=2&ad=vungle_interstitial&num=1\",\"http://www.ip138.com/?e=2&&ad=vungle_interstitial&num=2\",\"http://www.ip138.com/?e=2&ad=vungle_interstitial&num=3\"]," +
                "\"videoFin\":[\"http://www.ip138.com/?e=3&ad=vungle_interstitial_video&num=1\",\"http://www.ip138.com/?e=3&&ad=vungle_interstitial_video&num=2\",\"http://www.ip138.com/?e=3&ad=vungle_interstitial_video&num=3\"]}],\"adPosition\":[]}";
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }

    /**
     * Differently shaped body with four keys: debugmode and sendlog, both true, and the string
     * URLs logserver and confserver. It has no status, expires, adType or waterfall, so a reader
     * expecting the ad schema finds none of those fields.
     */
    private NetworkResponse debugConfig() {
        String s = "{\"debugmode\":true,\"sendlog\":true,\"logserver\":\"http://192.168.1.20:7000/api/v1_2/logj\",\"confserver\":\"http://192.168.1.20:7000/api/v1_2/adconf\"}";
        // Wrapped like the ad bodies: status 200, null header map, not-modified false and network
        // time 200, so only the bytes tell this response apart from an ad configuration.
        return new NetworkResponse(statusCode, s.getBytes(), null, false, 200);
    }
}
