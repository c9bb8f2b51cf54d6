/*
 * Shows a centered, full-width level-selection dialog whose list is filled with level numbers.
 * onCreateDialog builds and styles the Dialog, then calls initData, which finds the RecyclerView
 * inside the dialog's layout, fills 5 rows of 5 numbered labels, and passes them and the dialog to
 * LevelAdapter.
 */
package com.jaltavo.paotu.Dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavo.paotu.Bean.LevelAdapter;
import com.jaltavo.paotu.R;

import java.util.ArrayList;
import java.util.List;

public class LevelDialog extends DialogFragment {
    private List<List<String>> lists;
    private RecyclerView LevelRecycle;
    private Dialog dialog;
    private Context instance;

    /**
     * RecyclerView数据
     */
    private void initData() {
        // The lookup only works after setContentView has installed dialog_level, which is why
        // onCreateDialog calls initData last.
        LevelRecycle = dialog.findViewById(R.id.level_recycle);
        lists = new ArrayList<>();
        // The counter runs across all rows, so the labels continue from one row to the next: row 0
        // holds "1" to "5", row 2 holds "11" to "15", and the last row ends at "25".
        int i = 0;
        for (int j = 0; j < 5; j++) {
            List<String> stringList = new ArrayList<>();
            for (int k = 0; k < 5; k++) {
                i++;
                stringList.add(i + "");
            }
            lists.add(stringList);
        }
        LinearLayoutManager manager = new LinearLayoutManager(instance);
        LevelRecycle.setLayoutManager(manager);
        LevelRecycle.setNestedScrollingEnabled(false);
        LevelRecycle.setHasFixedSize(true);
        LevelAdapter adapter = new LevelAdapter(instance,lists,dialog);
        LevelRecycle.setAdapter(adapter);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This must be stored before initData runs, because initData uses it as the context for
        // the layout manager and the adapter.
        instance = getActivity();
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_level);

        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        initData();
        return dialog;
    }
}
