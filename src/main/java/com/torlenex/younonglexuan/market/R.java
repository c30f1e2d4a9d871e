package com.torlenex.younonglexuan.market;

/**
 * 此类用于记录所有资源文件的ID
 */
public final class R {

	/**
	 * 动画资源ID
	 */
    public static final class anim {
        public static final int pull_arrow_down=0x7f040000;
        public static final int pull_arrow_up=0x7f040001;
        public static final int update_loading_progressbar_anim=0x7f040002;
    }

    /**
     * 数组资源ID
     */
    public static final class array {
        public static final int spingarr=0x7f060000;
    }

    public static final class attr {}
    
    /**
     * 颜色资源ID
     */
    public static final class color {
        
    	public static final int background = 0x7f07000b;
    	
    	public static final int edtext = 0x7f07000a;
        public static final int search_title =0x7f07001c;
        public static final int search_background =0x7f07001d;
        public static final int tishiwangluo_text =0x7f070015;
        public static final int backgroud =0x7f070025;
        public static final int denglu_background =0x7f070009;
        public static final int background_white =0x7f07000c;
        public static final int class_saoma =0x7f07000d;
        
        public static final int shenghuise=0x7f070017;
        
        public static final int read1_text =0x7f070007;
        public static final int read0_text =0x7f070008;
        public static final int wangluotishi2 =0x7f07000e;
        public static final int xiangqing_text =0x7f070011;
        public static final int qiandao_layout =0x7f070012;
        public static final int zhuye_title =0x7f070005;
        public static final int sliding_menu_background=0x7f070003;
        public static final int sliding_menu_body_background=0x7f070004;
        public static final int sliding_menu_item_down=0x7f070001;
        public static final int sliding_menu_item_release=0x7f070002;
       
        public static final int possible_result_points=0x7f07001f;
        public static final int result_view=0x7f070000;
       
        public static final int viewfinder_laser=0x7f070022;
        public static final int viewfinder_mask=0x7f070023;
        public static final int result_text=0x7f070020;
        public static final int transparent=0x7f070021;
        public static final int viewfinder_frame=0x7f070024;
       
        public static final int title_layout =0x7f070006;
        public static final int zhuyetitle =0x7f07000f;
        public static final int title_text =0x7f070010;
        public static final int xiangqing_title =0x7f07001b;
        public static final int jianchawangluo_text =0x7f070018;
        public static final int jianchadengdai_text =0x7f070019;
        public static final int jiazaitishi_text =0x7f070013;
        public static final int jiazai_text2 =0x7f070016;
        public static final int jiazaidengdai_layout =0x7f07001e;
        public static final int guid_text =0x7f070014;
        public static final int jiazaitishi_layout =0x7f07001a;
        
        public static final int btn_text_color = 0x7f070027;
        public static final int btn_text_color_2 = 0x7f070028;
        public static final int btn_text_title = 0x7f070029;
        public static final int normal_gray_pressed_white = 0x7f07002a;
        public static final int popup_menu_text = 0x7f07002b;
        public static final int title_tv_color = 0x7f070026;
        
    }
    
    /**
     * Dimension资源ID
     */
    public static final class dimen {

        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
        public static final int button_margin=0x7f080002;
        public static final int popmenu_width=0x7f080003;
        public static final int popmenu_yoff=0x7f080004;
        public static final int pciture_view_pager_margin=0x7f080005;
        public static final int picture_action_bar_button_margin=0x7f080006;
        public static final int picture_action_bar_height=0x7f080007;
        public static final int picture_album_title_text_size=0x7f080009;
        public static final int picture_reload_text_size=0x7f080008;
        public static final int picture_count_text_size=0x7f08000a;
        public static final int picture_album_view_margin=0x7f08000b;
        public static final int picture_album_view_margin_bottom=0x7f08000c;
        public static final int picture_album_text_margin=0x7f08000d;
        public static final int picture_album_column_margin=0x7f08000e;
        public static final int picture_album_top_margin=0x7f08000f;
        public static final int picture_album_item_title_height=0x7f080010;
        public static final int picture_action_bar_page_index_text_size=0x7f080011;
        public static final int picture_user_guide_margin=0x7f080012;
        public static final int picture_loading_text_top_margin=0x7f080013;
        public static final int picture_pull_to_refresh_loading_text_size=0x7f080014;
        public static final int picture_pull_to_refresh_last_update_time_text_size=0x7f080015;
        public static final int picture_pull_to_refresh_last_update_time_top_margin=0x7f080016;
        public static final int picture_pull_to_refresh_footer_height=0x7f080017;
    }

    /**
     * 图片资源ID
     */
    public static final class drawable {
        public static final int android=0x7f020000;
        public static final int asdddddd=0x7f020001;
        public static final int auth_cb=0x7f020002;
        public static final int auth_follow_bg=0x7f020003;
        public static final int auth_follow_cb_chd=0x7f020004;
        public static final int auth_follow_cb_unc=0x7f020005;
        public static final int auth_title_back=0x7f020006;
        public static final int back=0x7f020007;
        public static final int back2=0x7f020008;
        public static final int background_title=0x7f020009;
        public static final int bg_pop_item=0x7f02000a;
        public static final int bg_pop_pressed=0x7f02000b;
        public static final int black=0x7f02009c;
        public static final int btn_back=0x7f02000c;
        public static final int btn_back_nor=0x7f02000d;
        public static final int btn_back_pre=0x7f02000e;
        public static final int btn_cancel_back=0x7f02000f;
        public static final int cb_checked=0x7f020010;
        public static final int cb_drw=0x7f020011;
        public static final int cb_uncheck=0x7f020012;
        public static final int class0=0x7f020013;
        public static final int class0_monkey=0x7f020014;
        public static final int class1=0x7f020015;
        public static final int class1_monkey=0x7f020016;
        public static final int classfly=0x7f020017;
        public static final int close_sregister=0x7f020018;
        public static final int color=0x7f020019;
        public static final int default_ptr_rotate=0x7f02001a;
        public static final int denglu=0x7f02001b;
        public static final int denglu_button=0x7f02001c;
        public static final int denglushibai=0x7f02001d;
        public static final int dian=0x7f02001e;
        public static final int edittext_back=0x7f02001f;
        public static final int f1=0x7f020020;
        public static final int f2=0x7f020021;
        public static final int gray_point=0x7f020022;
        public static final int guide03=0x7f020023;
        public static final int guidsearch=0x7f020024;
        public static final int home0=0x7f020025;
        public static final int home0_monkey=0x7f020026;
        public static final int home1=0x7f020027;
        public static final int home1_monkey=0x7f020028;
        public static final int ic_focus=0x7f020029;
        public static final int ic_focus_select=0x7f02002a;
        public static final int ic_launcher=0x7f02002b;
        public static final int icn=0x7f02002c;
        public static final int icont=0x7f02002d;
        public static final int img_cancel=0x7f02002e;
        public static final int jh=0x7f02002f;
        public static final int jh_black=0x7f020030;
        public static final int jiazaidengdai=0x7f020031;
        public static final int ku=0x7f020032;
        public static final int list_item_first_normal=0x7f020033;
        public static final int list_item_last_normal=0x7f020034;
        public static final int list_item_middle_normal=0x7f020035;
        public static final int list_item_single_normal=0x7f020036;
        public static final int load0=0x7f020037;
        public static final int load1=0x7f020038;
        public static final int load2=0x7f020039;
        public static final int load3=0x7f02003a;
        public static final int loadi=0x7f02003b;
        public static final int loadi02=0x7f02003c;
        public static final int loadi03=0x7f02003d;
        public static final int loadi04=0x7f02003e;
        public static final int logo_douban=0x7f02003f;
        public static final int logo_dropbox=0x7f020040;
        public static final int logo_email=0x7f020041;
        public static final int logo_evernote=0x7f020042;
        public static final int logo_facebook=0x7f020043;
        public static final int logo_flickr=0x7f020044;
        public static final int logo_foursquare=0x7f020045;
        public static final int logo_googleplus=0x7f020046;
        public static final int logo_instagram=0x7f020047;
        public static final int logo_kaixin=0x7f020048;
        public static final int logo_linkedin=0x7f020049;
        public static final int logo_neteasemicroblog=0x7f02004a;
        public static final int logo_pinterest=0x7f02004b;
        public static final int logo_qq=0x7f02004c;
        public static final int logo_qzone=0x7f02004d;
        public static final int logo_renren=0x7f02004e;
        public static final int logo_shortmessage=0x7f02004f;
        public static final int logo_sinaweibo=0x7f020050;
        public static final int logo_sohumicroblog=0x7f020051;
        public static final int logo_sohusuishenkan=0x7f020052;
        public static final int logo_tencentweibo=0x7f020053;
        public static final int logo_tumblr=0x7f020054;
        public static final int logo_twitter=0x7f020055;
        public static final int logo_vkontakte=0x7f020056;
        public static final int logo_wechat=0x7f020057;
        public static final int logo_wechatfavorite=0x7f020058;
        public static final int logo_wechatmoments=0x7f020059;
        public static final int logo_yixin=0x7f02005a;
        public static final int logo_yixinmoments=0x7f02005b;
        public static final int logo_youdao=0x7f02005c;
        public static final int luobo1=0x7f02005d;
        public static final int luobo2=0x7f02005e;
        public static final int mine0=0x7f02005f;
        public static final int mine0_monkey=0x7f020060;
        public static final int mine1=0x7f020061;
        public static final int mine1_monkey=0x7f020062;
        public static final int mm_title_back_btn=0x7f020063;
        public static final int mm_title_back_focused=0x7f020064;
        public static final int mm_title_back_normal=0x7f020065;
        public static final int mm_title_back_pressed=0x7f020066;
        public static final int mmtitle_bg_alpha=0x7f020067;
        public static final int no_receive=0x7f020068;
        public static final int order0=0x7f020069;
        public static final int order0_monkey=0x7f02006a;
        public static final int order1=0x7f02006b;
        public static final int order1_monkey=0x7f02006c;
        public static final int p1=0x7f02006d;
        public static final int p2=0x7f02006e;
        public static final int p3=0x7f02006f;
        public static final int p4=0x7f020070;
        public static final int p5=0x7f020071;
        public static final int pin=0x7f020072;
        public static final int pointer=0x7f020073;
        public static final int popmenu_bg=0x7f020074;
        public static final int qiandao_groid=0x7f020075;
        public static final int qiandao_layout=0x7f020076;
        public static final int qiandao_return=0x7f020077;
        public static final int qiandao_search=0x7f020078;
        public static final int qiandaobeijing=0x7f020079;
        public static final int qianhuise=0x7f02009e;
        public static final int radiogroup=0x7f02007a;
        public static final int receive=0x7f02007b;
        public static final int red=0x7f02009b;
        public static final int right_aw=0x7f02007c;
        public static final int rss=0x7f02007d;
        public static final int s=0x7f02007e;
        public static final int scan=0x7f02007f;
        public static final int se=0x7f020080;
        public static final int search=0x7f020081;
        public static final int search2=0x7f020082;
        public static final int search3=0x7f020083;
        public static final int search4=0x7f020084;
        public static final int search5=0x7f020085;
        public static final int share_tb_back=0x7f020086;
        public static final int share_vp_back=0x7f020087;
        public static final int shibaiqueding=0x7f020088;
        public static final int sidebar_titlt_back=0x7f020089;
        public static final int sign_in=0x7f02008a;
        public static final int sing_on=0x7f02008b;
        public static final int sliding_menu_right_shadow=0x7f02008c;
        public static final int sliding_menu_sep=0x7f02008d;
        public static final int ssdk_auth_title_back=0x7f02008e;
        public static final int ssdk_back_arr=0x7f02008f;
        public static final int ssdk_incentive_logo=0x7f020090;
        public static final int ssdk_oks_ptr_ptr=0x7f020091;
        public static final int ssdk_title_div=0x7f020092;
        public static final int textcollor=0x7f020093;
        public static final int title_back=0x7f020094;
        public static final int title_shadow=0x7f020095;
        public static final int transparent=0x7f02009d;
        public static final int white_point=0x7f020096;
        public static final int wifi=0x7f020097;
        public static final int xiangqing=0x7f020098;
        public static final int xsearch_loading=0x7f020099;
        public static final int xsearch_msg_pull_arrow_down=0x7f02009a;
    }

    /**
     * 控件ID
     */
    public static final class id {

        public static final int about_version_code=0x7f09000e;
        public static final int action_settings=0x7f09009e;
        public static final int address_image=0x7f090039;
        public static final int auto_focus=0x7f090000;
        public static final int btnApp=0x7f09007c;
        public static final int btnAppExt=0x7f09007d;
        public static final int btnFile=0x7f09007e;
        public static final int btnFlSw=0x7f090064;
        public static final int btnFlTc=0x7f090065;
        public static final int btnGetInfor=0x7f090068;
        public static final int btnGetToken=0x7f090066;
        public static final int btnGetUserInfor=0x7f090069;
        public static final int btnEmoji=0x7f090074;
        public static final int btnEmojiBitmap=0x7f090076;
        public static final int btnEmojiUrl=0x7f090075;
        public static final int btnMusic=0x7f090077;
        public static final int btnVideo=0x7f090078;
        public static final int btnWebpage=0x7f090079;
        public static final int btnWebpageBm=0x7f09007a;
        public static final int btnWebpageUrl=0x7f09007b;
        public static final int btnVisitWc=0x7f090067;
        public static final int btnLeft=0x7f09004c;
        public static final int btnRight=0x7f09004d;
        public static final int btnNemb=0x7f090059;
        public static final int btnRr=0x7f09005a;
        public static final int btnSw=0x7f09005b;
        public static final int btnShmb=0x7f09005c;
        public static final int btnQz=0x7f09005d;
        public static final int btnTc=0x7f09005e;
        public static final int btnTw=0x7f09005f;
        public static final int btnYd=0x7f090060;
        public static final int btnShSSK=0x7f090061;
        public static final int btnShareAll=0x7f090063;
        public static final int btnShareAllGui=0x7f090062;
        public static final int btnKx=0x7f090058;
        public static final int btnDb=0x7f090056;
        public static final int btnFb=0x7f090057;
        public static final int btnUpdate=0x7f090070;
        public static final int btnUpload=0x7f090071;
        public static final int btnUploadBm=0x7f090072;
        public static final int btnUploadUrl=0x7f090073;
        public static final int btn=0x7f09004b;
        public static final int button=0x7f090010;
        public static final int button1=0x7f090016;
        public static final int button_back=0x7f09002f;
        public static final int class_text=0x7f090043;
        public static final int classfly_image=0x7f090042;
        public static final int close_image=0x7f09008f;
        public static final int contentId=0x7f090052;
        public static final int ctvName=0x7f09004a;
        public static final int decode=0x7f090001;
        public static final int decode_failed=0x7f090002;
        public static final int decode_succeeded=0x7f090003;
        public static final int denglu_prog=0x7f09001e;
        public static final int denglutishi_text=0x7f090020;
        public static final int empty_text=0x7f090032;
        public static final int ermen_text=0x7f09004f;
        public static final int gridView1=0x7f090031;
        public static final int gridview=0x7f09000c;
        public static final int ctvStWc=0x7f09006d;
        public static final int ctvStWf=0x7f09006f;
        public static final int ctvStWm=0x7f09006e;
        public static final int id_swipe_ly=0x7f09003d;
        public static final int guideImageId=0x7f09004e;
        public static final int guidePagerId=0x7f090021;
        public static final int image1=0x7f090022;
        public static final int ivLogo=0x7f090049;
        public static final int imageView1=0x7f090037;
        public static final int imageView2=0x7f090038;
        public static final int include1=0x7f09002d;
        public static final int jiazai_text=0x7f090051;
        public static final int jiazaitishi_layout=0x7f090050;
        public static final int encode_failed=0x7f090004;
        public static final int encode_succeeded=0x7f090005;
        public static final int editText1=0x7f090040;
        public static final int jaizai_layout=0x7f090097;
        public static final int kulian=0x7f09009d;
        public static final int launch_product_query=0x7f090006;
        public static final int linearLayout1=0x7f090099;
        public static final int listView=0x7f090081;
        public static final int llItem=0x7f090048;
        public static final int llList=0x7f090055;
        public static final int llTitle=0x7f090053;
        public static final int ll_focus_indicator_container=0x7f090023;
        public static final int lvFriendList=0x7f09006a;
        public static final int lvPlats=0x7f090054;
        public static final int meiwangLayout=0x7f090047;
        public static final int meiwang_image=0x7f09009b;
        public static final int meiwang_layout=0x7f090098;
        public static final int menu_image=0x7f09003a;
        public static final int password=0x7f090014;
        public static final int popup_view_cont=0x7f090080;
        public static final int preview_view=0x7f09002c;
        public static final int progressBar1=0x7f09001f;
        public static final int pull_to_load_footer_content=0x7f090082;
        public static final int pull_to_load_footer_hint_textview=0x7f090084;
        public static final int pull_to_load_footer_progressbar=0x7f090083;
        public static final int pull_to_refresh_header_arrow=0x7f090086;
        public static final int pull_to_refresh_header_content=0x7f090085;
        public static final int pull_to_refresh_header_hint_textview=0x7f09008a;
        public static final int pull_to_refresh_header_progressbar=0x7f090088;
        public static final int pull_to_refresh_header_text=0x7f090087;
        public static final int pull_to_refresh_header_time=0x7f09008c;
        public static final int pull_to_refresh_last_update_time_text=0x7f09008b;
        public static final int qiandao_button=0x7f090092;
        public static final int qiandao_layout=0x7f09009f;
        public static final int qiandao_grisd=0x7f090091;
        public static final int qiandao_image=0x7f09008d;
        public static final int qiandao_text=0x7f09008e;
        public static final int qiandao_zimu=0x7f090090;
        public static final int quit=0x7f090007;
        public static final int radio0=0x7f090025;
        public static final int radio1=0x7f090026;
        public static final int radio2=0x7f090028;
        public static final int radio3=0x7f090027;
        public static final int radioGroup1=0x7f090024;
        public static final int relativeLayout1=0x7f090011;
        public static final int relativeLayout2=0x7f09003f;
        public static final int restart_preview=0x7f090008;
        public static final int return_scan_result=0x7f090009;
        public static final int return_image=0x7f090013;
        public static final int return_text=0x7f090035;
        public static final int sanchu_image=0x7f090036;
        public static final int saoma_image=0x7f090041;
        public static final int saoma_text=0x7f090045;
        public static final int scollableWebview=0x7f09003e;
        public static final int scorllableWebview=0x7f09002b;
        public static final int search_book_contents_failed=0x7f09000a;
        public static final int search_book_contents_succeeded=0x7f09000b;
        public static final int search_detext=0x7f090034;
        public static final int search=0x7f090044;
        public static final int shopping_image=0x7f09003b;
        public static final int skip_text=0x7f09009a;
        public static final int sousuo_text=0x7f090033;
        public static final int split=0x7f09000f;
        public static final int textView=0x7f09007f;
        public static final int textView1=0x7f090012;
        public static final int textView11=0x7f090089;
        public static final int textView2=0x7f090017;
        public static final int textView3=0x7f090018;
        public static final int textView4=0x7f090019;
        public static final int textView5=0x7f09001a;
        public static final int textView6=0x7f09001b;
        public static final int textView7=0x7f09001c;
        public static final int textView8=0x7f09001d;
        public static final int textview_title=0x7f090030;
        public static final int tishiwangluo_text=0x7f090046;
        public static final int title_layout=0x7f090029;
        public static final int title_text=0x7f090093;
        public static final int trollet_text=0x7f09002a;
        public static final int tvFriendListItem=0x7f09006b;
        public static final int tvJson=0x7f09006c;
        public static final int update_progress=0x7f090094;
        public static final int username=0x7f090015;
        public static final int viewfinder_view=0x7f09002e;
        public static final int wangluo_title=0x7f09009c;
        public static final int wangluotushi_layout=0x7f090096;
        public static final int wangluotishi2_layout=0x7f090095;
        public static final int webview=0x7f09000d;
        public static final int youwangLayout=0x7f09003c;
    }

    /**
     * 整数资源ID
     */
    public static final class integer {

        public static final int app_version_code=0x7f0b0000;
    }
    
    /**
     * 布局文件资源ID。
     */
    public static final class layout {
        public static final int activity_base_main=0x7f030000;
        public static final int activity_denlu=0x7f030001;
        public static final int activity_guidance=0x7f030002;
        public static final int activity_guide=0x7f030003;
        public static final int activity_main=0x7f030004;
        public static final int activity_mine=0x7f030005;
        public static final int activity_mipca_activity_capture=0x7f030006;
        public static final int activity_register=0x7f030007;
        public static final int activity_search=0x7f030008;
        public static final int activity_search1=0x7f030009;
        public static final int activity_title=0x7f03000a;
        public static final int activity_top=0x7f03000b;
        public static final int activity_trolle=0x7f03000c;
        public static final int activity_union=0x7f03000d;
        public static final int activity_xiang_qing=0x7f03000e;
        public static final int activity_zhuye=0x7f03000f;
        public static final int auth_page_item=0x7f030010;
        public static final int button_list_item=0x7f030011;
        public static final int demo_page_item=0x7f030012;
        public static final int fragment_guide_item=0x7f030013;
        public static final int item=0x7f030014;
        public static final int jiazai_layout=0x7f030015;
        public static final int note_layout_item_2=0x7f030016;
        public static final int page_auth=0x7f030017;
        public static final int page_customer=0x7f030018;
        public static final int page_demo=0x7f030019;
        public static final int page_get_access_token=0x7f03001a;
        public static final int page_get_friend_list=0x7f03001b;
        public static final int page_get_friend_list_item=0x7f03001c;
        public static final int page_get_user_info=0x7f03001d;
        public static final int page_show_user_info=0x7f03001e;
        public static final int page_wechate=0x7f03001f;
        public static final int pomenu_item=0x7f030020;
        public static final int popmenu=0x7f030021;
        public static final int pull_to_load_footer=0x7f030022;
        public static final int pull_to_refresh_header=0x7f030023;
        public static final int pull_to_refresh_header2=0x7f030024;
        public static final int qiandao_item=0x7f030025;
        public static final int qiandao_layout=0x7f030026;
        public static final int returns=0x7f030027;
        public static final int seaarch_return=0x7f030028;
        public static final int softupdate_progress=0x7f030029;
        public static final int table_bar=0x7f03002a;
        public static final int titles_layout=0x7f03002b;
        public static final int twodimcode=0x7f03002c;
        public static final int wangluotishi2=0x7f03002d;
        public static final int wangluoxianshi=0x7f03002e;
        public static final int webview_layout=0x7f03002f;
        
    }

    /**
     *  菜单资源ID
     */
    public static final class menu {
        public static final int base=0x7f0d0000;
        public static final int denlu=0x7f0d0001;
        public static final int guidance=0x7f0d0002;
        public static final int guide=0x7f0d0003;
        public static final int main=0x7f0d0004;
        public static final int mine=0x7f0d0005;
        public static final int mipca_activity_capture=0x7f0d0006;
        public static final int note_pad_list=0x7f0d0007;
        public static final int register=0x7f0d0008;
        public static final int search=0x7f0d0009;
        public static final int top=0x7f0d000a;
        public static final int trolle=0x7f0d000b;
        public static final int union=0x7f0d000c;
        public static final int xiang_qin_main=0x7f0d000d;
        public static final int xiang_qing=0x7f0d000e;
        public static final int zhuye=0x7f0d000f;
        
    }

    /**
     *  原始文件资源ID。
     */
    public static final class raw {
        public static final int beep=0x7f050000;
        
        public static final int realm_properties=0x7f050001;
    }
    
    public static final class string {

        public static final int action_settings=0x7f0a00c2;
        public static final int address_text=0x7f0a005b;
        public static final int app_name=0x7f0a004f;
        public static final int app_upload=0x7f0a00b0;
        public static final int app_upload_extinfo=0x7f0a00b1;
        public static final int app_version=0x7f0a007b;
        public static final int buy_failed=0x7f0a00c0;
        public static final int buy_success=0x7f0a00bf;
        public static final int cancel=0x7f0a0000;
        public static final int classfly_text=0x7f0a0059;
        public static final int classify=0x7f0a0055;
        public static final int customer_douban=0x7f0a0094;
        public static final int customer_facebook=0x7f0a0095;
        public static final int customer_kaixin=0x7f0a009c;
        public static final int customer_nemb=0x7f0a0096;
        public static final int customer_qzone=0x7f0a0099;
        public static final int customer_renren=0x7f0a0097;
        public static final int customer_sina=0x7f0a0098;
        public static final int customer_sohu=0x7f0a009d;
        public static final int customer_suishenkan=0x7f0a009f;
        public static final int customer_tencent=0x7f0a009a;
        public static final int customer_twitter=0x7f0a009b;
        public static final int customer_youdao=0x7f0a009e;
        public static final int demo_get_access_token=0x7f0a008f;
        public static final int demo_get_my_info=0x7f0a0090;
        public static final int demo_get_other_info=0x7f0a0091;
        public static final int demo_share_all=0x7f0a008e;
        public static final int demo_share_all_gui=0x7f0a008d;
        public static final int denglu_text=0x7f0a0061;
        public static final int douban=0x7f0a003c;
        public static final int download_faield=0x7f0a004e;
        public static final int dropbox=0x7f0a0046;
        public static final int email=0x7f0a0037;
        public static final int emoji_upload=0x7f0a00a8;
        public static final int emoji_upload_bm=0x7f0a00aa;
        public static final int emoji_upload_url=0x7f0a00a9;
        public static final int empty_text=0x7f0a005a;
        public static final int evenote_title=0x7f0a00a3;
        public static final int evernote=0x7f0a003e;
        public static final int facebook=0x7f0a0033;
        public static final int failed_to_start_incentive_page=0x7f0a004d;
        public static final int file_upload=0x7f0a00b2;
        public static final int finish=0x7f0a0001;
        public static final int flickr=0x7f0a0044;
        public static final int foursquare=0x7f0a0041;
        public static final int get_other_info_format=0x7f0a008b;
        public static final int get_sina_friends_list=0x7f0a0092;
        public static final int get_tencent_friends_list=0x7f0a0093;
        public static final int get_token_format=0x7f0a0089;
        public static final int get_user_info_format=0x7f0a008a;
        public static final int google_plus_client_inavailable=0x7f0a0028;
        public static final int googleplus=0x7f0a0040;
        public static final int hello_world=0x7f0a00c3;
        public static final int homepage=0x7f0a0054;
        public static final int image_upload=0x7f0a00a5;
        public static final int image_upload_bitmap=0x7f0a00a6;
        public static final int image_upload_url=0x7f0a00a7;
        public static final int incentive_title=0x7f0a004c;
        public static final int instagram=0x7f0a0048;
        public static final int instagram_client_inavailable=0x7f0a002b;
        public static final int jianchawangluo_text=0x7f0a0066;
        public static final int jiazaitizhi_text=0x7f0a0052;
        public static final int kaixin=0x7f0a0036;
        public static final int linkedin=0x7f0a003f;
        public static final int list_friends=0x7f0a0009;
        public static final int mine=0x7f0a0057;
        public static final int more=0x7f0a007d;
        public static final int msg_default_status=0x7f0a007a;
        public static final int multi_share=0x7f0a0005;
        public static final int music_upload=0x7f0a00ab;
        public static final int neteasemicroblog=0x7f0a003b;
        public static final int not_yet_authorized=0x7f0a00a0;
        public static final int partake=0x7f0a0056;
        public static final int picture_image_loading=0x7f0a0016;
        public static final int picture_load_image_failed=0x7f0a0015;
        public static final int picture_next_album=0x7f0a0022;
        public static final int picture_previous_album=0x7f0a0023;
        public static final int picture_save_fail=0x7f0a0021;
        public static final int picture_save_succeed=0x7f0a0020;
        public static final int pinterest=0x7f0a0043;
        public static final int pinterest_client_inavailable=0x7f0a002a;
        public static final int plz_choose_wechat=0x7f0a0088;
        public static final int proj_name=0x7f0a007c;
        public static final int pull_to_refresh=0x7f0a000a;
        public static final int pull_to_refresh_footer_hint_ready=0x7f0a001c;
        public static final int pull_to_refresh_header_hint_loading=0x7f0a001a;
        public static final int pull_to_refresh_header_hint_normal=0x7f0a0017;
        public static final int pull_to_refresh_header_hint_normal2=0x7f0a0018;
        public static final int pull_to_refresh_header_hint_ready=0x7f0a0019;
        public static final int pull_to_refresh_header_last_time=0x7f0a001b;
        public static final int pull_to_refresh_network_error=0x7f0a001f;
        public static final int pull_to_refresh_no_more_data=0x7f0a001e;
        public static final int pull_to_refresh_refreshing_label=0x7f0a001d;
        public static final int pushmsg_center_load_more_ongoing_text=0x7f0a0013;
        public static final int pushmsg_center_no_more_msg=0x7f0a000d;
        public static final int pushmsg_center_pull_down_text=0x7f0a000f;
        public static final int pushmsg_center_pull_down_update_time=0x7f0a0012;
        public static final int pushmsg_center_pull_release_text=0x7f0a0011;
        public static final int pushmsg_center_pull_up_text=0x7f0a000e;
        public static final int pushmsg_center_pulltext=0x7f0a0010;
        public static final int qq=0x7f0a0042;
        public static final int qq_client_inavailable=0x7f0a0029;
        public static final int qzone=0x7f0a002f;
        public static final int qzone_add_blog_sample=0x7f0a00b7;
        public static final int receive_rewards=0x7f0a00be;
        public static final int refreshing=0x7f0a000c;
        public static final int release_to_refresh=0x7f0a000b;
        public static final int renren=0x7f0a0035;
        public static final int return_text=0x7f0a005f;
        public static final int saoma_text=0x7f0a005c;
        public static final int search_lishi=0x7f0a0063;
        public static final int search_remen=0x7f0a0062;
        public static final int select_one_plat_at_least=0x7f0a0008;
        public static final int share=0x7f0a0004;
        public static final int share_canceled=0x7f0a0007;
        public static final int share_completed=0x7f0a0006;
        public static final int share_content=0x7f0a00a1;
        public static final int share_content_short=0x7f0a00a2;
        public static final int share_to=0x7f0a0003;
        public static final int share_to_favorite=0x7f0a00b5;
        public static final int share_to_format=0x7f0a008c;
        public static final int share_to_moment=0x7f0a00b4;
        public static final int share_to_qzone=0x7f0a004b;
        public static final int share_to_wechat=0x7f0a00b3;
        public static final int share_to_yixin=0x7f0a00ba;
        public static final int share_to_yixin_favorite=0x7f0a00bc;
        public static final int share_to_yixin_moment=0x7f0a00bb;
        public static final int sharing=0x7f0a0002;
        public static final int shortmessage=0x7f0a0038;
        public static final int sinaweibo=0x7f0a002d;
        public static final int skip_text=0x7f0a0064;
        public static final int sm_item_about=0x7f0a0087;
        public static final int sm_item_auth=0x7f0a007f;
        public static final int sm_item_customer=0x7f0a0082;
        public static final int sm_item_demo=0x7f0a007e;
        public static final int sm_item_fl_tc=0x7f0a0084;
        public static final int sm_item_fl_weibo=0x7f0a0083;
        public static final int sm_item_visit_website=0x7f0a0086;
        public static final int sm_item_visit_wechat=0x7f0a0085;
        public static final int sm_item_wechat=0x7f0a0080;
        public static final int sm_item_yixin=0x7f0a0081;
        public static final int soft_update_cancel=0x7f0a0078;
        public static final int soft_update_info=0x7f0a0074;
        public static final int soft_update_later=0x7f0a0076;
        public static final int soft_update_no=0x7f0a0072;
        public static final int soft_update_title=0x7f0a0073;
        public static final int soft_update_updatebtn=0x7f0a0075;
        public static final int soft_updating=0x7f0a0077;
        public static final int sohumicroblog=0x7f0a0039;
        public static final int sohusuishenkan=0x7f0a003a;
        public static final int soushuotizhi_text=0x7f0a0051;
        public static final int sousuo_text=0x7f0a005d;
        public static final int tencentweibo=0x7f0a002e;
        public static final int tishiwangluo_text=0x7f0a0050;
        public static final int title_activity_base=0x7f0a006d;
        public static final int title_activity_base_main=0x7f0a00c1;
        public static final int title_activity_denlu=0x7f0a00c5;
        public static final int title_activity_guidance=0x7f0a0079;
        public static final int title_activity_guide=0x7f0a00c4;
        public static final int title_activity_mine=0x7f0a0069;
        public static final int title_activity_mipca_activity_capture=0x7f0a006f;
        public static final int title_activity_mipca_activity_classify=0x7f0a0071;
        public static final int title_activity_mipca_search_return=0x7f0a0070;
        public static final int title_activity_register=0x7f0a006e;
        public static final int title_activity_search=0x7f0a0068;
        public static final int title_activity_top=0x7f0a006b;
        public static final int title_activity_trolle=0x7f0a006a;
        public static final int title_activity_union=0x7f0a00c6;
        public static final int title_activity_xiang_qin_main=0x7f0a006c;
        public static final int title_activity_xiang_qing=0x7f0a0067;
        public static final int title_activity_zhuye=0x7f0a0053;
        public static final int trollet=0x7f0a0058;
        public static final int tumblr=0x7f0a0045;
        public static final int twitter=0x7f0a0034;
        public static final int update=0x7f0a00a4;
        public static final int video_upload=0x7f0a00ac;
        public static final int vkontakte=0x7f0a0047;
        public static final int wangluoqingqiu_text=0x7f0a0065;
        public static final int wangluotatle=0x7f0a005e;
        public static final int webpage_upload=0x7f0a00ad;
        public static final int webpage_upload_bitmap=0x7f0a00ae;
        public static final int webpage_upload_url=0x7f0a00af;
        public static final int website=0x7f0a0025;
        public static final int wechat=0x7f0a0030;
        public static final int wechat_client_inavailable=0x7f0a0027;
        public static final int wechat_client_is_not_installed_correctly=0x7f0a00b8;
        public static final int wechat_client_not_support_following_operation=0x7f0a00b9;
        public static final int wechat_demo_title=0x7f0a00b6;
        public static final int wechatfavorite=0x7f0a0032;
        public static final int wechatmoments=0x7f0a0031;
        public static final int weibo_oauth_regiseter=0x7f0a0024;
        public static final int weibo_upload_content=0x7f0a0026;
        public static final int xiangqing_text=0x7f0a0060;
        public static final int xsearch_loading=0x7f0a0014;
        public static final int yixin=0x7f0a0049;
        public static final int yixin_client_inavailable=0x7f0a002c;
        public static final int yixin_demo_title=0x7f0a00bd;
        public static final int yixinmoments=0x7f0a004a;
        public static final int youdao=0x7f0a003d;
    }

    public static final class style {

        public static final int Animation=0x7f0c0003;
        public static final int AppBaseTheme=0x7f0c0000;
        public static final int AppTheme=0x7f0c0001;
        public static final int Theme=0x7f0c0002;
    }
}
