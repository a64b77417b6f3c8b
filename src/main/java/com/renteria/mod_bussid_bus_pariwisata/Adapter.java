/*
 * Binds a list of Data records to a grid of cards, each showing a vehicle name and a thumbnail
 * loaded from the app's bundled assets. Tapping a card starts DetailActivity with the record's
 * fields as intent extras, plus a tap counter. That counter, hitungs, is shared by every card of
 * this adapter and grows by one after each launch.
 */
package com.renteria.mod_bussid_bus_pariwisata;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater layoutInflater;
    List<Data> mModList;
    /**
     * Counts card taps across all rows. The value sent is the count before the current tap, so the
     * first tap sends 0 and the second sends 1.
     */
    int hitungs = 0;


    public Adapter(Context mContext, List<Data> mModList) {
        this.mContext = mContext;
        this.layoutInflater = LayoutInflater.from(mContext);
        this.mModList = mModList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_mod_excavator,parent,false);
        return  new FortuneHold(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FortuneHold.
        final FortuneHold holders = (FortuneHold) holder;
        final Data dataMod = mModList.get(position);

        holders.fortune_title_tv.setText(dataMod.nama_kendaraan);
        Glide.with(mContext).load("file:///android_asset/"+dataMod.foto_thumb).into(holders.fortune_iv);

        holders.item_fortune_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detail_mod = new Intent(mContext,DetailActivity.class);
                // COUNT goes first and is read by DetailActivity to pick between the interstitial
                // and the banner.
                detail_mod.putExtra(Setting.COUNT,hitungs);
                detail_mod.putExtra(Setting.ID,dataMod.id);

                detail_mod.putExtra(Setting.NAMA_MOD,dataMod.nama_kendaraan);
                detail_mod.putExtra(Setting.CATEGORY_MOD,dataMod.kategori_kendaraan);
                detail_mod.putExtra(Setting.FOTO_THUMB,dataMod.foto_thumb);
                detail_mod.putExtra(Setting.MOD_TERSIMPAN,dataMod.nama_mod_tersimpan);

                detail_mod.putExtra(Setting.URL_MOD,dataMod.alamat_drive_mod);

                mContext.startActivity(detail_mod);
                hitungs++;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mModList.size();
    }

    class FortuneHold extends RecyclerView.ViewHolder {
        LinearLayout item_fortune_ll;
        ImageView fortune_iv;
        TextView fortune_title_tv;

        public FortuneHold(View itemView) {
            super(itemView);
            item_fortune_ll = itemView.findViewById(R.id.item_fortune_ll);
            fortune_iv = itemView.findViewById(R.id.fortune_iv);
            fortune_title_tv = itemView.findViewById(R.id.fortune_title_tv);
        }
    }
}
