/*
 * Renders the order's address rows: row 0 is the start address and later rows are destinations.
 * Taps on a row's address text or delete label report the row's current adapter position to
 * EditAddressInfOnClickListener, which owns any change to the list. Rows with no park address show
 * a prompt, and row 0 hides its delete label and divider so the start address cannot be deleted
 * from here.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.AddrListChooseBean;
import com.renvotor.armourgangdriver.utils.StringUtils;

/**
 * 下单页的地址：第一行为起点（作业地址），之后为终点，终点可删除
 */
public class AddAddrUserAda extends BaseRecyclerAdapter<AddrListChooseBean> {

    /**
     * The listener is never null-checked, so the one passed to the constructor must be non-null
     * before any row is clicked.
     */
    private EditAddressInfOnClickListener listener;

    public AddAddrUserAda(Context context, EditAddressInfOnClickListener listener) {
        super(context, 0);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new AddrHolder(mInflater.inflate(R.layout.layout_car_addr, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(final RecyclerView.ViewHolder holder, AddrListChooseBean item, int position) {
        AddrHolder addrHolder = (AddrHolder) holder;
        // A placeholder row (id -1) has no address yet.
        addrHolder.tv_add_addr1.setText(StringUtils.isBlank(item.getParkAddress())
                ? (position == 0 ? "请选择作业地址" : "请选择目的地") : item.getParkAddress());
        // A blank detail is set to an empty string so a recycled row never keeps the previous
        // item's detail text.
        addrHolder.tv_add_addr2.setText(StringUtils.isBlank(item.getAddressDetail()) ? "" : item.getAddressDetail());
        // Row 0 hides delete and the divider, while every other row shows both, so the visibility
        // is reset each time a holder is reused.
        addrHolder.tv_delete.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        addrHolder.img_line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        addrHolder.tv_add_addr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the index stays correct after rows
                // are inserted or removed; it can be RecyclerView.NO_POSITION (-1) while a change
                // is pending.
                listener.editAddress(holder.getAdapterPosition());
            }
        });
        addrHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deleteAddress(holder.getAdapterPosition());
            }
        });
    }

    /**
     * The adapter only reports positions through this interface; the implementer edits or removes
     * the item and refreshes the adapter.
     */
    public interface EditAddressInfOnClickListener {
        void deleteAddress(int position);

        void editAddress(int position);
    }

    /**
     * The holder looks up its four views once, so binding reuses them without repeated
     * findViewById calls.
     */
    private class AddrHolder extends RecyclerView.ViewHolder {
        TextView tv_add_addr1, tv_add_addr2, tv_delete;
        ImageView img_line;

        private AddrHolder(View view) {
            super(view);
            tv_add_addr1 = view.findViewById(R.id.tv_add_addr1);
            tv_add_addr2 = view.findViewById(R.id.tv_add_addr2);
            tv_delete = view.findViewById(R.id.tv_delete);
            img_line = view.findViewById(R.id.img_line);
        }
    }
}
