/*
 * Shows the story menu. onCreate stores this instance in a static field, then sets as content a
 * layout whose eight rows each get a StoryItemClick listener. That listener reads the static field
 * when a row is tapped, so the field must be set before the view can receive clicks.
 */
package com.torsarex.babyjoy.view.item;

import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;

import com.torsarex.babyjoy.R;

public class StoryActivity extends BaseActivity{

	/**
	 * Static handle read by StoryItemClick. It is null until onCreate runs, and each new instance
	 * replaces it.
	 */
	public static BaseActivity activity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(getView());
	}

	@Override
	public View getView() {
		View view = getLayoutInflater().inflate(R.layout.main_story, null);
		TableRow row1 = (TableRow) view.findViewById(R.id.story_row1);
		row1.setOnClickListener(new StoryItemClick());
		TableRow row2 = (TableRow) view.findViewById(R.id.story_row2);
		row2.setOnClickListener(new StoryItemClick());
		TableRow row3 = (TableRow) view.findViewById(R.id.story_row3);
		row3.setOnClickListener(new StoryItemClick());
		TableRow row4 = (TableRow) view.findViewById(R.id.story_row4);
		row4.setOnClickListener(new StoryItemClick());
		TableRow row5 = (TableRow) view.findViewById(R.id.story_row5);
		row5.setOnClickListener(new StoryItemClick());
		TableRow row6 = (TableRow) view.findViewById(R.id.story_row6);
		row6.setOnClickListener(new StoryItemClick());
		TableRow row7 = (TableRow) view.findViewById(R.id.story_row7);
		row7.setOnClickListener(new StoryItemClick());
		TableRow row8 = (TableRow) view.findViewById(R.id.story_row8);
		row8.setOnClickListener(new StoryItemClick());

		// Set true whenever the menu is built. StoryItemClick sets it false after it replaces the
		// content with an item view.
		goBackFg = true;
		return view;
	}
   

}
