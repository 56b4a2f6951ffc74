/*
 * Rebuilds an AnimationGroup from a stored DownloadResult. The type picks a primary or secondary
 * group, and its begin replays the recorded split steps in list order. Bounds are set before begin
 * runs. Then duration, zoom and spacing are applied and the saved segment end points are copied
 * onto the group's segments. Finally prepare and update are called on the finished group.
 */
package app.ui.transition;

import android.graphics.RectF;

import app.data.common.layout.template.common.BaseBindingFragment;
import app.data.common.layout.template.common.DownloadResult;
import app.data.common.layout.template.common.SegmentPoints;
import app.ui.common.main.editor.transition.primary.PrimaryAnimationGroup;
import app.ui.common.main.editor.transition.secondary.SecondaryAnimationGroup;

public class ApplicationHolder {

	public static AnimationGroup build(final DownloadResult layoutInfo) {
		AnimationGroup layout;
		// Type 0 replays its steps with the primary operations, any other type with the secondary ones
		if (layoutInfo.type == 0) {
			layout = new PrimaryAnimationGroup() {
				@Override
				public void begin() {
					final int size = layoutInfo.steps.size();
					for (int i = 0; i < size; i++) {
						final BaseBindingFragment step = layoutInfo.steps.get(i);
						// The primary group handles step types 0 to 4; any other type is skipped
						// without error.
						switch (step.type) {
							case 4:
								splitAreaPreset(
									step.index
								);
								break;
							case 3:
								splitAreaEvenly(
									step.index,
									step.count,
									step.getDirection()
								);
								break;
							case 2:
								splitAreaGrid(
									step.index,
									step.rows,
									step.columns
								);
								break;
							case 1:
								splitAreaCross(
									step.index,
									0.5f
								);
								break;

							case 0:
								splitArea(
									step.index,
									step.getDirection(),
									0.5f
								);
								break;
						}
					}
				}
			};
		} else {
			layout = new SecondaryAnimationGroup() {
				@Override
				public void begin() {
					final int size = layoutInfo.steps.size();
					for (int i = 0; i < size; i++) {
						final BaseBindingFragment step = layoutInfo.steps.get(i);
						// Only types 0 to 2 are handled here, so types 3 and 4, valid for the
						// primary group, are skipped.
						switch (step.type) {
							case 2:
								splitAreaGrid(
									step.index,
									step.rows,
									step.columns
								);
								break;
							case 1:
								splitAreaCross(
									step.index,
									0.5f,
									0.5f,
									0.5f,
									0.5f
								);
								break;

							case 0:
								splitArea(
									step.index,
									step.getDirection(),
									0.5f
								);
								break;
						}
					}
				}
			};
		}
		layout.setBounds(
			new RectF(
				layoutInfo.left,
				layoutInfo.top,
				layoutInfo.right,
				layoutInfo.bottom
			)
		);
		layout.begin();
		layout.setDuration(layoutInfo.duration);
		layout.setZoom(layoutInfo.zoom);
		layout.setSpacing(layoutInfo.spacing);
		// Copy the stored end points onto the built segments
		final int count = layoutInfo.segments.size();
		for (int i = 0; i < count; i++) {
			final SegmentPoints points = layoutInfo.segments.get(i);
			// Saved points match segments by index, so more saved entries than built segments
			// makes get throw.
			final Segment line = layout.getPages().get(i);
			line.getStart().x = points.startX;
			line.getStart().y = points.startY;
			line.getEnd().x = points.endX;
			line.getEnd().y = points.endY;
		}
		layout.prepare();
		layout.update();
		return layout;
	}
}
