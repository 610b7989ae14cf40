// Stand-in for com.bigkoo.pickerview.OptionsPickerView of the Android-PickerView library, old
// pre-Builder form (not served by any registry). Instead of wheels, a dialog lists the options
// (each item's toString()); a tap closes it and reports the item's index as options1 (0 for the
// other two columns, which the callers never fill). Items, title and listener may be set after show().
package com.bigkoo.pickerview;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class OptionsPickerView<T> {
    private final AppCompatDialog dialog;
    private final ArrayAdapter<T> adapter;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        dialog = new AppCompatDialog(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView list = new ListView(context);
        list.setId(android.R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (listener != null) listener.onOptionsSelect(position, 0, 0);
        });
        dialog.setContentView(list);
    }

    public void setPicker(ArrayList<T> options1Items) {
        adapter.clear();
        adapter.addAll(options1Items);
    }

    // A list does not wrap around like a wheel, so there is nothing to switch.
    public void setCyclic(boolean cyclic) {
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
