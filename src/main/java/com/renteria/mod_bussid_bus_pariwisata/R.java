package com.renteria.mod_bussid_bus_pariwisata;

/**
 * Class ini berisi ID dari semua komponen UI dan resource Android.
 * Contoh: R.id.unduh_btn digunakan untuk mengakses tombol 'Unduh' di XML.
 * Catatan: Class ini di-generate otomatis oleh Android Studio dan sebaiknya tidak diubah manual.
 */
public final class R {
    private R() {}

    public static final class color {
        public static final int purple_200 = 0x7f050251;
        public static final int purple_500 = 0x7f050252;
        public static final int purple_700 = 0x7f050253;
        public static final int teal_200 = 0x7f050261;
        public static final int teal_700 = 0x7f050262;
        public static final int black = 0x7f050021;
        public static final int white = 0x7f050268;
        private color() {}
    }

    public static final class drawable {
        public static final int ic_launcher_background = 0x7f07007e;
        public static final int ic_launcher_foreground = 0x7f07007f;
        public static final int logo = 0x7f070087;
        private drawable() {}
    }

    public static final class id {
        public static final int adview = 0x7f080049;
        
        public static final int fortune_rv = 0x7f0800d3;
        public static final int fortune_iv = 0x7f0800d2;
        public static final int fortune_title_tv = 0x7f0800d4;
        public static final int unduh_btn = 0x7f0801e2;
        public static final int progress_circular = 0x7f080166;
        public static final int header_ll = 0x7f0800e2;
        
        public static final int item_fortune_ll = 0x7f0800f6;

        public static final int pp_webview = 0x7f080164;
        public static final int privacy_textview = 0x7f080165;

        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 0x7f0b001d;
        public static final int activity_selamat = 0x7f0b001f;
        public static final int activity_detail_mod = 0x7f0b001c;
        public static final int item_mod_excavator = 0x7f0b0032;
        public static final int activity_privacy = 0x7f0b001e; 
        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0c0000;
        public static final int ic_launcher_foreground = 0x7f0c0001;
        public static final int ic_launcher_round = 0x7f0c0002;
        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 0x7f0e001e;
        public static final int admob_id = 0x7f0e001c; // ID Aplikasi AdMob
        public static final int admob_banner_fortune = 0x7f0e001b;
        private string() {}
    }

    public static final class style {
        public static final int Theme_ModFortune = 0x7f0f025e;
        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f110000;
        public static final int data_extraction_rules = 0x7f110001;
        private xml() {}
    }
}
