/*
 * Fills a RecyclerView of level pickers shown inside a Dialog, where each row binds five buttons
 * to the five strings of one inner list. Tapping a button parses its label, subtracts one, stores
 * the result through SharedPreferencesUtility.setVipLevel and dismisses the dialog, so the
 * dialog's owner reads the choice from preferences rather than from the adapter. The constructor
 * also replaces the static MenuButton shared through the class.
 */
package com.jaltavo.paotu.Bean;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaltavo.paotu.R;
import com.jaltavo.paotu.SharedPreferencesUtility;
import com.jaltavo.paotu.game.MenuButton;

import java.util.List;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {
    /**
     * Each inner list needs at least five strings that parse as ints; a shorter list throws
     * IndexOutOfBoundsException on bind, and a non-numeric label throws NumberFormatException on
     * tap.
     */
    private List<List<String>> lists;
    private Context context;
    /**
     * Zero-based level from the most recent tap; each click overwrites it.
     */
    private int level = 0;
    /**
     * Static, so each new adapter replaces the single instance that all code reading
     * LevelAdapter.button sees.
     */
    public static MenuButton button;
    private Dialog dialog;
    private ClickListener listener;
    private View view;

    public LevelAdapter(Context context, List<List<String>> lists, Dialog dialog) {
        this.context = context;
        this.lists = lists;
        this.dialog = dialog;
        button = new MenuButton();
    }

    @Override
    public int getItemCount() {
        // 每行对应 lists 中的一个子列表
        return lists.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The listeners below capture this position and read lists again at tap time, not at bind
        // time.
        holder.bLevel01.setText(lists.get(position).get(0));
        holder.bLevel02.setText(lists.get(position).get(1));
        holder.bLevel03.setText(lists.get(position).get(2));
        holder.bLevel04.setText(lists.get(position).get(3));
        holder.bLevel05.setText(lists.get(position).get(4));
        holder.bLevel01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag", "bLevel01===" + lists.get(position).get(0));
                // Labels are treated as one-based: a button showing 3 stores level 2; no range
                // check is applied, so a label of 0 would store -1.
                level = Integer.parseInt(lists.get(position).get(0)) - 1;
                SharedPreferencesUtility.setVipLevel(context, level);
                // Every button ends the pick by closing the dialog passed to the constructor.
                dialog.dismiss();
            }
        });
        // The remaining four listeners repeat the same steps for indices 1 to 4 of the row's list.
        holder.bLevel02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag", "bLevel02===" + lists.get(position).get(1));
                level = Integer.parseInt(lists.get(position).get(1)) - 1;
                SharedPreferencesUtility.setVipLevel(context, level);
                dialog.dismiss();
            }
        });
        holder.bLevel03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag", "bLevel03===" + lists.get(position).get(2));
                level = Integer.parseInt(lists.get(position).get(2)) - 1;
                SharedPreferencesUtility.setVipLevel(context, level);
                dialog.dismiss();
            }
        });
        holder.bLevel04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag", "bLevel04===" + lists.get(position).get(3));
                level = Integer.parseInt(lists.get(position).get(3)) - 1;
                SharedPreferencesUtility.setVipLevel(context, level);
                dialog.dismiss();
            }
        });
        holder.bLevel05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag", "bLevel05===" + lists.get(position).get(4));
                level = Integer.parseInt(lists.get(position).get(4)) - 1;
                SharedPreferencesUtility.setVipLevel(context, level);
                dialog.dismiss();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates adapter_level without attaching it to parent, as RecyclerView expects; the view
        // field keeps only the most recently inflated row.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_level, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds one row's five buttons, looked up once per inflated view so rebinding skips
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        Button bLevel01;
        Button bLevel02;
        Button bLevel03;
        Button bLevel04;
        Button bLevel05;

        public ViewHolder(View view) {
            super(view);
            bLevel01 = view.findViewById(R.id.b_level_01);
            bLevel02 = view.findViewById(R.id.b_level_02);
            bLevel03 = view.findViewById(R.id.b_level_03);
            bLevel04 = view.findViewById(R.id.b_level_04);
            bLevel05 = view.findViewById(R.id.b_level_05);
        }
    }
}
