package zenrelio.space.ch;

public final class R {
    public static final class anim {
        public static final int ourpalm_dialog_enter_anim=0x7f040000;
        public static final int ourpalm_dialog_exit_anim=0x7f040001;
        public static final int ourpalm_dialog_left_in=0x7f040002;
        public static final int ourpalm_dialog_left_out=0x7f040003;
        public static final int ourpalm_dialog_right_in=0x7f040004;
        public static final int ourpalm_dialog_right_out=0x7f040005;
    }
    public static final class attr {
    }
    public static final class color {
        /**  主要颜色列表  */
        public static final int b_normal_end_color=0x7f050004;
        public static final int b_normal_start_color=0x7f050003;
        public static final int b_pressed_end_color=0x7f050006;
        public static final int b_pressed_start_color=0x7f050005;
        public static final int b_side_color=0x7f050002;
        public static final int linear_background_color=0x7f050010;
        public static final int linear_end_color=0x7f050008;
        public static final int linear_start_color=0x7f050007;
        public static final int textview_end_color=0x7f05000a;
        public static final int textview_start_color=0x7f050009;
        public static final int transparent_background=0x7f050000;
        public static final int uidialog_background_color=0x7f05000f;
        public static final int uiitem_start_color=0x7f05000b;
        public static final int uiitme_background_color=0x7f05000d;
        public static final int uiitme_end_color=0x7f05000c;
        public static final int uiitme_side_color=0x7f05000e;
        public static final int vifrification=0x7f050001;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int ourpalm_background_activity=0x7f020001;
        public static final int ourpalm_background_b_normal=0x7f020002;
        public static final int ourpalm_background_b_pressed=0x7f020003;
        public static final int ourpalm_background_button=0x7f020004;
        public static final int ourpalm_background_dialog_linearlayout_big=0x7f020005;
        public static final int ourpalm_background_dialog_linearlayout_small=0x7f020006;
        public static final int ourpalm_background_dialog_vifrification=0x7f020007;
        public static final int ourpalm_background_linearlayout=0x7f020008;
        public static final int ourpalm_background_textview=0x7f020009;
        public static final int ourpalm_background_ui=0x7f02000a;
        public static final int ourpalm_background_uiitem=0x7f02000b;
        public static final int ourpalm_background_uiitem_normal=0x7f02000c;
        public static final int ourpalm_background_uiitem_pressed=0x7f02000d;
        public static final int ourpalm_spinner_background=0x7f02000e;
        public static final int select_background=0x7f02000f;
    }
    public static final class id {
        public static final int ourpalm_charging_mobile_line1=0x7f080003;
        public static final int ourpalm_charging_mobile_line2=0x7f080007;
        public static final int ourpalm_mobile_button_back=0x7f08000a;
        public static final int ourpalm_mobile_button_confirm=0x7f080008;
        public static final int ourpalm_mobile_button_exit=0x7f080009;
        public static final int ourpalm_mobile_textView_chargname_tip=0x7f080004;
        public static final int ourpalm_mobile_textView_type=0x7f080005;
        public static final int ourpalm_scrollView_mobile=0x7f080000;
        public static final int ourpalm_textView_mobile_tip=0x7f080002;
        public static final int spinner_mobile=0x7f080006;
        public static final int textView1=0x7f080001;
    }
    public static final class layout {
        public static final int ourpalm_charging_mobile=0x7f030000;
        public static final int ourpalm_chargtype_list_item=0x7f030001;
    }
    public static final class string {
        /** 应用程序名称 */
        public static final int app_name=0x7f060036;
        public static final int charging_back=0x7f060004;
        public static final int charging_byother=0x7f060007;
        public static final int charging_byphone=0x7f060006;
        public static final int charging_choose_paytip=0x7f060008;
        public static final int charging_choose_tip=0x7f060009;
        public static final int charging_confirm=0x7f060002;
        public static final int charging_exit=0x7f060003;
        public static final int charging_title=0x7f060005;
        public static final int hello=0x7f060035;
        public static final int ourpalm_card_edittext_cardnumber=0x7f060015;
        public static final int ourpalm_card_edittext_cardpassword=0x7f060016;
        public static final int ourpalm_card_textView_cardname_tip=0x7f060011;
        public static final int ourpalm_card_textView_id=0x7f060013;
        public static final int ourpalm_card_textView_password=0x7f060014;
        public static final int ourpalm_card_textView_type=0x7f060012;
        public static final int ourpalm_charging_alipay_title=0x7f060029;
        public static final int ourpalm_charging_bank_card1=0x7f060026;
        public static final int ourpalm_charging_bank_card2=0x7f060027;
        public static final int ourpalm_charging_bank_cardid=0x7f06001e;
        public static final int ourpalm_charging_bank_cardpalcetip=0x7f060023;
        public static final int ourpalm_charging_bank_cardplace=0x7f060021;
        public static final int ourpalm_charging_bank_cardtype=0x7f060025;
        public static final int ourpalm_charging_bank_explain=0x7f060024;
        public static final int ourpalm_charging_bank_idnumber=0x7f060020;
        public static final int ourpalm_charging_bank_phone=0x7f060022;
        public static final int ourpalm_charging_bank_tip=0x7f060028;
        public static final int ourpalm_charging_bank_title=0x7f06001d;
        public static final int ourpalm_charging_bank_username=0x7f06001f;
        public static final int ourpalm_charging_cmcc=0x7f060032;
        public static final int ourpalm_charging_line=0x7f060000;
        public static final int ourpalm_cmccbankchoose_nextstep=0x7f060034;
        public static final int ourpalm_cmccbankchoose_tip=0x7f060033;
        public static final int ourpalm_imageselect_desc=0x7f060001;
        public static final int ourpalm_jifen_advert_list=0x7f06002f;
        public static final int ourpalm_jifen_advert_one=0x7f060030;
        public static final int ourpalm_jifen_balance=0x7f06002a;
        public static final int ourpalm_jifen_choose_tip=0x7f060031;
        public static final int ourpalm_jifen_getlistfromall=0x7f06002c;
        public static final int ourpalm_jifen_getlistfromgame=0x7f06002e;
        public static final int ourpalm_jifen_getlistfromsoft=0x7f06002d;
        public static final int ourpalm_jifen_pay=0x7f06002b;
        public static final int ourpalm_list_checkBox=0x7f06000e;
        public static final int ourpalm_list_pb_name=0x7f06000b;
        public static final int ourpalm_list_pb_price=0x7f06000c;
        public static final int ourpalm_list_tip=0x7f06000d;
        public static final int ourpalm_mobile_textView_chargname_tip=0x7f06000f;
        public static final int ourpalm_mobile_textView_type=0x7f060010;
        public static final int ourpalm_ssid=0x7f06000a;
        public static final int ourpalm_tip_button_no=0x7f06001a;
        public static final int ourpalm_tip_button_yes=0x7f060019;
        public static final int ourpalm_tip_input_phonenumber=0x7f06001c;
        public static final int ourpalm_tip_phonenumber=0x7f06001b;
        public static final int ourpalm_tip_textView_charging_tip=0x7f060018;
        public static final int ourpalm_tip_textView_charging_tip_name=0x7f060017;
    }
    public static final class style {
        public static final int OurpalmThemedialog=0x7f070003;
        public static final int Transparent=0x7f070004;
        public static final int dialogWindowAnim=0x7f070000;
        public static final int dialogWindowAnim_left=0x7f070001;
        public static final int dialogWindowAnim_right=0x7f070002;
    }
}
