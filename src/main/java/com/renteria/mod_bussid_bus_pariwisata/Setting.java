package com.renteria.mod_bussid_bus_pariwisata;

/**
 * Class ini berisi konstanta nama kunci (key) untuk mengakses data mod.
 */
public class Setting {
    // Nama objek utama
    public static String OBJ_NAME = "mod";
    
    // Nama properti yang digunakan dalam setiap data mod
    public static String ID = "id";
    /**
     * Field names differ from key text, e.g. NAMA_MOD holds "nama_kendaraan"; these fields are not
     * final.
     */
    public static String NAMA_MOD = "nama_kendaraan";
    public static String URL_MOD = "alamat_web_mod";
    public static String CATEGORY_MOD = "kategori";
    public static String FOTO_THUMB = "foto_kendaraan";
    public static String MOD_TERSIMPAN = "nama_mod_tersimpan";
    public static String COUNT = "hitung";
}
