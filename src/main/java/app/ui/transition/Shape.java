/*
 * Contract for one page area of an animation group: its outline path, bounds, size, center,
 * radius, alpha and horizontal offset, hit testing of points, and its segments, including its
 * points on a given segment.
 */
package app.ui.transition;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

public interface Shape {

	float getOffsetX();

	void setOffsetX(
		float offsetX
	);

	float getOffsetY();

	PointF[] getPoints(
		Segment segment
	);

	PointF getCenter();

	float getRadius();

	boolean hasChild(
		Segment segment
	);

	boolean containsPoint(
		float x,
		float y
	);

	float getWidth();

	float getHeight();

	Path getPath();

	RectF getBounds();

	void setAlpha(
		float alpha
	);

	float getAlpha();

	List<Segment> getPages();
}
