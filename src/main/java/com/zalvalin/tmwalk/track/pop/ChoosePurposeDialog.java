/*
 * Bottom dialog that lets the user pick one row from whatever BasePopAdapter it is given and
 * reports the pick to a ChooseListener. onCreateView inflates the layout and looks up its views.
 * setUiBeforShow then attaches the adapter and handlers, so it relies on those views already being
 * found. Tapping a row only moves the selection; the result is delivered when the OK button is
 * pressed.
 */
package com.zalvalin.tmwalk.track.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.track.adapter.BasePopAdapter;
import com.zalvalin.tmwalk.widget.base.BottomBaseDialog;

public class ChoosePurposeDialog extends BottomBaseDialog{
    BasePopAdapter adapter;
    Context context;

    ImageView close_iv;

    TextView title;

    ListView listView;

    Button ok_bt;
    /**
     * Optional; with no listener set, the OK button reports nothing.
     */
    ChooseListener chooseListener;
    public void setChooseListener(ChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public ChoosePurposeDialog(Context context, View contentView, BasePopAdapter adapter) {
        super(context, contentView);
        this.context = context;
        this.adapter=adapter;
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(context).inflate(R.layout.choose_purpose_dialog_layout, null);
        close_iv=(ImageView) view.findViewById(R.id.close_iv);
        title=(TextView) view.findViewById(R.id.title);
        listView=(ListView) view.findViewById(R.id.listView);
        ok_bt=(Button) view.findViewById(R.id.ok_bt);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoosePurposeDialog.this.dismiss();
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Storing the index and then notifying makes getView run again, so the highlight
                // moves from the old row to the tapped one.
                adapter.setSelected(position);
                adapter.notifyDataSetChanged();
            }
        });
        ok_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative id means nothing was picked. The toast does not stop the listener
                // call below, which then receives that id and the adapter's getSelected value.
                if(adapter.getSelectedId()<0)
                {
                    Toast.makeText(context,R.string.pleaseChoiseStr, Toast.LENGTH_SHORT).show();
                }
                if (chooseListener!=null){
                    chooseListener.chooseListener(adapter.getSelectedId(),adapter.getSelected());
                }
            }
        });
    }

    public interface ChooseListener {
        void chooseListener(int position, Object obj);
    }

}
