/*
 * Sends form-encoded POST requests to the server's user, ad, item, ad click, play history and
 * notice endpoints, one method per endpoint. Each reply is routed to a handler object that parses
 * it and calls the caller's listener. The single instance built by getInstance fixes the host, the
 * base URL and the app version used in every request. Each request method builds its URL under
 * apiUrl, a fresh header set from buildHeaders and a list of form fields, then passes them to
 * AsyncHttpClient.request. Results arrive later through the handler, not as return values.
 * parseHzs is static and parses a saved item reply without a request.
 */
package com.mirimex.mirimex.server;

import android.content.Context;
import android.os.Build;

import com.mirimex.mirimex.log.DebugLog;
import com.bellatia.libjee.utils.AsyncHttpClient;
import com.bellatia.libjee.utils.CommonUtils;
import com.bellatia.libjee.utils.TimeStamp;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MiriMexServerApi {

    private static MiriMexServerApi instance = null;

    /**
     * The host, base URL and API URL are static but are assigned only in the constructor, so they
     * stay null until getInstance has run once.
     */
    private static String host;
    private static String baseUrl;
    private static String apiUrl;

    Context context;
    private String osName;
    private String osVersion;
    private String language;
    private String appVersion;
    private AsyncHttpClient httpClient;

    private MiriMexServerApi(Context context) {
        this.context = context;
        host = System.getProperty("mirimex.host", "api.example:8080");
        baseUrl = "https://" + host + "/api";
        apiUrl = baseUrl;
        this.osName = "Android";
        this.osVersion = Build.VERSION.RELEASE;
        this.language = Locale.getDefault().getLanguage();
        this.appVersion = CommonUtils.getAppVersion(context);
        this.httpClient = new AsyncHttpClient();
    }

    // singleton 패턴 정의
    public static MiriMexServerApi getInstance(Context context) {
        // The context from the first call is kept, and later calls ignore their argument.
        if (instance == null) {
            instance = new MiriMexServerApi(context);
        }
        return instance;
    }

    public static String getServerUrl() {
        return "https://" + host;
    }

    /**
     * Builds a new header array for each request. The Date header is the timestamp rendered by
     * formatGmt with the given pattern and Locale.ENGLISH, followed by the literal GMT.
     * Locale.ENGLISH keeps day and month names independent of the device locale. Host repeats the
     * static host, and the language code, OS name and app version travel in custom x-mirimex
     * headers.
     */
    private Header[] buildHeaders(TimeStamp dateTime) {
        return new Header[] {
                new BasicHeader("Accept-Language", "ko-KR"),
                new BasicHeader("Date", dateTime.formatGmt("E, dd MMM yyyy HH:mm:ss", Locale.ENGLISH) + " GMT"),
                new BasicHeader("Host", host),
                new BasicHeader("Accept-Charset", "utf-8"),
                new BasicHeader("x-mirimex-langCd", CommonUtils.getLanguageCode()),
                new BasicHeader("x-mirimex-os", this.osName),
                new BasicHeader("x-mirimex-appVersion", this.appVersion)
        };
    }
    /*
     * USER
     */

    public final void addUser(String userNumber, String userSex, int userBirthYear, final PlayStatusListener listener) {
        // Registers a user from a number, a sex and a birth year. AddUserHandler later reports
        // success, message, code and the returned user id to the listener.
        DebugLog.logTagged("MiriMexServerApi", "addUser: " + userNumber + ", " + userSex + ", " + userBirthYear);

        String url = apiUrl + "/user/join.do";
        // A new TimeStamp per call gives each request a current Date header.
        Header[] headers = this.buildHeaders(new TimeStamp());
        UrlEncodedFormEntity postData = null;

        List<NameValuePair> urlParams = new ArrayList<NameValuePair>();

        urlParams.add(new BasicNameValuePair("userNumber", userNumber));
        urlParams.add(new BasicNameValuePair("userSex", userSex));
        urlParams.add(new BasicNameValuePair("userBirthYear", String.valueOf(userBirthYear)));

        // If the form entity cannot be built, the exception is only printed, postData stays null
        // and the request is skipped, so the listener is never called. Every request method below
        // follows the same pattern.
        try {
            postData = new UrlEncodedFormEntity(urlParams);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (postData != null) {
            this.httpClient.request(url, headers, postData, new AddUserHandler(this, listener));
        }
    }

    public final void getUser(int userId, UserInfoCallback listener) {
        // Looks up one user by numeric id. GetUserHandler reads only the first entry of the
        // reply's list.
        DebugLog.logTagged("MiriMexServerApi", "getUser: " + userId);

        String url = apiUrl + "/user/selectById.do";
        Header[] headers = this.buildHeaders(new TimeStamp());
        UrlEncodedFormEntity postData = null;

        List<NameValuePair> urlParams = new ArrayList<NameValuePair>();

        // The id is posted as decimal text; for example, 42 is sent as "42".
        urlParams.add(new BasicNameValuePair("userId", String.valueOf(userId)));

        try {
            postData = new UrlEncodedFormEntity(urlParams);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (postData != null) {
            this.httpClient.request(url, headers, postData, new GetUserHandler(this, listener));
        }
    }

    public final void updateUser(int userId, String userSex, int userBirthYear, final UserUpdateCallback listener) {
        // Sends a sex and a birth year for an existing numeric user id. UpdateUserHandler reduces
        // the reply to a single boolean.
        DebugLog.logTagged("MiriMexServerApi", "updateUser: " + userId + ", " + userSex + ", " + userBirthYear);

        String url = apiUrl + "/user/update.do";
        Header[] headers = this.buildHeaders(new TimeStamp());
        UrlEncodedFormEntity postData = null;

        List<NameValuePair> urlParams = new ArrayList<NameValuePair>();

        urlParams.add(new BasicNameValuePair("userId", String.valueOf(userId)));
        urlParams.add(new BasicNameValuePair("userSex", userSex));
        urlParams.add(new BasicNameValuePair("userBirthYear", String.valueOf(userBirthYear)));

        try {
            postData = new UrlEncodedFormEntity(urlParams);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (postData != null) {
            this.httpClient.request(url, headers, postData, new UpdateUserHandler(this, listener));
        }
    }

    public final void deleteUser(String userNumber, final ResultListener listener) {
        // Deletes by user number rather than by numeric id, unlike getUser and updateUser.
        // DeleteUserHandler reports only a boolean.
        DebugLog.logTagged("MiriMexServerApi", "deleteUser: " + userNumber);

        String url = apiUrl + "/user/delete.do";
        Header[] headers = this.buildHeaders(new TimeStamp());
        UrlEncodedFormEntity postData = null;

        List<NameValuePair> urlParams = new ArrayList<NameValuePair>();

        urlParams.add(new BasicNameValuePair("userNumber", userNumber));

        try {
            postData = new UrlEncodedFormEntity(urlParams);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (postData != null) {
            this.httpClient.request(url, headers, postData, new DeleteUserHandler(this, listener));
        }
    }

    /*
     * AD
     */

    public final void getAds(String adType, String adLocation, AdsListener listener) {
        String type = adType;

        DebugLog.logTagged("MiriMexServerApi", "getAds: " + adType + ", " + adLocation);

        // A null or empty adType is sent as all. adLocation is sent as given.
        if (adType == null || adType.length() == 0) {
            type = "all";
        }

        String url = apiUrl + "/ad/select.do";
        Header[] headers = this.buildHeaders(new TimeStamp());
        UrlEncodedFormEntity postData = null;

        List<NameValuePair> urlParams = new ArrayList<NameValuePair>();

        urlParams.add(new BasicNameValuePair("adType", type));
        urlParams.add(new BasicNameValuePair("adLocation", adLocation));

        try {
            postData = new UrlEncodedFormEntity(urlParams);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (postData != null) {
            this.httpClient.request(url, headers, postData, new AdsResultHandler(this, listener));
        }
    }

    /*
     * HZ
     */

    public final void getHzs(final HzListListener listener) {
        // Fetches the item list for the listener; MiriMexManager.loadHzs calls it with a
        // LoadHzsListener.
        DebugLog.logTagged("MiriMexServerApi", "getHzs: 0, 10000");

        String url = apiUrl + "/hz/select.do";
        Header[] headers = this.buildHeaders(new TimeStamp());
        UrlEncodedFormEntity postData = null;

        List<NameValuePair> urlParams = new ArrayList<NameValuePair>();

        // Asks for up to 10000 entries starting at index 0 in a single request rather than paging.
        urlParams.add(new BasicNameValuePair("startIndex", "0"));
        urlParams.add(new BasicNameValuePair("pageCount", "10000"));

        try {
            postData = new UrlEncodedFormEntity(urlParams);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (postData != null) {
            this.httpClient.request(url, headers, postData, new HzListHandler(this, listener));
        }
    }

    /**
     * Parses a stored or received item reply into HzItem objects. It returns null for null input,
     * for a result other than SUCCESS, or when any entry lacks one of hz_id, category_title,
     * hz_reg_date, hz_image, hz_audio or hz_title. So one bad entry discards the whole list. A
     * SUCCESS reply without a list gives an empty list. For example,
     * {"result":"SUCCESS","list":[]} yields an empty list, and {"result":"FAIL"} yields null.
     */
    public static ArrayList parseHzs(String jsonData) {
        ArrayList list = null;

        if (jsonData != null) {
            list = new ArrayList();
            try {
                JSONObject root = new JSONObject(jsonData);
                boolean ok = root.has("result") ? root.getString("result").equals("SUCCESS") : false;

                if (!ok) {
                    list = null;
                } else {
                    if (root.has("list")) {
                        JSONArray jArray = root.getJSONArray("list");
                        int count = jArray.length();
                        for (int i = 0; i < count; ++i) {
                            JSONObject item = jArray.getJSONObject(i);

                            HzItem hzItem = new HzItem();
                            hzItem.hzId = item.getInt("hz_id");
                            hzItem.categoryTitle = item.getString("category_title");
                            hzItem.regDate = item.getString("hz_reg_date");
                            hzItem.image = item.getString("hz_image");
                            hzItem.audio = item.getString("hz_audio");
                            hzItem.title = item.getString("hz_title");
                            list.add(hzItem);
                        }
                    }
                }
            } catch (JSONException e) {
                // Unlike GetNoticesHandler, which keeps partial results, a parse error here drops
                // everything parsed so far.
                list = null;
                e.printStackTrace();
            } catch (NullPointerException e) {
                list = null;
                e.printStackTrace();
            }
        }
        return list;
    }

    /*
     * AD CLICK
     */

    public final void clickAd(int userId, int adId, final ClickAdListener listener) {
        // Records one ad click for a user; both ids are posted as decimal text.
        DebugLog.logTagged("MiriMexServerApi", "clickAd: " + userId + ", " + adId);

        String url = apiUrl + "/adclick/insert.do";
        Header[] headers = this.buildHeaders(new TimeStamp());
        UrlEncodedFormEntity postData = null;

        List<NameValuePair> urlParams = new ArrayList<NameValuePair>();

        urlParams.add(new BasicNameValuePair("userId", String.valueOf(userId)));
        urlParams.add(new BasicNameValuePair("adId", String.valueOf(adId)));

        try {
            postData = new UrlEncodedFormEntity(urlParams);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (postData != null) {
            this.httpClient.request(url, headers, postData, new ClickAdHandler(this, listener));
        }
    }

    /*
     * Play HZ
     */

    public final void clickPlayHz(int userId, int hzId, final PlayHzListener listener) {
        // Adds a play history entry that pairs a user id with an item id, both posted as decimal
        // text.
        DebugLog.logTagged("MiriMexServerApi", "clickPlayHz: " + userId + ", " + hzId);

        String url = apiUrl + "/playhistory/insert.do";
        Header[] headers = this.buildHeaders(new TimeStamp());
        UrlEncodedFormEntity postData = null;

        List<NameValuePair> urlParams = new ArrayList<NameValuePair>();

        urlParams.add(new BasicNameValuePair("userId", String.valueOf(userId)));
        urlParams.add(new BasicNameValuePair("hzId", String.valueOf(hzId)));

        try {
            postData = new UrlEncodedFormEntity(urlParams);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (postData != null) {
            this.httpClient.request(url, headers, postData, new PlayHzHandler(this, listener));
        }
    }

    /*
     * Played HZs
     */

    public final void getPlayedHzs(int userId, String month, final PlayedHzsListener listener) {
        // Fetches one user's play history for a month. month is posted unchanged, so its format is
        // whatever the caller passes.
        DebugLog.logTagged("MiriMexServerApi", "getPlayedHzs: " + userId + ", " + month);

        String url = apiUrl + "/playhistory/select.do";
        Header[] headers = this.buildHeaders(new TimeStamp());
        UrlEncodedFormEntity postData = null;

        List<NameValuePair> urlParams = new ArrayList<NameValuePair>();

        urlParams.add(new BasicNameValuePair("userId", String.valueOf(userId)));
        urlParams.add(new BasicNameValuePair("month", month));

        try {
            postData = new UrlEncodedFormEntity(urlParams);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (postData != null) {
            this.httpClient.request(url, headers, postData, new PlayedHzsHandler(this, listener));
        }
    }

    /*
     * Get Notices
     */

    public final void getNotices(int startIndex, int pageCount, final HzListener listener) {
        // Fetches one page of notices: pageCount entries starting at startIndex. GetNoticesHandler
        // turns the reply into HzRecord objects.
        DebugLog.logTagged("MiriMexServerApi", "getNotices: " + startIndex + ", " + pageCount);

        String url = apiUrl + "/notice/select.do";
        Header[] headers = this.buildHeaders(new TimeStamp());
        UrlEncodedFormEntity postData = null;

        List<NameValuePair> urlParams = new ArrayList<NameValuePair>();

        urlParams.add(new BasicNameValuePair("startIndex", String.valueOf(startIndex)));
        urlParams.add(new BasicNameValuePair("pageCount", String.valueOf(pageCount)));

        try {
            postData = new UrlEncodedFormEntity(urlParams);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (postData != null) {
            this.httpClient.request(url, headers, postData, new GetNoticesHandler(this, listener));
        }
    }
}
