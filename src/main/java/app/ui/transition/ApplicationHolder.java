package app.ui.transition;

import android.graphics.RectF;

import app.data.common.layout.template.common.BaseBindingFragment;
import app.data.common.layout.template.common.DownloadResult;
import app.data.common.layout.template.common.SegmentPoints;
import app.ui.common.main.editor.transition.primary.PrimaryAnimationGroup;
import app.ui.common.main.editor.transition.secondary.SecondaryAnimationGroup;

public class ApplicationHolder {

	public static AnimationGroup build(final DownloadResult animationr) {
		AnimationGroup ackEntry;
		// Type 0 replays its steps with the primary operations, any other type with the secondary ones
		if (animationr.type == 0) {
			ackEntry = new PrimaryAnimationGroup() {
				@Override
				public void begin() {
					final int size = animationr.steps.size();
					for (int i = 0; i < size; i++) {
						final BaseBindingFragment anim = animationr.steps.get(i);
						switch (anim.type) {
							case 4:
								splitAreaPreset(
									anim.index
								);
								break;
							case 3:
								splitAreaEvenly(
									anim.index,
									anim.count,
									anim.getDirection()
								);
								break;
							case 2:
								splitAreaGrid(
									anim.index,
									anim.rows,
									anim.columns
								);
								break;
							case 1:
								splitAreaCross(
									anim.index,
									0.5f
								);
								break;

							case 0:
								splitArea(
									anim.index,
									anim.getDirection(),
									0.5f
								);
								break;
						}
					}
				}
			};
		} else {
			ackEntry = new SecondaryAnimationGroup() {
				@Override
				public void begin() {
					final int size = animationr.steps.size();
					for (int i = 0; i < size; i++) {
						final BaseBindingFragment anim = animationr.steps.get(i);
						switch (anim.type) {
							case 2:
								splitAreaGrid(
									anim.index,
									anim.rows,
									anim.columns
								);
								break;
							case 1:
								splitAreaCross(
									anim.index,
									0.5f,
									0.5f,
									0.5f,
									0.5f
								);
								break;

							case 0:
								splitArea(
									anim.index,
									anim.getDirection(),
									0.5f
								);
								break;
						}
					}
				}
			};
		}
		ackEntry.setBounds(
			new RectF(
				animationr.left,
				animationr.top,
				animationr.right,
				animationr.bottom
			)
		);
		ackEntry.begin();
		ackEntry.setDuration(animationr.duration);
		ackEntry.setZoom(animationr.zoom);
		ackEntry.setSpacing(animationr.spacing);
		// Copy the stored end points onto the built segments
		final int count = animationr.segments.size();
		for (int i = 0; i < count; i++) {
			final SegmentPoints animatable = animationr.segments.get(i);
			final Segment page = ackEntry.getPages().get(i);
			page.getStart().x = animatable.startX;
			page.getStart().y = animatable.startY;
			page.getEnd().x = animatable.endX;
			page.getEnd().y = animatable.endY;
		}
		ackEntry.prepare();
		ackEntry.update();
		return ackEntry;
	}
}
