/*
 * Inflates the notes layout into this RelativeLayout and exposes its text, single image and tag
 * container as public fields for callers to fill.
 */
package cn.belvatix.android.smarthermo.view.widgets.labels.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.widgets.TagLayout;

public class NotesLabel extends RelativeLayout {

    public TextView content;
    public ImageView singleImage;
    public TagLayout tagLayout;

    public NotesLabel(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.label_notes, this);

        content = (TextView) findViewById(R.id.content);
        singleImage = (ImageView) findViewById(R.id.single_image);
        // The cast requires the tag_layout element to be the project's TagLayout view; any other
        // view type throws ClassCastException here.
        tagLayout = (TagLayout) findViewById(R.id.tag_layout);
    }
}
