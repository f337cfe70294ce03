/*
 * Collects the server endpoint strings the app requests as compile-time constants. Nearly all are
 * SERVERURLS followed by a controller/action path, so moving the API base means editing one line.
 * Because static final String constants are inlined into the classes that use them, those classes
 * must be recompiled to see a change.
 */
package com.welsavel.ahuijia.Base;

public class URLS {

    public static final String SERVERURLS = "https://api.homeservice.example/Api/";
    public static final String REGISTER = SERVERURLS + "AppSign/Sign";
    public static final String TOKENAUTH = SERVERURLS + "AppSign/tokenAuth";
    /**
     * LOGIN and DEVICEID are built from the same path, so both hold an identical URL.
     */
    public static final String LOGIN = SERVERURLS + "AppSign/code";
    public static final String DEVICEID = SERVERURLS +"AppSign/code";
    public static final String CHANGE_INFO = SERVERURLS +"AppSelf/updateSelfInfo";
    public static final String GET_USERINFO = SERVERURLS+ "AppSelf/selfInfo";
    public static final String MEMBER = SERVERURLS +"AppMessage/bindPersonsSon";
    public static final String DELETE_MEMBER = SERVERURLS +"AppSelf/deleteFriends";
    /**
     * FACITY and DEVICE are identical strings, as are REPORTNEW and BACKLOGUPDATE; editing one
     * does not change its twin.
     */
    public static final String FACITY = SERVERURLS +"AppIndex/device";
    public static final String GETALLFRIEND =SERVERURLS +"AppMessage/deviceAppPerson";
    public static final String GETFRIENDINFO =SERVERURLS +"AppMessage/messageFamily";
    public static final String REG_CODE = SERVERURLS +"AppSign/sendMessage";
    public static final String ADD_DEVICE = SERVERURLS +"AppSign/bind";
    /**
     * The two upload endpoints and PHOTOS use a separate photo host written inline rather than
     * SERVERURLS, so a change to the base leaves them untouched.
     */
    public static final String UPLOAD_IMAGES = "https://photo.homeservice.example" +"/api/person/filephoto64";
    public static final String UPLOAD_IMAGE = "https://photo.homeservice.example" +"/api/person/photo64";
    public static final String DELETE_DEVICE = SERVERURLS +"AppSelf/deleteDevice";
    public static final String AD = SERVERURLS +"AppIndex/ad";   //轮播图
    /**
     * Ends in a slash, so whatever is concatenated after it becomes a further path segment under
     * /photo/get/.
     */
    public static final String PHOTOS = "http://photo.homeservice.example" +"/photo/get/";
    public static final String DEVICE = SERVERURLS +"AppIndex/device";
    public static final String REPORT = SERVERURLS +"AppIndex/report";
    public static final String REPORTINFO = SERVERURLS +"AppIndex/reportInfo";
    public static final String REPORTNEW = SERVERURLS +"AppIndex/backlogUpdate";
    public static final String ARTICLE = SERVERURLS +"AppIndex/article";
    public static final String ARTICLEINFO = SERVERURLS +"AppIndex/articleInfo";
    public static final String feedback = SERVERURLS +"AppSelf/selfBackHelp";
    public static final String WEIXINPAY = SERVERURLS +"AppPay/preWX";
    public static final String update = SERVERURLS +"UpadataVersions/updataAppVersions";
    public static final String GETVIDEOAUTHOR =SERVERURLS +"AppIndex/video";  //视频流
    public static final String MY_ODER = SERVERURLS +"AppSelf/selfOrder";
    public static final String ABOUT = SERVERURLS +"AppSelf/aboutUs";
    public static final String order_detail = SERVERURLS +"AppSelf/orderInfo";
    public static final String UPLOADCAMERA = SERVERURLS +"AppIndex/dailyPhoto";
    public static final String PHOTORIGHT = SERVERURLS + "AppIndex/photoRight";
    public static final String BACKLOG = SERVERURLS + "AppIndex/backlog";
    public static final String BACKLOGFIND = SERVERURLS + "AppIndex/backlogFind";
    public static final String BACKLOGUPDATE = SERVERURLS + "AppIndex/backlogUpdate";
    public static final String BACKLOGSELECT = " "+SERVERURLS + "AppIndex/backlogSelect";
    public static final String BACKLOGDELETE = SERVERURLS + "AppIndex/backlogDelete";

}
