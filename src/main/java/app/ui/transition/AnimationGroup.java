/*
 * Contract for a group of pages split by segments. ApplicationHolder sets its bounds, calls begin,
 * sets duration, zoom and spacing, then calls prepare and update.
 */
package app.ui.transition;

import android.graphics.RectF;

import java.util.List;

public interface AnimationGroup {

	void setDuration(
		int duration
	);

	void setZoom(
		float progress
	);

	String getId();

	void setBounds(
		RectF outRect
	);

	void setSpacing(
		float spacing
	);

	List<Segment> getPageList();

	List<Segment> getPages();

	Shape getPage(
		int index
	);

	int getPageCount();

	void reset();

	void begin();

	void prepare();

	void update();
}
