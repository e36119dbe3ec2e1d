package com.drasanix.realpanflute;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int basic_ground=0x7f020000;
        public static final int bg=0x7f020001;
        public static final int bgdialog=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int main_back=0x7f020005;
        public static final int main_help=0x7f020006;
        public static final int main_rate=0x7f020007;
        public static final int mainbutton_back=0x7f020008;
        public static final int mainbutton_back_on=0x7f020009;
        public static final int mainbutton_help=0x7f02000a;
        public static final int mainbutton_help_on=0x7f02000b;
        public static final int mainbutton_rate=0x7f02000c;
        public static final int mainbutton_rate_on=0x7f02000d;
        public static final int menu_title=0x7f02000e;
        public static final int micsens=0x7f02000f;
        public static final int myarrow=0x7f020010;
        public static final int myiconblue=0x7f020011;
        public static final int mystar=0x7f020012;
        public static final int note_a_one=0x7f020013;
        public static final int note_a_two=0x7f020014;
        public static final int note_b_one=0x7f020015;
        public static final int note_b_two=0x7f020016;
        public static final int note_c_one=0x7f020017;
        public static final int note_c_two=0x7f020018;
        public static final int note_d_one=0x7f020019;
        public static final int note_d_two=0x7f02001a;
        public static final int note_e_one=0x7f02001b;
        public static final int note_e_two=0x7f02001c;
        public static final int note_f_one=0x7f02001d;
        public static final int note_f_two=0x7f02001e;
        public static final int note_g_one=0x7f02001f;
        public static final int note_g_two=0x7f020020;
        public static final int pitch_basic=0x7f020021;
        public static final int redipanflute=0x7f020022;
        public static final int seek_thumb_normal=0x7f020023;
        public static final int seekbar_background=0x7f020024;
        public static final int seekbar_progress=0x7f020025;
        public static final int seekbar_progress_bg=0x7f020026;
        public static final int stripe_bg=0x7f020027;
        public static final int tittle=0x7f020028;
        public static final int whistle_a=0x7f020029;
    }
    public static final class id {
        public static final int blowheretext=0x7f06001c;
        public static final int d_back=0x7f060003;
        public static final int d_help=0x7f060001;
        public static final int d_rate=0x7f060002;
        public static final int h_cim=0x7f060004;
        public static final int h_text=0x7f060005;
        public static final int ida=0x7f060006;
        public static final int imageView1=0x7f060000;
        public static final int mainrate=0x7f06001a;
        public static final int mic=0x7f06001b;
        public static final int notetext=0x7f06001d;
        public static final int one_a=0x7f060010;
        public static final int one_b=0x7f060011;
        public static final int one_c=0x7f06000b;
        public static final int one_d=0x7f06000c;
        public static final int one_e=0x7f06000d;
        public static final int one_f=0x7f06000e;
        public static final int one_g=0x7f06000f;
        public static final int start_stop_btn=0x7f060008;
        public static final int tv1=0x7f060007;
        public static final int two_a=0x7f060017;
        public static final int two_b=0x7f060018;
        public static final int two_c=0x7f060012;
        public static final int two_d=0x7f060013;
        public static final int two_e=0x7f060014;
        public static final int two_f=0x7f060015;
        public static final int two_g=0x7f060016;
        public static final int vol_basic_bar=0x7f06000a;
        public static final int vol_cim=0x7f060009;
        public static final int whistle1=0x7f060019;
    }
    public static final class layout {
        public static final int dialogback=0x7f030000;
        public static final int help=0x7f030001;
        public static final int main=0x7f030002;
    }
    public static final class raw {
        public static final int anote_o=0x7f040000;
        public static final int anote_t=0x7f040001;
        public static final int bnote_o=0x7f040002;
        public static final int bnote_t=0x7f040003;
        public static final int cnote_o=0x7f040004;
        public static final int cnote_t=0x7f040005;
        public static final int dnote_o=0x7f040006;
        public static final int dnote_t=0x7f040007;
        public static final int enote_o=0x7f040008;
        public static final int enote_t=0x7f040009;
        public static final int fnote_o=0x7f04000a;
        public static final int fnote_t=0x7f04000b;
        public static final int gnote_o=0x7f04000c;
        public static final int gnote_t=0x7f04000d;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
