/*
 * Plain record for one mod entry, filled from JSON and passed on as extras.
 */
package com.renteria.mod_bussid_bus_pariwisata;

public class Data {
    public String id,kategori_kendaraan;
    public String alamat_drive_mod;
    public String nama_kendaraan;
    public String nama_mod_tersimpan;
    public String foto_thumb;
}
