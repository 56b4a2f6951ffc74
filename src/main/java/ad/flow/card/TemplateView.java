/*
 * Holds a template, a click callback and an optional StateLayout, each set by the caller. A tap
 * forwards the current template to the callback. load switches the StateLayout to ERROR when no
 * template is set and to CONTENT otherwise, then redraws.
 */
package ad.flow.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.render.template.TemplateData;
import app.ui.template.listener.TemplateCallback;

/**
 * Shows the current template; a tap on it goes to the page. load() reports a missing template
 * through the exception layout.
 */
public class TemplateView extends FrameLayout {
    private TemplateCallback listener;
    private TemplateData currentTemplate;
    private StateLayout exceptionLayout;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // Taps do nothing until both a callback and a template are set.
            if (listener != null && currentTemplate != null) {
                listener.onTemplateClick(currentTemplate);
            }
        });
    }

    public void setOnTemplateHandleListener(TemplateCallback listener) {
        this.listener = listener;
    }

    public void setCurrentTemplate(TemplateData template) {
        this.currentTemplate = template;
    }

    public void setExceptionLayout(StateLayout layout) {
        this.exceptionLayout = layout;
    }

    public void load() {
        if (exceptionLayout != null) {
            exceptionLayout.setLayoutState(currentTemplate == null
                    ? StateLayout.LayoutState.ERROR : StateLayout.LayoutState.CONTENT);
        }
        refresh();
    }

    public void refresh() {
        // Only schedules a redraw of this view.
        invalidate();
    }
}
