package com.weldeno.goshen;

/**
 * Generated resource reference numbers; should not be edited.
 */
public final class R {
    public static final class attr {
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int site_url=0x7f050001;
    }
    public static final class layout {
        public static final int aboutus=0x7f030000;
        public static final int detail=0x7f030001;
        public static final int landmarkshistory=0x7f030002;
        public static final int list=0x7f030003;
        public static final int listrow=0x7f030004;
        public static final int mainmenu=0x7f030005;
        public static final int parking=0x7f030006;
        public static final int welcome=0x7f030007;
    }
    public static final class id {
        public static final int aboutusButton=0x7f06001d;
        public static final int aboutus_facebook=0x7f060004;
        public static final int aboutus_text=0x7f060007;
        public static final int aboutus_twitter=0x7f060005;
        public static final int aboutus_youtube=0x7f060006;
        public static final int backButton=0x7f060001;
        public static final int beOurGuestButton=0x7f060019;
        public static final int callButton=0x7f06000e;
        public static final int detailAddress=0x7f060008;
        public static final int detailButtonContainer=0x7f060003;
        public static final int detailEmail=0x7f06000a;
        public static final int detailName=0x7f060002;
        public static final int detailPhone=0x7f060009;
        public static final int detailWebsite=0x7f06000b;
        public static final int dineButton=0x7f060015;
        public static final int directionsButton=0x7f06000d;
        public static final int eventsButton=0x7f06001a;
        public static final int giftcardButton=0x7f06001c;
        public static final int headerBar=0x7f060000;
        public static final int label=0x7f060013;
        public static final int listScroller=0x7f060011;
        public static final int listScrollerLayout=0x7f060012;
        public static final int mapButton=0x7f06000c;
        public static final int menuHeading=0x7f060014;
        public static final int parkingButton=0x7f06001b;
        public static final int playButton=0x7f060017;
        public static final int searchField=0x7f060010;
        public static final int servicesButton=0x7f060018;
        public static final int shopButton=0x7f060016;
        public static final int webView=0x7f06000f;
        public static final int welcome=0x7f06001e;
    }
    public static final class drawable {
        public static final int about_us_bar=0x7f020000;
        public static final int aboutus=0x7f020001;
        public static final int aboutus_back=0x7f020002;
        public static final int aboutus_call=0x7f020003;
        public static final int aboutus_call_normal=0x7f020004;
        public static final int aboutus_call_pressed=0x7f020005;
        public static final int aboutus_facebook=0x7f020006;
        public static final int aboutus_facebook_normal=0x7f020007;
        public static final int aboutus_facebook_pressed=0x7f020008;
        public static final int aboutus_home=0x7f020009;
        public static final int aboutus_home_normal=0x7f02000a;
        public static final int aboutus_home_pressed=0x7f02000b;
        public static final int aboutus_mail=0x7f02000c;
        public static final int aboutus_mail_normal=0x7f02000d;
        public static final int aboutus_mail_pressed=0x7f02000e;
        public static final int aboutus_normal=0x7f02000f;
        public static final int aboutus_pressed=0x7f020010;
        public static final int aboutus_twitter=0x7f020011;
        public static final int aboutus_twitter_normal=0x7f020012;
        public static final int aboutus_twitter_pressed=0x7f020013;
        public static final int aboutus_youtube=0x7f020014;
        public static final int aboutus_youtube_normal=0x7f020015;
        public static final int aboutus_youtube_pressed=0x7f020016;
        public static final int back=0x7f020017;
        public static final int back_normal=0x7f020018;
        public static final int back_pressed=0x7f020019;
        public static final int button=0x7f02001a;
        public static final int button_normal=0x7f02001b;
        public static final int button_pressed=0x7f02001c;
        public static final int culture=0x7f02001d;
        public static final int culture_bar=0x7f02001e;
        public static final int culture_normal=0x7f02001f;
        public static final int culture_pressed=0x7f020020;
        public static final int dine=0x7f020021;
        public static final int dine_bar=0x7f020022;
        public static final int dine_normal=0x7f020023;
        public static final int dine_pressed=0x7f020024;
        public static final int directory_bar_top_right_logo=0x7f020025;
        public static final int events=0x7f020026;
        public static final int events_bar=0x7f020027;
        public static final int events_normal=0x7f020028;
        public static final int events_pressed=0x7f020029;
        public static final int header_background=0x7f02002a;
        public static final int icon=0x7f02002b;
        public static final int icontextbg=0x7f02002c;
        public static final int landmarkhistory_bar=0x7f02002d;
        public static final int landmarks=0x7f02002e;
        public static final int landmarks_normal=0x7f02002f;
        public static final int landmarks_pressed=0x7f020030;
        public static final int list_view_alphabet_bar=0x7f020031;
        public static final int map_bar=0x7f020032;
        public static final int menubg=0x7f020033;
        public static final int parking=0x7f020034;
        public static final int parking_bar=0x7f020035;
        public static final int parking_normal=0x7f020036;
        public static final int parking_pressed=0x7f020037;
        public static final int recreation=0x7f020038;
        public static final int recreation_bar=0x7f020039;
        public static final int recreation_normal=0x7f02003a;
        public static final int recreation_pressed=0x7f02003b;
        public static final int search_bar=0x7f02003c;
        public static final int searchbox=0x7f02003d;
        public static final int services=0x7f02003e;
        public static final int services_bar=0x7f02003f;
        public static final int services_normal=0x7f020040;
        public static final int services_pressed=0x7f020041;
        public static final int shop=0x7f020042;
        public static final int shop_bar=0x7f020043;
        public static final int shop_normal=0x7f020044;
        public static final int shop_pressed=0x7f020045;
        public static final int tablerow_dark=0x7f020046;
        public static final int tablerow_light=0x7f020047;
        public static final int visit=0x7f020048;
        public static final int visit_bar=0x7f020049;
        public static final int visit_normal=0x7f02004a;
        public static final int visit_pressed=0x7f02004b;
        public static final int welcome=0x7f02004c;
        public static final int welcome_goshen=0x7f02004d;
    }
    public static final class color {
        public static final int button_highlight=0x7f040005;
        public static final int button_normal=0x7f040004;
        public static final int darkgray_highlight=0x7f040003;
        public static final int darkgray_normal=0x7f040002;
        public static final int lightgray_highlight=0x7f040001;
        public static final int lightgray_normal=0x7f040000;
    }
}
