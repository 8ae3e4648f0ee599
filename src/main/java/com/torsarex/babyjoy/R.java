package com.torsarex.babyjoy;

public final class R {
    public static final class attr {
        public static final int activeColor=0x7f010001;
        public static final int activeType=0x7f010007;
        public static final int centered=0x7f010004;
        public static final int clipPadding=0x7f010009;
        public static final int customTypeface=0x7f010012;
        public static final int fadeOut=0x7f010005;
        public static final int footerColor=0x7f010010;
        public static final int footerLineHeight=0x7f01000f;
        public static final int footerTriangleHeight=0x7f010011;
        public static final int inactiveColor=0x7f010002;
        public static final int inactiveType=0x7f010006;
        public static final int radius=0x7f010003;
        public static final int selectedColor=0x7f01000a;
        public static final int selectedBold=0x7f01000b;
        public static final int selectedSize=0x7f01000c;
        public static final int textColor=0x7f01000d;
        public static final int textSize=0x7f01000e;
        public static final int titlePadding=0x7f010008;
        public static final int sidebuffer=0x7f010000;
    }
    public static final class color {
        public static final int black=0x7f050005;
        public static final int blue=0x7f050002;
        public static final int gray=0x7f050004;
        public static final int green=0x7f050003;
        public static final int orange=0x7f050000;
        public static final int titleColor=0x7f050006;
        public static final int white=0x7f050001;
    }
    public static final class dimen {
        public static final int bottom_tab_font_size=0x7f060001;
        public static final int bottom_tab_padding_drawable=0x7f060003;
        public static final int bottom_tab_padding_up=0x7f060002;
        public static final int button_height=0x7f060000;
    }
    public static final class drawable {
        public static final int android_title_bg_progress=0x7f020000;
        public static final int gradient=0x7f020001;
        public static final int home_btn_bg=0x7f020002;
        public static final int home_btn_bg_s=0x7f020003;
        public static final int ic_arrow=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int ic_more_item_bottom_default=0x7f020006;
        public static final int ic_more_item_bottom_pressed=0x7f020007;
        public static final int ic_more_item_default=0x7f020008;
        public static final int ic_more_item_middle_default=0x7f020009;
        public static final int ic_more_item_middle_pressed=0x7f02000a;
        public static final int ic_more_item_pressed=0x7f02000b;
        public static final int ic_more_item_top_default=0x7f02000c;
        public static final int ic_more_item_top_pressed=0x7f02000d;
        public static final int icon=0x7f02000e;
        public static final int icon_alert=0x7f02000f;
        public static final int item_press=0x7f020010;
        public static final int item_selector=0x7f020011;
        public static final int itembottom_press=0x7f020012;
        public static final int itemmiddle_press=0x7f020013;
        public static final int itemtop_press=0x7f020014;
        public static final int jbshape=0x7f020015;
        public static final int jbshape_pressed=0x7f020016;
        public static final int main_bg=0x7f020017;
        public static final int main_navigation_background=0x7f020018;
        public static final int main_navigation_catagory=0x7f020019;
        public static final int main_navigation_home=0x7f02001a;
        public static final int menu_bg=0x7f02001b;
        public static final int next_button=0x7f02001c;
        public static final int off_btn=0x7f02001d;
        public static final int ok=0x7f02001e;
        public static final int on_btn=0x7f02001f;
        public static final int previous_button=0x7f020020;
        public static final int progress=0x7f020021;
        public static final int sign_out=0x7f020022;
        public static final int top_back_image=0x7f020023;
        public static final int top_bg=0x7f020024;
        public static final int white_btn=0x7f020025;
        public static final int xlistview_arrow=0x7f020026;
        public static final int transparent=0x7f020028;
        public static final int transparent_background=0x7f020027;
        public static final int list_row_zeng=0x7f02002a;
        public static final int list_row_mormal=0x7f020029;
        public static final int list_row_pressed=0x7f02002b;
    }
    public static final class id {
        public static final int MorePageTableLayout_Follow=0x7f080027;
        public static final int NavigateBack=0x7f080007;
        public static final int NavigateHome=0x7f080009;
        public static final int NavigateTitle=0x7f080008;
        public static final int adview_ayout=0x7f080012;
        public static final int console_line_bottom=0x7f080013;
        public static final int english_row1=0x7f08001f;
        public static final int english_row2=0x7f080020;
        public static final int english_row3=0x7f080021;
        public static final int english_row4=0x7f080022;
        public static final int english_row5=0x7f080023;
        public static final int english_row6=0x7f080024;
        public static final int english_row7=0x7f080025;
        public static final int english_row8=0x7f080026;
        public static final int fill=0x7f080001;
        public static final int fullscreen_custom_content=0x7f080002;
        public static final int game_row1=0x7f080028;
        public static final int game_row10=0x7f080031;
        public static final int game_row11=0x7f080032;
        public static final int game_row2=0x7f080029;
        public static final int game_row3=0x7f08002a;
        public static final int game_row4=0x7f08002b;
        public static final int game_row5=0x7f08002c;
        public static final int game_row6=0x7f08002d;
        public static final int game_row7=0x7f08002e;
        public static final int game_row8=0x7f08002f;
        public static final int game_row9=0x7f080030;
        public static final int goback=0x7f08004a;
        public static final int knowledge_row1=0x7f080033;
        public static final int knowledge_row2=0x7f080034;
        public static final int knowledge_row3=0x7f080035;
        public static final int knowledge_row4=0x7f080036;
        public static final int knowledge_row5=0x7f080037;
        public static final int knowledge_row6=0x7f080038;
        public static final int knowledge_row7=0x7f080039;
        public static final int knowledge_row8=0x7f08003a;
        public static final int knowledge_row9=0x7f08003b;
        public static final int linearLayout1=0x7f080006;
        public static final int list_item_imgTitle=0x7f08000c;
        public static final int list_item_joke=0x7f08000b;
        public static final int list_item_time=0x7f08000e;
        public static final int list_item_title=0x7f08000d;
        public static final int logo=0x7f080010;
        public static final int main_content=0x7f080003;
        public static final int main_tab_english=0x7f080016;
        public static final int main_tab_group=0x7f080014;
        public static final int main_tab_knowledge=0x7f080015;
        public static final int main_tab_song=0x7f080018;
        public static final int main_tab_story=0x7f080017;
        public static final int progress=0x7f080011;
        public static final int progressImage=0x7f08001b;
        public static final int root=0x7f08000f;
        public static final int song_row1=0x7f08003c;
        public static final int song_row2=0x7f08003d;
        public static final int song_row3=0x7f08003e;
        public static final int song_row4=0x7f08003f;
        public static final int song_row5=0x7f080040;
        public static final int story_row1=0x7f080041;
        public static final int story_row2=0x7f080042;
        public static final int story_row3=0x7f080043;
        public static final int story_row4=0x7f080044;
        public static final int story_row5=0x7f080045;
        public static final int story_row6=0x7f080046;
        public static final int story_row7=0x7f080047;
        public static final int story_row8=0x7f080048;
        public static final int stroke=0x7f080000;
        public static final int tableLayout_Follow=0x7f08001e;
        public static final int titleBg=0x7f08001a;
        public static final int titleRightButton=0x7f08001c;
        public static final int titleText=0x7f08001d;
        public static final int top_navigate=0x7f080005;
        public static final int top_relative=0x7f080019;
        public static final int top_title=0x7f080049;
        public static final int tvHeaderTitle=0x7f08000a;
        public static final int webview_player=0x7f080004;
        public static final int xListView=0x7f08004b;
        public static final int xlistview_footer_content=0x7f08004c;
        public static final int xlistview_footer_hint_textview=0x7f08004e;
        public static final int xlistview_footer_progressbar=0x7f08004d;
        public static final int xlistview_header_arrow=0x7f080053;
        public static final int xlistview_header_content=0x7f08004f;
        public static final int xlistview_header_hint_textview=0x7f080051;
        public static final int xlistview_header_progressbar=0x7f080054;
        public static final int xlistview_header_text=0x7f080050;
        public static final int xlistview_header_time=0x7f080052;
    }
    public static final class layout {
        public static final int detail=0x7f030000;
        public static final int item_header=0x7f030001;
        public static final int list_item=0x7f030002;
        public static final int load=0x7f030003;
        public static final int main=0x7f030004;
        public static final int main_english=0x7f030005;
        public static final int main_game=0x7f030006;
        public static final int main_knowledge=0x7f030007;
        public static final int main_song=0x7f030008;
        public static final int main_story=0x7f030009;
        public static final int xlistview=0x7f03000a;
        public static final int xlistview_footer=0x7f03000b;
        public static final int xlistview_header=0x7f03000c;
    }
    public static final class string {
        public static final int UNKNOWN_ERROR=0x7f04000a;
        public static final int app_close=0x7f04003e;
        public static final int app_name=0x7f040000;
        public static final int btn_cancel=0x7f04003f;
        public static final int btn_ok=0x7f040040;
        public static final int data_notfound=0x7f04000c;
        public static final int detail=0x7f04000e;
        public static final int hello=0x7f040002;
        public static final int item_english_bangbang=0x7f04001c;
        public static final int item_english_game=0x7f04001e;
        public static final int item_english_jqshaoer=0x7f04001d;
        public static final int item_english_xiaogushi=0x7f040020;
        public static final int item_english_xiaozhu=0x7f04001b;
        public static final int item_english_xueyingyu=0x7f04001f;
        public static final int item_english_yinbiaoxunlian=0x7f040022;
        public static final int item_english_zimurenshi=0x7f040021;
        public static final int item_game_dongzuo=0x7f04003b;
        public static final int item_game_nengli=0x7f040036;
        public static final int item_game_pintu=0x7f040035;
        public static final int item_game_sheji=0x7f04003d;
        public static final int item_game_shuxue=0x7f040034;
        public static final int item_game_tianse=0x7f040033;
        public static final int item_game_tiyu=0x7f04003c;
        public static final int item_game_xiuxian=0x7f040038;
        public static final int item_game_xuexi=0x7f040039;
        public static final int item_game_yizhi=0x7f040037;
        public static final int item_game_zhuangban=0x7f04003a;
        public static final int item_knowledge_baikezhishi=0x7f040016;
        public static final int item_knowledge_ertongkejian=0x7f040018;
        public static final int item_knowledge_gusiguci=0x7f040011;
        public static final int item_knowledge_hanyuxuexi=0x7f040017;
        public static final int item_knowledge_kexuzhishi=0x7f040012;
        public static final int item_knowledge_kuailepingyin=0x7f040013;
        public static final int item_knowledge_quweihanzi=0x7f040014;
        public static final int item_knowledge_tongyaoxuexi=0x7f040015;
        public static final int item_knowledge_xiaoxueyuwen=0x7f040019;
        public static final int item_song_ergelianbo=0x7f040031;
        public static final int item_song_hanwen=0x7f04002f;
        public static final int item_song_tongyao=0x7f040030;
        public static final int item_song_yingwen=0x7f04002e;
        public static final int item_song_zhongwen=0x7f04002d;
        public static final int item_story_chengyu=0x7f040025;
        public static final int item_story_mingren=0x7f040029;
        public static final int item_story_minjian=0x7f04002b;
        public static final int item_story_sanguo=0x7f040028;
        public static final int item_story_tonghua=0x7f040026;
        public static final int item_story_xiaogushi=0x7f040024;
        public static final int item_story_youer=0x7f04002a;
        public static final int item_story_yuyan=0x7f040027;
        public static final int loading=0x7f040009;
        public static final int main_navigation_english=0x7f04001a;
        public static final int main_navigation_game=0x7f040032;
        public static final int main_navigation_knowledge=0x7f040010;
        public static final int main_navigation_song=0x7f04002c;
        public static final int main_navigation_story=0x7f040023;
        public static final int net_error=0x7f04000b;
        public static final int nodata=0x7f04000d;
        public static final int ok=0x7f040001;
        public static final int progress=0x7f04000f;
        public static final int xlistview_footer_hint_normal=0x7f040007;
        public static final int xlistview_footer_hint_ready=0x7f040008;
        public static final int xlistview_header_hint_loading=0x7f040005;
        public static final int xlistview_header_hint_normal=0x7f040003;
        public static final int xlistview_header_hint_ready=0x7f040004;
        public static final int xlistview_header_last_time=0x7f040006;
    }
    public static final class style {
        public static final int AppTheme=0x7f090000;
        public static final int StyleListViewItem=0x7f090002;
        public static final int Title=0x7f090001;
        public static final int Transparent=0x7f090004;
        public static final int layout_title=0x7f090005;
        public static final int line1=0x7f090006;
        public static final int main_tab_bottom=0x7f090003;
    }
    public static final class styleable {
        public static final int[] CircleFlowIndicator={
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007
        };
        public static final int CircleFlowIndicator_activeColor=0;
        public static final int CircleFlowIndicator_activeType=6;
        public static final int CircleFlowIndicator_centered=3;
        public static final int CircleFlowIndicator_fadeOut=4;
        public static final int CircleFlowIndicator_inactiveColor=1;
        public static final int CircleFlowIndicator_inactiveType=5;
        public static final int CircleFlowIndicator_radius=2;
        public static final int[] TitleFlowIndicator={
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012
        };
        public static final int TitleFlowIndicator_clipPadding=1;
        public static final int TitleFlowIndicator_customTypeface=10;
        public static final int TitleFlowIndicator_footerColor=8;
        public static final int TitleFlowIndicator_footerLineHeight=7;
        public static final int TitleFlowIndicator_footerTriangleHeight=9;
        public static final int TitleFlowIndicator_selectedColor=2;
        public static final int TitleFlowIndicator_selectedBold=3;
        public static final int TitleFlowIndicator_selectedSize=4;
        public static final int TitleFlowIndicator_textColor=5;
        public static final int TitleFlowIndicator_textSize=6;
        public static final int TitleFlowIndicator_titlePadding=0;
        public static final int[] ViewFlow={
            0x7f010000
        };
        public static final int ViewFlow_sidebuffer=0;
    };
}
