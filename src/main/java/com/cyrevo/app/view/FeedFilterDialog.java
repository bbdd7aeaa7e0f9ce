/*
 * Shows a bottom-anchored dialog where the user toggles a distance filter and picks a radius on a
 * seek bar, for either the home feed or groups depending on isFromGroup. Two parallel resource
 * arrays drive the bar: its progress indexes both the label array shown in the text view and the
 * integer mile array copied into radius. The constructor restores the saved checkbox state and
 * radius from PreferenceKeeper, and the OK button saves the choice under the home or group keys,
 * reports it to the listener and dismisses. Building the dialog also shows it.
 */
package com.cyrevo.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.listener.IFeedFilterListener;
import com.cyrevo.app.utils.PreferenceKeeper;

public class FeedFilterDialog extends Dialog {

    private final Context context;
    private final PreferenceKeeper preferenceKeeper;
    @Bind(R.id.sb_feed)
    SeekBar sb_feed;
    @Bind(R.id.tv_feed_ok)
    TextView tv_feed_ok;
    @Bind(R.id.tv_feed_filter_value)
    TextView tv_feed_filter_value;
    @Bind(R.id.cb_feed)
    CheckBox cb_feed;
    /**
     * Miles for the current bar position, changed only by the checkbox and seek bar listeners; it
     * keeps its initial 0 until one of them runs.
     */
    private int radius;
    /**
     * Indexed with the same progress as radiusString, so it needs at least as many entries as that
     * label array.
     */
    private final int[] radiusInt;

    private final String[] radiusString;

    private final IFeedFilterListener feedListener;


    public FeedFilterDialog(final Context context, final IFeedFilterListener iFeedFilterListener, final boolean isFromGroup) {

        super(context, R.style.PickerAnim);
        this.context = context;
        this.feedListener = iFeedFilterListener;
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_opacity)));
        getWindow().setGravity(Gravity.BOTTOM);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must be set before ButterKnife.bind, which finds the bound views in it, and
        // binding must come before setSeekBar, which uses those fields.
        setContentView(R.layout.dialog_filter_feed);
        preferenceKeeper = PreferenceKeeper.getInstance();

        radiusString = context.getResources().getStringArray(R.array.miles_array);
        radiusInt = context.getResources().getIntArray(R.array.mile_int_array);
        ButterKnife.bind(this);
        setSeekBar();


        // The listeners are installed before this restore, so a changed checked state or a moved
        // bar refreshes both the label and radius. A stored radius of 0 means none was saved, so
        // the bar stays where it is.
        if (isFromGroup) {
            cb_feed.setChecked(preferenceKeeper.getGroupFilter());
            if (preferenceKeeper.getGroupRadius() > 0) {
                setSeekBarPos(preferenceKeeper.getGroupRadius());
            }

        } else {
            cb_feed.setChecked(preferenceKeeper.getHomeFilter());
            if (preferenceKeeper.getRadius() > 0) {
                setSeekBarPos(preferenceKeeper.getRadius());
            }

        }

        tv_feed_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("feed", "onClick: " + radius);
                // When checked, the current radius is saved and reported; for example, a bar index
                // whose mile value is 10 saves 10 and reports 10. When unchecked, 0 is saved and
                // 0.0 is reported, so the next opening skips restoring a bar position.
                if (cb_feed.isChecked()) {
                    if (isFromGroup) {
                        preferenceKeeper.setGroupRadius(radius);
                        preferenceKeeper.setGroupFilter(true);

                    } else {

                        preferenceKeeper.setRadius(radius);
                        preferenceKeeper.setHomeFilter(true);

                    }

                    iFeedFilterListener.setData(radius);
                } else {
                    if (isFromGroup) {
                        preferenceKeeper.setGroupRadius(0);
                        preferenceKeeper.setGroupFilter(false);

                    } else {

                        preferenceKeeper.setRadius(0);
                        preferenceKeeper.setHomeFilter(false);

                    }

                    iFeedFilterListener.setData(0.0);
                }
                dismiss();
            }
        });
        show();
    }

    /**
     * Moves the bar to the index whose mile value equals miles. A value that is not in radiusInt
     * leaves the bar unchanged.
     */
    private void setSeekBarPos(int miles) {
        for (int i = 0; i < radiusInt.length; i++) {
            if (radiusInt[i]== miles) {

                tv_feed_filter_value.setVisibility(View.VISIBLE);
                // The label is set from the position before the move; onProgressChanged rewrites
                // it for the new index when the progress actually changes.
                tv_feed_filter_value.setText(radiusString[sb_feed.getProgress()]);
                sb_feed.setProgress(i);
            }

        }
    }

    private void setSeekBar() {
        cb_feed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sb_feed.setEnabled(true);
                    tv_feed_filter_value.setVisibility(View.VISIBLE);
                    tv_feed_filter_value.setText(radiusString[sb_feed.getProgress()]);

                    radius = radiusInt[sb_feed.getProgress()];


                } else {
                    tv_feed_filter_value.setVisibility(View.GONE);
                    sb_feed.setEnabled(false);

                }
            }
        });


        // Max is the last label index, so with five labels progress runs from 0 to 4 and every
        // position indexes both arrays.
        sb_feed.setMax(radiusString.length - 1);
        sb_feed.incrementProgressBy(1);
        // All three callbacks do the same update, so radius follows the bar whether it moved by
        // touch or by setProgress.
        sb_feed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
                tv_feed_filter_value.setText(radiusString[sb_feed.getProgress()]);
                radius = radiusInt[sb_feed.getProgress()];
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {
                tv_feed_filter_value.setText(radiusString[sb_feed.getProgress()]);
                radius = radiusInt[sb_feed.getProgress()];
            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {
                tv_feed_filter_value.setText(radiusString[sb_feed.getProgress()]);
                radius = radiusInt[sb_feed.getProgress()];
            }
        });
    }

}
