/*
 * A fragment page that previews a template in a TemplateView and, in edit mode, adds a two-tab
 * strip that switches between that preview and a horizontal list of catalog templates. initViews
 * binds the views, applies the current edit-mode setting through switchMode, calls reload to fetch
 * the presenter's template and load it with the StateLayout attached, and then notifies the
 * presenter. Close, retry, template clicks and list picks are passed to the presenter. A picked
 * item whose loaded result is already marked selected opens a confirmation instead of being passed
 * on.
 */
package app.ui.template;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import widget.tab.TabStrip;

import com.mitetec.cameraaccts.R;

import java.util.ArrayList;
import java.util.List;

import ad.flow.card.StateLayout;
import ad.flow.card.TemplateView;

import widget.tab.entity.TabEntity;
import widget.tab.listener.CustomTabEntity;
import widget.tab.listener.OnTabSelectListener;
import common.binding.ImageBinding;
import lib.text.codec.strings.StringDecoder;
import app.dialog.DialogBuilder;
import app.render.template.TemplateData;
import app.ui.template.DialogHost;
import app.ui.settings.ModeSettings;
import app.ui.template.adapter.TemplateAdapter;
import app.ui.template.listener.TemplateCallback;
import app.util.Launcher;
import app.util.TemplateCatalog;
import base.data.ActivityUtils;
import base.fragment.BasePresenterFragment;

/**
 * 模板页面
 */
public class TaskViewModel extends BasePresenterFragment<DialogHost> 
        implements View.OnClickListener, TemplateCallback {

    /**
     * Visible only outside edit mode; its text comes from data.name.
     */
    public TextView titleView;
    public TabStrip tabLayout;
    
    public TemplateView templateView;

    public RecyclerView recyclerView;

    /**
     * Created only by setupList, so the second tab's handler depends on switchMode(true) having
     * run.
     */
    public TemplateAdapter adapter;
    public StateLayout stateLayout;

    static {
        StringDecoder.decode("");
    }

    /**
     * If the views are already bound, the title updates at once; otherwise initViews applies
     * data.name later.
     */
    @Override
    public void setData(ActivityUtils data) {
        this.data = data;
        if (data != null && titleView != null) {
            titleView.setText(data.name);
        }
    }

    /**
     * Integer math multiplied before dividing: height 333 gives 9990 / 100 = 99, whereas dividing
     * first would give 3 * 30 = 90.
     */
    @Override
    public int getOffsetHeight(View templateView) {
        return templateView.getHeight() * 30 / 100;
    }

    @Override
    public void onTemplateClick(TemplateData template) {
        if (presenter != null) presenter.onTemplateClick(template);
    }

    /**
     * 设置当前模板
     */
    public void setTemplate(TemplateData template) {
        // When the views are not bound yet or the template is null, the call is ignored and the
        // current template stays.
        if (templateView != null && template != null) {
            templateView.setCurrentTemplate(template);
        }
    }

    @Override
    public void destroyView() {
        // Only the root reference is cleared; the other view fields keep their values.
        rootView = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ym;
    }

    @Override
    public void initViews() {
        // All views are looked up before switchMode, which dereferences titleView, tabLayout,
        // templateView and recyclerView.
        View closeView = rootView.findViewById(R.id.ji);
        View reloadView = rootView.findViewById(R.id.ape);
        titleView = rootView.findViewById(R.id.b3d);
        tabLayout = rootView.findViewById(R.id.f0);
        recyclerView = rootView.findViewById(R.id.aom);

        templateView = rootView.findViewById(R.id.qw);
        templateView.setOnTemplateHandleListener(this);
        stateLayout = rootView.findViewById(R.id.or);
        stateLayout.setReloadOnclickListener(this::reload);
        
        switchMode(ModeSettings.isEditMode());
        reloadView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        // Covers setData having been called before the views existed.
        if (data != null)
            titleView.setText(data.name);
        // Runs after switchMode, so the first load happens with the mode's visibility already
        // applied.
        reload();
        
        // 通知 Presenter 视图已显示
        if (presenter != null) presenter.onShow();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids other than close and retry are ignored.
        int id = v.getId();
        if (id == R.id.ji) {
            if (presenter != null) presenter.close();
        } else if (id == R.id.ape) {
            if (presenter != null) presenter.onRetry();
        }
    }

    /**
     * Each edit-mode call rebuilds the tabs and replaces the adapter. Edit mode leaves the
     * visibility of templateView and recyclerView unchanged until a tab is selected, while preview
     * mode shows the template and hides the list.
     */
    public final void switchMode(boolean isEdit) {
        TemplateCatalog.instance.getTemplates();

        if (isEdit) {
            // 隐藏标题，显示 Tab 与列表
            titleView.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            setupTabs();
            setupList();
        } else {
            // 无 Tab，只显示标题和模板
            titleView.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            templateView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Two tabs are built from string resources with ids 1 and 2. The listener uses the zero-based
     * position: 0 means the preview and anything else means the list.
     */
    public final void setupTabs() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        Resources resources = rootView.getContext().getResources();
        tabEntities.add(new TabEntity(1, resources.getString(R.string.ap9), 0, 0));
        tabEntities.add(new TabEntity(2, resources.getString(com.mitetec.cameraaccts.R.string.a1o), 0, 0));
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The preview tab hides the list, shows the template and refreshes it each time it
                // is chosen.
                if (position == 0) {
                    recyclerView.setVisibility(View.GONE);
                    templateView.setVisibility(View.VISIBLE);
                    templateView.refresh();

                } else {
                    templateView.setVisibility(View.GONE);
                    // With an empty adapter, both the preview and the list end up hidden, and
                    // stateLayout keeps whatever state it had.
                    if (adapter.getItemCount() == 0) {
                        recyclerView.setVisibility(View.GONE);
                    }else {
                        recyclerView.setVisibility(View.VISIBLE);
                        // A non-empty list is shown and stateLayout is switched to CONTENT.
                        stateLayout.setLayoutState(StateLayout.LayoutState.CONTENT);
                    }

                }
            }

            // Reselecting the current tab does nothing and does not refresh.
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    public final void setupList() {
        // Horizontal, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        List templates = TemplateCatalog.instance.getTemplates();
        adapter =  new TemplateAdapter(
                rootView.getContext(), templates, entry -> {
            if (presenter != null) {
                // For each picked entry, the loaded result is converted to a TemplateItem. A
                // selected item opens the confirmation and stops; otherwise the item goes to
                // presenter.onItemSelected.
                TemplateLoader.load(entry, result -> {
                    TemplateItem templateItem = TemplateLoader.toItem(result);
                    if (templateItem.selected) {
                        show(rootView.getContext());
                        return;
                    }
                    presenter.onItemSelected(templateItem);
                });

            }
            return null;
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The template is set and the exception layout attached before load, so load runs with both in
     * place.
     */
    public final void reload() {
        applyTemplate();
        templateView.setExceptionLayout(stateLayout);
        templateView.load();
    }

    /**
     * 应用当前模板
     */
    public final void applyTemplate() {
        // Unlike the other presenter calls, this one has no null check, so the presenter must
        // exist before initViews or reload.
        TemplateData template = presenter.getTemplate();
        templateView.setCurrentTemplate(template);
    }


    /**
     * Confirming starts Launcher with a decoded target; cancelling does nothing.
     */
    public static void show(Context context) {
        showConfirm(context, new DialogBuilder.ConfirmListener() {
            @Override
            public void onConfirm() {
                Launcher.start(context, StringDecoder.decode(""));
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * Sets the listener on a new DialogBuilder, passes it to ImageBinding.bind, then sets the
     * message and icon resources.
     */
    public static void showConfirm(Context context, DialogBuilder.ConfirmListener listener) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setConfirmListener(listener);
        ImageBinding.bind(builder);

        builder.setMessage(R.string.apg);
        builder.setIconRes(R.drawable.a9u);
    }

}
