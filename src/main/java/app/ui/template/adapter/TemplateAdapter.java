/*
 * Shows each template's name in a plain TextView built in code and passes taps on it to the click
 * function along with that template. The list is kept by reference, so changes the caller makes to
 * it show up once the adapter is notified.
 */
package app.ui.template.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.render.template.TemplateData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The template list: one entry per template, a tap hands the template to onClick. */
public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.Holder> {
    private final Context context;
    private final List<TemplateData> templates;
    private final Function1<TemplateData, Unit> onClick;

    public TemplateAdapter(Context context, List<TemplateData> templates, Function1<TemplateData, Unit> onClick) {
        this.context = context;
        this.templates = templates;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TemplateData template = templates.get(position);
        holder.label.setText(template.name);
        // The listener is set again on every bind, so a recycled holder always reports the
        // template now at its position and not the one it showed before.
        holder.label.setOnClickListener(v -> onClick.invoke(template));
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView label;

        Holder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
