/*
 * Binds a shared list of MoneyBean entries to data-bound grid cells and works as a single-choice
 * picker. Each entry's selecct field picks its cell's background. Tapping a cell clears selecct on
 * every entry, sets it on the tapped entry, then redraws all rows.
 */
package com.lanvibex.bbyj.module.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.lanvibex.bbyj.R
import com.lanvibex.bbyj.databinding.LayoutGridMoneyBinding
import com.lanvibex.bbyj.module.mine.bean.MoneyBean

class TakeMoneyAdapter(var context: Context, var list: ArrayList<MoneyBean>) :
    RecyclerView.Adapter<TakeMoneyAdapter.VH>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): VH {
        return VH(LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.layout_grid_money, viewGroup, false))
    }

    override fun onBindViewHolder(vh: VH, position: Int) {
        with(list[position]) {
            vh.bind!!.money = this
            // Only the value 1 shows the on background; any other value shows the off one.
            if (this.selecct == 1) {
                vh.bind!!.linear.setBackgroundResource(R.mipmap.img_ju_on)
            } else {
                vh.bind!!.linear.setBackgroundResource(R.mipmap.img_ju_off)
            }
            // The listener captures the bind-time position; the full refresh rebinds every row, so
            // each captured position is renewed.
            vh.bind!!.linear.setOnClickListener({
                for (i in 0..list.size - 1) {
                    list[i].selecct = 0
                }
                list[position].selecct = 1
                // A full refresh is needed because the previously selected row, wherever it sits,
                // must also redraw with the off background.
                notifyDataSetChanged()
            })
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        var bind: LayoutGridMoneyBinding? = DataBindingUtil.bind(view)
    }
}
